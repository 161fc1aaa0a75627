/*
 * Holds a subject row's views, avatar included, and the SubjectAdapter that created it, so the
 * views are looked up only once.
 */
package com.ixrorix.zbradio.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.widget.MyImgLinearLayout;

class SubjectViewHolder {
	SubjectViewHolder(SubjectAdapter adapter){
		this.adapter=adapter;
	}
	
	TextView nickname;
	TextView time;
	TextView address;
	TextView content;
	TextView commentCount;
	ImageView avatar;
	MyImgLinearLayout imageLayout;
	
	final SubjectAdapter adapter;
}
