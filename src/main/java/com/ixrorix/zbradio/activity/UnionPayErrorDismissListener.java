/*
 * Closes the error alert that UnionPayResultHandler shows when its confirm button is tapped.
 * Nothing else happens.
 */
package com.ixrorix.zbradio.activity;

import android.content.DialogInterface;

class UnionPayErrorDismissListener implements DialogInterface.OnClickListener {
	final UnionPayResultHandler resultHandler;

	UnionPayErrorDismissListener(UnionPayResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
