/*
 * Caches the title and the three image views of one in-activity row for InActivityAdapter to
 * reuse.
 */
package com.ixrorix.zbradio.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class InActivityViewHolder {

    TextView title;
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;

	final InActivityAdapter adapter;

	InActivityViewHolder(InActivityAdapter adapter) {
		this.adapter = adapter;
	}

}
