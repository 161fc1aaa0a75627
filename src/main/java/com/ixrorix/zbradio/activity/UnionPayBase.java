/*
 * Base activity for payment screens. requestUnionPay posts the order id on a background
 * HttpPostThread, and UnionPayResultHandler gets the reply. startUnionPay shows a notice that the
 * union-pay component must be installed.
 */
package com.ixrorix.zbradio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

import com.ixrorix.zbradio.util.http.HttpPostThread;

/**
 * 银联支付：向服务器取交易流水号（tn），再交给银联支付控件
 */
public class UnionPayBase extends BaseActivity {
	public static final String UNION_PAY_TN_URL = "http://api.radio.example:8080/fm926_new/playonline/gbuying_selUnionPayTn";

	/**
	 * 0 支付宝，1 银联
	 */
	int payMode = 0;

	final Handler unionPayHandler = new UnionPayResultHandler(this);

	/**
	 * 取订单的交易流水号，结果交给UnionPayResultHandler
	 */
	void requestUnionPay(String orderId) {
		// The three rows give the URL, the parameter names and their values, matched by position.
		// "status" is passed to the thread along with them.
		new HttpPostThread(this, unionPayHandler, new String[][] {
				new String[] { UNION_PAY_TN_URL }, new String[] { "orderId" },
				new String[] { orderId } }, "status").start();
	}

	/**
	 * 用流水号启动银联支付控件；本机没有装银联支付控件
	 */
	void startUnionPay(Activity activity, String tn, int payMode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage("完成购买需要安装银联支付控件");
		builder.setNegativeButton("确定", new UnionPayDismissListener(this));
		// The dialog's only button is handled by UnionPayDismissListener.
		builder.create().show();
	}
}
