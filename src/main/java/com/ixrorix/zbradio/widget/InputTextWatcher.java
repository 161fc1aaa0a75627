/*
 * After each edit, reads the input box and switches the send button between the add icon with
 * canSend false when the text is empty, and the send icon with canSend true otherwise.
 */
package com.ixrorix.zbradio.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixrorix.zbradio.R;

class InputTextWatcher implements TextWatcher {

	final MyIMLinearLayout layout;

	InputTextWatcher(MyIMLinearLayout l) {
		layout = l;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the layout's input box rather than s.
		if (TextUtils.isEmpty(layout.inputEdit.getText().toString())) {
			layout.sendButton.setImageResource(R.drawable.icon_add);
			layout.canSend = false;
		} else {
			layout.sendButton.setImageResource(R.drawable.icon_send);
			layout.canSend = true;
		}
	}

}
