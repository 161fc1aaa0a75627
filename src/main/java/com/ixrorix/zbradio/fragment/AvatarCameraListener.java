/*
 * Handles the camera button of the avatar dialog. It closes the dialog, picks a new file in the
 * app's external pictures directory and records that file's path and Uri on UserCenterFragment. It
 * then launches an image-capture app that writes there, using request code 2.
 * UserCenterFragment.onActivityResult later crops the same Uri.
 */
package com.ixrorix.zbradio.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.ixrorix.zbradio.util.ToastUtils;

import java.io.File;

class AvatarCameraListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final UserCenterFragment userCenterFragment;

    AvatarCameraListener(UserCenterFragment userCenterFragment, AlertDialog dialog) {
        this.userCenterFragment = userCenterFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        File picturesDir = userCenterFragment.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; in that case only
        // a toast is shown and nothing is launched.
        if (picturesDir == null) {
            ToastUtils.showToast(userCenterFragment.activity, "存储不足");
            return;
        }
        // The file is named by the current time in milliseconds; for example, 12345 gives
        // 12345.png.
        File avatarPicture = new File(picturesDir, System.currentTimeMillis() + ".png");
        // Both values are stored on the fragment before launching, because the capture result
        // arrives later in onActivityResult and cropImage reads imageUri.
        userCenterFragment.avatarPath = avatarPicture.getAbsolutePath();
        userCenterFragment.imageUri = Uri.fromFile(avatarPicture);
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra("return_data", true);
        i.putExtra(MediaStore.EXTRA_OUTPUT, userCenterFragment.imageUri);
        // If no installed app handles the capture intent, only a toast is shown.
        if (i.resolveActivity(userCenterFragment.activity.getPackageManager()) == null) {
            ToastUtils.showToast(userCenterFragment.activity, "检测不到相机");
        } else {
            userCenterFragment.startActivityForResult(i, 2);
        }
    }
}
