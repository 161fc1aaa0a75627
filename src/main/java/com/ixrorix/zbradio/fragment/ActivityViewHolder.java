/*
 * Holds the three views of one activity row so that a recycled row can be refilled without looking
 * them up again.
 */
package com.ixrorix.zbradio.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityViewHolder {

    TextView title;
    ImageView image;
    TextView endDate;

    final ActivityListAdapter adapter;

    ActivityViewHolder(ActivityListAdapter adapter) {
        this.adapter = adapter;
    }

}
