/*
 * Ticket list loader for MyTicketListActivity. When the network is unavailable, it rebuilds the
 * list from the cached JSON that TicketListParser saved after the last successful load. Parsed
 * tickets are stored in activity.tickets and passed with the cached JSON to fillAdapter, so the
 * list still shows offline.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;

import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.bean.TicketBean;
import com.ixrorix.zbradio.widget.MyXListView;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

class PullRefreshListLoader extends ListAsyncLoader {
    final MyTicketListActivity activity;

    PullRefreshListLoader(MyTicketListActivity activity, Context context, MyXListView xListView,
                          PullToRefreshLayout pullToRefreshLayout, BaseListAdapter adapter,
                          boolean loadMore, Class valueType) {
        super(context, xListView, pullToRefreshLayout, adapter, loadMore, valueType);
        this.activity = activity;
    }

    @Override
    public void onAsyncNetworkDisconnect() {
        // The base handling runs first, then the cached data is loaded.
        super.onAsyncNetworkDisconnect();
        try {
            JSONObject jsonObject = TicketBean.getDataCache(activity);
            // The cache must hold an "rs" array. Without it, a JSONException is logged and the
            // adapter is not filled.
            activity.tickets = TicketBean.parseJsonArray(jsonObject.getJSONArray("rs"));
            fillAdapter(activity.tickets, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
