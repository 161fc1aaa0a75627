/*
 * Shows fetched notice HTML in the activity's web view once loading ends, always closing the
 * loading dialog first. For message code 0 it removes every case-insensitive match of the
 * activity's start pattern, then of its end pattern, from the HTML in msg.obj and loads the rest
 * as inline UTF-8 HTML. Any other code loads the notice URL directly.
 */
package com.ixrorix.peccancy;

import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HtmlLoadHandler extends Handler {
    final GslkActivity activity;

    HtmlLoadHandler(GslkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                //把html的字符串进行正则匹配
                Pattern startPattern = Pattern.compile(activity.marqueeStartPattern, Pattern.CASE_INSENSITIVE);
                Matcher startMatcher = startPattern.matcher(msg.obj.toString());

                StringBuilder result = new StringBuilder(startMatcher.replaceAll(""));

                Pattern endPattern = Pattern.compile(activity.marqueeEndPattern, Pattern.CASE_INSENSITIVE);
                Matcher endMatcher = endPattern.matcher(result.toString());

                result = new StringBuilder(endMatcher.replaceAll(""));

                activity.webView.loadData(result.toString(), "text/html; charset=UTF-8", null);
                break;
            default:
                activity.webView.loadUrl(activity.noticeUrl);
                break;
        }
    }
}
