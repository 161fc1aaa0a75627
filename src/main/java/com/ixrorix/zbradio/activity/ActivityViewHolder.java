/*
 * Caches the three text views of one activity list row, so that MyActivitiesAdapter.getView looks
 * them up only once per row and reuses them through the row's tag.
 */
package com.ixrorix.zbradio.activity;

import android.widget.TextView;

class ActivityViewHolder {
    final MyActivitiesAdapter adapter;
    TextView titleView;
    TextView dateView;
    TextView beginDateView;

    ActivityViewHolder(MyActivitiesAdapter adapter) {
        this.adapter = adapter;
    }
}
