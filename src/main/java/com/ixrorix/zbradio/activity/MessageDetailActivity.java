/*
 * Shows a message in a WebView and chooses the page by the boolean intent extra "flag". When true,
 * it loads a bundled HTML asset with JavaScript on and binds a MessageDetailHolder for page
 * scripts. When false, it loads the URL of the MessageVO passed as extra "vo".
 */
package com.ixrorix.zbradio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.MessageVO;

public class MessageDetailActivity extends BaseActivity {

    private WebView webView;
    private boolean fromFlag = false;

    @SuppressLint("JavascriptInterface")
	private void setupWebView(){
        webView = (WebView)findViewById(R.id.webView);
        fromFlag = getIntent().getBooleanExtra("flag",false);
        if(fromFlag){
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.loadUrl("file:///android_asset/wzcx.html");
            // Page scripts reach the holder under the name "method". Only this branch enables
            // JavaScript.
            webView.addJavascriptInterface(new MessageDetailHolder(this),"method");
        }
        else{
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webView.setWebViewClient(new WebViewClient());
            // The "vo" extra is required on this branch.
            MessageVO item = (MessageVO)getIntent().getSerializableExtra("vo");
            webView.loadUrl(item.getUrl());
        }
    }

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setupWebView();
    }

}
