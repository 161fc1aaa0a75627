package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay SDK's AliPay (payment service, not rebuilt): nothing can be paid here,
 * so pay answers unpaid (resultStatus 6001, never 9000). Only a test's own call of setAnswer
 * changes the answer.
 */
public class AliPay {
	static final String UNPAID = "resultStatus={6001};memo={支付未完成};result={}";
	static volatile String answer = UNPAID;

	public AliPay(Activity activity, Handler handler) {
	}

	/** Blocking, on the caller's (worker) thread. */
	public String pay(String orderInfo) {
		return answer;
	}

	/** For tests: the answer of later pay calls (null = unpaid again). */
	public static void setAnswer(String result) {
		answer = result == null ? UNPAID : result;
	}
}
