/*
 * Broadcast receiver that redraws UserCenterFragment's user panel whenever it receives a
 * broadcast. The fragment registers it in onResume with its sign-status filter and unregisters it
 * in onPause.
 */
package com.ixrorix.zbradio.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SignStatusReceiver extends BroadcastReceiver {
    final UserCenterFragment userCenterFragment;

    SignStatusReceiver(UserCenterFragment userCenterFragment) {
        this.userCenterFragment = userCenterFragment;
    }

    @Override
    public void onReceive(Context c, Intent i) {
        this.userCenterFragment.refreshUserInfo();
    }
}
