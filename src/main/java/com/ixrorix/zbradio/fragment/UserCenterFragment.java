/*
 * User center screen. It shows the logged-in user's avatar, nickname, score and sign-in state, and
 * routes taps to sub-screens, sending logged-out users to LoginActivity first. onAttach stores the
 * activity, onCreate builds the sign-status receiver, onCreateView sets up the action bar and
 * views, onResume registers the receiver and redraws, and onPause unregisters it. Changing the
 * avatar is a chain of results: the camera button sets imageUri and starts capture (code 2), a
 * good capture starts cropping (code 3), and the cropped bitmap is shown, saved locally and
 * uploaded.
 */
package com.ixrorix.zbradio.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.MyActivitiesActivity;
import com.ixrorix.zbradio.activity.MyMessageActivity;
import com.ixrorix.zbradio.activity.MyOrderActivity;
import com.ixrorix.zbradio.activity.MyTicketListActivity;
import com.ixrorix.zbradio.activity.SettingActivity;
import com.ixrorix.zbradio.activity.usercenter.ChangePassWordActivity;
import com.ixrorix.zbradio.activity.usercenter.ChangeUserInfoActivity;
import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.activity.usercenter.UserCreaditsActivity;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.service.UploadFileIntentService;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.widget.parallaxview.ParallaxScrollView;
import com.ixrorix.zbradio.widget.shapeimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

public class UserCenterFragment extends Fragment implements View.OnClickListener {
    private Button logoutButton;
    private TextView settingsText;
    private TextView changePasswordText;
    private TextView messageText;
    private TextView orderText;
    private TextView activitiesText;
    /**
     * Package-visible so SignInCallback can write the new score.
     */
    TextView scoreText;
    private TextView nicknameText;
    private TextView editInfoText;
    private CircleImageView avatarView;

    /**
     * SignInCallback disables this after a successful sign-in, and refreshUserInfo sets it again
     * from the stored sign state.
     */
    ImageView signButton;

    /**
     * Set in onAttach and used as the context by this fragment's listeners and callbacks.
     */
    Activity activity;

    private UserBean user;
    private SignStatusReceiver signStatusReceiver;
    private IntentFilter statusFilter;

    private ImageView ticketButton;

    /**
     * Written by AvatarCameraListener with the capture file's absolute path.
     */
    String avatarPath;

    /**
     * Uri of the capture file. It is set before the camera launches and read by cropImage.
     */
    Uri imageUri;

    private ImageView backgroundImage;

    private ParallaxScrollView scrollView;

    /**
     * Finds each widget in the inflated layout and registers this fragment as the click listener
     * on the tappable ones. onClick dispatches on view id, so a new tappable view needs both a
     * listener here and a case there. The cover image is handed to the parallax scroll view, which
     * moves it while scrolling.
     */
    private void initViews(View v) {
        logoutButton = (Button) v.findViewById(R.id.logout_button);
        logoutButton.setOnClickListener(this);
        settingsText = (TextView) v.findViewById(R.id.settings_text);
        settingsText.setOnClickListener(this);
        changePasswordText = (TextView) v.findViewById(R.id.change_password_text);
        changePasswordText.setOnClickListener(this);
        messageText = (TextView) v.findViewById(R.id.message_text);
        messageText.setOnClickListener(this);
        orderText = (TextView) v.findViewById(R.id.order_text);
        orderText.setOnClickListener(this);
        activitiesText = (TextView) v.findViewById(R.id.fav_activities_text);
        activitiesText.setOnClickListener(this);
        scoreText = (TextView) v.findViewById(R.id.score_text);
        editInfoText = (TextView) v.findViewById(R.id.edit_info_text);
        editInfoText.setOnClickListener(this);
        avatarView = (CircleImageView) v.findViewById(R.id.avatar_image);
        avatarView.setOnClickListener(this);
        signButton = (ImageView) v.findViewById(R.id.sign_button);
        signButton.setOnClickListener(this);
        nicknameText = (TextView) v.findViewById(R.id.nickname_text);
        nicknameText.setOnClickListener(this);

        ticketButton = (ImageView) v.findViewById(R.id.ticket_count_text);
        ticketButton.setOnClickListener(this);

        // creditsView is declared further down the class.
        creditsView = v.findViewById(R.id.my_credits_text);
        creditsView.setOnClickListener(this);

        backgroundImage = (ImageView) v.findViewById(R.id.avatear_cover_bg);
        scrollView = (ParallaxScrollView) v.findViewById(R.id.scroll_view);
        scrollView.setImageViewToParallax(backgroundImage);
    }

    /**
     * Redraws the panel from locally stored user data. It returns early when the fragment is
     * detached, because a broadcast or callback may call it at any time and getString needs an
     * attached fragment.
     */
    final void refreshUserInfo() {
        if (!isAdded()) {
            return;
        }
        // When logged in, the sign button is enabled only while UserBean.isSign is false, and the
        // score text is taken from the stored user.
        if (UserBean.isLogin(activity)) {
            user = UserBean.getUserInfo(activity);
            ImageUtils.getPlaceholderLoader(activity, R.drawable.default_avatar).display(avatarView, user.avatar);
            nicknameText.setText(user.nickname);
            signButton.setEnabled(!UserBean.isSign(activity));
            logoutButton.setEnabled(true);
            scoreText.setText(user.score);
        } else {
            avatarView.setImageResource(R.drawable.default_avatar_unlogin);
            nicknameText.setText(getString(R.string.has_not_login));
            signButton.setEnabled(true);
            logoutButton.setEnabled(false);
            scoreText.setText("0");
        }
    }

    /**
     * Uses request code 0; onActivityResult redraws the panel when login returns RESULT_OK.
     */
    private void startLogin() {
        startActivityForResult(new Intent().setClass(activity, LoginActivity.class), 0);
    }

    /**
     * Shows a bottom-anchored dialog with camera, album and cancel buttons. Each listener receives
     * the dialog so it can dismiss it before acting.
     */
    public void showAvatarDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.MenuDialogAnimation); // 添加动画
        dialog.show();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.avatar_dialog, null);
        v.findViewById(R.id.avatear_camera_btn).setOnClickListener(new AvatarCameraListener(this, dialog));
        v.findViewById(R.id.avatar_album_btn).setOnClickListener(new AvatarAlbumListener(this, dialog));
        v.findViewById(R.id.avatar_cancel_btn).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.setContentView(v);
    }

    /**
     * Asks a crop activity for a 1:1 crop scaled to 100 by 100 pixels. Because return-data is
     * true, the image comes back inline as the "data" extra, with request code 3. imageUri must
     * already hold the captured file.
     */
    public void cropImage() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is login, 2 is camera capture, and both 1 and 3 return an image bitmap in
        // the extras.
        switch (requestCode) {
            case 0:// for login
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;
            case 1:
            case 3:// for crop intent
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK, data must carry extras; the bitmap is read from the "data"
                    // extra.
                    Bundle extras = data.getExtras();
                    Bitmap bitmap = extras.getParcelable("data");
                    // A null bitmap leaves the avatar unchanged, and nothing is saved or uploaded.
                    if (bitmap != null) {
                        avatarView.setImageBitmap(bitmap);
                        try {
                            File f = ImageUtils.writeCropTempFile(activity, bitmap);
                            // onResume shows user.avatar: keep the new picture there (the next login brings the server's url)
                            user.avatar = f.getAbsolutePath();
                            // The changed user is persisted so that refreshUserInfo reads the new
                            // local path.
                            UserBean.refreshUserInfo(activity, user);

                            // The upload runs in a service, which receives the user id, the temp
                            // file path, an action string and requestCode 0 as extras.
                            Intent intent = new Intent(activity, UploadFileIntentService.class);
                            intent.putExtra("url", "http://api.example:8080/fm926_new/playonline/user_updateUserAvatar");
                            intent.putExtra("action", "com.ixrorix.upload.avatar");
                            intent.putExtra("id", user.id);
                            intent.putExtra("filePath", f.getAbsolutePath());
                            intent.putExtra("requestCode", 0);
                            activity.startService(intent);
                        } catch (IOException e) {
                            // If the temp file cannot be written, the bitmap stays on screen but
                            // nothing is saved or uploaded, because user.avatar is set only after
                            // the write succeeds.
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 2:
                // A capture that returns RESULT_OK goes straight on to cropping the file at
                // imageUri.
                if (resultCode == Activity.RESULT_OK) {
                    cropImage();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the settings case uses this variable.
        Intent intent = null;
        switch (v.getId()) {
            // Each login-gated entry opens its screen when logged in; otherwise it starts login
            // with request code 0, and a successful login redraws the panel.
            case R.id.fav_activities_text:
                if (UserBean.isLogin(activity)) {
                    startActivity(new Intent().setClass(activity, MyActivitiesActivity.class));
                } else {
                    startLogin();
                }
                break;
            case R.id.order_text:
                if (UserBean.isLogin(activity)) {
                    startActivity(new Intent().setClass(activity, MyOrderActivity.class));
                } else {
                    startLogin();
                }
                break;
            case R.id.message_text:
                if (UserBean.isLogin(activity)) {
                    startActivity(new Intent(activity, MyMessageActivity.class));
                } else {
                    startLogin();
                }
                break;
            case R.id.ticket_count_text:
                if (UserBean.isLogin(activity)) {
                    startActivity(new Intent(activity, MyTicketListActivity.class));
                } else {
                    startLogin();
                }
                break;
            case R.id.change_password_text:
                if (UserBean.isLogin(activity)) {
                    startActivity(new Intent().setClass(activity, ChangePassWordActivity.class));
                } else {
                    startLogin();
                }
                break;
            case R.id.edit_info_text:
                if (UserBean.isLogin(activity)) {
                    startActivity(new Intent().setClass(activity, ChangeUserInfoActivity.class));
                } else {
                    startLogin();
                }
                break;
            case R.id.avatar_image:
                if (UserBean.isLogin(activity)) {
                    showAvatarDialog();
                } else {
                    startLogin();
                }
                break;
            case R.id.my_credits_text:
                if (UserBean.isLogin(activity)) {
                    startActivity(new Intent().setClass(activity, UserCreaditsActivity.class));
                } else {
                    startLogin();
                }
                break;
            // Settings is the only entry that opens without a login check.
            case R.id.settings_text:
                intent = new Intent(activity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.sign_button:
                if (UserBean.isLogin(activity)) {
                    // The result is handled by SignInCallback, which updates scoreText and
                    // signButton.
                    UserBean.toSign(activity, new SignInCallback(this, activity));
                } else {
                    startLogin();
                }
                break;
            case R.id.logout_button:
                // The stored user is cleared first, so the redraw shows the logged-out state.
                UserBean.clearUserInfo(activity);
                refreshUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Looked up in initViews along with the other widgets.
     */
    private View creditsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, so onResume and onPause register and unregister the
        // same receiver object.
        signStatusReceiver = new SignStatusReceiver(this);
        statusFilter = new IntentFilter("com.ixrorix.sign.status.refreshed");
    }

    /**
     * The host must be an ActionBarActivity. Its action bar is switched to the user-center custom
     * view, with title and home hidden, before the layout is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ActionBarActivity) activity).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((ActionBarActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ActionBarActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((ActionBarActivity) activity).getSupportActionBar().setCustomView(R.layout.user_center_action_bar);

        View v = inflater.inflate(R.layout.fragment_user_center, null);
        initViews(v);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistration happens only when attached, matching the guard in onResume, so each
        // registration is paired with one unregistration.
        if (isAdded()) {
            getActivity().unregisterReceiver(signStatusReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // The receiver is registered before the redraw, so any broadcast after this point also
            // triggers refreshUserInfo.
            getActivity().registerReceiver(signStatusReceiver, statusFilter);
            refreshUserInfo();
        }
    }

}
