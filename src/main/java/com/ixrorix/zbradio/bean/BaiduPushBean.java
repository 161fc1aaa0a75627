/*
 * Serializable holder whose factory ignores the context and returns a new, empty instance.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

/**
 * 百度推送的绑定信息（PushBindService 取得后未再使用）
 */
public class BaiduPushBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	public static BaiduPushBean getBaiduPushBean(Context context) {
		return new BaiduPushBean();
	}
}
