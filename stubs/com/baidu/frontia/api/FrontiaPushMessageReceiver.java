package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for Baidu push's FrontiaPushMessageReceiver: onReceive dispatches a push intent to
 * the callback its "method" extra names (bind, unbind, message, notification_clicked,
 * set_tags, del_tags, list_tags), with the other extras as arguments.
 */
public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.baidu.android.pushservice.action.RECEIVE";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the method extra picks the callback, and the intent's action is never checked here,
		// whereas Baidu's receiver also branches on the action it is sent.
		String method = intent.getStringExtra("method");
		int error = intent.getIntExtra("error_msg", 0);
		String request = intent.getStringExtra("request_id");
		List<String> tags = intent.getStringArrayListExtra("success_tags");
		List<String> failed = intent.getStringArrayListExtra("failed_tags");
		if ("bind".equals(method)) {
			onBind(context, error, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
					intent.getStringExtra("channel_id"), request);
		} else if ("unbind".equals(method)) {
			onUnbind(context, error, request);
		} else if ("message".equals(method)) {
			onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
		} else if ("notification_clicked".equals(method)) {
			onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
					intent.getStringExtra("custom_content"));
		} else if ("set_tags".equals(method)) {
			onSetTags(context, error, tags, failed, request);
		} else if ("del_tags".equals(method)) {
			onDelTags(context, error, tags, failed, request);
		} else if ("list_tags".equals(method)) {
			onListTags(context, error, tags, request);
		}
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
}
