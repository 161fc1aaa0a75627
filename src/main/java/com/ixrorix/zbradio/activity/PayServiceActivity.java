/*
 * Pays for the order in the "bean" extra. payMode, inherited from UnionPayBase and 0 by default,
 * decides what the pay button does. With 0 it shows a progress dialog and starts an AlipayThread
 * with the order-info string. Any other value asks for a union-pay trade number through
 * requestUnionPay. The radio group reports method changes to a PayMethodChangeListener, and a
 * PayResultHandler is created as this activity's handler.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.OrderBean;
import com.ixrorix.zbradio.crypto.PayHelper;

import java.net.URLEncoder;

/**
 * 订单支付：选择支付宝或银联
 */
public class PayServiceActivity extends UnionPayBase implements View.OnClickListener {

	Handler handler;
	ProgressDialog progressDialog;
	PayHelper payHelper;
	OrderBean order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_layout);
		handler = new PayResultHandler(this);
		order = (OrderBean) getIntent().getSerializableExtra("bean");

		((TextView) findViewById(R.id.tv_title)).setText(order.title);
		((TextView) findViewById(R.id.tv_count)).setText(order.quantity);
		((TextView) findViewById(R.id.tv_total_price)).setText(getString(R.string.goods_price, order.money));
		((RadioGroup) findViewById(R.id.radioGroup1)).setOnCheckedChangeListener(new PayMethodChangeListener(this));
		findViewById(R.id.btn_pay).setOnClickListener(this);
	}

	/**
	 * 支付宝订单信息，支付结果由支付宝通知到notify_url
	 */
	private String getOrderInfo() {
		// Builds key="value" pairs joined by "&". Only notify_url is URL-encoded; the id, title
		// and money go in as they are. For example, id 12 gives out_trade_no="12".
		return "out_trade_no=\"" + order.id + "\"&subject=\"" + order.title + "\"&body=\"" + order.title
				+ "\"&total_fee=\"" + order.money + "\"&notify_url=\"" + URLEncoder.encode(OrderBean.PAY_CALLBACK_URL)
				+ "\"&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"";
	}

	@Override
	public void onClick(View v) {
		if (payMode == 0) {
			// Shown as indeterminate and not cancelable, so it stays until code dismisses it.
			progressDialog = ProgressDialog.show(this, null, "正在支付...", true, false);
			new AlipayThread(this, getOrderInfo()).start();
		} else {
			requestUnionPay(order.id);
		}
	}
}
