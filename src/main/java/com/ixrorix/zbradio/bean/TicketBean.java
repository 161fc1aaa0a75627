/*
 * Holds a group-buy voucher with its list of consume codes, fetches the user's vouchers page by
 * page and keeps one reply in SharedPreferences as a cache. parseJsonObject copies the voucher
 * fields and then builds ConsumeList from the consumes array. The nested Consume class formats its
 * codes into space-separated groups for display.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;
import com.ixrorix.zbradio.util.http.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购券，代用券
 */
public class TicketBean extends BaseBean{

    public static String MY_TICKET_LIST = "http://api.radio.example:8080/fm926_new/playonline/user_selUserTuanGouQuan";
    public static final String sharedName = "groupons";

    public List<Consume> ConsumeList;
    public String expireTime; //过期时间
    public String id;
    public String img;    // 代金券图片
    public String num; //数量
    public String pAddress;//套餐地址
    public String pMobile;//套餐电话
    public String pTitle; //店铺名称
    public String title; //标题

    /**
     * 根据缓存获取
     */
    public static JSONObject getDataCache(Context context) throws JSONException {
        SharedPreferences sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        // When nothing has been saved yet, a default reply with status 0 and an empty rs array is
        // parsed, so callers get an object with no vouchers rather than an exception.
        return new JSONObject(sp.getString("data", "{\"status\":0,\"desc\":\"暂无数据\",\"rs\":[]}"));
    }

    public static void saveDataCache(Context context, JSONObject json) {
        SharedPreferences sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        // commit writes synchronously and stores the whole reply under the single key data,
        // replacing any earlier one.
        sp.edit().putString("data", json.toString()).commit();
    }

    /**
     * 获取我的团购券
     *
     * @param sindex  页码
     */
    public static void getTicketList(Context context, int sindex, AsyncCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Reads the stored user's id with no login check, so the user info must be available
        // before this is called.
        params.put("uid", UserBean.getUserInfo(context).id);
        params.put("startIndex", "" + sindex);
        HttpAsyncTask task = new HttpAsyncTask(context, MY_TICKET_LIST, 0);
        task.setCallback(callback);
        task.execute(params);
    }

    public static List<TicketBean> parseJsonArray(JSONArray json) {
        List<TicketBean> list = null;
        // Both a null array and an empty array return null rather than an empty list, so callers
        // must check for null. A failing element is logged and skipped because the try is inside
        // the loop.
        if (null != json && json.length() > 0) {
            list = new ArrayList<>();
            int length = json.length();
            for (int i = 0; i < length; i++) {
                try {
                    list.add(parseJsonObject(json.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public static TicketBean parseJsonObject(JSONObject json) throws JSONException {
        TicketBean info = null;
        if (null == json) {

        } else {
            info = JsonUtil.parseObject(json, TicketBean.class);
            // getJSONArray throws when consumes is missing; inside parseJsonArray that voucher is
            // then dropped.
            JSONArray array = json.getJSONArray("consumes");
            info.ConsumeList = JsonUtil.parseArray(array,Consume.class);
        }
        return info;
    }

    public static class Consume extends BaseBean {
        public String consume;
        public String id;
        public String secret;

        public boolean isChecked=false;

        public boolean isConsume() {
            return "Y".equals(consume);
        }

        public String getFormatSecret() {
            if (null != secret) {
                StringBuilder builder = new StringBuilder(secret);
                // The loop re-reads builder.length() after each insert, and each inserted space
                // takes position i, so a space lands at every fifth index and the characters fall
                // into groups of four. For example, "ABCDEFGHIJ" becomes "ABCD EFGH IJ"; a null
                // secret is returned as null.
                for (int i = 0; i < builder.length(); i++) {
                    if (i % 5 == 4) {
                        builder.insert(i, " ");
                    }
                }
                return builder.toString();
            } else {
                return secret;
            }
        }

        public String getFormatId() {
            if (null != id) {
                StringBuilder builder = new StringBuilder(id);
                // Applies the same four-character grouping as getFormatSecret to id, and also
                // returns null for a null id.
                for (int i = 0; i < builder.length(); i++) {
                    if (i % 5 == 4) {
                        builder.insert(i, " ");
                    }
                }
                return builder.toString();
            } else {
                return id;
            }
        }
    }
}
