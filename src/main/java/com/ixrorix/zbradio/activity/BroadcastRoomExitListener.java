/*
 * Closes the dialog and then finishes BroadcastRoomActivity, whichever dialog button was pressed.
 */
package com.ixrorix.zbradio.activity;

import android.content.DialogInterface;

/**
 * 退出监听器
 */
class BroadcastRoomExitListener implements DialogInterface.OnClickListener {

    final BroadcastRoomActivity activity;

    BroadcastRoomExitListener(BroadcastRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // finish is called after dismiss, so the dialog is closed before the activity goes away.
        activity.finish();
    }

}
