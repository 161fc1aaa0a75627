/*
 * Caches the count, title and expiry text views of one ticket row for reuse by
 * TicketListAdapter.getView.
 */
package com.ixrorix.zbradio.activity;

import android.widget.TextView;

class TicketViewHolder {
    final TicketListAdapter adapter;
    TextView numView;
    TextView titleView;
    TextView expireView;

    TicketViewHolder(TicketListAdapter adapter) {
        this.adapter = adapter;
    }
}
