/*
 * Posts a form request on its own thread once the caller starts it, and delivers the outcome to a
 * Handler as one Message whose obj is a JSONObject or null. The Handler receives it on its own
 * looper thread. params uses the three-row layout of address, field names and values. Error
 * outcomes are built objects whose status field is named by resultKey: '404' when there is no
 * network, and '500' for bad params or any exception.
 */
package com.ixrorix.peccancy.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixrorix.zbradio.util.http.ConnectionChecker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestThread extends Thread {
	private Context context;
	private String[][] params;
	private Handler handler;
	/**
	 * 当网络状态不好时 返回给客户的result key是一个固定的值。
	 */
	private String resultKey;

	public HttpRequestThread(Context context, Handler handler,
			String[][] params, String resultKey) {
		this.context = context;
		this.params = params;
		this.handler = handler;
		this.resultKey = resultKey;
	}

	@Override
	public void run() {
		try {
			if (ConnectionChecker.isNetworkAvailable(context)) {
				// Rejects an empty array, a null address, or name and value rows of unequal
				// length. A null or empty first row throws here instead and reaches the catch,
				// which produces the retry message.
				if (params == null || params.length == 0 || params[0][0] == null || (params.length == 3 && params[1].length != params[2].length)) {
					Message msg = new Message();
					// For example, resultKey "status" yields {"status":"500","desc":...}; org.json
					// accepts the single quotes.
					msg.obj = new JSONObject("{'" + resultKey + "':'500','desc':'请检查网络'}");
					handler.sendMessage(msg);
					return;
				}
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(params[0][0]);
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();

				// Fields are attached only for a full, non-empty, matching three-row array. A
				// one-row array still posts, with no body.
				if (params.length == 3 && params[1] != null && params[1].length != 0 && params[2] != null && params[2].length != 0 && params[1].length == params[2].length) {
					for (int i = 0; i < params[1].length; i++) {
						Log.d("request", params[1][i] + "--" + params[2][i]);
						nvps.add(new BasicNameValuePair(params[1][i], params[2][i]));
					}
					post.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
				}
				client.getParams().setParameter("http.connection.timeout", 6000);
				client.getParams().setParameter("http.socket.timeout", 6000);
				HttpResponse response = client.execute(post);
				JSONObject result = null;
				// A non-200 status leaves result null, so the handler receives a message whose obj
				// is null and must check for it.
				if (response.getStatusLine().getStatusCode() == 200) {
					String json = EntityUtils.toString(response.getEntity());
					Log.d("AsyObjResponse", json);
					result = new JSONObject(json);
				}
				// the client serves this request alone: its connection is released
				client.getConnectionManager().shutdown();
				Message msg = new Message();
				msg.obj = result;
				handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.obj = new JSONObject("{'" + resultKey + "':'404','desc':'请检查网络'}");
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			try {
				msg.obj = new JSONObject("{'" + resultKey + "':'500','desc':'网络不稳定请稍微重试'}");
				handler.sendMessage(msg);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		super.run();
	}
}
