/*
 * Click handler for the avatar dialog's album option. It closes the dialog, then opens an image
 * picker with crop extras asking for a square 100 by 100 result, started through the fragment so
 * that fragment receives the result.
 */
package com.ixrorix.zbradio.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * 从相册选图并裁剪，裁剪结果（"data"）回到 UserCenterFragment 的 requestCode 1
 */
class AvatarAlbumListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final UserCenterFragment userCenterFragment;

    AvatarAlbumListener(UserCenterFragment userCenterFragment, AlertDialog dialog) {
        this.userCenterFragment = userCenterFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the dialog is gone when the picker returns.
        dialog.dismiss();
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.putExtra("crop", "true");
        i.putExtra("aspectX", 1);
        i.putExtra("aspectY", 1);
        i.putExtra("outputX", 100);
        i.putExtra("outputY", 100);
        // Asks for the cropped bitmap inside the result intent instead of a file.
        i.putExtra("return-data", true);
        userCenterFragment.startActivityForResult(i, 1);
    }
}
