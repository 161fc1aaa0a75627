package cn.sharesdk.wechat.favorite;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's WeChat favourites platform. */
public class WechatFavorite extends Platform {
	public static final String NAME = "WechatFavorite";

	public WechatFavorite(Context context) {
		super(context, NAME);
	}
}
