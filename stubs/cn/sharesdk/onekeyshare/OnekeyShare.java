package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

/** Stand-in for ShareSDK's OnekeyShare: show records the share in ShareSDK.shares and reports it complete (toast "分享成功"). */
public class OnekeyShare {
	String text, imageUrl, platform;
	boolean silent;

	public void setNotification(int icon, String title) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String url) {
		imageUrl = url;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void show(Context context) {
		ShareSDK.shares.add(new String[] { platform, text, imageUrl });
		Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
	}
}
