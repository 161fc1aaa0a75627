/*
 * Bottom-anchored comment dialog with a text box, an emoji pager panel and an attach panel holding
 * picked images. Taps on the buttons and the text box go through onClick, which calls updatePanels
 * so that at most one panel is open and the keyboard shows only when both are closed. Send passes
 * the trimmed text to the callback, and uploadImages starts one upload service per non-empty image
 * path. inputEdit and callback are package-private so DialogFaceItemClickListener and
 * DialogImgClickListener can edit the text and forward image taps.
 */
package com.ixrorix.zbradio.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.FacePagerAdapter;
import com.ixrorix.zbradio.service.UploadFileIntentService;
import com.ixrorix.zbradio.util.ToastUtils;

import java.util.List;

public class CommentDialog extends Dialog implements View.OnClickListener {
    private InputMethodManager inputMethodManager;
    private View emojiButton;
    private View attachButton;
    private View addImageButton;
    /**
     * Edited directly by DialogFaceItemClickListener when a face is inserted or deleted.
     */
    EditText inputEdit;
    private View sendButton;

    private View emojiPanel;
    private ViewPager emojiPager;

    private MyAddImgLinearLayout imgContainer;
    private View attachPanel;

    /**
     * Null until setCallback is called, so every use checks it first.
     */
    CommentCallback callback;

    /**
     * Sent as the "action" extra with every upload service start in uploadImages.
     */
    private String uploadAction = "com.ixrorix.fm926.release.comment.upload";

    public CommentDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    /**
     * Forces the pager to the full screen width, and routes face taps to a listener that edits
     * inputEdit at the cursor.
     */
    private void setupPager(ViewPager pager, LinearLayout circles) {
        android.view.ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        FacePagerAdapter adapter = new FacePagerAdapter(getContext(), pager, circles);
        adapter.setItemClickListener(new DialogFaceItemClickListener(this));
        pager.setAdapter(adapter);
    }

    /**
     * Every caller in this class sets at most one panel visible, and asks for the keyboard only
     * when both panels are hidden.
     */
    private void updatePanels(boolean emojiVisible, boolean attachVisible, boolean needInputMethod) {
        emojiPanel.setVisibility(emojiVisible ? View.VISIBLE : View.GONE);
        attachPanel.setVisibility(attachVisible ? View.VISIBLE : View.GONE);
        if (needInputMethod) {
            inputMethodManager.showSoftInput(inputEdit, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    private void initView() {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Inflated with no parent, so the width of the top layout is set by hand to the screen
        // width just below.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_panel, null);
        android.view.ViewGroup.LayoutParams layoutParams = v.findViewById(R.id.comment_top_layout).getLayoutParams();
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        attachButton = v.findViewById(R.id.attach_image_button);
        attachButton.setOnClickListener(this);
        emojiButton = v.findViewById(R.id.emoji_button);
        emojiButton.setOnClickListener(this);
        inputEdit = (EditText) v.findViewById(R.id.content_text_box);
        inputEdit.setOnClickListener(this);
        sendButton = v.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);

        emojiPanel = v.findViewById(R.id.emoji_panel);
        emojiPager = (ViewPager) v.findViewById(R.id.emoji_pager);
        LinearLayout circles = (LinearLayout) v.findViewById(R.id.emoji_pager_circle_juhua2);
        setupPager(emojiPager, circles);

        imgContainer = (MyAddImgLinearLayout) v.findViewById(R.id.added_image_panel);
        // Taps on attached images reach the callback through DialogImgClickListener, which checks
        // the callback for null.
        imgContainer.setOnImgClickedListener(new DialogImgClickListener(this));
        attachPanel = v.findViewById(R.id.attach_panel);

        // The view with id comment_close serves as the add-image button, and onClick routes its id
        // to onAddImage.
        addImageButton = v.findViewById(R.id.comment_close);
        addImageButton.setOnClickListener(this);

        // Runs last, after every view has been found and its listener wired.
        setContentView(v);
    }

    /**
     * Returns the container's own list; uploadImages reads it twice, once for the toast test and
     * once for the loop.
     */
    public List<String> getImgPaths() {
        return imgContainer.getImgPathList();
    }

    /**
     * The callback may be null. onClick and DialogImgClickListener check for that.
     */
    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }


    /**
     * 上传Comment图片
     *
     * @param commentId 评论Id
     */
    public void uploadImages(String commentId) {
        if (getImgPaths().size() > 0) {
            ToastUtils.showToast(getContext(), "开始上传图片");
        }
        List<String> imgPaths = getImgPaths();
        int count = imgPaths.size();
        // Empty paths are skipped but keep their position as requestCode, so paths "a", "", "c"
        // start two services with request codes 0 and 2.
        for (int i = 0; i < count; i++) {
            if (!TextUtils.isEmpty(imgPaths.get(i))) {
                // Every service start for one call carries the same comment id, and differs only
                // in filePath and requestCode.
                Intent intent = new Intent(getContext(), UploadFileIntentService.class);
                intent.putExtra("url", "http://api.example:8080/fm926_new/jmhd_insertJmhdImg");
                intent.putExtra("action", uploadAction);
                intent.putExtra("id", commentId);
                intent.putExtra("filePath", imgPaths.get(i));
                intent.putExtra("requestCode", i);
                getContext().startService(intent);
            }
        }
    }

    public void addImg(String imgPath, int requestCode) {
        imgContainer.addImg(imgPath, requestCode);
    }

    public void addImgs(List<String> imgs, int reqCode) {
        imgContainer.addImgs(imgs, reqCode);
    }

    /**
     * Replaces the text, focuses the box and puts the caret at the end, so "hello" leaves the
     * selection at 5.
     */
    public void setInputText(String text) {
        inputEdit.setText(text);
        inputEdit.requestFocus();
        inputEdit.setSelection(inputEdit.getText().toString().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_close:
                // Add image only notifies the callback. The dialog does not dismiss itself here.
                if (callback != null) {
                    callback.onAddImage();
                }
                break;
            // Tapping the text box closes both panels and brings up the keyboard.
            case R.id.content_text_box:
                updatePanels(false, false, true);
                break;
            // Toggles the emoji panel: when it is open it closes and the keyboard returns;
            // otherwise it opens while the attach panel and keyboard close.
            case R.id.emoji_button:
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    updatePanels(false, false, true);
                } else {
                    updatePanels(true, false, false);
                }
                break;
            case R.id.send_button:
                // Panels and keyboard close before the check, so they close even when the text is
                // empty.
                updatePanels(false, false, false);
                String text = inputEdit.getText().toString().trim();
                // Because of the trim, input of only spaces counts as empty and shows the error on
                // the box; the box is not cleared here after a send.
                if (TextUtils.isEmpty(text)) {
                    inputEdit.setError(getContext().getResources().getString(R.string.comment_input_empty_tips));
                } else {
                    if (callback != null) {
                        callback.onSend(text);
                    }
                }
                break;
            // Same toggle as the emoji button, but for the attach panel.
            case R.id.attach_image_button:
                if (attachPanel.getVisibility() == View.VISIBLE) {
                    updatePanels(false, false, true);
                } else {
                    updatePanels(false, true, false);
                }
                break;
            default:
                break;
        }
    }
}
