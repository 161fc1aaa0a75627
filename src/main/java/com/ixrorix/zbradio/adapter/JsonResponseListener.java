/*
 * Receives the raw JSON of a response, and ListAsyncLoader calls it on refresh loads only.
 */
package com.ixrorix.zbradio.adapter;

import org.json.JSONObject;

public interface JsonResponseListener {
	public void onResponse(JSONObject json);
}
