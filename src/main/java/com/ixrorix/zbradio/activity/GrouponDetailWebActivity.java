/*
 * Shows a group-buy item's HTML detail in a WebView with its team price, struck-through market
 * price and a buy button, all taken from the Goods passed under "bean". onCreate reads the goods,
 * and initViews finds and fills the views only when goods is present. The buy button leads to
 * ordering, or to login first.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.StringUtils;

public class GrouponDetailWebActivity extends BaseActivity implements View.OnClickListener{
	private WebView detailWebView;
	private TextView priceText;
	private TextView marketPriceText;
	private ImageView buyButton;

	private Goods goods;

	/**
	 * Finds and fills the views only when goods is set, so the view fields stay null otherwise;
	 * onCreate's listener call on buyButton relies on it being found here.
	 */
	public void initViews() {
		if (goods != null) {
			priceText = (TextView) findViewById(R.id.price_text);
			marketPriceText = (TextView) findViewById(R.id.orginal_price_text);
			buyButton = (ImageView) findViewById(R.id.buy_num_icon);
			detailWebView = (WebView) findViewById(R.id.detail_webview);
			// JavaScript is on, the page is laid out in a single column, and pinch and built-in
			// zoom are allowed for the detail HTML.
			detailWebView.getSettings().setJavaScriptEnabled(true);
			detailWebView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			detailWebView.getSettings().setSupportZoom(true);
			detailWebView.getSettings().setBuiltInZoomControls(true);
			// With a null base URL and a null history URL, goods.detail is loaded as inline UTF-8
			// HTML.
			detailWebView.loadDataWithBaseURL(null, goods.detail, "text/html",
					"utf-8", null);
			String priceStr = "";
			if (!TextUtils.isEmpty(goods.teamPrice)) {
				priceStr = getResources().getString(R.string.goods_price,
						goods.teamPrice);
			} else {
				priceStr = priceText.getText().toString();
			}
			SpannableString span = new SpannableString(priceStr);
			// All characters but the last are enlarged 1.5 times, so for a 4-character price the
			// first 3 are scaled.
			span.setSpan(new RelativeSizeSpan(1.5f), 0, priceStr.length() - 1,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			priceText.setText(span);
			// without a market price the text already in the view stays
			marketPriceText.setText(StringUtils.defaultIfEmpty(TextUtils.isEmpty(goods.marketPrice) ? null : getResources()
					.getString(R.string.goods_price, goods.marketPrice),
					marketPriceText.getText().toString()));
			// strike-through is added to the paint's other flags
			marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			// Only canBuy equal to "0" enables the button; null or any other value leaves it
			// disabled.
			if ("0".equals(goods.canBuy)) {
				buyButton.setEnabled(true);
			} else {
				buyButton.setEnabled(false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupon_detail_web);
		goods = (Goods) getIntent().getSerializableExtra("bean");
		initViews();
		buyButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the buy button gets this listener, so any click here is a buy. Logged-out users go
		// to login, and the rest go to CommitOrderActivity with the goods.
		if (!UserBean.isLogin(this)) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			Intent intent = new Intent(this, CommitOrderActivity.class);
			intent.putExtra("bean", goods);
			startActivity(intent);
		}
	}

}
