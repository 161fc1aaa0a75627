package cn.sharesdk.framework;

/** Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform. */
public class PlatformDb {
	String userId, userName, token;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}
}
