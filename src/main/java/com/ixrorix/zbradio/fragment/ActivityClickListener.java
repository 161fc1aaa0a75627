/*
 * Opens WebViewActivity for a tapped item in HomeFragment's activity strip. The page is titled
 * with the activity_remind string and loads the bean's add_link, with a null link treated as an
 * empty string.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.WebViewActivity;
import com.ixrorix.zbradio.bean.ActivityBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.StringUtils;

class ActivityClickListener implements View.OnClickListener {
	private final ActivityBean bean;
	final HomeFragment fragment;

	ActivityClickListener(HomeFragment homeFragment, ActivityBean bean)
	{
		this.fragment = homeFragment;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, WebViewActivity.class);
		intent.putExtra("title", fragment.getResources().getString(R.string.activity_remind));
		
		// For a logged-in user with id 7, the URL becomes add_link followed by "&userid=7"; when
		// logged out, the link is passed unchanged.
		if (UserBean.isLogin(fragment.getActivity()))
			intent.putExtra("url", StringUtils.emptyIfNull(bean.add_link) + "&userid=" + UserBean.getUserInfo(fragment.getActivity()).id);
		else
			intent.putExtra("url", StringUtils.emptyIfNull(bean.add_link));
		
		fragment.startActivity(intent);
	}
}
