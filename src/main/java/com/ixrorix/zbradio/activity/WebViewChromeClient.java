/*
 * Gives WebViewActivity its browser chrome hooks. It mirrors load progress on the activity's bar
 * and copies page titles to the activity title. It creates the video poster and loading view once
 * and caches them. For fullscreen video, onShowCustomView swaps the WebView for the page's view in
 * landscape, and onHideCustomView reverses this in portrait. Both use the activity's customView,
 * customViewContainer and customViewCallback.
 */
package com.ixrorix.zbradio.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrorix.zbradio.R;

/**
 * WebView的画面支援方法的WebChromeClient
 */
public class WebViewChromeClient extends WebChromeClient {
	final WebViewActivity webViewActivity;
	private View videoLoadingView;
	private Bitmap defaultVideoPoster;

	public WebViewChromeClient(WebViewActivity webActivity) {
		webViewActivity = webActivity;
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		// Decoded on the first call and reused after that.
		if (null == defaultVideoPoster) {
			defaultVideoPoster = BitmapFactory.decodeResource(
					webViewActivity.getResources(), R.drawable.default_gift);
		}
		return defaultVideoPoster;
	}

	@Override
	public View getVideoLoadingProgressView() {
		// Inflated once with no parent and returned on every later call.
		if (null == videoLoadingView) {
			videoLoadingView = LayoutInflater.from(webViewActivity).inflate(
					R.layout.video_loading_progress, null);
		}
		return videoLoadingView;
	}

	@Override
	public void onHideCustomView() {
		// With no custom view showing, a hide request changes nothing.
		if (webViewActivity.customView == null) {
			return;
		}

		webViewActivity
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		webViewActivity.customView.setVisibility(View.GONE);
		webViewActivity.customViewContainer
				.removeView(webViewActivity.customView);
		webViewActivity.customView = null;
		webViewActivity.customViewContainer.setVisibility(View.GONE);
		// Tells the page its fullscreen view is gone once the WebView's layout is restored.
		webViewActivity.customViewCallback.onCustomViewHidden();
		webViewActivity.webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Below 100 the bar shows the value. At 100 it is filled and then hidden.
		if (newProgress < 100) {
			webViewActivity.progressBar.setVisibility(View.VISIBLE);
			webViewActivity.progressBar.setProgress(newProgress);
		} else {
			webViewActivity.progressBar.setProgress(newProgress);
			webViewActivity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		webViewActivity.setTitle(title);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		webViewActivity
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		webViewActivity.webView.setVisibility(View.GONE);

		// if a view already exists then immediately terminate the new one
		if (webViewActivity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		// The view and its callback are kept so onHideCustomView can remove the view and notify
		// the page.
		webViewActivity.customViewContainer.addView(view);
		webViewActivity.customView = view;
		webViewActivity.customViewCallback = callback;
		webViewActivity.customViewContainer.setVisibility(View.VISIBLE);
	}
}
