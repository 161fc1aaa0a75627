/*
 * Shows one paid order passed in the "bean" extra. bindOrder fills the text fields, one line per
 * coupon and the refund button from that order. An OrderLoadTask is started in onCreate and
 * cancelled in onDestroy. A tap on the button asks for confirmation through a dialog, and
 * requestRefund sends a refund for order.id with RefundCallback taking the reply.
 */
package com.ixrorix.zbradio.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.OrderBean;
import com.ixrorix.zbradio.bean.TicketBean;

/**
 * 已付款订单的详情：团购券和退款申请
 */
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {

	OrderBean order;
	ProgressDialog progressDialog;
	/**
	 * Kept so onDestroy can cancel it.
	 */
	OrderLoadTask detailTask;

	private Button refundButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_detail);
		order = (OrderBean) getIntent().getSerializableExtra("bean");
		refundButton = (Button) findViewById(R.id.btn);
		refundButton.setOnClickListener(this);
		// Fills the screen from the extra at once, before the task has run.
		bindOrder();
		detailTask = new OrderLoadTask(this);
		detailTask.execute();
	}

	/**
	 * Can be run again: the coupon layout is emptied before it is refilled, so lines are never
	 * doubled.
	 */
	void bindOrder() {
		((TextView) findViewById(R.id.tv_title)).setText(order.title);
		((TextView) findViewById(R.id.tv_order_no)).setText(order.id);
		((TextView) findViewById(R.id.tv_count)).setText(getString(R.string.order_quantity, order.quantity));
		((TextView) findViewById(R.id.tv_price)).setText(getString(R.string.goods_price, order.money));
		((TextView) findViewById(R.id.tv_phone)).setText(order.mobile);
		((TextView) findViewById(R.id.tv_pay_time)).setText(order.payTime);
		((TextView) findViewById(R.id.tv_fk)).setText(order.getOrderState());

		LinearLayout coupons = (LinearLayout) findViewById(R.id.layout_coupons);
		coupons.removeAllViews();
		// A null coupon list adds no lines.
		if (order.couponsList != null) {
			for (int i = 0; i < order.couponsList.size(); i++) {
				TicketBean.Consume consume = order.couponsList.get(i);
				TextView text = new TextView(this);
				// Coupons are numbered from 1, so index 0 shows as coupon 1. Used coupons get an
				// extra "已使用" mark.
				text.setText(getString(R.string.coupon_id, "" + (i + 1), consume.getFormatId()) + "  "
						+ getString(R.string.coupon_secret, "" + (i + 1), consume.getFormatSecret())
						+ (consume.isConsume() ? "  已使用" : ""));
				coupons.addView(text);
			}
		}

		String refundState = order.refundState();
		// An empty refund state still gives the button a text, "不可退款", instead of a blank label.
		refundButton.setText(refundState.length() == 0 ? "不可退款" : refundState);
		// Enabled only when both isRefundable and isCanRefund are true.
		refundButton.setEnabled(order.isRefundable() && order.isCanRefund());
	}

	void requestRefund() {
		OrderBean.refund(this, order.id, new RefundCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定申请退款吗？")
				.setPositiveButton("确定", new OrderConfirmListener(this))
				.setNegativeButton("取消", new DialogDismissListener(this)).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (detailTask != null) {
			// cancel(true) allows the running task to be interrupted.
			detailTask.cancel(true);
		}
	}
}
