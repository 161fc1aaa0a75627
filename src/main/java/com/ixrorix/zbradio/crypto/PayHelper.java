/*
 * Pulls resultStatus and memo out of a payment result string and maps the status code to a
 * readable message. Call parse before the getters; until then both values are null and
 * getResultMessage falls back to the generic failure text.
 */
package com.ixrorix.zbradio.crypto;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析支付宝返回的结果，如 resultStatus={9000};memo={};result={...}
 */
public class PayHelper {
	/**
	 * Status codes with their messages; it is filled once when the class loads and only read
	 * afterwards.
	 */
	private static final Map<String, String> messages = new HashMap<String, String>();

	static {
		messages.put("9000", "支付成功");
		messages.put("4000", "系统异常");
		messages.put("4001", "订单参数错误");
		messages.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		messages.put("4004", "该用户已解除绑定");
		messages.put("4005", "绑定失败或没有绑定");
		messages.put("4006", "订单支付失败");
		messages.put("4010", "重新绑定账户");
		messages.put("6000", "支付服务正在进行升级操作");
		messages.put("6001", "用户中途取消支付操作");
		messages.put("6002", "网络连接异常");
	}

	private final String rawResult;
	private String resultStatus;
	private String memo;

	public PayHelper(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		resultStatus = getValue("resultStatus");
		memo = getValue("memo");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * 状态码对应的说明，没有时用支付宝的memo
	 */
	public String getResultMessage() {
		String message = messages.get(resultStatus);
		if (message == null) {
			// An unknown status uses the memo when it has text, and the generic failure text
			// otherwise.
			message = memo == null || memo.length() == 0 ? "支付失败" : memo;
		}
		return message;
	}

	private String getValue(String key) {
		if (rawResult == null) {
			return null;
		}
		int start = rawResult.indexOf(key + "={");
		if (start < 0) {
			return null;
		}
		// This skips the key plus "={", so for "memo={abc}" start lands on "a".
		start += key.length() + 2;
		// The value ends at the first closing brace: "resultStatus={9000};" yields "9000", and
		// empty braces yield "".
		int end = rawResult.indexOf("}", start);
		return end < 0 ? null : rawResult.substring(start, end);
	}
}
