/*
 * Puts face images into ReleaseActivity's content EditText at the cursor, or removes text when the
 * delete item is picked. A face is inserted as its code text (sourceString), with an image span
 * laid over the whole code. The text keeps the code while the user sees one picture. The delete
 * branch relies on this, treating a run from "[" to "]" just before the cursor as one face.
 */
package com.ixrorix.zbradio.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.FaceItemClickListener;
import com.ixrorix.zbradio.bean.FaceBean;
import com.ixrorix.zbradio.util.ImageUtils;

/**
 * 表情选择监听器
 */
class FaceSelectListener implements FaceItemClickListener {
    final ReleaseActivity activity;

    FaceSelectListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        FaceBean bean = (FaceBean) adapterView
                .getItemAtPosition(i);
        // Insertion and deletion both work at the start of the selection; a selected range is not
        // replaced.
        int cursor = activity.contentEditText
                .getSelectionStart();
        // The delete item is recognised by its drawable id, not by its position in the grid.
        if (bean.resourceId == R.drawable.face_del_icon) {
            // At cursor 0 there is nothing before the cursor, so the delete key does nothing.
            if (cursor != 0) {
                // Just after a "]" the whole face code before the cursor goes; anywhere else, one
                // character is removed.
                if ("]".equals(activity.contentEditText
                        .getText().toString()
                        .substring(cursor - 1, cursor))) {
                    // The [ of the face code that ends at the cursor; e.g. "ab[xy]" with cursor 6
                    // gives tail 2, and delete(2, 6) leaves "ab".
                    int tail = activity.contentEditText
                            .getText().toString()
                            .lastIndexOf("[", cursor);
                    // lastIndexOf searches backward from cursor, so it finds the nearest "["
                    // before the closing bracket.
                    if (tail < 0) { // 找不到最后一个"["
                        // 退一个字符
                        activity.contentEditText
                                .getText().delete(
                                cursor - 1, cursor);
                    } else {
                        // 从最后一个"["一直到光标位置，全部删除
                        activity.contentEditText
                                .getText().delete(
                                tail, cursor);
                    }
                } else {
                    // 退一个字符
                    activity.contentEditText
                            .getText().delete(cursor - 1,
                            cursor);
                }
            }
        } else { // 非删除键
            // The face bitmap is scaled to a square 10 pixels larger than the text size, e.g. a 40
            // px text size gives 50 x 50, so it matches the line height.
            Bitmap face = BitmapFactory.decodeResource(
                    activity.getResources(),
                    bean.resourceId);
            face = ImageUtils
                    .scaleBitmap(
                            activity,
                            face,
                            (int) activity.contentEditText
                                    .getTextSize() + 10,
                            (int) activity.contentEditText
                                    .getTextSize() + 10);
            // If scaling yields no bitmap, the raw code is inserted as plain text instead. The
            // cursor is then moved past it explicitly, e.g. cursor 3 and a 4-character code give
            // selection 7.
            if (face != null) {
                SpannableString spannableString = new SpannableString(
                        bean.sourceString);
                ImageSpan imageSpan = new ImageSpan(
                        activity, face);
                // The span covers the whole code string, from 0 to its length. It draws as one
                // image, while the underlying text stays the code the delete branch searches for.
                spannableString.setSpan(
                        imageSpan,
                        0,
                        spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.contentEditText
                        .getText().insert(cursor, spannableString);
            } else {
                activity.contentEditText
                        .getText().insert(cursor,
                        bean.sourceString);
                activity.contentEditText
                        .setSelection(cursor
                                + bean.sourceString
                                .length());
            }
        }
    }
}
