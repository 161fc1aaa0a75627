/*
 * On each click, switches the credits screen between its footer and the credit-rules web page, and
 * loads that page only the first time it is shown.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.view.View;

class RuleToggleListener implements View.OnClickListener{
	final UserCreaditsActivity activity;
	RuleToggleListener(UserCreaditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// A visible footer means the rules are hidden, so this branch shows them. Later toggles
		// keep the page that was already loaded.
		if(activity.footerView.getVisibility() == View.VISIBLE){
			activity.webView.setVisibility(View.VISIBLE);
			activity.footerView.setVisibility(View.GONE);
			// 第一次切换到规则时才加载规则页面
			if(activity.firstLoad){
				activity.firstLoad = false;
				activity.webView.loadUrl("http://wap.radio.example/credit/scoreRule.php");
			}
		}else{
			activity.webView.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.VISIBLE);
		}
	}
}
