package com.ixrorix.zbradio.service;

import android.content.Intent;

import com.b.a.d.c;
import com.b.a.e.a.d;
import com.b.a.e.h;

class UploadCallback extends d<String> {
    private final Intent intent;
    final UploadFileIntentService service;

    UploadCallback(UploadFileIntentService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void b() {
    }

    // 上传进度
    @Override
    public void a(long total, long current, boolean uploading) {
        if (uploading) {
            Intent i = new Intent();
            i.setAction(this.intent.getStringExtra("action"));
            i.putExtra("total", total);
            i.putExtra("current", current);
            i.putExtra("requestCode", this.intent.getIntExtra("requestCode", -1));
            this.service.sendBroadcast(i);
        }
    }

    // 上传失败
    @Override
    public void a(c error, String msg) {
        Intent i = new Intent("com.ixrorix.zbfm926.upload.failed");
        i.putExtra("requestCode", this.intent.getIntExtra("requestCode", -1));
        this.service.sendBroadcast(i);
    }

    // 上传成功
    @Override
    public void a(h<String> response) {
        Intent i = new Intent();
        i.setAction("com.ixrorix.zbfm926.upload.succeed");
        i.putExtra("requestCode", this.intent.getIntExtra("requestCode", -1));
        this.service.sendBroadcast(i);
    }
}
