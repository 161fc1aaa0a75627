package com.ixrorix.zbradio.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 主播空间列表格子的暂存类
 */
class AnchorViewHolder {
	ImageView avatarImage;
	TextView nicknameText;
	TextView programsText;

	final AnchorGridAdapter adapter;

	AnchorViewHolder(AnchorGridAdapter adapter) {
		this.adapter = adapter;
	}
}
