package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (social sign-in and sharing; the services are not rebuilt):
 * showUser signs in with the account the device holds ({@link ShareSDK#account}) and reports
 * onComplete, or onError when it holds none; share records the share in ShareSDK.shares and
 * reports onComplete. Callbacks run on the main thread.
 */
public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8, ACTION_SHARE = 9;
	final String name;
	final PlatformDb db = new PlatformDb();
	PlatformActionListener listener;
	boolean ssoDisabled;

	protected Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disable) {
		ssoDisabled = disable;
	}

	public void showUser(String account) {
		final String[] held = ShareSDK.account;
		post(new Runnable() {
			public void run() {
				if (held == null) {
					listener.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("no " + name + " account on this device"));
					return;
				}
				db.userId = held[0];
				db.userName = held[1];
				db.token = held[2];
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("id", held[0]);
				res.put("nickname", held[1]);
				listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
			}
		});
	}

	public void share(ShareParams params) {
		ShareSDK.shares.add(new String[] { name, params.text, params.imageUrl });
		post(new Runnable() {
			public void run() {
				listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
			}
		});
	}

	void post(Runnable r) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}

	public static class ShareParams {
		String text, imageUrl;

		public void setText(String text) {
			this.text = text;
		}
	}
}
