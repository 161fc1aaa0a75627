package com.ixrorix.zbradio;

import static com.ixrorix.zbradio.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.activity.usercenter.RegisterActivity;
import com.ixrorix.zbradio.bean.UserBean;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Register and log in through the real screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.ensureRunning();
	}

	@Test
	public void registerThenLogInWithTheNewAccount() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.register_tv).performClick();
		Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;

		String name = "fm" + System.currentTimeMillis() % 1000000;
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
		type(register, R.id.phone_edt, name);
		type(register, R.id.password_et, "secret1");
		type(register, R.id.confirm_password_et, "secret1");
		register.findViewById(R.id.register_button).performClick();
		waitFor(() -> register.getString(R.string.msg_register_succeed).equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(register.isFinishing());
		shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		assertEquals(name, text(login, R.id.username_et));

		type(login, R.id.password_et, "wrong");
		login.findViewById(R.id.login_button).performClick();
		waitFor(() -> login.getString(R.string.msg_no_user_or_password).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!login.isFinishing());

		type(login, R.id.password_et, "secret1");
		login.findViewById(R.id.login_button).performClick();
		waitFor(login::isFinishing);
		assertEquals(login.getString(R.string.msg_login_succeed), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(name, UserBean.getUserInfo(login).username);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}
}
