/*
 * A timer task that destroys the activity's WebView and nulls the field. Code that runs afterwards
 * must check webView for null.
 */
package com.ixrorix.zbradio.activity;

import java.util.TimerTask;

/**
 * webview从内存中销毁的定时器
 */
class WebViewDestroyTask extends TimerTask {
	final WebViewActivity webViewActivity;

	WebViewDestroyTask(WebViewActivity webViewActivity) {
		this.webViewActivity = webViewActivity;
	}

	@Override
	public void run() {
		this.webViewActivity.webView.destroy();
		this.webViewActivity.webView = null;
	}
}
