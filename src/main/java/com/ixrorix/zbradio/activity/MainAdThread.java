/*
 * Fetches the launch-screen ad on a worker thread with a short-timeout HTTP POST and reports to
 * MainActivity's handler. Exactly one message is sent per run: what 0 with the response body as
 * obj on status 200, or an empty what 1 on any other status or an exception. The HTTP client is
 * created per run and shut down in the finally block.
 */
package com.ixrorix.zbradio.activity;

import android.os.Message;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

// 请求启动页广告，结果通过 handler 回传：0 成功，1 失败
public class MainAdThread extends Thread {

    final MainActivity activity;

    public MainAdThread(MainActivity parentActivity) {
        super();
        this.activity = parentActivity;
    }

    @Override
    public void run() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("http://api.example:8080/fm926_new/playonline/other_selHY");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            // The parameter list is empty, so the POST body is an empty form.
            post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            // Both timeouts are 2000 ms and are set before execute. A slow connect or read ends as
            // an IOException and is reported as what 1, so the launch screen waits at most a few
            // seconds.
            client.getParams().setParameter("http.connection.timeout", 2000);
            client.getParams().setParameter("http.socket.timeout", 2000);

            HttpResponse response = client.execute(post);
            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                // obtainMessage takes a pooled message already targeted at this handler.
                Message msg = activity.handler.obtainMessage();
                // The whole body is read into a string on this worker thread. A read failure here
                // is also caught below and reported as what 1.
                msg.obj = (EntityUtils.toString(response.getEntity()));
                msg.what = 0;
                activity.handler.sendMessage(msg);
            } else
                activity.handler.sendEmptyMessage(1);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        } catch (IOException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        } finally {
            // the client serves this request alone: its connection is released
            client.getConnectionManager().shutdown();
        }
    }
}
