/*
 * Fills a grid of anchors, with each cell showing an avatar, nickname and programs, and reuses
 * cells through an AnchorViewHolder kept as the view tag. Taps are not handled here. They are
 * forwarded to the fragment's ItemClickCallback, which the fragment takes from its host Activity
 * in onAttach.
 */
package com.ixrorix.zbradio.fragment;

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

class AnchorGridAdapter extends BaseListAdapter<AnchorBean> {

    final AnchorGridFragment fragment;

    AnchorGridAdapter(AnchorGridFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        AnchorViewHolder viewHolder;
        if (v == null) {
            viewHolder = new AnchorViewHolder(this);
            v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.zbkj_gridview_item, null);
            viewHolder.avatar = (ImageView) v.findViewById(R.id.iv_avatar);
            viewHolder.name = (TextView) v.findViewById(R.id.tv_nickname);
            viewHolder.programs = (TextView) v.findViewById(R.id.tv_programs);
            v.setTag(viewHolder);
        } else {
            viewHolder = (AnchorViewHolder) v.getTag();
        }
        // Every field is set on each call, because a recycled cell still shows the previous
        // anchor's values.
        ImageUtils.getDefaultLoader(fragment.getActivity()).displayImage(viewHolder.avatar,
                items.get(i).avatar);
        viewHolder.name.setText(items.get(i).nickname);
        viewHolder.programs.setText(items.get(i).programs);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener stays null until the fragment is attached, and a tap before then is
        // ignored.
        if (fragment.itemClickListener != null) {
            fragment.itemClickListener.onItemClick(parent, view, position, id);
        }
    }

}
