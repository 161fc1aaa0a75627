/*
 * Reacts to taps in MyIMLinearLayout's emoji sheet by changing its input box at the selection
 * start. Choosing the delete face drops one character, or a bracketed code ending right before the
 * cursor. Choosing another face inserts that face's source string as an image span, falling back
 * to plain text when no scaled bitmap is produced.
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

class FaceItemClickListener implements FaceSheetItemClickListener {

	final MyIMLinearLayout layout;

	FaceItemClickListener(MyIMLinearLayout l) {
		layout = l;
	}

	@Override
	public void onFaceItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FaceBean bean = (FaceBean) parent.getItemAtPosition(position);
		int index = layout.inputEdit.getSelectionStart(); // 获取光标所在位置
		if (bean.resourceId == R.drawable.face_del_icon) {
			// A cursor at position 0 leaves the text untouched.
			if (index != 0) {
				// Just after a ']' the code deletes from the '[' before the cursor to the cursor, so
				// "ab[x]" becomes "ab", wherever the cursor stands.
				if ("]".equals(layout.inputEdit.getText().toString()
						.substring(index - 1, index))) {
					int last = layout.inputEdit.getText().toString().lastIndexOf("[", index);
					// Without a '[' before the ']' only the ']' goes, so "x]" with the cursor at 2
					// becomes "x".
					if (last < 0) {
						layout.inputEdit.getText().delete(index - 1, index);
					} else {
						layout.inputEdit.getText().delete(last, index);
					}
				} else {
					layout.inputEdit.getText().delete(index - 1, index);
				}
			}
		} else {
			// Asks for an image of text size plus 10 on each side, so 30-pixel text gives 40 by
			// 40.
			Bitmap bitmap = ImageUtils.scaleBitmap(
					layout.getContext(),
					BitmapFactory.decodeResource(layout.getContext()
							.getResources(), bean.resourceId), (int) layout.inputEdit
							.getTextSize() + 10, (int) layout.inputEdit.getTextSize()
							+ 10);
			if (null != bitmap) {
				// The span hides the code text behind the image, and the text read back from the
				// box still contains the code.
				SpannableString spannableString = new SpannableString(
						bean.sourceString);
				ImageSpan imageSpan = new ImageSpan(layout.getContext(), bitmap);
				spannableString.setSpan(imageSpan, 0, spannableString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The image span goes in at the cursor.
				layout.inputEdit.getText().insert(index, spannableString);
			} else {
				// Only this fallback sets the cursor explicitly, to index plus the code length, so
				// 4 and "[b]" give 7.
				layout.inputEdit.getText().insert(index, bean.sourceString);
				layout.inputEdit.setSelection(index + bean.sourceString.length());
			}
		}
	}

}
