/*
 * Parses the "rs" array of a ticket list reply into activity.tickets and saves the whole reply as
 * the ticket cache. PullRefreshListLoader reads that cache when the network is unavailable. The
 * returned list is always activity.tickets.
 */
package com.ixrorix.zbradio.activity;

import com.ixrorix.zbradio.adapter.JsonListParser;
import com.ixrorix.zbradio.bean.TicketBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TicketListParser implements JsonListParser {
    final MyTicketListActivity activity;

    TicketListParser(MyTicketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public List parse(JSONObject jsonObject) {
        try {
            activity.tickets = TicketBean.parseJsonArray(jsonObject.getJSONArray("rs"));
            // The cache is written only after "rs" parses, so a bad reply never replaces the last
            // good cache.
            TicketBean.saveDataCache(activity.context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException, the tickets from the previous successful parse are returned
        // unchanged.
        return activity.tickets;
    }
}
