/*
 * Keeps the logged-in user as one database row plus a static cached instance, and sends the login
 * and daily sign-in requests. saveUserToDb empties the table before saving, so the table is left
 * holding just the saved user. getUserInfo reloads that row into the cache on every call, and
 * isLogin treats a non-empty id as logged in. refreshSignStatus stores the server's sign-in flag,
 * score and an expiry at the next midnight. isSign answers from that stored state until the expiry
 * passes, then starts GetSignStatusService and reports false.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;
import com.ixrorix.zbradio.util.http.JsonUtil;
import com.ixrorix.zbradio.service.GetSignStatusService;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息bean：登录、注册、修改用户信息
 */
public class UserBean extends BaseBean {
	/** 用户登录的url */
	public static final String LOGIN_URL = "http://api.radio.example:8080/fm926_new/playonline/user_login";
	/** 用户注册的url */
	public static final String REGISTER_URL = "http://api.radio.example:8080/fm926_new/playonline/user_register";
	/** 修改/更新用户信息的url */
	public static final String UPDATE_USER_URL = "http://api.radio.example:8080/fm926_new/playonline/user_updateUser";
	/** 获取修改密码验证码的url */
	public static final String GET_VERIFICATION_CODE_URL = "http://api.radio.example:8080/fm926_new/playonline/user_getCode4EditPwd";
	/** 修改密码的url */
	public static final String CHANGE_PWD_URL = "http://api.radio.example:8080/fm926_new/playonline/user_resetPwd";
	/** 找回密码的url */
	public static final String RESET_PASSWORD_URL = "http://api.radio.example:8080/fm926_new/playonline/user_updatePwd";
	/** 上传头像的url */
	public static final String UPLOAD_AVATAR = "http://api.radio.example:8080/fm926_new/playonline/user_updateUserAvatar";

	/** 签到接口 */
	private static final String SIGN_IN = "http://api.radio.example:8080/fm926_new/playonline/user_update4userSign";
	/** 签到状态查询接口 */
	private static final String SIGN_IN_STATUS = "http://api.radio.example:8080/fm926_new/playonline/user_selUserIfSign";

	public static final String USER_INFO = "u_info";

	/**
	 * 用户类型："2" 为主播
	 */
	public String type;
	/** 用户id */
	public String id;
	/** 手机头像url */
	public String avatarPhone;
	/** 用户邮箱 */
	public String email;
	/** 用户手机号 */
	public String mobile;
	/** 用户性别 */
	public String gender;
	/** 用户头像url */
	public String avatar;
	/** 用户昵称 */
	public String nickname;
	/** 用户登录名 */
	public String username;
	/** 用户签名 */
	public String signature;
	/** 余额 */
	public String money;

	/**
	 * Score as text; refreshSignStatus overwrites it with the server's score after each status
	 * query.
	 */
	public String score;
	
	/**
	 * Static cache of the current user; getUserInfo replaces it with the stored row on every call,
	 * and clearUserInfo sets it to null.
	 */
	static UserBean mUser;
	
	/**
	 * Whether the user has signed in for the current period; isSign reads it only while signTime
	 * lies in the future.
	 */
	boolean isSign = false;

	/** 签到状态的有效截止时间（毫秒） */
	public String signTime = "0";

	/**
	 * 用户类型是否为主播
	 */
	public boolean isAnchor() {
		return !TextUtils.isEmpty(type) && "2".equals(type);
	}

	/**
	 * 保存当前登录用户到数据库
	 * 
	 * @param response
	 */
	public static void saveUserToDb(Context c, JSONObject response) {

		// Starts from the cached instance, creating one if needed, and hands it to
		// JsonUtil.fromJson; whatever that returns becomes the new cached user.
		mUser = getUserInstance();
		mUser = JsonUtil.fromJson(response, UserBean.class, mUser);

		saveUserToDb(c, mUser);
	}

	/**
	 * Does nothing when either argument is null; a database error is only printed.
	 */
	public static void saveUserToDb(Context context, UserBean userBean) {

		if (context == null || userBean == null) {
			return;
		}

		DbUtils db = DbUtils.create(context);
		try {
			// Deleting first leaves a single row, which getUserInfo relies on when it reads the
			// first row.
			db.deleteAll(UserBean.class);
			db.save(userBean);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取已经登录的用户
	 * 
	 * @param context
	 */
	public static UserBean getUserInfo(Context context) {

		if (mUser == null) {
			mUser = new UserBean();
		}

		// Reads the stored user on every call instead of trusting the cache, creating the table
		// first so an empty database can be queried.
		try {
			DbUtils.create(context).createTableIfNotExist(UserBean.class);
			mUser = DbUtils.create(context).findFirst(UserBean.class);
			
		} catch (DbException e) {
			e.printStackTrace();
		}

		// The read result replaces the cache even when it is null; if the read throws, the earlier
		// cached value or the fresh empty bean is returned.
		return mUser;
	}

	/**
	 * Returns the cached user without touching the database, creating an empty one on first use.
	 */
	public static UserBean getUserInstance() {

		if (mUser == null) {
			mUser = new UserBean();
		}

		return mUser;
	}

	/**
	 * 用户是否已经登录
	 * 
	 * @param c
	 */
	public static boolean isLogin(Context c) {

		UserBean user = UserBean.getUserInfo(c);

		return user != null && !TextUtils.isEmpty(user.id);
	}

	/**
	 * 清除用户信息(登出)
	 * 
	 * @param c
	 */
	public static void clearUserInfo(Context c) {

		// the next login starts from a new user, not from the one logged out
		mUser = null;
		// With a null context only the cache is cleared and the stored row stays.
		if (c != null) {
			try {
				DbUtils.create(c).deleteAll(UserBean.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

   /**
    * 签到状态的有效期：到次日零点为止
    */
   static Long getSignInValueTime(){
	   Date date = new Date();
	   date.setHours(0);
	   date.setMinutes(0);
	   date.setSeconds(0);
	   
	   long time = date.getTime();
	   
	   // Adds one day (86,400,000 ms) to today's midnight, so a call at 15:30 on any day yields
	   // the following day's 00:00.
	   time = time+24*60*60*1000;
	   
	   return time;
   }
   
	/**
	 * Posts username and password and hands the response to callback; it stores nothing itself.
	 */
	public static void login(Context context, String username, String password, AsyncCallback callback) {

		HashMap<String, String> para = new HashMap<String, String>();

		para.put("username", username);

		para.put("password", password);

		HttpAsyncTask task = new HttpAsyncTask(context, UserBean.LOGIN_URL);
		task.setCallback(callback);
		task.execute(para);
	}
	
	/**
	 * When the context is null or nobody is logged in, no request is made and callback is never
	 * called.
	 */
	public static void toSign(Context context, DefaultAsyncCallback callback){
		
		if(context != null && isLogin(context)){
			
			HashMap<String, String> para = new HashMap<String, String>();
			
			UserBean user = getUserInfo(context);
			
			para.put("uid", user.id);
			
			HttpAsyncTask task = new HttpAsyncTask(context, SIGN_IN);
			task.setCallback(callback);
			task.execute(para);
		}
		
		
	}
	
	public static void refreshSignStatus(final Context context){
		if(context != null && isLogin(context)){
			
			HashMap<String, String> para = new HashMap<String, String>();
			
			UserBean user = getUserInfo(context);
			
			para.put("uid", user.id);
			
			HttpAsyncTask task = new HttpAsyncTask(context, SIGN_IN_STATUS);
			task.setCallback(new DefaultAsyncCallback(context){
				@Override
				public void onAsyncSucceed(int requestCode, JSONObject response) {
					super.onAsyncSucceed(requestCode, response);
					JSONObject rs;
					try {
						if (context == null)
							return;
						// A missing rs, sign or score field throws JSONException, which is
						// printed, and the stored row is left unchanged.
						rs = response.getJSONObject("rs");
						String r = rs.getString("sign");
						mUser = getUserInfo(context);
						// Any sign value other than "0" counts as signed in.
						mUser.isSign = !r.equals("0");
						mUser.signTime = getSignInValueTime().toString();
						mUser.score = rs.getString("score");
						// Clears and re-saves the row so later getUserInfo calls read the new
						// expiry and score.
						refreshUserInfo(context, mUser);
						// Tells listeners that the stored sign-in state has changed.
						context.sendBroadcast(new Intent("com.ixrorix.sign.status.refreshed"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			});
			task.execute(para);
		}
	}

	public static boolean isSign(Context context){
		boolean sign = false;
		if(context != null && isLogin(context)){
			mUser = getUserInfo(context);
			// signTime holds the expiry in epoch milliseconds as text; with the default "0" the
			// state always counts as expired.
			if(System.currentTimeMillis() < Long.parseLong(mUser.signTime)){
				sign = getUserInfo(context).isSign;
			}else{
				// 签到状态已过期，重新查询
				Intent intent = new Intent(context, GetSignStatusService.class);
				// Asks the service to fetch the state again and answers false until a later call
				// finds a future expiry.
				context.startService(intent);
				return false;
			}
		}
		return sign;
	}
	
	/**
	 * After this the cache stays null and only userBean is stored, until the next getUserInfo
	 * reloads it.
	 */
	public static void refreshUserInfo(Context context, UserBean userBean) {

		clearUserInfo(context);
		saveUserToDb(context, userBean);
	}
}
