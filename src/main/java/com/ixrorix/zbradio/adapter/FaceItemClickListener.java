/*
 * Receives face grid clicks with the grid, the cell view, its position within that page and its
 * id.
 */
package com.ixrorix.zbradio.adapter;

import android.view.View;
import android.widget.AdapterView;

public interface FaceItemClickListener {
	void onFaceItemClick(AdapterView<?> adapterView, View view, int position,
			long id);
}
