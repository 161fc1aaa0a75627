package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.util.StringUtils;

/**
 * 应用内网页：extras "title"为标题，"url"为地址；没有地址时显示"content"
 */
public class WebViewActivity extends BaseActivity {
	WebView webView;
	ProgressBar progressBar;
	/**
	 * Holds the page's full-screen view (video) while it shows.
	 */
	ViewGroup customViewContainer;
	View customView;
	WebChromeClient.CustomViewCallback customViewCallback;
	private WebViewChromeClient chromeClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("title"));

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		customViewContainer = (ViewGroup) findViewById(R.id.video);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		chromeClient = new WebViewChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new WebViewUrlClient(this));

		String url = intent.getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			webView.loadDataWithBaseURL(null, StringUtils.emptyIfNull(intent.getStringExtra("content")),
					"text/html", "utf-8", null);
		} else {
			webView.loadUrl(url);
		}
	}

	/**
	 * Back leaves full screen first, then goes back through the page history, then closes.
	 */
	@Override
	public void onBackPressed() {
		if (customView != null) {
			chromeClient.onHideCustomView();
		} else if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// WebView must be destroyed on the thread that made it, so the task runs on this looper.
		webView.setVisibility(View.GONE);
		new Handler().postDelayed(new WebViewDestroyTask(this), ViewConfiguration.getZoomControlsTimeout());
	}
}
