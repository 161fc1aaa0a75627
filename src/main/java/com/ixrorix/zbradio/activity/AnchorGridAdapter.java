/*
 * Supplies the anchor room grid with one cell per AnchorBean and opens the detail screen for a
 * tapped cell. Cells are inflated once and then reused through a view holder kept in the view's
 * tag. Each bind loads the avatar through the default image loader and sets the nickname and
 * programs text.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.content.Intent;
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

/**
 * Adapter for the anchor room grid
 *
 */
class AnchorGridAdapter extends BaseListAdapter<AnchorBean>{

	AnchorGridAdapter(AnchorRoomGridActivity activity, Context context){
		super(context);
		this.activity=activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup vg) {
		AnchorViewHolder holder;
		// A recycled cell already carries its holder in the tag, so inflation and view lookups
		// happen only for new cells. Without the setTag call, the getTag branch would later read
		// no holder.
		if (convertView == null) {
			holder = new AnchorViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_anchor_grid, null);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.anchor_icon);
			holder.nicknameText = (TextView) convertView
					.findViewById(R.id.anchor_title);
			holder.programsText = (TextView) convertView
					.findViewById(R.id.anchor_text);
			convertView.setTag(holder);
		} else {
			holder = (AnchorViewHolder) convertView.getTag();
		}
		
		// Every field is rebound on each call, because a reused cell still shows the data of
		// whatever position it held before.
		ImageUtils.getDefaultLoader(activity).displayImage(holder.avatarImage, items.get(position).avatar);
		holder.nicknameText.setText(items.get(position).nickname);
		holder.programsText.setText(items.get(position).programs);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The bean travels to the detail activity under the extra key "data", so the receiver must
		// read it by that key. putExtra also requires AnchorBean to be Serializable or Parcelable.
		final AnchorBean bean = (AnchorBean) parent
				.getItemAtPosition(position);
		final Intent i = new Intent(activity, AnchorRoomDetailActivity.class);
		i.putExtra("data", bean);
		activity.startActivity(i);
	}
	
	final AnchorRoomGridActivity activity;
}
