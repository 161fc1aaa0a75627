/*
 * Caches the name, programs and avatar views of one anchor grid cell so AnchorGridAdapter can
 * reuse them.
 */
package com.ixrorix.zbradio.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class AnchorViewHolder {
    TextView name;

    TextView programs;

    ImageView avatar;

    final AnchorGridAdapter adapter;

    AnchorViewHolder(AnchorGridAdapter a) {
        this.adapter = a;
    }
}
