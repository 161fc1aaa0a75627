/*
 * Bound to a fixed index when created, it passes clicks to the layout's imgClickListener as
 * onImgSelect, doing nothing when no listener is set.
 */
package com.ixrorix.zbradio.widget;

import android.view.View;

class ImgItemClickHandler implements View.OnClickListener {

	final MyImgLinearLayout layout;
	private final int index;

	ImgItemClickHandler(MyImgLinearLayout l, int i) {
		layout = l;
		index = i;
	}

	@Override
	public void onClick(View v) {
		if (layout.imgClickListener != null) {
			layout.imgClickListener.onImgSelect(v, index);
		}
	}

}
