/*
 * One search hit, plus a static call that posts the keyword, content type and page to the search
 * endpoint and delivers results through the callback.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;

import java.util.HashMap;

public class SearchBean extends BaseBean {
    public static final String ALL_CAN_SEARCH_URL = "http://api.radio.example:8080/fm926_new/playonline/search_selEverything";

    public String id;
    public String state;

    /**
     * 搜索内容类型
     */
    public String src;
    public String title;

    /**
     * 各种搜索
     *
     * @param title  搜索关键字
     * @param state  搜索类型
     * @param sindex 页码
     */
    public static void search(Context context, String title, String state, String sindex, AsyncCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("state", state);
        // sindex is a String and is sent unchanged, with no conversion or check.
        params.put("startIndex", sindex);

        HttpAsyncTask task = new HttpAsyncTask(context, ALL_CAN_SEARCH_URL);
        task.setCallback(callback);
        task.execute(params);
    }
}
