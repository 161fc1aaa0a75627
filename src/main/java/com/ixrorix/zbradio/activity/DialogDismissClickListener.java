/*
 * Button listener for a ReleaseActivity dialog that only dismisses the dialog it was built with,
 * leaving the activity's state unchanged.
 */
package com.ixrorix.zbradio.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ReleaseActivity activity;
    private final AlertDialog dialog;

    DialogDismissClickListener(ReleaseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
