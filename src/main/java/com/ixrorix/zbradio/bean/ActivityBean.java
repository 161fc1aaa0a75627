/*
 * Holds one radio activity as the server returns it and offers static calls that fetch activity
 * lists in the background. Every fetch goes through post, which builds an HttpAsyncTask for the
 * endpoint, attaches the caller's callback and executes it with a parameter map, so results arrive
 * only through that callback. The two paged calls send the page as startIndex, and the user's list
 * also sends uid taken from UserBean. wrapperToBannerList then turns parsed activities into
 * BannerBean slides for the carousel.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电台的活动
 */
public class ActivityBean extends BaseBean {
	/**
	 * Endpoints for the four fetches below; the living and banner lists are requested with an
	 * empty parameter map.
	 */
	public static final String LIVING_ACTIVITIES = "http://api.radio.example:8080/fm926_new/playonline/other_selHuodongTuijian";
	public static final String BANNER_ACTIVITIES = "http://api.radio.example:8080/fm926_new/playonline/other_selHuodongLunbo";
	public static final String MORE_ACTIVITIES = "http://api.radio.example:8080/fm926_new/playonline/other_selHuodong";
	public static final String MY_ACTIVITIES = "http://api.radio.example:8080/fm926_new/playonline/user_selUserHuodong";

	/**
	 * Used as the slide text by wrapperToBannerList.
	 */
	public String title;
	/** 首页活动条上的短标题 */
	public String short_title;
	/** 列表和轮播图的图片 */
	public String phone_img;
	/** 首页活动条的图片 */
	public String phone_img_tuijian;
	/** 活动页面的地址 */
	public String add_link;
	public String begin_date;
	public String end_date;
	/** 参加活动的时间（秒） */
	public String pAddTime;

	/** 首页活动条：正在进行的活动 */
	public static void getLivingActivities(Context context, AsyncCallback callback) {
		post(context, LIVING_ACTIVITIES, new HashMap<String, String>(), callback);
	}

	/** 首页轮播图的活动 */
	public static void getBannerActivities(Context context, AsyncCallback callback) {
		post(context, BANNER_ACTIVITIES, new HashMap<String, String>(), callback);
	}

	/**
	 * 精彩活动
	 *
	 * @param page 页码
	 */
	public static void getMoreActivities(Context context, int page, AsyncCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The page number is sent as text, so page 2 becomes "2".
		params.put("startIndex", page + "");
		post(context, MORE_ACTIVITIES, params, callback);
	}

	/**
	 * 当前用户参加过的活动，列表在"desc"中
	 *
	 * @param page 页码
	 */
	public static void getMyActivityList(Context context, int page, AsyncCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		UserBean user = UserBean.getUserInfo(context);
		// When no user is stored, uid is sent as an empty string instead of failing on a null
		// user.
		params.put("uid", user == null ? "" : user.id);
		params.put("startIndex", page + "");
		post(context, MY_ACTIVITIES, params, callback);
	}

	/** 活动做成轮播图：图片、活动页面地址，没有地址时显示标题 */
	public static List<BannerBean> wrapperToBannerList(List<ActivityBean> activities) {
		List<BannerBean> banners = new ArrayList<BannerBean>();
		// The list must not be null, because iterating it would throw NullPointerException; an
		// empty list gives an empty banner list.
		for (ActivityBean activity : activities) {
			BannerBean banner = new BannerBean();
			banner.img_url = activity.phone_img;
			banner.url = activity.add_link;
			banner.content = activity.title;
			banners.add(banner);
		}
		return banners;
	}

	/**
	 * Builds a new task for each request, so concurrent calls never share a task or its callback.
	 */
	private static void post(Context context, String url, HashMap<String, String> params, AsyncCallback callback) {
		HttpAsyncTask task = new HttpAsyncTask(context, url);
		task.setCallback(callback);
		task.execute(params);
	}
}
