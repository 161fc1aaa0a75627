package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay SDK's AliPay (payment service, not rebuilt): nothing can be paid here,
 * so pay always answers unpaid (resultStatus 6001, never 9000).
 */
public class AliPay {
	static final String UNPAID = "resultStatus={6001};memo={支付未完成};result={}";

	public AliPay(Activity activity, Handler handler) {
	}

	/** Blocking, on the caller's (worker) thread. */
	public String pay(String orderInfo) {
		return UNPAID;
	}
}
