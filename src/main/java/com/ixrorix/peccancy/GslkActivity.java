package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixrorix.peccancy.bean.HttpUrl;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 高速路况公告：取回公告页，去掉滚动(marquee)标签后显示；取不到时直接打开公告页
 */
public class GslkActivity extends BaseActivity {
	Dialog loadingDialog;
	WebView webView;
	ProgressBar progressBar;
	String noticeUrl = HttpUrl.GSLK_CRK;
	String marqueeStartPattern = "<marquee[^>]*>";
	String marqueeEndPattern = "</marquee>";
	private HtmlLoadHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gslk);
		setTitle("高速路况");
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		handler = new HtmlLoadHandler(this);
		loadingDialog = ProgressDialog.show(this, null, "正在加载...");
		new GslkLoadThread(this).start();
	}

	/** 在工作线程中调用：取到页面时 what 为 0、obj 为 html，否则 what 为 1 */
	void fetchNotice() {
		Message msg = handler.obtainMessage(1);
		try {
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter("http.connection.timeout", 6000);
			client.getParams().setParameter("http.socket.timeout", 6000);
			HttpResponse response = client.execute(new HttpGet(noticeUrl));
			if (response.getStatusLine().getStatusCode() == 200) {
				msg.what = 0;
				msg.obj = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
