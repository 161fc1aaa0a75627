/*
 * Copies the phone-number field into the order activity's mobile field after every edit, trimmed.
 * The activity therefore holds the latest input without reading the view.
 */
package com.ixrorix.zbradio.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 把输入的手机号记到订单页
 */
class MobileTextWatcher implements TextWatcher {
    final CommitOrderActivity activity;

    MobileTextWatcher(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming drops outer spaces, so " 138 " is stored as "138", and a field holding only
        // spaces gives an empty string.
        activity.mobile = s.toString().trim();
    }
}
