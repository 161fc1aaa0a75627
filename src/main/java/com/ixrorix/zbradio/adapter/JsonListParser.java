/*
 * Turns a whole JSON response into a list of items, replacing ListAsyncLoader's default parsing
 * when set.
 */
package com.ixrorix.zbradio.adapter;

import java.util.List;

import org.json.JSONObject;

public interface JsonListParser {
	public List parse(JSONObject json);
}
