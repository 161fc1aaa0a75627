/*
 * Caches the views of one post row, looked up once on inflation and reused through the view tag
 * when the row is recycled.
 */
package com.ixrorix.zbradio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.widget.MyImgLinearLayout;

class SubjectViewHolder {
	ImageView avatar;
	ImageView badge;
	TextView nickname;
	TextView content;
	TextView address;
	TextView date;
	TextView time;
	MyImgLinearLayout images;
	final SubjectAdapter adapter;

	SubjectViewHolder(SubjectAdapter adapter) {
		this.adapter = adapter;
	}
}
