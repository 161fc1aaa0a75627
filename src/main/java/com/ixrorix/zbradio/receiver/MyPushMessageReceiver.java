/*
 * Handles callbacks from the push service's base receiver. A successful bind for a logged-in user
 * records the bound flag in PushBindPrefs and hands the push user and channel ids to
 * PushBindService for upload. A successful unbind clears that flag. A pass-through message whose
 * JSON status is "0" becomes a notification that opens WebViewActivity on the pushed title and
 * url. The tag and notification-click callbacks only log or parse their input and change no state.
 */
package com.ixrorix.zbradio.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.WebViewActivity;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.LogUtils;
import com.ixrorix.zbradio.service.PushBindService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
	/**
	 * 绑定请求的结果回调。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d("push", responseString);

		// A failed bind or a logged-out user leaves the flag untouched and starts no upload.
		// PushBindService reads its uid from UserBean, so the upload is only attempted while a
		// user is logged in.
		if (errorCode == 0 && UserBean.isLogin(context)) {
			//绑定成功，设置已绑定flag
			PushBindPrefs.setBindFlag(context, true);

			//上传百度云userId，channelId
			Intent intent = new Intent(context, PushBindService.class);

			// These extra keys must match the names PushBindService reads in onHandleIntent.
			intent.putExtra("baiduUserId", userId);
			intent.putExtra("baiduChannelId", channelId);

			// The upload runs on the IntentService worker thread, so this callback returns without
			// waiting for the network.
			context.startService(intent);
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		LogUtils.logDebug("push", "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString);
		//处理消息
		if(message != null && !"".equals(message)){
			// Expected shape: {"status":"0","desc":{"title":...,"url":...}}. A non-empty message
			// with any other status is ignored. Malformed JSON or a missing "status", "desc",
			// "title" or "url" key throws, and the catch below drops the message without a
			// notification.
			try {
				JSONObject msgJson = new JSONObject(message);
				String status = msgJson.getString("status");
				if("0".equals(status)){
					//正常消息
					JSONObject descJson = msgJson.getJSONObject("desc");
					NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
					// The ticker and the content title both use the notification_title string. The
					// pushed title goes into the content text in setLatestEventInfo below.
					Notification notification = new Notification(R.drawable.notification_icon,context.getString(R.string.notification_title),System.currentTimeMillis());

					// FLAG_AUTO_CANCEL removes the notification once it is tapped. DEFAULT_ALL
					// adds the default sound, vibration and lights.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.defaults = Notification.DEFAULT_ALL;

					String title = descJson.getString("title");
					String urlString = descJson.getString("url");

					// The fixed request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent
					// and replaces its title and url extras. A tap therefore opens the most
					// recently pushed page.
					PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
							new Intent(context, WebViewActivity.class).putExtra("title", title)
                                    .putExtra("url", urlString), PendingIntent.FLAG_UPDATE_CURRENT);
					notification.setLatestEventInfo(context, context.getString(R.string.notification_title), title, pendingIntent);
					// The notification id is fixed at 0, so each new message replaces the previous
					// notification instead of stacking beside it.
					notificationManager.notify(0, notification);
				}
			} catch (Exception e) {
				// Any exception while parsing or posting only prints its stack trace, so a bad
				// message is lost silently.
				e.printStackTrace();
				return;
			}
		}
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d("push", notifyString);

		// 读取自定义内容中的mykey
		if (!TextUtils.isEmpty(customContentString)) {
			// The mykey value is read only when the custom content is non-empty JSON with a
			// non-null "mykey". The value is neither stored nor returned, and malformed JSON is
			// only printed.
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            请求id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		// The setTags, delTags and listTags callbacks only log their results. No preference or
		// service is touched.
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d("push", responseString);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            请求id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d("push", responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            请求id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d("push", responseString);
	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码，0表示解绑定成功
	 * @param requestId
	 *            请求id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d("push", responseString);
		// Only a successful unbind writes "not". On failure the stored flag keeps whatever the
		// last successful bind or unbind wrote.
		if (errorCode == 0) {
			//解绑成功，设置未绑定flag
			PushBindPrefs.setBindFlag(context, false);
		}
	}

}
