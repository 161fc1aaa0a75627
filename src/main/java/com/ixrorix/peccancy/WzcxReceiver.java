/*
 * On the add-car refresh broadcast with isSucceed 0, hides the empty hint and the edit view, then
 * rebuilds the activity's tabs.
 */
package com.ixrorix.peccancy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class WzcxReceiver extends BroadcastReceiver {
    final WzcxAllGlActivity activity;

    WzcxReceiver(WzcxAllGlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A broadcast without the extra reads -1 and is ignored.
        if (AddCarActivity.ACTION_REFRESH.equals(action)
                && intent.getIntExtra("isSucceed", -1) == 0) {
            activity.showEmptyHint(false);
            activity.editView.setVisibility(View.GONE);
            activity.setupTabs();
        }
    }
}
