/*
 * Keeps navigation inside the same WebView. Each requested URL is loaded into the view, and
 * returning true stops any other app from handling it.
 */
package com.ixrorix.zbradio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView的地址支援方法WebViewClient
 */
public class WebViewUrlClient extends WebViewClient {
	final WebViewActivity webViewActivity;

	public WebViewUrlClient(WebViewActivity webViewActivity) {
		this.webViewActivity = webViewActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
