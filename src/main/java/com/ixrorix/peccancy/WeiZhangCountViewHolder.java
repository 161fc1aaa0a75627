/*
 * Caches one grid cell's swatch and label views so that a recycled cell skips findViewById.
 */
package com.ixrorix.peccancy;

import android.widget.TextView;

class WeiZhangCountViewHolder {
    TextView colorView;
    TextView countView;

    final WeiZhangCountAdapter adapter;

    WeiZhangCountViewHolder(WeiZhangCountAdapter adapter) {
        this.adapter = adapter;
    }
}
