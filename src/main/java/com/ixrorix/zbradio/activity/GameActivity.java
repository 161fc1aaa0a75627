/*
 * Hosts a web game page in a WebView with JavaScript, plugins, file access, app cache and custom
 * chrome and web clients. onCreate turns on hardware acceleration where supported, sets up the
 * WebView, and requests the lottery address through HttpAsyncTask with a GameUrlCallback. The back
 * key first closes a full-screen custom view, then goes back in web history, and otherwise blanks
 * the page and finishes. Pause and resume reach the WebView by reflection, and onDestroy delays
 * the WebView's teardown.
 */
package com.ixrorix.zbradio.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;

import java.lang.reflect.Method;
import java.util.HashMap;

public class GameActivity extends BaseActivity {
	WebView webView;
	/**
	 * Set only when the reflective onPause succeeds, so onResume resumes only a WebView that was
	 * really paused.
	 */
	private boolean webViewPaused = false;
	private View fullscreenView = null;
	private WebChromeClient.CustomViewCallback fullscreenCallback = null;
	FrameLayout videoContainer = null;
	ProgressBar progressBar;

	/**
	 * Updated in onConfigurationChanged, which runs only when the activity handles configuration
	 * changes itself instead of being recreated.
	 */
	private boolean portrait = true;

	/**
	 * 硬件加速
	 */
	private void enableHardwareAcceleration() {
		// ICE_CREAM_SANDWICH is API level 14. If the version can't be read, getSdkVersion returns
		// 0 and acceleration stays off.
		if (getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}

	WebChromeClient.CustomViewCallback videoCallback;
	View customView;
	private GameChromeClient chromeClient;

	private void initWebView() {
		webView = (WebView) findViewById(R.id.wv_web_game);
		videoContainer = (FrameLayout) findViewById(R.id.fl_video_game);

		progressBar = (ProgressBar) findViewById(R.id.load_bar);
		progressBar.setVisibility(View.GONE);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// 设置是否支持访问本地文件
		settings.setAllowFileAccess(true);
		settings.setPluginState(WebSettings.PluginState.ON);

		settings.setAppCacheEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginsEnabled(true);
		// 支持访问本地文件
		settings.setAllowFileAccess(true);
		// 支持自适应分辨率
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(true);
		chromeClient = new GameChromeClient(this);
		webView.setWebChromeClient(chromeClient);

		webView.setWebViewClient(new GameWebViewClient(this));
	}

	private void loadLotteryData() {
		HttpAsyncTask task = new HttpAsyncTask(this,
				"http://radio.example:8080/fm926_new/playonline/other_selChoujiang");
		task.setCallback(new GameUrlCallback(this, this, true));
		// The empty array passes no request parameters.
		task.execute(new HashMap[0]);
	}

	public int getSdkVersion() {
		int sdkVersion = 0;
		try {
			// Parses the string SDK field. A parse failure is logged and 0 is returned.
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return sdkVersion;
	}

	public boolean isCustomViewShowing() {
		// A non-null customView means a full-screen custom view is showing.
		return customView != null;
	}

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			portrait = false;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			portrait = true;
		}
	}

	String lastUrl = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		enableHardwareAcceleration();

		initWebView();

		loadLotteryData();
		// Saved history is restored after the lottery request has started, because that request
		// runs asynchronously.
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			// Teardown waits for the zoom-controls timeout so any zoom controls shown have closed
			// before the WebView is destroyed.
			long delay = ViewConfiguration.getZoomControlsTimeout();
			// Posted to this looper: a WebView must be destroyed on the thread that made it.
			new Handler().postDelayed(new GameWebViewDestroyTask(this), delay);
		}

		webViewPaused = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isCustomViewShowing()) {
				hideCustomView();
				return true;
			} else if (!webView.canGoBack()) {
				// Loads an empty page before finishing so the current page's content stops.
				webView.loadData("", "text/html; charset=UTF-8", null);

				finish();
				return true;
			} else {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (webView != null) {
				// Looked up by reflection so it works even where the method isn't public in the
				// compile-time SDK. Any failure is logged, and webViewPaused stays false.
				Method onPause = webView.getClass().getMethod("onPause");

				onPause.invoke(webView);
				webViewPaused = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (webViewPaused) {
				if (webView != null) {
					Method onResume = webView.getClass().getMethod("onResume");
					onResume.invoke(webView);
				}
				// Cleared after resuming, so a later resume without a pause does nothing.
				webViewPaused = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
