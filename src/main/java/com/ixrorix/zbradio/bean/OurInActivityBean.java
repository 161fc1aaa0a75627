/*
 * Fetches pages of activities the station took part in and turns the JSON reply into beans. Plain
 * fields are copied through JsonUtil, and the image list is taken from the separate miaoshu array.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;
import com.ixrorix.zbradio.util.http.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OurInActivityBean extends BaseBean {

    public static final String OUR_IN_ACTIVITY_URL = "http://api.radio.example:8080/fm926_new/playonline/other_selHuodongAboutUs";

    public String addTime;
    public String id;
    public String intro;
    public List<ImgVpBean.Img> imgs;
    public String title;
    public String url;

    /**
     * 获取我们参与的活动
     *
     * @param context        上下文
     * @param startIndex 页码
     */
    public static void getDataList(Context context, int startIndex, AsyncCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("startIndex", startIndex + "");

        HttpAsyncTask task = new HttpAsyncTask(context, OUR_IN_ACTIVITY_URL, 0);
        task.setCallback(callback);
        task.execute(params);
    }

    public static List<OurInActivityBean> parseJsonArray(JSONArray json) {
        // A null array yields an empty list rather than null, so callers can iterate the result
        // directly.
        List<OurInActivityBean> list = new ArrayList<OurInActivityBean>();
        if (null != json) {
            int length = json.length();
            for (int i = 0; i < length; i++) {
                // The try sits inside the loop, so an element that is not a JSON object or fails
                // to parse is logged and skipped, and the remaining elements are still added.
                try {
                    list.add(parseJsonObject(json.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public static OurInActivityBean parseJsonObject(JSONObject json) throws JSONException {
        OurInActivityBean info = JsonUtil.parseObject(json, OurInActivityBean.class);
        // optJSONArray returns null when miaoshu is missing or is not an array, where getJSONArray
        // would throw.
        info.imgs=JsonUtil.parseArray(json.optJSONArray("miaoshu"),ImgVpBean.Img.class);
        return info;
    }
}
