/*
 * Holds one subject row's views, found once at inflation and kept in the row's tag, together with
 * the adapter that created it.
 */
package com.ixrorix.zbradio.activity;

import android.widget.TextView;

import com.ixrorix.zbradio.widget.MyImgLinearLayout;
import com.ixrorix.zbradio.widget.MyListView;

/**
 * 列表项目的项目控件
 */
class RelativeMeViewHolder {
	TextView nicknameView;
	TextView timeView;
	TextView contentView;
	TextView addressView;
	TextView commentCountView;
	MyImgLinearLayout imageLayout;
	MyListView replyListView;

	final RelativeMeSubjectAdapter parentAdapter;

	RelativeMeViewHolder(RelativeMeSubjectAdapter parentAdapter) {
		this.parentAdapter = parentAdapter;
	}
}
