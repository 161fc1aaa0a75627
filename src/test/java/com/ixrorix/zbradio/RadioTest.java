/*
 * Drives the broadcast room and the studio chat screens under Robolectric against StubServer,
 * checking views, started intents, toasts and media players. Each test builds its screens with
 * Robolectric and then calls waitFor, which polls a condition while draining the main looper, so
 * that server replies can reach the views. The play tests get the music plugin from
 * Device.installPlugin and read its state through IMyMusic, next to the room's play icon. The chat
 * tests first save user 3, then read the list through its InteractBean items and through row views
 * that the adapter builds.
 */
package com.ixrorix.zbradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrorix.mymusic.MusicPluginService;
import com.ixrorix.zbfm926service.IMyMusic;
import com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener;
import com.ixrorix.zbradio.activity.AnchorRoomActivity;
import com.ixrorix.zbradio.activity.BroadcastRoomActivity;
import com.ixrorix.zbradio.activity.ImgVpActivity;
import com.ixrorix.zbradio.activity.InteractActivity;
import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.bean.InteractBean;
import com.ixrorix.zbradio.bean.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import stubserver.StubServer;
import stubserver.Users;

/** The live room (now playing, anchors, play/stop through the plug-in) and the studio chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Mic.class)
public class RadioTest {

	/**
	 * Set in phone() before each test; the plugin, chat and picture helpers all take it.
	 */
	Application app;

	@BeforeClass
	public static void server() throws Exception {
		// Runs once for the class, before any test, so every test can reach the server.
		StubServer.ensureRunning();
	}

	@Before
	public void phone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Device.phone(app);
		// Every test starts with stubserver.now at 09:30, which lies inside the 09:00-12:00
		// programme the first test expects. offAirShowsNoProgrammeAndHidesPlay overwrites it with
		// 03:00 before its room loads.
		System.setProperty("stubserver.now", "09:30");
	}

	/**
	 * Polls done every 50 ms for up to 10 s of wall time and idles the main looper between checks
	 * so that posted callbacks run. The condition is tested before the deadline, so one that is
	 * already true returns at once without idling. On timeout the message names what was awaited
	 * and the latest toast, to help tell why.
	 */
	static void waitFor(String what, BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(50)) {
			assertTrue("timed out: " + what + ", toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Uses the drawable shadow to find the resource id the play button's current drawable was
	 * created from, so tests can compare it with drawable ids to tell play from stop.
	 */
	static int icon(Activity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.ibtn_play)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Returns the room once the plan title has text, which shows the now-playing reply was
	 * applied. Tests that need the play button install the plugin before calling this.
	 */
	BroadcastRoomActivity room() throws Exception {
		BroadcastRoomActivity room = Robolectric.setupActivity(BroadcastRoomActivity.class);
		waitFor("now playing", () -> !text(room, R.id.txt_plan_title).isEmpty());
		return room;
	}

	@Test
	public void showsProgrammeOnAirAndItsAnchorsAndTheGalleryOpensAnAnchorsRoom() throws Exception {
		// The plugin is installed before the room starts; without it the room shows the install
		// prompt instead, as withoutThePluginOffersItsInstallOrLeaves shows.
		Device.installPlugin(app);
		BroadcastRoomActivity room = room();
		assertEquals("一路畅通", text(room, R.id.txt_plan_title));
		assertEquals("09:00-12:00", text(room, R.id.txt_plan_time));
		assertEquals("大雷", text(room, R.id.txt_anchor_nick1));
		// With a single anchor name the second nickname view is INVISIBLE, which still keeps its
		// space in the layout.
		assertEquals(View.INVISIBLE, room.findViewById(R.id.txt_anchor_nick2).getVisibility());
		assertEquals(View.VISIBLE, room.findViewById(R.id.ibtn_play).getVisibility());

		Gallery gallery = (Gallery) room.findViewById(R.id.gallery_anchor_head);
		// The gallery fills separately from the plan title, so its adapter is awaited on its own
		// before the click.
		waitFor("anchors", () -> gallery.getAdapter().getCount() > 0);
		gallery.performItemClick(null, 0, 0);
		Intent next = shadowOf(room).getNextStartedActivity();
		assertEquals(AnchorRoomActivity.class.getName(), next.getComponent().getClassName());
		// The bean holds the anchor id as a string, but it travels as an int extra; -1 is the
		// default, so a missing extra fails here.
		assertEquals(Integer.parseInt(((AnchorBean) gallery.getAdapter().getItem(0)).id), next.getIntExtra("id", -1));
	}

	@Test
	public void offAirShowsNoProgrammeAndHidesPlay() throws Exception {
		System.setProperty("stubserver.now", "03:00");
		Device.installPlugin(app);
		BroadcastRoomActivity room = room();
		assertEquals("暂无节目", text(room, R.id.txt_plan_title));
		assertEquals("00:00-00:00", text(room, R.id.txt_plan_time));
		assertEquals(View.INVISIBLE, room.findViewById(R.id.ibtn_play).getVisibility());
	}

	@Test
	public void playButtonPlaysAndStopsThePlugin() throws Exception {
		ServiceController<MusicPluginService> plugin = Device.installPlugin(app);
		// Binds straight to the plugin service so isPlaying can be read apart from the room's UI.
		IMyMusic music = IMyMusic.Stub.asInterface(plugin.get().onBind(null));
		BroadcastRoomActivity room = room();
		View play = room.findViewById(R.id.ibtn_play);
		// setOnClickListener makes a view clickable, so this waits until the room has attached its
		// click handler. The idle then runs any main-thread work queued along with it.
		waitFor("clickable", play::isClickable);
		shadowOf(Looper.getMainLooper()).idle();

		play.performClick();
		assertTrue(music.isPlaying());
		// Right after the click the room shows the stop drawable, while a room opened during
		// playback shows home_btn_stop_active instead.
		assertEquals(R.drawable.stop, icon(room));

		// A second room opened while the plugin plays must read that state back when it connects
		// and start with the active stop icon.
		BroadcastRoomActivity again = Robolectric.setupActivity(BroadcastRoomActivity.class);
		waitFor("playing icon on connect", () -> icon(again) == R.drawable.home_btn_stop_active);

		// Clicking the first room's button again stops the plugin and switches the icon to
		// home_btn_play_active.
		play.performClick();
		assertFalse(music.isPlaying());
		assertEquals(R.drawable.home_btn_play_active, icon(room));
	}

	@Test
	public void withoutThePluginOffersItsInstallOrLeaves() throws Exception {
		// No plugin is installed here, so creating the room brings up the install prompt.
		BroadcastRoomActivity room = Robolectric.setupActivity(BroadcastRoomActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你未安装音乐播放的相关插件，是否安装？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the click handling posted to the main looper before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(room).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The positive button opens a view intent whose data ends in .apk.
		assertTrue(install.getDataString().endsWith(".apk"));

		// A fresh room shows a fresh prompt; declining it must finish that room.
		BroadcastRoomActivity other = Robolectric.setupActivity(BroadcastRoomActivity.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(other.isFinishing());
	}

	@Test
	public void pluginAndListenerCallsCrossTheBinderByTheirCodes() throws Exception {
		// Records each listener call in order, so the final assertion checks the order as well as
		// the content.
		List<String> calls = new ArrayList<>();
		IOnMediaPlayerInfoListener.Stub client = new IOnMediaPlayerInfoListener.Stub() {
			public boolean onInfo(int what, int extra) {
				calls.add("info " + what + " " + extra);
				return true;
			}

			public boolean onError(int what, int extra) {
				calls.add("error " + what + " " + extra);
				return false;
			}

			public void onPlaybackStopped() {
				calls.add("stopped");
			}
		};
		// The listener is reached through Device.Remote rather than through the stub object
		// itself. onInfo and onError still return the stub's true and false through it.
		IOnMediaPlayerInfoListener listener = IOnMediaPlayerInfoListener.Stub.asInterface(new Device.Remote(client));
		assertTrue(listener.onInfo(701, 3));
		assertFalse(listener.onError(1, -1004));

		// The plugin's binder is wrapped in the same way, so every call below goes through
		// Device.Remote.
		IMyMusic music = IMyMusic.Stub.asInterface(new Device.Remote(Device.installPlugin(app).get().onBind(null)));
		assertFalse(music.isPlaying());
		// After registerListener the plugin reports playing, then getStatus returns 0, then it
		// reports not playing. Nothing else in this test calls onPlaybackStopped, so the third
		// entry, "stopped", comes from the plugin through the registered listener.
		music.registerListener(listener);
		assertTrue(music.isPlaying());
		assertEquals(0, music.getStatus());
		assertFalse(music.isPlaying());
		assertEquals(List.of("info 701 3", "error 1 -1004", "stopped"), calls);
	}

	/**
	 * Saves user 3 from the server's user data before the chat starts, so the screen runs as that
	 * user, then waits for the studio list to have rows.
	 */
	InteractActivity chat() throws Exception {
		UserBean.saveUserToDb(app, new JSONObject(Users.find("3")));
		InteractActivity chat = Robolectric.setupActivity(InteractActivity.class);
		waitFor("studio list", () -> rows(chat).size() > 0);
		return chat;
	}

	/**
	 * Copies every adapter item into a new list, casting each to InteractBean. The list is rebuilt
	 * on every call, so callers always see the adapter's current rows.
	 */
	static List<InteractBean> rows(InteractActivity chat) {
		ListView list = (ListView) chat.findViewById(R.id.listView);
		List<InteractBean> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add((InteractBean) list.getAdapter().getItem(i));
		}
		return rows;
	}

	/**
	 * Builds a fresh, unattached view for the first row whose type equals the given code, calling
	 * getView with no recycled view, and throws AssertionError when no row matches. In these tests
	 * type 1 rows hold content_image, type 2 rows hold voice and type 4 rows hold text.
	 */
	static View row(InteractActivity chat, String type) {
		ListView list = (ListView) chat.findViewById(R.id.listView);
		List<InteractBean> rows = rows(chat);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).type.equals(type)) {
				return list.getAdapter().getView(i, null, list);
			}
		}
		throw new AssertionError("no row of type " + type);
	}

	/**
	 * Counts the rows of one type; tests compare the count before and after an upload to prove it
	 * added exactly one row.
	 */
	static long count(InteractActivity chat, String type) {
		return rows(chat).stream().filter(r -> r.type.equals(type)).count();
	}

	@Test
	public void studioListShowsTheUsersMessagesAndItsRowsOpenTheImageAndPlayTheVoice() throws Exception {
		InteractActivity chat = chat();
		assertEquals("主持人早上好！点一首《成都》", ((TextView) row(chat, "4").findViewById(R.id.text)).getText().toString());

		row(chat, "1").findViewById(R.id.content_image).performClick();
		Intent viewer = shadowOf(chat).getNextStartedActivity();
		assertEquals(ImgVpActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer opened from a chat image row must get mode 0.
		assertEquals(0, viewer.getIntExtra("mode", -1));

		List<MediaPlayer> players = new ArrayList<>();
		// Collects every MediaPlayer created from here on, so the one the voice row creates can be
		// checked. The idle lets it reach the playing state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		row(chat, "2").findViewById(R.id.voice).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(players.get(0).isPlaying());
	}

	@Test
	public void sentTextAppearsInTheListAndTheInputClears() throws Exception {
		InteractActivity chat = chat();
		EditText input = (EditText) chat.findViewById(R.id.et_content);
		input.setText("我在北京路，有点堵");
		chat.findViewById(R.id.btn_send).performClick();
		// The new row and the cleared input are awaited together, because the two may not change
		// at the same moment.
		waitFor("sent", () -> rows(chat).stream().anyMatch(r -> r.src.equals("我在北京路，有点堵")) && input.length() == 0);
	}

	/**
	 * Presses the button at (10,10), sleeps ms of real time, then releases at releaseY, and stamps
	 * the up event ms after the down. A releaseY well above the press, such as -300, moves the
	 * finger off the button. The final idle runs whatever the release posts.
	 */
	void hold(View button, long ms, float releaseY) throws Exception {
		long down = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(ms);
		button.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, 10, releaseY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void voiceIsSentWhenHeldLongEnoughAndNotWhenTooShortOrCancelled() throws Exception {
		InteractActivity chat = chat();
		long voices = count(chat, "2");
		// img_switch puts the input into voice mode, after which the record button must be
		// visible.
		chat.findViewById(R.id.img_switch).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View record = chat.findViewById(R.id.btn_record);
		assertEquals(View.VISIBLE, record.getVisibility());

		// Three holds in turn: 200 ms is too short, 1200 ms released at -300 is cancelled, and
		// 1200 ms released on the button starts the upload.
		hold(record, 200, 10);
		assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
		hold(record, 1200, -300);
		assertEquals("录音已取消", ShadowToast.getTextOfLatestToast());
		hold(record, 1200, 10);
		assertEquals("录音完成，正在上传", ShadowToast.getTextOfLatestToast());
		// voices was counted before recording, so voices + 1 rows of type 2 means exactly one
		// voice was uploaded.
		waitFor("voice uploaded", () -> count(chat, "2") == voices + 1);
		assertEquals("上传完毕", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoFromTheCameraIsUploaded() throws Exception {
		InteractActivity chat = chat();
		long photos = count(chat, "1");
		// Send is clicked first, with the input empty, and only then the camera button, which
		// starts an activity for result.
		chat.findViewById(R.id.btn_send).performClick();
		chat.findViewById(R.id.btn_take_pic).performClick();
		IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
		// Feeds the camera result back with the data from Device.picture; exactly one new type 1
		// row must then appear.
		shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, Device.picture(app, camera.intent));
		waitFor("photo uploaded", () -> count(chat, "1") == photos + 1);
		assertEquals("上传完毕", ShadowToast.getTextOfLatestToast());
	}
}
