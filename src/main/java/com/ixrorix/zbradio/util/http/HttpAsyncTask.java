/*
 * Runs one form-encoded POST to a fixed URL off the UI thread and hands the parsed JSON reply to
 * an AsyncCallback. onPreExecute installs DefaultAsyncCallback when none is set, rejects an empty
 * URL and cancels the task when ConnectionChecker reports no network. doInBackground posts the
 * first parameter map through requestPost, which returns null for any transport, status or parse
 * failure. dispatchResult then calls onAsyncEndExecute, toasts on null, and otherwise chooses
 * succeed or failed by the statusKey field.
 */
package com.ixrorix.zbradio.util.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixrorix.zbradio.util.LogUtils;
import com.ixrorix.zbradio.util.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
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

public class HttpAsyncTask extends AsyncTask<HashMap<String, String>, Void, JSONObject> {
	/**
	 * dispatchResult compares this field's value with "0" to pick success.
	 */
	public String statusKey = "status";
	public String descKey = "desc";
	public String resultKey = "rs";

	private Context context;
	private String url;

	private AsyncCallback callback;

	/**
	 * Handed back unchanged to each callback hook, letting one callback tell several tasks apart;
	 * 0 unless given.
	 */
	private int requestCode = 0;
	
	public HttpAsyncTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}
	
	public HttpAsyncTask(Context context, String url, int requestCode) {
		this(context, url);
		this.requestCode = requestCode;
	}
	
	/**
	 * Uses a new client per call with 6000 ms connect and read timeouts, and yields null instead
	 * of throwing when the status is not 200, the body is not a JSON object, or I/O fails.
	 */
	public JSONObject requestPost(HashMap<String, String> params) {
		JSONObject json = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Null params send an empty form body.
			if (params != null) {
				Iterator<Map.Entry<String, String>> iterator = params.entrySet()
						.iterator();
				LogUtils.logDebug("params",
						"params-----------------------------------------------------------begin");
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					nameValuePairs.add(new BasicNameValuePair(entry.getKey(),
							entry.getValue()));
					LogUtils.logDebug("params",
							entry.getKey() + " : " + entry.getValue());
				}
				LogUtils.logDebug("params",
						"params-----------------------------------------------------------end");
			}
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 6000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 6000);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(httpResponse.getEntity());
				LogUtils.logDebug("RequestData", result);
				json = new JSONObject(result);
			} else {
				LogUtils.logDebug("BaseBean error", "RequestData error");
			}
			// the client serves this request alone: its connection is released
			httpClient.getConnectionManager().shutdown();

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return json;

	}

	/**
	 * Only the first map is posted: execute(a, b) sends a and ignores b.
	 */
	protected JSONObject requestPostInBackground(HashMap<String, String>... params) {
		JSONObject result;
		if (params == null || params.length == 0) {
			result = requestPost(null);
		} else {
			result = requestPost(params[0]);
		}
		return result;
	}

	public void setCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	protected JSONObject doInBackground(HashMap<String, String>... params) {
		return requestPostInBackground(params);
	}

	protected void dispatchResult(JSONObject result) {
		super.onPostExecute(result);
		// Runs before either outcome hook, and also for a null result.
		callback.onAsyncEndExecute(requestCode, result);
		if (result == null) {
			// A null result reaches neither onAsyncSucceed nor onAsyncFailed.
			ToastUtils.showToast(context, "连接服务器失败");
		} else {
			try {
				// getString coerces numbers, so a status of 0 or "0" both succeed; a reply without
				// the field throws and calls no outcome hook.
				if ("0".equals(result.getString(statusKey))) {
					callback.onAsyncSucceed(requestCode, result);
				} else {
					callback.onAsyncFailed(requestCode, result);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCancelled() {
		super.onCancelled();
		callback.onAsyncEndExecute(requestCode, null);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		dispatchResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (callback == null) {
			callback = new DefaultAsyncCallback(context);
		}
		if (TextUtils.isEmpty(url)) {
			throw new IllegalStateException("url cannot be null in HttpAsyncTask");
		}
		if (!ConnectionChecker.isNetworkAvailable(context)) {
			callback.onAsyncNetworkDisconnect();
			// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the callback
			// sees disconnect, then end with a null result, and no outcome hook.
			cancel(true);
		} else {
			callback.onAsyncPerExecute();
		}
	}

}
