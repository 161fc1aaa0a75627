/*
 * Sets PayServiceActivity.payMode from the checked radio button and toasts the chosen button's
 * label. PayResultHandler reads payMode to decide whether to parse a payment result.
 */
package com.ixrorix.zbradio.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixrorix.zbradio.R;

class PayMethodChangeListener implements RadioGroup.OnCheckedChangeListener {
    final PayServiceActivity activity;

    PayMethodChangeListener(PayServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read back from the group, which gives the same button as checkedId.
        int rid = group.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) activity
                .findViewById(rid);
        // Only the UnionPay button (wechat_checkbox) sets payMode 1; every other button, including
        // any added later, means 0.
        if (radioButton.getId() == R.id.wechat_checkbox) {
            activity.payMode = 1;
        } else {
            activity.payMode = 0;
        }
        // The toast shows the button's own text, so it follows whatever label the layout gives it.
        Toast.makeText(activity.getApplicationContext(),
                "您选择的是" + radioButton.getText(),
                Toast.LENGTH_SHORT).show();
    }
}
