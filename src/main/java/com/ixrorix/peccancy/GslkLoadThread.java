/*
 * Background thread whose run calls the activity's fetchNotice, off the caller's thread.
 */
package com.ixrorix.peccancy;

class GslkLoadThread extends Thread {
    final GslkActivity activity;

    GslkLoadThread(GslkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.fetchNotice();
    }
}
