/*
 * Exercises the account screens under Robolectric against StubServer: login, third-party login,
 * register, password reset and change, profile edit, and the user centre tab with sign-in and
 * avatar upload. It also covers credits, messages, joined activities, settings and push
 * notifications. Tests act through click and type, then check toasts, field errors, started
 * intents and broadcasts, waiting for background work with HomeTest's waitFor. account and login
 * post to the same endpoints the forms use and save the returned user, so any screen opened
 * afterwards sees a logged-in user. Services the app starts are only recorded by Robolectric, so
 * runService runs them explicitly.
 */
package com.ixrorix.zbradio;

import static com.ixrorix.zbradio.HomeTest.idle;
import static com.ixrorix.zbradio.HomeTest.text;
import static com.ixrorix.zbradio.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.ixrorix.zbradio.activity.HomeTabActivity;
import com.ixrorix.zbradio.activity.MessageDetailActivity;
import com.ixrorix.zbradio.activity.MyActivitiesActivity;
import com.ixrorix.zbradio.activity.MyMessageActivity;
import com.ixrorix.zbradio.activity.MyOrderActivity;
import com.ixrorix.zbradio.activity.MyTicketListActivity;
import com.ixrorix.zbradio.activity.SettingActivity;
import com.ixrorix.zbradio.activity.WebViewActivity;
import com.ixrorix.zbradio.activity.usercenter.ChangePassWordActivity;
import com.ixrorix.zbradio.activity.usercenter.ChangeUserInfoActivity;
import com.ixrorix.zbradio.activity.usercenter.GetPassWordActivity;
import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.activity.usercenter.RegisterActivity;
import com.ixrorix.zbradio.activity.usercenter.UserCreaditsActivity;
import com.ixrorix.zbradio.bean.BaseBean;
import com.ixrorix.zbradio.bean.MessageVO;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.fragment.MessageListFragment;
import com.ixrorix.zbradio.receiver.PushBindPrefs;
import com.ixrorix.zbradio.service.GetSignStatusService;
import com.ixrorix.zbradio.service.PushBindService;
import com.ixrorix.zbradio.service.UploadFileIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import stubserver.StubServer;
import stubserver.Users;

/** User centre and account through the real screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.ensureRunning();
	}

	@Test
	public void loginChecksInputThenLogsInByMobileAndBindsPush() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.login_button);
		assertEquals(login.getString(R.string.input_username_or_phone_hint), ShadowToast.getTextOfLatestToast());
		type(login, R.id.username_et, "13900000003");
		click(login, R.id.login_button);
		assertEquals(login.getString(R.string.not_password), ShadowToast.getTextOfLatestToast());
		type(login, R.id.password_et, "wrong");
		click(login, R.id.login_button);
		waitFor(() -> login.getString(R.string.msg_no_user_or_password).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		type(login, R.id.password_et, "123456");
		// A correct login finishes with RESULT_OK and stores the nickname returned by the server.
		click(login, R.id.login_button);
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("老听众", UserBean.getUserInfo(login).nickname);
		// the push stand-in binds at once: MyPushMessageReceiver.onBind starts PushBindService
		waitFor(() -> PushBindPrefs.isBound(login));
		// The bind service was only recorded as started, so it is run by hand and its success is
		// read from the push log tag.
		runService(PushBindService.class);
		waitFor(() -> ShadowLog.getLogsForTag("push").stream().anyMatch(l -> l.msg.equals("bind-----succeed")));
	}

	@Test
	public void thirdPartyLoginSignsInWithTheSocialAccount() {
		// ShareSDK.account supplies the social account; its second entry is the nickname that must
		// end up stored.
		ShareSDK.account = new String[] { "qq-777", "QQ小友", "token-1" };
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.oauth_qzone_iv);
		waitFor(login::isFinishing);
		assertEquals(login.getString(R.string.has_already_login), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("QQ小友", UserBean.getUserInfo(login).nickname);

		// With no account the social login fails: an error toast appears and the login screen
		// stays open.
		ShareSDK.account = null;
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		click(again, R.id.oauth_sina_iv);
		idle();
		assertEquals("第三方登录出错", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void registerChecksInputAndHandsTheNameBackToLogin() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.register_tv);
		ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent).setup().get();
		// 12ab is rejected before any request is sent.
		type(register, R.id.phone_edt, "12ab");
		click(register, R.id.register_button);
		assertEquals(register.getString(R.string.input_username_or_phone_hint_main), ShadowToast.getTextOfLatestToast());
		// Builds a new number on each run so the server does not refuse a repeat. For example,
		// nanoTime % 90000000 = 12345678 gives 13722345678.
		String mobile = "137" + (10000000 + System.nanoTime() % 90000000);
		type(register, R.id.phone_edt, mobile);
		type(register, R.id.password_et, "abc123");
		// A mismatched confirmation is caught locally.
		type(register, R.id.confirm_password_et, "abc124");
		click(register, R.id.register_button);
		assertEquals(register.getString(R.string.passwords_not_match), ShadowToast.getTextOfLatestToast());

		type(register, R.id.confirm_password_et, "abc123");
		click(register, R.id.register_button);
		waitFor(() -> register.getString(R.string.msg_register_succeed).equals(ShadowToast.getTextOfLatestToast()));
		// The screen finishes some time after the success toast; advancing the looper clock by 1.5
		// s lets that delayed work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(register.isFinishing());
		// Passing register's result back to login must fill the user name field with the new
		// number.
		shadowOf(login).receiveResult(toRegister.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		assertEquals(mobile, text(login, R.id.username_et));
		// a mobile number registers as a mobile account (regType 1)
		assertEquals(mobile, login(mobile, "abc123").getString("mobile"));
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		String mobile = "136" + (10000000 + System.nanoTime() % 90000000);
		// account registers the number and logs in, then clearUserInfo logs out so the reset
		// starts from the login screen.
		String id = account(mobile, "first1").getString("id");
		UserBean.clearUserInfo(app());
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.forget_password_tv);
		ShadowActivity.IntentForResult toReset = shadowOf(login).getNextStartedActivityForResult();
		GetPassWordActivity reset = Robolectric.buildActivity(GetPassWordActivity.class, toReset.intent).setup().get();
		// A seven-digit number fails the phone check, and the error is set on the field.
		type(reset, R.id.phone_edit, "1380000");
		click(reset, R.id.get_code_button);
		assertEquals("请输入正确的手机号码!", ((EditText) reset.findViewById(R.id.phone_edit)).getError().toString());

		type(reset, R.id.phone_edit, mobile);
		click(reset, R.id.get_code_button);
		// A valid number starts the resend countdown, shown as the label of the disabled code
		// button.
		waitFor(() -> text(reset, R.id.get_code_button).endsWith("秒后可重发"));
		assertFalse(reset.findViewById(R.id.get_code_button).isEnabled());
		// offline, a failed reset is told as such and leaves the code button locked
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		type(reset, R.id.new_password_et, "newpass2");
		type(reset, R.id.confirm_password_et, "newpass2");
		type(reset, R.id.code_edit, "000000");
		// With no network the reset fails with the network error toast, and the running countdown
		// keeps the code button disabled.
		click(reset, R.id.get_password_button);
		waitFor(() -> reset.getString(R.string.label_network_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reset.findViewById(R.id.get_code_button).isEnabled());
		// Restores a connected Wi-Fi network for the rest of the test.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		// Shows the order of the checks. With the code empty and the confirmation different, the
		// mismatch is reported first, on new_password_et. Once the passwords match, the empty code
		// is reported on code_edit.
		type(reset, R.id.code_edit, "");
		type(reset, R.id.confirm_password_et, "newpass3");
		click(reset, R.id.get_password_button);
		assertEquals("两次输入的密码不一致！", ((EditText) reset.findViewById(R.id.new_password_et)).getError().toString());
		type(reset, R.id.confirm_password_et, "newpass2");
		click(reset, R.id.get_password_button);
		assertEquals("请输入正确的验证码！", ((EditText) reset.findViewById(R.id.code_edit)).getError().toString());

		// Users.smsCode gives the code the server issued for this number.
		type(reset, R.id.code_edit, Users.smsCode(mobile));
		click(reset, R.id.get_password_button);
		waitFor(reset::isFinishing);
		assertEquals(reset.getString(R.string.msg_reset_password_succeed), ShadowToast.getTextOfLatestToast());
		// Login gets the mobile back. Logging in with the new password must then yield the same
		// account id as before the reset.
		shadowOf(login).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
		assertEquals(mobile, text(login, R.id.username_et));
		type(login, R.id.password_et, "newpass2");
		click(login, R.id.login_button);
		waitFor(login::isFinishing);
		assertEquals(id, UserBean.getUserInfo(login).id);
	}

	@Test
	public void changePasswordChecksTheConfirmationAndAsksToLogInAgain() throws Exception {
		// A fresh account per run; account also saves it, so the screen works on a logged-in user.
		account("pw" + System.nanoTime() % 100000, "old111");
		ChangePassWordActivity change = Robolectric.setupActivity(ChangePassWordActivity.class);
		type(change, R.id.old_password_et, "old111");
		type(change, R.id.new_password_et, "new222");
		type(change, R.id.confirm_password_et, "new223");
		// A mismatch between the two new passwords is caught locally.
		click(change, R.id.commit_change_password_btn);
		assertEquals(change.getString(R.string.passwords_not_match), ShadowToast.getTextOfLatestToast());

		type(change, R.id.old_password_et, "wrong");
		type(change, R.id.confirm_password_et, "new222");
		click(change, R.id.commit_change_password_btn);
		// The server refuses the wrong old password, so the toast is awaited.
		waitFor(() -> change.getString(R.string.modify_pwd_not_match).equals(ShadowToast.getTextOfLatestToast()));

		type(change, R.id.old_password_et, "old111");
		click(change, R.id.commit_change_password_btn);
		// On success the saved user is cleared and the login screen is started.
		waitFor(change::isFinishing);
		assertEquals(change.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
		assertFalse(UserBean.isLogin(change));
		assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editProfileChecksTheNicknameAndSavesNicknameAndGender() throws Exception {
		String name = "nk" + System.nanoTime() % 100000;
		// A fresh account per run; its id is put into the new nickname so that nickname is unique.
		String id = account(name, "pw1234").getString("id");
		ChangeUserInfoActivity edit = Robolectric.setupActivity(ChangeUserInfoActivity.class);
		type(edit, R.id.change_userinfo_nickname_et, "  ");
		click(edit, R.id.btn_save);
		// Two spaces count as no nickname, and the error is set on the field.
		assertEquals("请输入昵称！", ((EditText) edit.findViewById(R.id.change_userinfo_nickname_et)).getError().toString());

		type(edit, R.id.change_userinfo_nickname_et, "新昵称" + id);
		// a user without gender sees "female" checked, and that is what is sent
		assertTrue(((RadioButton) edit.findViewById(R.id.change_userinfo_female_rb)).isChecked());
		edit.findViewById(R.id.btn_save).performClick();
		// edits made while the request is on its way are not saved as accepted
		type(edit, R.id.change_userinfo_nickname_et, "未发送");
		((RadioButton) edit.findViewById(R.id.change_userinfo_male_rb)).setChecked(true);
		waitFor(() -> edit.getString(R.string.msg_changed_nickname_succeed).equals(ShadowToast.getTextOfLatestToast()));
		// Both the local copy and the server's copy hold the values that were sent, not the edits
		// made afterwards.
		assertEquals("新昵称" + id, UserBean.getUserInfo(edit).nickname);
		assertEquals("F", UserBean.getUserInfo(edit).gender);
		assertEquals("F", login(name, "pw1234").getString("gender"));
		// The screen finishes after a delay following success; 2 s of looper time lets it run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void userCenterShowsTheCardOpensTheMenuSignsInAndLogsOut() throws Exception {
		String name = "sg" + System.nanoTime() % 100000;
		// Starts logged out, so the card shows the not-logged-in label.
		HomeTabActivity home = userCenter();
		assertEquals(home.getString(R.string.has_not_login), text(home, R.id.nickname_text));
		// Settings opens without a login.
		click(home, R.id.settings_text);
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// the other rows ask for login first, then open their screens
		int[] rows = { R.id.fav_activities_text, R.id.order_text, R.id.message_text, R.id.ticket_count_text,
				R.id.my_credits_text, R.id.change_password_text, R.id.edit_info_text };
		Class<?>[] screens = { MyActivitiesActivity.class, MyOrderActivity.class, MyMessageActivity.class,
				MyTicketListActivity.class, UserCreaditsActivity.class, ChangePassWordActivity.class, ChangeUserInfoActivity.class };
		Intent login = null;
		// While logged out every row opens login; the last login intent is kept so it can be
		// answered below. rows and screens are parallel arrays: rows[i] must open screens[i].
		for (int row : rows) {
			click(home, row);
			login = shadowOf(home).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		}

		// logged in, the login screen's RESULT_OK refreshes the card
		account(name, "pw1234");
		// account has already logged in, so this RESULT_OK answer makes the centre reload its card
		// from the saved user.
		shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
		for (int i = 0; i < rows.length; i++) {
			click(home, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// The card shows the account name as the nickname, and the score starts at 0.
		assertEquals(name, text(home, R.id.nickname_text));
		assertEquals("0", text(home, R.id.score_text));
		// the sign state is unknown on a fresh login: GetSignStatusService asks the server
		runService(GetSignStatusService.class);
		// signTime holding more than one character shows the service's reply was stored; the sign
		// button is then enabled.
		waitFor(() -> UserBean.getUserInfo(home).signTime.length() > 1);
		assertTrue(home.findViewById(R.id.sign_button).isEnabled());

		click(home, R.id.sign_button);
		// Signing in earns 5 points: the score shows 5 and the button is disabled.
		waitFor(() -> "签到成功：+ 5积分".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("5", text(home, R.id.score_text));
		assertFalse(home.findViewById(R.id.sign_button).isEnabled());
		// the refreshed state comes back through SignStatusReceiver
		runService(GetSignStatusService.class);
		// The second run's refresh broadcast is handled once the looper idles, and the button must
		// stay disabled.
		waitFor(() -> shadowOf(app()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.ixrorix.sign.status.refreshed".equals(i.getAction())));
		idle();
		assertFalse(home.findViewById(R.id.sign_button).isEnabled());

		// The button is forced on so the user signs in twice; the server's already-signed reply
		// must produce exactly one more toast.
		int toasts = ShadowToast.shownToastCount();
		home.findViewById(R.id.sign_button).setEnabled(true);
		click(home, R.id.sign_button);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		idle();
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		// Logging out clears the saved user and resets the card.
		click(home, R.id.logout_button);
		assertFalse(UserBean.isLogin(home));
		assertEquals(home.getString(R.string.has_not_login), text(home, R.id.nickname_text));
	}

	@Test
	public void avatarFromCameraIsCroppedUploadedAndShown() throws Exception {
		String name = "av" + System.nanoTime() % 100000;
		String id = account(name, "pw1234").getString("id");
		// Registers an activity for image capture so the app finds a camera to start.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.android.camera";
		camera.activityInfo.name = "Camera";
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		HomeTabActivity home = userCenter();
		click(home, R.id.avatar_image);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.avatear_camera_btn).performClick();
		ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
		// The app names the output file through EXTRA_OUTPUT. The test writes a 40×40 PNG there as
		// the photo and answers RESULT_OK with no data.
		Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
		// The app then asks to crop that same file. The crop answers with a 100×100 bitmap in the
		// data extra.
		ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(output, crop.intent.getData());
		Bitmap cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		ImageView avatar = (ImageView) home.findViewById(R.id.avatar_image);
		// The cropped bitmap is shown, and the user's avatar field names a file that exists.
		assertEquals(cropped, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
		assertTrue(new File(UserBean.getUserInfo(home).avatar).exists());
		// The upload service must have been started with the user's id. Running it uploads the
		// file, and one of its progress broadcasts has current equal to total.
		assertEquals(id, runService(UploadFileIntentService.class).getStringExtra("id"));
		waitFor(() -> shadowOf(app()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.ixrorix.zbfm926.upload.succeed".equals(i.getAction())));
		assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "com.ixrorix.upload.avatar".equals(i.getAction())
				&& i.getLongExtra("current", 0) == i.getLongExtra("total", -1)));
		// Afterwards the server returns an address for the uploaded file as the avatar.
		assertTrue(login(name, "pw1234").getString("avatar").startsWith("http://upload.example:8080/files/"));

		click(home, R.id.avatar_image);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.avatar_album_btn).performClick();
		ShadowActivity.IntentForResult album = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
		// The album path answers with a bitmap in the data extra, and that bitmap is shown.
		shadowOf(home).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertEquals(picture, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
	}

	@Test
	public void creditsListTheServersRecordsAndToggleTheRules() throws Exception {
		// tingzhong is a server account with a score of 15, whose first credit record is the daily
		// sign-in worth 5.
		login("tingzhong", "123456");
		UserCreaditsActivity credits = Robolectric.setupActivity(UserCreaditsActivity.class);
		ListView list = (ListView) credits.findViewById(R.id.lv);
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() >= 2);
		assertEquals(credits.getString(R.string.credits_with_param, "15"), text(credits, R.id.score_textview));
		// the sticky bar sits on the second header, below the user's header
		assertEquals(list.getChildAt(1).getTop(), credits.findViewById(R.id.sticky_target).getTop());
		assertTrue(list.getChildAt(1).getTop() > 0);
		// The first record comes after the list headers, so it is read at position
		// getHeaderViewsCount().
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("每日签到", ((TextView) row.findViewById(R.id.listitem_description)).getText().toString());
		assertEquals(credits.getString(R.string.label_credit_, "5"), ((TextView) row.findViewById(R.id.listitem_credits)).getText().toString());

		WebView rules = (WebView) credits.findViewById(R.id.webview);
		// credits_button toggles the rules: the web view shows and footer_c hides, then both
		// switch back.
		click(credits, R.id.credits_button);
		assertEquals(View.VISIBLE, rules.getVisibility());
		assertEquals(View.GONE, credits.findViewById(R.id.footer_c).getVisibility());
		assertEquals("http://wap.radio.example/credit/scoreRule.php", shadowOf(rules).getLastLoadedUrl());
		click(credits, R.id.credits_button);
		assertEquals(View.GONE, rules.getVisibility());
		assertEquals(View.VISIBLE, credits.findViewById(R.id.footer_c).getVisibility());
	}

	@Test
	public void messageTabsListTheirOwnTypeAndOpenTheMessagePage() throws Exception {
		login("tingzhong", "123456");
		MyMessageActivity messages = Robolectric.setupActivity(MyMessageActivity.class);
		ViewPager pager = (ViewPager) messages.findViewById(R.id.viewPager);
		assertEquals(messages.getString(R.string.my_message), messages.getSupportActionBar().getTabAt(0).getText().toString());
		assertEquals("系统提醒", messages.getSupportActionBar().getTabAt(1).getText().toString());
		// Waits until both tab pages exist and have loaded. The counts 3 and 1, and their
		// different first titles, show that each tab lists only its own type.
		waitFor(() -> pager.getChildCount() == 2 && ((ListView) pager.getChildAt(0).findViewById(R.id.lv)).getCount() > 0
				&& ((ListView) pager.getChildAt(1).findViewById(R.id.lv)).getCount() > 0);
		ListView mine = (ListView) pager.getChildAt(0).findViewById(R.id.lv);
		ListView system = (ListView) pager.getChildAt(1).findViewById(R.id.lv);
		assertEquals(3, mine.getCount());
		assertEquals(1, system.getCount());
		assertFalse(((MessageVO) mine.getItemAtPosition(0)).getTitle().equals(((MessageVO) system.getItemAtPosition(0)).getTitle()));
		// a row with a picture, recycled for one without, hides the picture
		View row = mine.getAdapter().getView(2, null, mine);
		// Row 2 has a picture; drawing row 0 into that view must hide image_container.
		assertEquals(View.GONE, mine.getAdapter().getView(0, row, mine).findViewById(R.id.image_container).getVisibility());

		// The click passes the MessageVO under vo, and the detail page loads its url.
		mine.performItemClick(null, 0, 0);
		Intent open = shadowOf(messages).getNextStartedActivity();
		MessageVO vo = (MessageVO) open.getSerializableExtra("vo");
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
		assertEquals(vo.getUrl(), shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void aMessageErrorArrivingAfterTheScreenClosedIsDropped() throws Exception {
		login("tingzhong", "123456");
		ActivityController<MyMessageActivity> screen = Robolectric.buildActivity(MyMessageActivity.class).setup();
		Fragment list = screen.get().getSupportFragmentManager().getFragments().get(0);
		// Takes the fragment's private handler by reflection, so a reply can be delivered after
		// the screen is gone.
		Field handler = MessageListFragment.class.getDeclaredField("handler");
		handler.setAccessible(true);
		// pause, stop and destroy run before the dispatch, so the handler gets a 404 reply for a
		// destroyed screen. The test passes if dispatchMessage returns without throwing.
		screen.pause().stop().destroy();
		Message offline = new Message();
		// org.json accepts single-quoted strings, so this parses into status 404 and a desc.
		offline.obj = new JSONObject("{'status':'404','desc':'请检查网络'}");
		((Handler) handler.get(list)).dispatchMessage(offline);
	}

	@Test
	public void myActivitiesListTheJoinedActivitiesAndOpenThem() throws Exception {
		login("tingzhong", "123456");
		MyActivitiesActivity mine = Robolectric.setupActivity(MyActivitiesActivity.class);
		ListView list = (ListView) mine.findViewById(R.id.listView);
		// Two joined activities, counted without the header and footer.
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertTrue(((TextView) row.findViewById(R.id.txt_title)).getText().length() > 0);
		// The click position includes the headers, as ListView passes positions to its listener.
		list.performItemClick(row, list.getHeaderViewsCount(), 0);
		Intent web = shadowOf(mine).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		// The page address ends with the logged-in user's id, which is 3 for this account.
		assertTrue(web.getStringExtra("url").endsWith("&userid=3"));
	}

	@Test
	public void settingsShowAboutUs() {
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		click(settings, R.id.tv_about_us);
		TextView version = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_version);
		assertEquals("V1.0", version.getText().toString());
	}

	@Test
	public void pushMessageBecomesANotificationOpeningTheWebPage() {
		// A message whose desc holds a title and a url; the receiver must turn it into
		// notification 0.
		Intent push = new Intent(FrontiaPushMessageReceiver.ACTION).putExtra("method", "message").putExtra("message",
				"{\"status\":\"0\",\"desc\":{\"title\":\"今晚八点有奖互动\",\"url\":\"http://wap.radio.example/huodong/show.php?id=1\"}}");
		app().sendBroadcast(push.setPackage(app().getPackageName())); // reaches the manifest's push receiver
		idle();
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(0);
		assertNotNull(notification);
		// The notification's PendingIntent opens the web page with the url and title taken from
		// desc.
		Intent page = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://wap.radio.example/huodong/show.php?id=1", page.getStringExtra("url"));
		assertEquals("今晚八点有奖互动", page.getStringExtra("title"));
	}

	// ---- helpers

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Home tabs with the user centre tab chosen. */
	private static HomeTabActivity userCenter() {
		// The assertion checks that the user centre's views exist once its tab is chosen.
		HomeTabActivity home = Robolectric.setupActivity(HomeTabActivity.class);
		click(home, R.id.bottom_tab_my);
		assertNotNull(home.findViewById(R.id.nickname_text));
		return home;
	}

	/** Registers an account on the server (as the register form does) and logs in with it. */
	private static JSONObject account(String name, String password) throws Exception {
		// regType is 1 for all-digit names and 2 otherwise, so 13712345678 gives 1 and pw12345
		// gives 2. Status 0 means the account was registered, and the method then logs in with it.
		JSONObject reply = BaseBean.postRequest(new String[][] {
				{ "http://api.fmradio.example:8080/fm926_new/playonline/user_register" },
				{ "username", "password", "regType" }, { name, password, name.matches("\\d+") ? "1" : "2" } });
		assertEquals("0", reply.getString("status"));
		return login(name, password);
	}

	/** Logs in on the server (as the login form does) and keeps the user; returns the server's user. */
	private static JSONObject login(String name, String password) throws Exception {
		// desc holds an array of users, and its first entry is saved so later screens see that
		// user logged in. A reply without that array makes getJSONArray throw.
		JSONObject reply = BaseBean.postRequest(new String[][] { { UserBean.LOGIN_URL }, { "username", "password" },
				{ name, password } });
		JSONObject user = reply.getJSONArray("desc").getJSONObject(0);
		UserBean.saveUserToDb(app(), user);
		return user;
	}

	/** Runs the next service of this type the app started, as the device does; returns its intent. */
	private static Intent runService(Class<? extends IntentService> type) {
		Intent intent;
		// Takes started services in order and skips other types until it finds one of this type,
		// failing if the queue runs out first. Skipped intents are removed from the queue.
		do {
			intent = shadowOf(app()).getNextStartedService();
			assertNotNull(type.getName() + " not started", intent);
		} while (!type.getName().equals(intent.getComponent().getClassName()));
		// Calls create and then startCommand with flags 0 and startId 1. The work may finish
		// later, so callers wait for its effects.
		Robolectric.buildService(type, intent).create().startCommand(0, 1);
		return intent;
	}

	/**
	 * Idles after the click so any work the click posts has run before the caller checks.
	 */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Only sets the text; text watchers run inside setText, so no idle is needed.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
