/*
 * Exercises the home tabs, the home page, search, the web page and the game screen end to end with
 * Robolectric against StubServer, and holds the helpers EventsTest imports. Each test builds a
 * real activity and drives it with clicks, touches or key events. waitFor then pumps the main
 * looper until the network replies have reached the views, and nextScreen reads the Intent the
 * screen started. login() saves a user with id 3 to the database, and the screens read that user
 * when they build urls, so the expected links gain a userid=3 suffix only after it has run.
 */
package com.ixrorix.zbradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrorix.mymusic.MusicPluginService;
import com.ixrorix.peccancy.MyListActivity;
import com.ixrorix.zbfm926service.IMyMusic;
import com.ixrorix.zbradio.activity.ActivitiesActivity;
import com.ixrorix.zbradio.activity.AllCanSearchActivity;
import com.ixrorix.zbradio.activity.AnchorRoomActivity;
import com.ixrorix.zbradio.activity.AnchorRoomGridActivity;
import com.ixrorix.zbradio.activity.AnchorShopActivity;
import com.ixrorix.zbradio.activity.BroadcastRoomActivity;
import com.ixrorix.zbradio.activity.GameActivity;
import com.ixrorix.zbradio.activity.GroupDetailActivity;
import com.ixrorix.zbradio.activity.HomeTabActivity;
import com.ixrorix.zbradio.activity.InteractActivity;
import com.ixrorix.zbradio.activity.WebViewActivity;
import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.bean.SearchBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.fragment.HomeFragment;
import com.ixrorix.zbradio.fragment.UserCenterFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import stubserver.StubServer;

/** Home tabs, home page, search, web pages and the game, through the real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The link that the first home activity card and one banner point to; tests compare against it
	 * both bare and with the user id suffix.
	 */
	private static final String MUSIC_FESTIVAL = "http://wap.radio.example/huodong/show.php?id=1";

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.ensureRunning();
	}

	@Test
	public void tabsSwitchBetweenHomeAndUserCenterAfterTheUpdateCheck() {
		HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		// The home screen logs under the update agent's tag during setup; a non-empty log list is
		// the only sign of the update check that this test looks for.
		assertFalse(ShadowLog.getLogsForTag("UmengUpdateAgent").isEmpty());
		FragmentManager fm = tabs.getSupportFragmentManager();
		// home_content holds one fragment at a time; switching tabs detaches the old one instead
		// of removing it, so the same HomeFragment instance is attached again later.
		HomeFragment home = (HomeFragment) fm.findFragmentById(R.id.home_content);

		tabs.findViewById(R.id.bottom_tab_my).performClick();
		idle();
		UserCenterFragment my = (UserCenterFragment) fm.findFragmentById(R.id.home_content);
		assertTrue(home.isDetached());
		assertNotNull(my.getView());

		tabs.findViewById(R.id.bottom_tab_home).performClick();
		idle();
		assertTrue(my.isDetached());
		assertFalse(home.isDetached());
		// Finding buy_group again shows that the home layout is back in the view hierarchy.
		assertNotNull(tabs.findViewById(R.id.buy_group));
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws Exception {
		HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		tabs.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		// 3300 ms of looper time passes the 3 s window that the first press opened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
		// the first press has expired: this one only warns again
		tabs.onBackPressed();
		assertFalse(tabs.isFinishing());
		// This press comes within the window started by the previous warning, so it finishes the
		// activity.
		tabs.onBackPressed();
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void liveButtonOpensTheStudioChatOnlyWhenLoggedIn() {
		HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		// When logged out, the button opens LoginActivity; after login() the same button opens
		// InteractActivity, so the login state is read at click time.
		tabs.findViewById(R.id.home_live_btn).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen(tabs).getComponent().getClassName());
		login();
		tabs.findViewById(R.id.home_live_btn).performClick();
		assertEquals(InteractActivity.class.getName(), nextScreen(tabs).getComponent().getClassName());
	}

	@Test
	public void homeShowsGoodsActivitiesAndBannersAndAPullReloadsThem() {
		HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		LinearLayout strip = (LinearLayout) tabs.findViewById(R.id.acivity_container);
		LinearLayout dots = (LinearLayout) tabs.findViewById(R.id.indicator_layout);
		// Goods, activity cards and banner dots arrive separately, so the wait requires all three:
		// the third goods title, 10 cards and 3 dots.
		waitFor(() -> text(tabs, R.id.title3).length() > 0 && strip.getChildCount() == 10 && dots.getChildCount() == 3);
		assertEquals("博山酥锅双人套餐", text(tabs, R.id.title1));
		assertEquals("48元", text(tabs, R.id.teamPrice1));
		TextView market = (TextView) tabs.findViewById(R.id.marketPrice1);
		assertEquals("88", market.getText().toString());
		// The market price must be drawn struck through; the bit test checks only that flag on the
		// paint.
		assertTrue((market.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("鲁菜四人餐", text(tabs, R.id.title3));
		assertEquals("音乐节", text(strip.getChildAt(0), R.id.title));

		((TextView) tabs.findViewById(R.id.title1)).setText("");
		strip.removeAllViews();
		dots.removeAllViews();
		// pullDown sends its touches through the decor view, so the pull-to-refresh layout gets
		// them the way it would get a real drag.
		pullDown(tabs, tabs.findViewById(R.id.ptr_layout));
		waitFor(() -> text(tabs, R.id.title1).length() > 0 && strip.getChildCount() == 10 && dots.getChildCount() == 3);
		// the reloaded banners replace the pages on screen instead of joining them
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewpager);
		// With 3 banners, the pager can hold at most 3 child pages if the old ones were replaced;
		// pages added on top of the old ones would push the count above the adapter's.
		assertTrue(pager.getChildCount() <= pager.getAdapter().getCount());
	}

	@Test
	public void aPickedImageWithoutAMediaRowHasNoPath() {
		Activity screen = Robolectric.setupActivity(Activity.class);
		// A content uri with no media row behind it makes getImagePath return null instead of
		// throwing.
		assertEquals(null, ImageUtils.getImagePath(screen, Uri.parse("content://media/external/images/media/404")));
	}

	@Test
	public void goodsSlotsAndActivitiesOpenTheirPages() {
		HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		LinearLayout strip = (LinearLayout) tabs.findViewById(R.id.acivity_container);
		waitFor(() -> text(tabs, R.id.title2).length() > 0 && strip.getChildCount() == 10);

		// buy_group2 is the second goods slot, and its Goods extra is the second item.
		tabs.findViewById(R.id.buy_group2).performClick();
		Intent detail = nextScreen(tabs);
		assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("周村烧饼礼盒", ((Goods) detail.getSerializableExtra("bean")).title);

		// The card's image is what takes the click; the url is bare when logged out and gets
		// "&userid=3" after login, because the link already has a query.
		strip.getChildAt(0).findViewById(R.id.img).performClick();
		Intent page = nextScreen(tabs);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(tabs.getString(R.string.activity_remind), page.getStringExtra("title"));
		assertEquals(MUSIC_FESTIVAL, page.getStringExtra("url"));
		login();
		strip.getChildAt(0).findViewById(R.id.img).performClick();
		assertEquals(MUSIC_FESTIVAL + "&userid=3", nextScreen(tabs).getStringExtra("url"));
	}

	@Test
	public void bannersScrollByThemselvesAndOpenTheirPageOrTheirText() {
		HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewpager);
		LinearLayout dots = (LinearLayout) tabs.findViewById(R.id.indicator_layout);
		// Waits for all 3 banners in the adapter and at least one laid-out page.
		waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() > 0);
		// Dot backgrounds are compared by the resource id they were created from; the first dot
		// starts as the active one.
		assertEquals(R.drawable.dian_on, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		// Within 4000 ms of looper time the pager moves on by itself to item 1, and the active dot
		// moves with it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.dian_on, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dian, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

		// page 1 shown: all three banner pages are in the pager
		List<Intent> opened = new ArrayList<>();
		// Each pager child is clicked and the Intent it starts is recorded; children are not in
		// page order, so find() picks the intents by url.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
			opened.add(nextScreen(tabs));
		}
		Intent withPage = find(opened, MUSIC_FESTIVAL);
		assertEquals(tabs.getString(R.string.activity_remind), withPage.getStringExtra("title"));
		// 听众见面会 has no page: its text goes as content, not as the url
		Intent withoutPage = find(opened, "");
		assertEquals("听众见面会", withoutPage.getStringExtra("content"));
	}

	@Test
	public void navigationButtonsOpenTheirScreens() throws Exception {
		HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		// buttons and screens are parallel arrays: the i-th button must open the i-th screen, and
		// two buttons both lead to ActivitiesActivity.
		int[] buttons = { R.id.anchor_room_button, R.id.broadcast_button, R.id.activities_button,
				R.id.more_activities_image, R.id.game_button, R.id.shop_button, R.id.mylist_button };
		Class<?>[] screens = { AnchorRoomGridActivity.class, BroadcastRoomActivity.class, ActivitiesActivity.class,
				ActivitiesActivity.class, GameActivity.class, AnchorShopActivity.class, MyListActivity.class };
		PackageManager pm = tabs.getPackageManager();
		for (int i = 0; i < buttons.length; i++) {
			tabs.findViewById(buttons[i]).performClick();
			ComponentName screen = nextScreen(tabs).getComponent();
			assertEquals(screens[i].getName(), screen.getClassName());
			// getActivityInfo throws if the target is not declared in the manifest, so this also
			// checks that each screen can really be launched.
			pm.getActivityInfo(screen, 0);
		}
	}

	@Test
	public void headerShowsTheLiveGifOnlyWhileThePlugInPlays() throws Exception {
		// The plug-in is installed before setup, so the header's first check finds it not playing:
		// gif hidden, idle icon shown.
		MusicPluginService plugin = Device.installPlugin(RuntimeEnvironment.getApplication()).get();
		ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
		HomeTabActivity tabs = controller.get();
		idle();
		View gif = tabs.findViewById(R.id.broadcast_gif_view);
		View idleIcon = tabs.findViewById(R.id.icon_broadcast_idle);
		assertEquals(View.GONE, gif.getVisibility());
		assertEquals(View.VISIBLE, idleIcon.getVisibility());

		// After binding through the plug-in's interface and calling registerListener(null), the
		// plug-in counts as playing; pause().resume() makes the header check it again.
		IMyMusic music = IMyMusic.Stub.asInterface(plugin.onBind(new Intent(MusicPluginService.ACTION)));
		music.registerListener(null);
		controller.pause().resume();
		assertEquals(View.VISIBLE, gif.getVisibility());
		assertEquals(View.GONE, idleIcon.getVisibility());

		// Both header icons open BroadcastRoomActivity whichever is visible, and catch_mouse opens
		// the search screen.
		gif.performClick();
		assertEquals(BroadcastRoomActivity.class.getName(), nextScreen(tabs).getComponent().getClassName());
		idleIcon.performClick();
		assertEquals(BroadcastRoomActivity.class.getName(), nextScreen(tabs).getComponent().getClassName());
		tabs.findViewById(R.id.catch_mouse).performClick();
		assertEquals(AllCanSearchActivity.class.getName(), nextScreen(tabs).getComponent().getClassName());
	}

	@Test
	public void searchListsWhatItFindsAndOpensAnAnchorOrAGoods() {
		AllCanSearchActivity search = Robolectric.buildActivity(AllCanSearchActivity.class).setup().get();
		EditText word = (EditText) search.findViewById(R.id.edittext_search_content);
		ListView list = (ListView) search.findViewById(R.id.list_view);

		word.setText("小");
		// onEditorAction with IME_ACTION_SEARCH starts the search the same way the keyboard's
		// search key does.
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> rows(list) == 1);
		assertEquals("小雅", ((SearchBean) list.getItemAtPosition(0)).title);
		list.performItemClick(null, 0, 0);
		Intent room = nextScreen(search);
		assertEquals(AnchorRoomActivity.class.getName(), room.getComponent().getClassName());
		// The anchor is passed as the int extra "id", here 1.
		assertEquals(1, room.getIntExtra("id", -1));

		// The word is padded with spaces and still finds the same single item, so it is trimmed
		// first; the wait is on the title because the previous result also had one row.
		word.setText(" 大雷 ");
		search.findViewById(R.id.btn_search).performClick();
		waitFor(() -> "大雷".equals(((SearchBean) list.getItemAtPosition(0)).title));
		assertEquals(1, rows(list));

		word.setText("烧饼");
		search.findViewById(R.id.btn_search).performClick();
		// The wait is on src because a row count cannot tell the new result from the old one; a
		// goods result opens with a Goods bean whose id is "102".
		waitFor(() -> "商品".equals(((SearchBean) list.getItemAtPosition(0)).src));
		list.performItemClick(null, 0, 0);
		assertEquals("102", ((Goods) nextScreen(search).getSerializableExtra("bean")).id);
	}

	@Test
	public void searchChecksTheWordAndStaysUpOffline() {
		AllCanSearchActivity search = Robolectric.buildActivity(AllCanSearchActivity.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.list_view);
		// With an empty word, only the search tip toast is shown.
		search.findViewById(R.id.btn_search).performClick();
		assertEquals(search.getString(R.string.search_tip), ShadowToast.getTextOfLatestToast());

		// With no active network, the search leaves the list empty and the screen stays open.
		shadowOf((ConnectivityManager) search.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((EditText) search.findViewById(R.id.edittext_search_content)).setText("小");
		search.findViewById(R.id.btn_search).performClick();
		idle();
		assertEquals(0, rows(list));
		assertFalse(search.isFinishing());
	}

	@Test
	public void webPageShowsItsUrlUnderItsTitleWithProgressAndGoesBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("title", "精彩活动").putExtra("url", MUSIC_FESTIVAL);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webview);
		ProgressBar progress = (ProgressBar) web.findViewById(R.id.progress_bar);
		// The title extra becomes the activity title, and the url extra is loaded directly into
		// the WebView.
		assertEquals("精彩活动", web.getTitle().toString());
		assertEquals(MUSIC_FESTIVAL, shadowOf(view).getLastLoadedUrl());

		WebChromeClient chrome = shadowOf(view).getWebChromeClient();
		// Progress below 100 shows the bar with that value; at 100 the bar is hidden.
		chrome.onProgressChanged(view, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(40, progress.getProgress());
		chrome.onProgressChanged(view, 100);
		assertEquals(View.GONE, progress.getVisibility());
		// A title received from the page replaces the title from the extra.
		chrome.onReceivedTitle(view, "夏日音乐节");
		assertEquals("夏日音乐节", web.getTitle().toString());

		String next = "http://wap.radio.example/huodong/show.php?id=2";
		// Returning true and loading the url in the same WebView keeps followed links inside this
		// screen.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, next));
		assertEquals(next, shadowOf(view).getLastLoadedUrl());
		// With history, back calls goBack once and keeps the screen; without history, back
		// finishes it.
		shadowOf(view).setCanGoBack(true);
		web.onBackPressed();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(web.isFinishing());
		shadowOf(view).setCanGoBack(false);
		web.onBackPressed();
		assertTrue(web.isFinishing());
	}

	@Test
	public void webPageWithoutUrlShowsItsContent() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("title", "活动推荐").putExtra("url", "").putExtra("content", "听众见面会");
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webview);
		// An empty url loads nothing by url; the content extra is loaded as data instead.
		assertNull(shadowOf(view).getLastLoadedUrl());
		assertEquals("听众见面会", shadowOf(view).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void gameOpensTheLinkWithTheUserIdAndBackGoesThroughItsPages() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		WebView view = (WebView) game.findViewById(R.id.wv_web_game);
		// The game link is fetched first, so the test waits until the WebView has loaded anything
		// at all.
		waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
		assertEquals("http://wap.radio.example/game/choujiang.php", shadowOf(view).getLastLoadedUrl());

		login();
		// A new GameActivity is built after login because the url is built as the screen loads;
		// "?userid=3" is used since that link has no query.
		GameActivity mine = Robolectric.buildActivity(GameActivity.class).setup().get();
		WebView mineView = (WebView) mine.findViewById(R.id.wv_web_game);
		waitFor(() -> shadowOf(mineView).getLastLoadedUrl() != null);
		assertEquals("http://wap.radio.example/game/choujiang.php?userid=3", shadowOf(mineView).getLastLoadedUrl());

		shadowOf(mineView).setCanGoBack(true);
		// Back is sent as a down and up key pair through dispatchKeyEvent, the path a real key
		// takes, instead of calling onBackPressed.
		mine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(mineView).getGoBackInvocations());
		assertFalse(mine.isFinishing());
	}

	/**
	 * Saves a user with id "3" to the database; the url suffixes the tests expect depend on that
	 * id.
	 */
	static void login() {
		UserBean user = new UserBean();
		user.id = "3";
		user.nickname = "老听众";
		UserBean.saveUserToDb(RuntimeEnvironment.getApplication(), user);
	}

	/** A finger pulling the layout down from near its top. */
	private static void pullDown(Activity activity, View layout) {
		// The touches go to the decor view, so their points are in window coordinates: x at the
		// layout's centre, y 10 px below its top. The finger moves 60 px and then 300 px down over
		// 150 ms before lifting.
		int[] at = new int[2];
		layout.getLocationInWindow(at);
		float x = at[0] + layout.getWidth() / 2f, y = at[1] + 10;
		// Every event uses the same down time t, as the events of one gesture must.
		long t = SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + 60, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + 300, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + 300, 0));
	}

	/**
	 * Returns the first intent whose url extra equals url exactly; an intent with no url extra
	 * never matches, and no match fails the test.
	 */
	private static Intent find(List<Intent> intents, String url) {
		for (Intent intent : intents) {
			if (url.equals(intent.getStringExtra("url"))) {
				return intent;
			}
		}
		throw new AssertionError("no page " + url);
	}

	static Intent nextScreen(Activity activity) {
		// getNextStartedActivity takes the recorded intent off the queue, so each call returns the
		// next one; a second call for the same click fails.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no screen opened", intent);
		return intent;
	}

	static int rows(ListView list) {
		// getCount includes header and footer views, such as a load-more footer, so they are
		// subtracted to leave only data rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void idle() {
		// Runs everything already queued on the main looper without moving its clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls up to 200 times, idling the looper and then sleeping 50 ms each time, which gives work
	 * on other threads about 10 s of real time to post back. The final assert fails with "timed
	 * out".
	 */
	static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
