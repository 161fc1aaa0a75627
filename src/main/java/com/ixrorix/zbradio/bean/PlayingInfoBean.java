/*
 * Requests the program currently on air and builds a single bean from the reply. The first entry
 * of desc supplies the program fields, and the dj array, when present, supplies its anchors.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;
import com.ixrorix.zbradio.util.http.JsonUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放中的节目信息
 */
public class PlayingInfoBean extends BaseBean {
    public static final String ZBJ_PLAYING = "http://api.radio.example:8080/fm926/playonline/playonline_selCurProgram";

    public String addTime;  // 创建时间
    public List<AnchorBean> anchors; // 主播信息列表  dj字段数组
    public String endTime;  // 节目结束时间
    public String flag;
    public String id;
    public String intro;  // 简介
    public String startTime; // 节目开始时间
    public String status;
    public String title;   // 名称
    public String type;
    public String updateTime; // 更新时间
    public String weekendDirct;
    public String workingDiect;
    public String workingDiectJ;

    /**
     * 获取正在播放的节目信息
     */
    public static void getPlayingInfo(Context context, AsyncCallback callback) {
        HttpAsyncTask task = new HttpAsyncTask(context, ZBJ_PLAYING);
        task.setCallback(callback);
        // An empty parameter array is passed, so the request carries no form parameters.
        task.execute(new HashMap[0]);
    }

    public static PlayingInfoBean parseJsonObject(JSONObject json) throws JSONException {
        PlayingInfoBean info = null;
        if (null != json) {
            // getJSONArray throws JSONException when desc is missing, and that exception reaches
            // the caller; an empty desc leaves info null.
            JSONArray desc = json.getJSONArray("desc");
            if (null != desc && desc.length() > 0) {
                info = JsonUtil.parseArray(desc, PlayingInfoBean.class).get(0);
            }
            // Anchors are attached only when a program was parsed, so a reply with a dj array but
            // an empty desc still returns null.
            JSONArray dj = json.optJSONArray("dj");
            if (null != info && null != dj && dj.length() > 0) {
                info.anchors = JsonUtil.parseArray(dj, AnchorBean.class);
            }
        }
        return info;
    }
}
