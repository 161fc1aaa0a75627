package com.ixrorix.zbradio.widget;

import android.view.View;

/**
 * Callback for a tapped image, where index is its position in the layout.
 */
public interface ImgClickListener {

	/**
	 * 图片点击回掉方法
	 * 
	 * @param v
	 *            图片View
	 * @param index
	 *            图片索引
	 */
	void onImgClick(View v, int index);

}
