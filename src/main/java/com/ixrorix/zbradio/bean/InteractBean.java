/*
 * Holds one live-room interaction and sends requests that list the user's interactions or post a
 * text, each through an HttpAsyncTask whose reply goes to the caller's callback.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;

import java.util.HashMap;

/**
 * 直播间互动：用户发给直播间的文字、语音、图片
 */
public class InteractBean extends BaseBean {
	public static final String INTERACT_LIST = "http://api.radio.example:8080/fm926_new/playonline/search_selDatum";
	public static final String INTERACT_SEND = "http://upload.example:8080/fm926_new/playonline/search_insertDatum";

	public String addTime; // 发送时间(秒)
	public String type; // 1图片 2语音 3无内容 4文字
	public String src; // 图片/语音地址或文字

	/**
	 * 获取当前用户发过的互动，结果在desc字段
	 */
	public static void getInteractList(Context context, AsyncCallback callback) {
		HashMap<String, String> para = new HashMap<String, String>();
		// Requires a stored user, since the id is read from getUserInfo's result with no null
		// check.
		para.put("cid", UserBean.getUserInfo(context).id);
		HttpAsyncTask task = new HttpAsyncTask(context, INTERACT_LIST);
		task.setCallback(callback);
		task.execute(para);
	}

	/**
	 * 发送文字
	 */
	public static void uploadText(Context context, AsyncCallback callback, String content) {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("cid", UserBean.getUserInfo(context).id);
		// "4" is the text type in the type codes noted on the type field.
		para.put("type", "4");
		// The content is sent as given; no trimming or empty check happens here.
		para.put("content", content);
		HttpAsyncTask task = new HttpAsyncTask(context, INTERACT_SEND);
		task.setCallback(callback);
		task.execute(para);
	}
}
