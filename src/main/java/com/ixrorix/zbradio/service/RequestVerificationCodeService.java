/*
 * Copies the "mobile" extra of each started intent into a field on the worker thread. onStart only
 * defers to IntentService, which queues the intent for onHandleIntent.
 */
package com.ixrorix.zbradio.service;

import android.app.IntentService;
import android.content.Intent;

public class RequestVerificationCodeService extends IntentService {
    private String code = "";
    private String mobile = "";
    public RequestVerificationCodeService() {
        super("RequestVerificationCodeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getExtras() is null for an intent started without extras, and that case throws
        // NullPointerException here.
        mobile = intent.getExtras().getString("mobile");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

}
