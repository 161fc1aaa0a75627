/*
 * Shows one grid page of face icons, drawing each cell from its FaceBean's resource id. The
 * constructor copies the given faces into its own list and treats null as empty, so the grid is
 * fixed at construction and later changes to the caller's list are not seen. Rows are inflated
 * once and reused through the holder kept in the view tag.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.FaceBean;

import java.util.ArrayList;
import java.util.List;

public class FaceGridAdapter extends BaseAdapter {
	private Context context;
	private List<FaceBean> faces;

	public FaceGridAdapter(Context context, List<FaceBean> faces) {
		this.context = context;
		this.faces = new ArrayList<FaceBean>();
		this.faces.addAll(faces == null ? new ArrayList<FaceBean>() : faces);
	}

	@Override
	public int getCount() {
		return faces.size();
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder = null;
		if (convertView == null) {
			holder = new FaceViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.face_grid_item, null, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(faces.get(position).resourceId);
		return convertView;
	}

}
