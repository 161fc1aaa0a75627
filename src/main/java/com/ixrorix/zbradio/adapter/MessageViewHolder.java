/*
 * Caches the views of one message row, including the container whose visibility and size getView
 * sets for the optional picture.
 */
package com.ixrorix.zbradio.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageViewHolder {
	TextView time;
	TextView title;
	ImageView image;
	TextView summary;
	LinearLayout imageContainer;
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
