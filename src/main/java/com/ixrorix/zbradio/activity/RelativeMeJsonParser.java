/*
 * Turns a server reply into the related-to-me subject list by handing its "rs" array to
 * SubjectBean.parseRelativeMeJsonArray.
 */
package com.ixrorix.zbradio.activity;

import com.ixrorix.zbradio.adapter.JsonListParser;
import com.ixrorix.zbradio.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表内容解析的JsonParser
 */
class RelativeMeJsonParser implements JsonListParser {
	final AnchorRelativeMeActivity activity;

	RelativeMeJsonParser(AnchorRelativeMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public List parse(JSONObject json) {
		// A missing or non-array "rs" logs the exception and returns this empty list.
		List<SubjectBean> result = new ArrayList<SubjectBean>();
		try {
			JSONArray rs = json.getJSONArray("rs");
			result = SubjectBean.parseRelativeMeJsonArray(rs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
