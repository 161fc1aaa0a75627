/*
 * Fills the anchor room's sliding menu with anchors, each row showing an avatar and a nickname. A
 * tap closes the menu and posts an AnchorSelectRunnable for the picked anchor to the list, so the
 * switch runs after the current click handling returns.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.util.ImageUtils;

import java.util.List;

/**
 * 主播房间侧滑菜单中的主播列表，点击切换到该主播
 */
class RoomMenuAdapter extends BaseListAdapter<AnchorBean> {
	final AnchorRoomActivity activity;

	RoomMenuAdapter(AnchorRoomActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void addItems(List<AnchorBean> items) {
		super.addItems(items);
		// refresh() runs after every added batch.
		refresh();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when no view is recycled; the children are looked up again on
			// every call.
			convertView = LayoutInflater.from(context).inflate(R.layout.anchor_list_item, null);
		}
		AnchorBean anchor = items.get(position);
		ImageUtils.getDefaultLoader(context).displayImage(
				(ImageView) convertView.findViewById(R.id.img), anchor.avatar);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(anchor.nickname);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The menu is closed first, then the switch is posted to run later.
		activity.getSlidingMenu().showContent();
		parent.post(new AnchorSelectRunnable(activity,
				(AnchorBean) parent.getItemAtPosition(position)));
	}
}
