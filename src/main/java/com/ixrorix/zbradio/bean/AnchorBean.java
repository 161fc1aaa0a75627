/*
 * Describes one radio host and fetches the host list in the background; getAnchor then finds a
 * host by id in a list the caller has already parsed.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;

import java.util.HashMap;
import java.util.List;

/**
 * 主播
 */
public class AnchorBean extends BaseBean {
	public static final String ANCHOR_LIST = "http://api.radio.example:8080/fm926_new/playonline/playonline_selDjs";

	public String id; // 主播id
	public String nickname; // 昵称
	public String avatar; // 头像
	public String programs; // 主持的节目
	public String appBeijing; // 空间背景图

	/**
	 * 获取主播列表，结果在rs字段
	 */
	public static void getAnchorList(Context context, AsyncCallback callback) {
		HttpAsyncTask task = new HttpAsyncTask(context, ANCHOR_LIST);
		task.setCallback(callback);
		// Executes with an empty array of maps, so the task receives no parameter map at all.
		task.execute(new HashMap[0]);
	}

	/**
	 * 按id查找主播，没有则返回null
	 */
	public static AnchorBean getAnchor(List<AnchorBean> anchors, String id) {
		// A null list or a null id returns null without scanning.
		if (anchors != null && id != null) {
			for (AnchorBean anchor : anchors) {
				// The first match wins when ids repeat, and entries whose id is null never match.
				if (id.equals(anchor.id)) {
					return anchor;
				}
			}
		}
		return null;
	}
}
