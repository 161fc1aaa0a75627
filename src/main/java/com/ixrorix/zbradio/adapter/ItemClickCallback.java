/*
 * Callback for a click on an AdapterView item, given the parent, the clicked view, the position
 * and the id.
 */
package com.ixrorix.zbradio.adapter;

import android.view.View;
import android.widget.AdapterView;

public interface ItemClickCallback {
	public abstract void onItemClick(AdapterView<?> parent, View view, int pos,
			long id);
}
