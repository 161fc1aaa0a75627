package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for xUtils 2 HttpUtils: sends a POST on its own thread
 * (so it outlives an IntentService's onHandleIntent) with Apache HttpClient; a POST with file
 * params is multipart. Callbacks run on the main thread.
 */
public class HttpUtils {
	static final Handler main = new Handler(Looper.getMainLooper());

	@SuppressWarnings({ "unchecked", "deprecation" })
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callback) {
		main.post(new Runnable() {
			public void run() {
				callback.onStart();
			}
		});
		new Thread("HttpUtils " + url) {
			public void run() {
				Runnable end;
				try {
					// Always a POST, whatever the method argument says, unlike xUtils' HttpUtils,
					// which sends the request with the given HttpMethod.
					HttpPost post = new HttpPost(url);
					post.setEntity(new Progress(entity(params), callback));
					HttpResponse response = new DefaultHttpClient().execute(post);
					final int code = response.getStatusLine().getStatusCode();
					final String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
					end = code < 300 ? new Runnable() {
						public void run() {
							callback.onSuccess(new ResponseInfo<T>(code, (T) body));
						}
					} : fail(callback, new HttpException(code, response.getStatusLine().getReasonPhrase(), null), body);
				} catch (Exception e) {
					end = fail(callback, new HttpException(0, e.toString(), e), e.toString());
				}
				main.post(end);
			}
		}.start();
	}

	static Runnable fail(final RequestCallBack<?> callback, final HttpException error, final String msg) {
		return new Runnable() {
			public void run() {
				callback.onFailure(error, msg);
			}
		};
	}

	static HttpEntity entity(RequestParams params) throws IOException {
		if (params == null) {
			params = new RequestParams();
		}
		if (params.files.isEmpty()) {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> e : params.fields.entrySet()) {
				pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
			}
			return new UrlEncodedFormEntity(pairs, "UTF-8");
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.BROWSER_COMPATIBLE)
				.setCharset(Charset.forName("UTF-8"));
		for (Map.Entry<String, String> e : params.fields.entrySet()) {
			builder.addTextBody(e.getKey(), e.getValue() == null ? "" : e.getValue(), ContentType.create("text/plain", "UTF-8"));
		}
		for (Map.Entry<String, File> e : params.files.entrySet()) {
			builder.addBinaryBody(e.getKey(), e.getValue(), ContentType.APPLICATION_OCTET_STREAM, e.getValue().getName());
		}
		return builder.build();
	}

	/** Reports the bytes written to the callback's onLoading(total, current, true). */
	static class Progress extends HttpEntityWrapper {
		final RequestCallBack<?> callback;

		Progress(HttpEntity entity, RequestCallBack<?> callback) {
			super(entity);
			this.callback = callback;
		}

		@Override
		public void writeTo(OutputStream out) throws IOException {
			final long total = getContentLength();
			super.writeTo(new FilterOutputStream(out) {
				long sent;

				@Override
				public void write(byte[] b, int off, int len) throws IOException {
					out.write(b, off, len);
					sent += len;
					final long now = sent;
					main.post(new Runnable() {
						public void run() {
							callback.onLoading(total, now, true);
						}
					});
				}
			});
		}
	}
}
