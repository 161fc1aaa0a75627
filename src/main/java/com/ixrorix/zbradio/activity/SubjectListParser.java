/*
 * Reads the "rs" array of a reply and turns it into SubjectBean objects via
 * SubjectBean.parseJsonArray.
 */
package com.ixrorix.zbradio.activity;

import com.ixrorix.zbradio.adapter.JsonListParser;
import com.ixrorix.zbradio.bean.SubjectBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SubjectListParser implements JsonListParser {

	SubjectListParser(AnchorRoomDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public List parse(JSONObject result) {
		List<SubjectBean> list = null;

		try {
			list = SubjectBean.parseJsonArray(result.getJSONArray("rs"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns null when "rs" is missing or not an array; the exception is only logged.
		return list;
	}

	final AnchorRoomDetailActivity activity;

}
