/*
 * Forwards a face grid click to the owning FacePagerAdapter's listener. The listener is read at
 * click time, so one set after the grids were built still applies, and with none set the click is
 * dropped.
 */
package com.ixrorix.zbradio.adapter;

import android.view.View;
import android.widget.AdapterView;

class FaceGridItemClickListener implements AdapterView.OnItemClickListener {
	final FacePagerAdapter adapter;

	FaceGridItemClickListener(FacePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (adapter.itemClickListener != null)
			adapter.itemClickListener.onFaceItemClick(parent, view, position,
					id);
	}
}
