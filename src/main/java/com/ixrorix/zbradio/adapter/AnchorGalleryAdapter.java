/*
 * Feeds a Gallery with anchor avatars and nicknames and opens an anchor's room when one is tapped.
 * The constructor makes the adapter the gallery's click listener, so taps reach onItemClick with
 * no further wiring. Both getView and onItemClick index with position modulo the list size, so
 * positions past the end wrap round to earlier anchors.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.AnchorRoomActivity;
import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorGalleryAdapter extends BaseAdapter implements
		android.widget.AdapterView.OnItemClickListener {
	private Context context;
	private Gallery gallery;

	private List<AnchorBean> anchors;

	public AnchorGalleryAdapter(Context context, Gallery gallery) {
		this.context = context;
		anchors = new ArrayList<AnchorBean>();
		this.gallery = gallery;
		this.gallery.setOnItemClickListener(this);
	}

	/**
	 * The list is cleared before copying, so a null argument leaves the adapter empty before
	 * addAll throws.
	 */
	public void setAnchors(List<AnchorBean> anchors) {
		this.anchors.clear();
		this.anchors.addAll(anchors);
	}

	/**
	 * Appends to the contents without notifying, as setAnchors.
	 */
	public void addItems(List<AnchorBean> anchors) {
		this.anchors.addAll(anchors);
	}

	@Override
	public int getCount() {
		return anchors.size();
	}

	@Override
	public Object getItem(int position) {
		return anchors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnchorViewHolder holder = null;
		if (convertView == null) {
			holder = new AnchorViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_anchor_item, null);
			ImageView avatar = (ImageView) convertView
					.findViewById(R.id.anchor_avatar);
			TextView nickname = (TextView) convertView
					.findViewById(R.id.anchor_nickname);
			holder.avatar = avatar;
			holder.nickname = nickname;
			convertView.setTag(holder);
		} else {
			holder = (AnchorViewHolder) convertView.getTag();
		}
		// Guards the modulo below, since position % 0 would throw ArithmeticException on an empty
		// list. Example: with 3 anchors, position 4 shows anchor 4 % 3 = 1.
		if (anchors.size() > 0) {
			holder.nickname.setText(anchors.get(position % anchors.size()).nickname);
			ImageUtils.getDefaultLoader(context).displayImage(holder.avatar,
					anchors.get(position % anchors.size()).avatar);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (anchors == null || anchors.size() <= 0) {
			return;
		} else {
			AnchorBean bean = anchors.get(position % anchors.size());
			if (bean != null) {
				Intent intent = new Intent(context, AnchorRoomActivity.class);
				// The bean id is a string, so parseInt throws NumberFormatException unless it is a
				// plain integer. The room screen gets it as an int under "id".
				intent.putExtra("id", Integer.parseInt(bean.id));
				context.startActivity(intent);
			}
		}
	}
}
