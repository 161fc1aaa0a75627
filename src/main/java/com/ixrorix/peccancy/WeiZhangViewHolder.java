/*
 * Holds one violation list row's six child views, found once at inflation and reused when the row
 * view is recycled.
 */
package com.ixrorix.peccancy;

import android.widget.ImageView;
import android.widget.TextView;

class WeiZhangViewHolder {
    TextView timeView;
    TextView titleView;
    TextView detailView;
    TextView scoreView;
    TextView moneyView;
    ImageView statusImage;

    final WeiZhangListAdapter adapter;

    WeiZhangViewHolder(WeiZhangListAdapter adapter) {
        this.adapter = adapter;
    }
}
