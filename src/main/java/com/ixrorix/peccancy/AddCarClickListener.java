/*
 * Click handler that starts AddCarActivity from the owning activity for a result, under request
 * code 0.
 */
package com.ixrorix.peccancy;

import android.content.Intent;
import android.view.View;

class AddCarClickListener implements View.OnClickListener {
    final WzcxAllGlActivity activity;

    AddCarClickListener(WzcxAllGlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddCarActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
