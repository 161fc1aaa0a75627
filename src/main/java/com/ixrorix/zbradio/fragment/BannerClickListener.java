/*
 * Receives a tapped banner's image view, page position and data; HomeFragment implements it.
 */
package com.ixrorix.zbradio.fragment;

import android.view.View;

import com.ixrorix.zbradio.bean.BannerBean;

public interface BannerClickListener {

	void onBannerClick(View imageView, int position, BannerBean bean);
}
