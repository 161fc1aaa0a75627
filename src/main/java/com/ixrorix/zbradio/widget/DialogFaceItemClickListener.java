/*
 * Handles taps in the emoji grid of CommentDialog by editing its text box at the cursor. The
 * delete icon removes the character before the cursor, or a whole bracketed code when that
 * character is ']'. Any other face inserts its source string, shown as an image when the resource
 * can be scaled into a bitmap.
 */
package com.ixrorix.zbradio.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.FaceSheetItemClickListener;
import com.ixrorix.zbradio.bean.FaceBean;
import com.ixrorix.zbradio.util.ImageUtils;

class DialogFaceItemClickListener implements FaceSheetItemClickListener {

	final CommentDialog dialog;

	DialogFaceItemClickListener(CommentDialog d) {
		dialog = d;
	}

	@Override
	public void onFaceItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FaceBean bean = (FaceBean) parent.getItemAtPosition(position);
		int index = dialog.inputEdit.getSelectionStart(); // 获取光标所在位置
		if (bean.resourceId == R.drawable.face_del_icon) {
			// With the cursor at 0 there is nothing before it, so the delete icon does nothing.
			if (index != 0) {
				// True when the character before the cursor is ']'. The code then removes from the
				// '[' before it to the cursor, so "hi[a]" becomes "hi".
				if ("]".equals(dialog.inputEdit.getText().toString()
						.substring(index - 1, index))) {
					int last = dialog.inputEdit.getText().toString().lastIndexOf("[", index);
					// A ']' with no '[' before it is removed alone, so "ab]" with the cursor at 3
					// becomes "ab".
					if (last < 0) {
						dialog.inputEdit.getText().delete(index - 1, index);
					} else {
						dialog.inputEdit.getText().delete(last, index);
					}
				} else {
					dialog.inputEdit.getText().delete(index - 1, index);
				}
			}
		} else {
			// Both target sizes are the text size plus 10, so 40-pixel text asks for a 50 by 50
			// image.
			Bitmap bitmap = ImageUtils.scaleBitmap(
					dialog.getContext(),
					BitmapFactory.decodeResource(dialog.getContext()
							.getResources(), bean.resourceId),
					(int) dialog.inputEdit
							.getTextSize() + 10,
					(int) dialog.inputEdit
							.getTextSize() + 10);
			if (null != bitmap) {
				// The span covers the whole source string, so the box shows the image while
				// getText().toString() still returns the code text that is sent.
				SpannableString spannableString = new SpannableString(
						bean.sourceString);
				ImageSpan imageSpan = new ImageSpan(dialog.getContext(), bitmap);
				spannableString.setSpan(imageSpan, 0, spannableString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				dialog.inputEdit.getText()
						.insert(index, spannableString);
			} else {
				// Without a bitmap the plain code text goes in, and the cursor is moved past it,
				// so index 2 and "[a]" put it at 5.
				dialog.inputEdit.getText()
						.insert(index, bean.sourceString);
				dialog.inputEdit
						.setSelection(index + bean.sourceString.length());
			}
		}
	}

}
