/*
 * One entry of the credit history, with a formatter for its time and the request that fetches the
 * current user's entries.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

import com.ixrorix.zbradio.util.TimeUtils;
import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;

import java.util.HashMap;

/**
 * 积分明细的一条记录
 */
public class MyCreditBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 我的积分明细 */
	private static final String MY_CREDITS = "http://api.radio.example:8080/fm926_new/playonline/user_selUserJifen";

	/** 时间（秒） */
	public String addTime;
	/** 说明 */
	public String description;
	/** 积分变化 */
	public String jifen;

	public CharSequence getFormatTime() {
		// addTime must be a numeric string, because null or non-digit text makes parseLong throw
		// NumberFormatException.
		return TimeUtils.formatTimestamp(Long.parseLong(addTime));
	}

	/**
	 * 当前登录用户的积分明细；回复的 rs 为记录数组
	 */
	public static void getMyCredits(Context context, AsyncCallback callback) {
		HashMap<String, String> para = new HashMap<String, String>();
		// Requires a stored user, since the id is read from getUserInfo's result without a null
		// check.
		para.put("uid", UserBean.getUserInfo(context).id);
		HttpAsyncTask task = new HttpAsyncTask(context, MY_CREDITS);
		task.setCallback(callback);
		task.execute(para);
	}
}
