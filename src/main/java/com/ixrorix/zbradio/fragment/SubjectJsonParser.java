/*
 * Reads the rs array of a server reply into SubjectBean items for the list loader.
 */
package com.ixrorix.zbradio.fragment;

import com.ixrorix.zbradio.adapter.JsonListParser;
import com.ixrorix.zbradio.bean.SubjectBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubjectJsonParser implements JsonListParser {

    final SubjectListFragment fragment;

    SubjectJsonParser(SubjectListFragment f) {
        fragment = f;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List parse(JSONObject obj) {
        // Yields null rather than an empty list when rs is absent or is not an array. The
        // exception is only printed.
        List<SubjectBean> data = null;
        try {
            JSONArray jsonArray = obj.getJSONArray("rs");
            data = SubjectBean.parseJsonArray(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

}
