/*
 * Runnable whose only work is to finish the AddCarActivity it was built with.
 */
package com.ixrorix.peccancy;

/**
 * 结束AddCarActivity页面
 */
class AddCarFinisher implements Runnable {
    final AddCarActivity activity;

    AddCarFinisher(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
