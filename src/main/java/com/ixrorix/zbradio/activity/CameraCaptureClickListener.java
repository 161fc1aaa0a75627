/*
 * Handles the "take photo" choice in ReleaseActivity's picture dialog. It closes the dialog, picks
 * a new file in the app's external pictures folder and stores its path and URI on the activity. It
 * then starts the camera with request code 1, so the activity's result handling can read the saved
 * path once the camera returns.
 */
package com.ixrorix.zbradio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.ixrorix.zbradio.util.ToastUtils;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {
    final ReleaseActivity activity;
    private final AlertDialog dialog;

    CameraCaptureClickListener(ReleaseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog closes even when a check below fails.
        dialog.dismiss();
        File pictureDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Null when external storage is not available; nothing is stored and the camera is not
        // started.
        if (pictureDir == null) {
            ToastUtils.showToast(activity, "存储不足");
            return;
        }
        // Named by the current time in milliseconds, e.g. 1500000000000.png, so each capture gets
        // a new file.
        File imageFile = new File(pictureDir, String.valueOf(System.currentTimeMillis()) + ".png");
        // Set before the camera starts, because the result handling reads these fields and not the
        // intent. If the camera check below fails, the fields are still set.
        activity.cameraImagePath = imageFile.getAbsolutePath();
        activity.cameraImageUri = Uri.fromFile(imageFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return_data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtils.showToast(activity, "检测不到相机");
            return;
        }
        // Request code 1 keeps camera results apart from the image viewer's code 2 in
        // ReleaseImageClickListener.
        activity.startActivityForResult(intent, 1);
    }
}
