/*
 * Shows one group-buy item that arrives in the intent as a Goods under "bean". initViews finds the
 * views, wires the clicks and the sticky scroll listener, then calls bindGoods to fill price,
 * title, refund text, shop, address, notice HTML and image from whatever the intent carried.
 * onCreate then asks Goods.getGoodsDetail for the full record, passing a GroupDetailCallback built
 * on this activity. Clicks lead to ordering (or login first), the dialer, a map of the shop, or
 * the web detail page, and each target gets the goods or a StringRecord under "bean".
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.LogUtils;
import com.ixrorix.zbradio.util.StringUtils;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.widget.MyStickyScrollView;
import com.ixrorix.zbradio.widget.StickyScrollListener;

public class GroupDetailActivity extends BaseActivity implements
		View.OnClickListener, StickyScrollListener {
	/**
	 * Set from the intent in onCreate before initViews; bindGoods and the click handlers read it.
	 */
	Goods goods;

	private TextView priceText;
	private TextView marketPriceText;
	private TextView titleText;
	private TextView refundText;
	private TextView shopNameText;
	private TextView addressText;
	private TextView leafletText;
	private TextView detailText;
	private ImageView buyButton;
	private ImageView phoneButton;
	private ImageView goodsImage;
	private WebView noticeWebView;

	private LinearLayout buyLayout;
	private LinearLayout bottomLayout;
	MyStickyScrollView scrollView;

	ProgressDialog progressDialog;

	private void initViews() {
		scrollView = (MyStickyScrollView) findViewById(R.id.scrollView);
		buyLayout = (LinearLayout) findViewById(R.id.buy_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		// GroupDetailLayoutListener gets this activity, while scroll changes come back through
		// onScrollYChanged.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new GroupDetailLayoutListener(GroupDetailActivity.this));
		scrollView.setOnScrollListener(this);
		priceText = (TextView) bottomLayout.findViewById(R.id.price_text);
		marketPriceText = (TextView) bottomLayout
				.findViewById(R.id.orginal_price_text);
		titleText = (TextView) findViewById(R.id.title_text);
		refundText = (TextView) findViewById(R.id.refund_text);
		shopNameText = (TextView) findViewById(R.id.seller_shop_text);
		addressText = (TextView) findViewById(R.id.address_text);
		leafletText = (TextView) findViewById(R.id.group_indicate);
		detailText = (TextView) findViewById(R.id.detail_text);
		buyButton = (ImageView) bottomLayout.findViewById(R.id.buy_num_icon);
		phoneButton = (ImageView) findViewById(R.id.phone_icon);
		goodsImage = (ImageView) findViewById(R.id.goods_pic);

		noticeWebView = (WebView) findViewById(R.id.notice_content);

		// The buy button starts disabled, and bindGoods turns it on only when goods.canBuy is "0",
		// so with no goods it stays off.
		buyButton.setEnabled(false);
		buyButton.setOnClickListener(this);
		detailText.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		addressText.setOnClickListener(this);

		// Binding runs at once with the intent's copy; when goods is null nothing is filled and
		// the layout's own texts stay.
		bindGoods();
	}

	/**
	 * Copies goods fields into the views. Price, market price and title keep the view's current
	 * text when the field is empty, while shop, address and leaflet texts become empty when null,
	 * and the notice and image are always reloaded.
	 */
	final void bindGoods() {
		if (goods != null) {
			String priceStr = "";
			if (!TextUtils.isEmpty(goods.teamPrice)) {
				priceStr = getResources().getString(R.string.goods_price,
						goods.teamPrice);
			} else {
				// Falling back to the current text means a repeated bind without teamPrice keeps
				// the price last shown.
				priceStr = priceText.getText().toString();
			}
			SpannableString span = new SpannableString(priceStr);
			// Enlarges every character but the last by 1.5: a 5-character string such as "12.50"
			// gets its first 4 characters scaled and the last left at normal size.
			span.setSpan(new RelativeSizeSpan(1.5f), 0, priceStr.length() - 1,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			priceText.setText(span);
			// without a market price the text already in the view stays
			marketPriceText.setText(StringUtils.defaultIfEmpty(TextUtils.isEmpty(goods.marketPrice) ? null : getResources()
					.getString(R.string.goods_price, goods.marketPrice),
					marketPriceText.getText().toString()));
			// strike-through is added to the paint's other flags
			marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			titleText.setText(StringUtils.defaultIfEmpty(goods.title,
					titleText.getText().toString()));
			// The refund flag is compared as text. Only "0" shows refund_ok, and any other value,
			// null included, shows refund_false.
			if ("0".equals(goods.tuihuo)) {
				refundText.setText(getResources().getString(R.string.refund_ok));
			} else {
				refundText.setText(getResources().getString(
						R.string.refund_false));
			}

			shopNameText.setText(StringUtils.emptyIfNull(goods.pTitle));
			addressText.setText(StringUtils.emptyIfNull(goods.pAddress));
			leafletText.setText(StringUtils.emptyIfNull(goods.leaflets4Details));
			// Declaring the charset in the MIME type tells the WebView how to decode the notice
			// HTML.
			noticeWebView.loadData(goods.notice, "text/html; charset=UTF-8",
					null);
			
			ImageUtils.getDefaultLoader(this).displayImage(goodsImage, goods.imageLargerPhone);
			// Same text rule as the refund flag: only canBuy equal to "0" enables buying.
			if ("0".equals(goods.canBuy)) {
				buyButton.setEnabled(true);
			} else {
				buyButton.setEnabled(false);
			}
		}
	}

	/**
	 * Requests the full detail for goods.id, so the intent must have carried a Goods; this
	 * activity is given to GroupDetailCallback for both of its arguments.
	 */
	private void fetchGoodsDetail() {
		Goods.getGoodsDetail(GroupDetailActivity.this, new GroupDetailCallback(
				this, this), goods.id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_detail);
		// initViews binds this copy before fetchGoodsDetail asks for the full record, and both
		// read goods, so it must be set first.
		goods = (Goods) getIntent().getSerializableExtra("bean");
		initViews();
		fetchGoodsDetail();
	}

	@Override
	public void onScrollYChanged(int y) {
		// keep the bottom bar pinned below the buy layout while scrolling
		int ypos = Math.max(y, buyLayout.getTop());
		LogUtils.logDebug("scroll", "{ScrollY= " + y + " mBuyLayout.getTop() = "
				+ buyLayout.getTop() + " }");
		// With the buy layout's top at 400, scrolling to y=100 puts the bar at 400 and y=600 puts
		// it at 600. The bar rides at the buy layout until the scroll passes it, then tracks the
		// scroll offset, with its width and height kept.
		bottomLayout.layout(0, ypos, bottomLayout.getWidth(), ypos
				+ bottomLayout.getHeight());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buy_num_icon:
			// Buying needs a logged-in user; otherwise only the login screen opens, and no order
			// screen is queued behind it.
			if (!UserBean.isLogin(GroupDetailActivity.this)) {
				startActivity(new Intent(GroupDetailActivity.this,
						LoginActivity.class));
			} else {
				Intent intent = new Intent(this, CommitOrderActivity.class);
				intent.putExtra("bean", goods);
				startActivity(intent);
			}
			break;
		case R.id.phone_icon:
			// ACTION_DIAL opens the dialer with the number filled in; the user still places the
			// call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + goods.mobile));
			startActivity(intent);
			break;
		case R.id.address_text:
			StringRecord record = new StringRecord();
			// The literal text "null" counts as a missing location, as does an empty value; both
			// end with a toast and no map.
			if (TextUtils.isEmpty(goods.pLonglat) || "null".equals(goods.pLonglat)) {
				ToastUtils.showToast(this, "没有商家地址");
				return;
			}
			// pLonglat is "longitude,latitude": "120.1,30.2" gives latitude "30.2" and
			// longitude "120.1", as MapActivity reads them.
			String[] split = goods.pLonglat.split(",");
			// Fewer than two parts, such as "120.1" with no comma, means there is no usable
			// coordinate pair.
			if (split.length < 2) {
				ToastUtils.showToast(this, "没有商家地址");
				return;
			}
			record.latitude = split[1];
			record.longitude = split[0];
			record.address = goods.pAddress;
			record.title = goods.pTitle;
			intent = new Intent(this, MapActivity.class);
			intent.putExtra("bean", record);
			startActivity(intent);
			break;

		case R.id.detail_text:
			// Opens the web detail page with the same goods, where buying can also be started.
			intent = new Intent(this, GrouponDetailWebActivity.class);
			intent.putExtra("bean", goods);
			startActivity(intent);
			break;
		}

	}
}
