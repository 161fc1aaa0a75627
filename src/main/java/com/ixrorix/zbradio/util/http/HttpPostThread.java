/*
 * Posts a form built from a String table on its own thread and reports through a Handler message
 * whose what is messageWhat and whose obj is a JSONObject. params[0][0] is the URL; with exactly
 * three rows, params[1] holds field names and params[2] the matching values. Failures are reported
 * as built objects with statusKey set to "404" (no network) or "500" plus a desc text, so the
 * handler reads them like a server reply.
 */
package com.ixrorix.zbradio.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostThread extends Thread {
	private Context context;
	private String[][] params;
	private Handler handler;
	private String statusKey;
	private int messageWhat = 0;

	public HttpPostThread(Context context, Handler handler, String[][] params,
			String statusKey) {
		super();
		this.context = context;
		this.params = params;
		this.handler = handler;
		this.statusKey = statusKey;
	}

	public HttpPostThread(Context context, Handler handler, String[][] params,
			String statusKey, int messageWhat) {
		this(context, handler, params, statusKey);
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		try {
			// Error messages carry messageWhat too, so each request's failure reaches its own branch.
			if (!ConnectionChecker.isNetworkAvailable(context)) {
				Message msg = new Message();
				// The single-quoted JSON is accepted by the lenient org.json parser; statusKey
				// goes in unescaped, so it must not contain a quote.
				msg.obj = new JSONObject("{'" + statusKey
						+ "':'404','desc':'请检查网络'}");
				msg.what = this.messageWhat;
				handler.sendMessage(msg);
				return;
			}
			// An empty first row throws on params[0][0], which the catch below reports as a 500
			// object.
			if (params == null || params.length == 0 || params[0][0] == null) {
				Message msg = new Message();
				msg.obj = new JSONObject("{'" + statusKey
						+ "':'500','desc':'请检查网络'}");
				msg.what = this.messageWhat;
				handler.sendMessage(msg);
				return;
			}
			if (params.length == 3) {
				// For example, names {a, b} with values {1} stop here with 500 before any request.
				if (params[1].length != params[2].length) {
					Message msg = new Message();
					msg.obj = new JSONObject("{'" + statusKey
							+ "':'500','desc':'请检查网络'}");
					msg.what = this.messageWhat;
					handler.sendMessage(msg);
					return;
				}
			}
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(params[0][0]);
			Log.v("URL", params[0][0]);
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			// With one, two or more than three rows, or with empty name and value rows, the post
			// goes out with no body.
			if (params.length == 3) {
				if (params[1] != null && params[1].length != 0
						&& params[2] != null && params[2].length != 0
						&& params[1].length == params[2].length) {
					for (int i = 0; i < params[1].length; i++) {
						Log.v("HttpPostAsyHandlerUtil", "Params:" + params[1][i]
								+ "--" + params[2][i]);
						nameValuePairs.add(new BasicNameValuePair(params[1][i],
								params[2][i]));
					}
					post.setEntity(new UrlEncodedFormEntity(nameValuePairs,
							HTTP.UTF_8));
				}
			}
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 6000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					6000);
			HttpResponse response = client.execute(post);
			JSONObject result = null;
			// Any other status, such as a 404 from the server, is reported as 500.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String responseString = EntityUtils.toString(response
						.getEntity());
				Log.v("HttpPostAsyHandlerUtil", "Result:" + responseString);
				result = new JSONObject(responseString);
			} else {
				result = new JSONObject("{'" + statusKey
						+ "':'500','desc':'网络不稳定请稍微重试'}");
			}
			// the client serves this request alone: its connection is released
			client.getConnectionManager().shutdown();
			Message msg = new Message();
			msg.obj = result;
			msg.what = this.messageWhat;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			try {
				msg.obj = new JSONObject("{'" + statusKey
						+ "':'500','desc':'网络不稳定请稍微重试'}");
				msg.what = this.messageWhat;
				handler.sendMessage(msg);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		super.run();
	}
}
