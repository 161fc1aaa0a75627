/*
 * Click handler that only dismisses the dialog it was given; the avatar dialog's cancel button
 * uses it.
 */
package com.ixrorix.zbradio.fragment;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final UserCenterFragment userCenterFragment;

    DialogDismissListener(UserCenterFragment userCenterFragment, AlertDialog dialog) {
        this.userCenterFragment = userCenterFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
