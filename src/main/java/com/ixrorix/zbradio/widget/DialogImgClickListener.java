package com.ixrorix.zbradio.widget;

import android.view.View;

class DialogImgClickListener implements ImgClickListener {

	final CommentDialog dialog;

	DialogImgClickListener(CommentDialog d) {
		dialog = d;
	}

	@Override
	public void onImgClick(View v, int index) {
		// Not null-checked, so setCallback must be called before any image is tapped.
		dialog.callback.onImgClick(v, index);
	}

}
