/*
 * Forwards image taps from CommentDialog's image container to the dialog's callback, ignoring them
 * while no callback is set.
 */
package com.ixrorix.zbradio.widget;

import android.view.View;

class DialogImgClickListener implements ImgClickListener {

	final CommentDialog dialog;

	DialogImgClickListener(CommentDialog d) {
		dialog = d;
	}

	@Override
	public void onImgClick(View v, int index) {
		// The dialog's callback may be null.
		if (dialog.callback != null) {
			dialog.callback.onImgClick(v, index);
		}
	}

}
