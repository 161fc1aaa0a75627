/*
 * Turns a comment list reply into SubjectBean objects by reading its "rs" array and passing it to
 * SubjectBean.parseJsonArray.
 */
package com.ixrorix.zbradio.activity;

import com.ixrorix.zbradio.adapter.JsonListParser;
import com.ixrorix.zbradio.bean.SubjectBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListParser implements JsonListParser {

    final AnchorSubjectComment activity;

    CommentListParser(AnchorSubjectComment activity) {
        this.activity = activity;
    }

    @Override
    public List parse(JSONObject jsonObject) {
        JSONArray array;
        List<SubjectBean> list = null;
        try {
            array = jsonObject.getJSONArray("rs");
            // 每次得到的话题的集合 （创建话题bean的方法在bean类中）
            list = SubjectBean.parseJsonArray(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns null when "rs" is missing or not an array, after the exception is logged;
        // callers get no empty list in that case.
        return list;
    }
}
