/*
 * Turns a server reply into a list of OurInActivityBean for the list loader by reading its rs
 * array.
 */
package com.ixrorix.zbradio.fragment;

import com.ixrorix.zbradio.adapter.JsonListParser;
import com.ixrorix.zbradio.bean.OurInActivityBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InActivityJsonParser implements JsonListParser {

    final InActivityListFragment fragment;

    InActivityJsonParser(InActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List parse(JSONObject json) {
        // Returns null, not an empty list, when rs is missing or is not an array. In that case the
        // exception is only printed.
        List<OurInActivityBean> data = null;
        try {
            JSONArray jsonArray = json.getJSONArray("rs");
            data = OurInActivityBean.parseJsonArray(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

}
