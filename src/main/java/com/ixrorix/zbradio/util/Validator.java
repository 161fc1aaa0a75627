/*
 * Static regex checks for sign-up and login input; both return false for null or empty text before
 * any pattern matching.
 */
package com.ixrorix.zbradio.util;

import android.text.TextUtils;

/**
 * 注册、登录、找回密码的输入校验
 */
public class Validator {

	/** 手机号：1开头的11位数字 */
	private static final String MOBILE = "^1[3-9]\\d{9}$";
	/** 用户名：字母开头，4-16位字母、数字或下划线（所以手机号不会被当成用户名） */
	private static final String USERNAME = "^[a-zA-Z][a-zA-Z0-9_]{3,15}$";

	public static boolean isMobileNumber(String mobile) {
		return !TextUtils.isEmpty(mobile) && mobile.matches(MOBILE);
	}

	public static boolean isValidUsername(String username) {
		return !TextUtils.isEmpty(username) && username.matches(USERNAME);
	}
}
