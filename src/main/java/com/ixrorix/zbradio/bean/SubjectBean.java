/*
 * Models an anchor's topic posts and their replies, and sends the requests that list, publish and
 * delete topics and replies. Each request builds a parameter map and runs an HttpAsyncTask whose
 * result reaches only the given callback. The comment, topic and related-to-me calls first check
 * the stored login and send nothing when it fails. Parsing is layered: parseJsonObject fills one
 * item and splits its comma-separated imgs into imgList, and parseJsonArray applies that to a
 * list. The related-to-me parsers reuse both to attach each topic's huifu replies.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;
import android.text.TextUtils;

import com.ixrorix.zbradio.util.StringUtils;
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
 * 主播话题
 */
public class SubjectBean extends BaseBean {
    public static final String SUBJECT_URL = "http://api.radio.example:8080/fm926_new/jmhd_selJmhdByDjUid";
    public static final String SUBJECT_COMMENT_URL = "http://api.radio.example:8080/fm926_new/jmhd_selJmhdHfById";
    public static final String RELEASE_URL = "http://api.radio.example:8080/fm926_new/jmhd_insertJmhd";
    public static final String DELETE_SUBJECT = "http://api.radio.example:8080/fm926_new/jmhd_updateJmhd";
    public static final String RELEASE_COMMENT = "http://api.radio.example:8080/fm926_new/jmhd_insertJmhdHf";
    public static final String DELETE_REPLY = "http://api.radio.example:8080/fm926_new/jmhd_updateJmhdHf";
    public static final String UPLOAD_FILE = "http://api.radio.example:8080/fm926_new/jmhd_insertJmhdImg";
    public static final String RELATED_ME = "http://api.radio.example:8080/fm926_new/jmhd_selJmhdHfByUid";

    public String avatarPhone;
    public String content;
    public String createTime;
    public String createUid;
    public String gender;
    public String id;
    public String imgs;
    public String nickname;
    public String plCount;
    public String publishAddress;
    public List<ImgVpBean.Img> imgList;
    public List<SubjectBean> replyList;  // 解析出来的评论

    /**
     * 首页的话题列表
     *
     * @param context           上下文
     * @param anchorId          主播id
     * @param startIndex        查询的页码
     */
    public static void getSubjectList(Context context, AsyncCallback callback, String anchorId, int startIndex) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", anchorId);
        params.put("startIndex", startIndex + "");
        HttpAsyncTask task = new HttpAsyncTask(context, SUBJECT_URL, 0);
        task.setCallback(callback);
        task.execute(params);
    }

    public static List<SubjectBean> parseJsonArray(JSONArray json) {
        // A null array returns null, while an empty array returns an empty list.
        List<SubjectBean> list = null;
        if (null == json) {

        } else {
            list = new ArrayList<SubjectBean>();
            // The try wraps the whole loop, so the first element that fails to parse ends the
            // loop; the list keeps only the items parsed before it.
            try {
                for (int i = 0, length = json.length(); i < length; i++) {
                    list.add(parseJsonObject(json.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static SubjectBean parseJsonObject(JSONObject json) throws JSONException {
        SubjectBean info = null;
        if (null == json) {
        } else {
            info = JsonUtil.parseObject(json, SubjectBean.class);
            if (null == info) {

            } else {
                // imgs holds comma-separated entries, so "a.jpg,b.jpg" gives two Img objects whose
                // img fields are a.jpg and b.jpg.
                List<ImgVpBean.Img> imgList = new ArrayList<>();
                // a topic or reply without images has no imgs field
                String[] split = StringUtils.emptyIfNull(info.imgs).split(",");
                // Splitting an empty string gives one empty element, so the check on split[0]
                // keeps a blank image out of the list; imgList is still assigned an empty list in
                // that case rather than left null.
                if (null != split && split.length > 0 && !TextUtils.isEmpty(split[0])) {
                    for (String url : split) {
                        ImgVpBean.Img img = new ImgVpBean.Img();
                        img.img = url;
                        imgList.add(img);
                    }
                }
                info.imgList = imgList;
            }
        }

        return info;
    }

    /**
     * 获取评论列表
     *
     * @param context    上下文
     * @param subjectId  话题id
     * @param startIndex 页码
     */
    public static void getCommentList(Context context, AsyncCallback callback, String subjectId, String startIndex) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", subjectId);
        params.put("startIndex", startIndex);
        HttpAsyncTask task = new HttpAsyncTask(context, SUBJECT_COMMENT_URL, 0);
        task.setCallback(callback);
        task.execute(params);
    }

    /**
     * 删除话题
     *
     * @param context        上下文
     * @param createUid 创建话题的id
     * @param id        话题id
     */
    public static void deleteSubject(Context context, AsyncCallback callback, String createUid, String id) {
        HashMap<String, String> params = new HashMap<>();
        // No check against the logged-in user is made here; both the creator uid and the topic id
        // come from the caller.
        params.put("uid", createUid);
        params.put("id", id);
        HttpAsyncTask task = new HttpAsyncTask(context, DELETE_SUBJECT, 0);
        task.setCallback(callback);
        task.execute(params);
    }

    /**
     * 删除回复
     *
     * @param context 上下文
     * @param id      回复内容的id
     * @param uid     回复人的用户id
     */
    public static void deleteReply(Context context, AsyncCallback callback , String uid, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("id", id);
        HttpAsyncTask task = new HttpAsyncTask(context, DELETE_REPLY, 0);
        task.setCallback(callback);
        task.execute(params);
    }

    /**
     * 发布评论
     *
     * @param context 上下文
     * @param id      节目话题id
     * @param rid     评论的上级回复id
     * @param content 评论内容
     */
    public static void releaseComment(Context context, AsyncCallback callback, String id, String rid, String content, String address) {
        HashMap<String, String> params = new HashMap<>();

        // Without a logged-in user nothing is sent and the callback is never invoked.
        if (UserBean.isLogin(context)) {
            params.put("uid", UserBean.getUserInfo(context).id);
            params.put("rid", rid);
            params.put("content", content);
            params.put("publishAddress", address);
            params.put("id", id);
            HttpAsyncTask task = new HttpAsyncTask(context, RELEASE_COMMENT, 0);
            task.setCallback(callback);
            task.execute(params);
        }
    }

    /**
     * 发布话题
     *
     * @param content       话题内容
     * @param publishAddress 位置
     */
    public static void releaseSubject(Context context, AsyncCallback callback, String content, String publishAddress) {
        HashMap<String, String> params = new HashMap<>();
        // Publishing a topic needs both a login and an anchor account; for any other user the call
        // does nothing and the callback never fires.
        if (UserBean.isLogin(context) && UserBean.getUserInfo(context).isAnchor()) {
            params.put("uid", UserBean.getUserInfo(context).id);
            params.put("content", content);
            params.put("publishAddress", publishAddress);
            HttpAsyncTask task = new HttpAsyncTask(context, RELEASE_URL, 0);
            task.setCallback(callback);
            task.execute(params);
        }
    }

    /**
     * 获得与我相关的节目话题评论
     */
    public static void getRelativeMe(Context context, AsyncCallback callback, int sindex) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same login guard as the publish calls: a logged-out user gets no request and no
        // callback.
        if (UserBean.isLogin(context)) {
            params.put("uid", UserBean.getUserInfo(context).id);
            params.put("startIndex", sindex + "");

            HttpAsyncTask task = new HttpAsyncTask(context, RELATED_ME, 0);
            task.setCallback(callback);
            task.execute(params);
        }
    }

    public static List<SubjectBean> parseRelativeMeJsonArray(JSONArray json) {
        // Follows the same rules as parseJsonArray: null in gives null out, and the first failing
        // element stops the loop because the try wraps it.
        List<SubjectBean> list = null;
        if (null == json) {

        } else {
            list = new ArrayList<SubjectBean>();
            try {
                for (int i = 0, length = json.length(); i < length; i++) {
                    list.add(parseRelativeMeJsonObject(json.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static SubjectBean parseRelativeMeJsonObject(JSONObject json) throws JSONException {
        // Reuses parseJsonObject, so the topic gets its imgList before its replies are added; a
        // null json gives null and skips the reply step.
        SubjectBean info = parseJsonObject(json);
        if (null != info) {
            // a topic without a reply array is kept, with no replies
            JSONArray replies = json.optJSONArray("huifu");

            // Each reply also goes through parseJsonObject, so replies carry their own imgList;
            // when huifu is missing, parseJsonArray returns null, so replyList is null rather than
            // an empty list.
            info.replyList = parseJsonArray(replies);
        }
        return info;
    }

}
