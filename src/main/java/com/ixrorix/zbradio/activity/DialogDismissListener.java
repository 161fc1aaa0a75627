/*
 * Dialog button listener for MyOrderDetailActivity that closes the dialog it is attached to and
 * does nothing else.
 */
package com.ixrorix.zbradio.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MyOrderDetailActivity activity;

    DialogDismissListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
