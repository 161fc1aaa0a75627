/*
 * Closes the dialog whose button was clicked, whichever button it was, and does nothing else.
 */
package com.ixrorix.zbradio.activity;

import android.content.DialogInterface;

/**
 * 通用的简单的点击后收起弹出框的点击事件
 */
class UnionPayDismissListener implements DialogInterface.OnClickListener {
	final UnionPayBase unionPayBase;

	UnionPayDismissListener(UnionPayBase unionPayBase) {
		this.unionPayBase = unionPayBase;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
