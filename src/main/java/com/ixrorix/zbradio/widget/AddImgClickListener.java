package com.ixrorix.zbradio.widget;

import android.view.View;

class AddImgClickListener implements View.OnClickListener {

	final MyAddImgLinearLayout layout;

	AddImgClickListener(MyAddImgLinearLayout l) {
		layout = l;
	}

	@Override
	public void onClick(View v) {
		// Reports the index of the tapped row. Nothing happens when no listener is set.
		if (layout.imgClickListener != null) {
			layout.imgClickListener.onImgClick(v, layout.indexOfChild(v));
		}
	}

}
