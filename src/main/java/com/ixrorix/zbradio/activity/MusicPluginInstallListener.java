/*
 * Handles the dialog's install button by closing the dialog and passing the plugin package link to
 * whichever app handles ACTION_VIEW for it, normally a browser that then downloads it.
 */
package com.ixrorix.zbradio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 安装音乐播放插件：在浏览器中下载插件安装包
 */
class MusicPluginInstallListener implements DialogInterface.OnClickListener {

    static final String PLUGIN_APK = "http://download.radio.example/zbfm926service.apk";

    final BroadcastRoomActivity activity;

    MusicPluginInstallListener(BroadcastRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismissing before the new activity starts keeps the dialog from staying open behind it.
        dialogInterface.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLUGIN_APK)));
    }

}
