/*
 * Dialog button listener for MyOrderDetailActivity; pressing the button starts the activity's
 * refund request.
 */
package com.ixrorix.zbradio.activity;

import android.content.DialogInterface;

class OrderConfirmListener implements DialogInterface.OnClickListener {
    final MyOrderDetailActivity activity;

    OrderConfirmListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.requestRefund();
    }
}
