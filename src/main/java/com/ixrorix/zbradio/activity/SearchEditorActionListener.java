/*
 * Makes the keyboard's search action do the same as tapping the search button, by passing
 * searchButton to the activity's onClick.
 */
package com.ixrorix.zbradio.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索关键词输入框内搜索键的点击事件
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final AllCanSearchActivity allCanSearchActivity;

	SearchEditorActionListener(AllCanSearchActivity allCanSearchActivity) {
		this.allCanSearchActivity = allCanSearchActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			this.allCanSearchActivity
					.onClick(this.allCanSearchActivity.searchButton);
			handled = true;
			break;

		// Other actions return false, so the editor's default handling still runs.
		default:
			break;
		}
		return handled;
	}
}
