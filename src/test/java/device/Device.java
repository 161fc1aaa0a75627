/*
 * Plays the phone around the app under Robolectric: it keeps its own back stack of activity
 * controllers and a map of running services, and moves them through their lifecycles as the app
 * asks. The entry point installs the device's apps and media provider, launches the app's launcher
 * activity, then reads one step per line, runs it and prints the screen. After each step, settle
 * calls pump to start queued activities and services and to finish finishing activities with their
 * results, and turn to run the main looper while advancing the clock. Camera, gallery and crop
 * requests never reach the stack; answer hands the requester a generated picture instead.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.ixrorix.mymusic.MusicPluginService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import stubserver.StubServer;

/**
 * The start command's device (not a unit test; surefire runs it only when named: -Dtest=Device).
 * Starts the stand-in server and the app from its manifest, then plays the phone: starts each
 * activity and service the app asks for, returns results, answers camera/gallery/crop with a
 * picture it makes, offers the music plug-in (-Dplugin=off: absent), advances the looper and the
 * clock, and runs steps (-Dsteps=FILE, else stdin), printing the screen after each.
 * Steps: click ID|TEXT, type ID TEXT, longclick ID [MS], scroll LIST POS, row LIST POS, back,
 * menu ID|TITLE, dialog TEXT|positive|negative|neutral, push JSON, notification, wait MS, shot FILE.png.
 * -Daccount=NAME: the phone's social account, for third-party sign-in (none: sign-in fails).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = Device.Mic.class)
public class Device {

	/** One activity on the back stack and who waits for its result. */
	static class Entry {
		/**
		 * Drives this activity's lifecycle; start, finish and answer move it through pause, stop,
		 * restart, resume and destroy.
		 */
		ActivityController<? extends Activity> controller;
		/**
		 * starter gets this entry's result when it finishes; it is null for the launcher activity.
		 */
		Activity activity, starter;
		Intent request;
		/**
		 * Negative means no result is wanted: the launcher is started with -1, and results are
		 * only delivered for codes of 0 or more.
		 */
		int requestCode;
		/**
		 * True from setup until start pauses this entry under a new one; finish reads it to know
		 * whether pause and stop are still due.
		 */
		boolean resumed = true;
	}

	/**
	 * Package names of the device's own camera and gallery; start answers any activity resolved to
	 * either instead of launching it.
	 */
	static final String CAMERA = "com.android.camera", GALLERY = "com.android.gallery3d";
	/**
	 * Back stack with the top activity last.
	 */
	final List<Entry> stack = new ArrayList<>();
	/**
	 * Services the app started, keyed by resolved component; entries leave when stopped by the app
	 * or by themselves.
	 */
	final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
	Application app;
	/**
	 * Null when the plug-in is switched off, so its start requests fall through to ordinary
	 * resolution.
	 */
	ServiceController<MusicPluginService> plugin;
	/**
	 * Threads alive before the app runs; settle does not count them when judging whether the app
	 * is busy.
	 */
	Set<Thread> baseline;
	/**
	 * toasts is how many toasts have already been printed; startIds grows by one for each
	 * startCommand across all services.
	 */
	int toasts, startIds;

	@Test
	public void run() throws Exception {
		StubServer.ensureRunning();
		app = RuntimeEnvironment.getApplication();
		// Snapshot taken before anything starts, so only threads created later can mark the app as
		// busy.
		baseline = new HashSet<>(Thread.getAllStackTraces().keySet());
		phone(app);
		String account = System.getProperty("account");
		if (account != null) { // the phone's social account (-Daccount=NAME), for third-party sign-in
			// The name twice and a token made from it: for NAME alice this is {alice, alice,
			// token-alice}.
			ShareSDK.account = new String[] { account, account, "token-" + account };
		}
		if (!"off".equals(System.getProperty("plugin"))) {
			plugin = installPlugin(app);
		}
		// -1 as request code: the launcher activity has no starter waiting for a result.
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
		// Runs start-up posts before the first screen is printed.
		shadowOf(Looper.getMainLooper()).idle();
		print("start");
		// The default "-" reads steps from standard input.
		String file = System.getProperty("steps", "-");
		BufferedReader in = new BufferedReader(file.equals("-") ? new InputStreamReader(System.in) : new FileReader(file));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			try {
				step(line);
			} catch (IllegalArgumentException e) {
				System.out.println("device: " + e.getMessage());
			}
			// The screen is printed after failed steps too.
			print(line);
		}
	}

	/** What a phone has besides the app: mounted storage, camera, gallery, crop, media playback. */
	public static void phone(Application app) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		// Each call registers one activity with one filter; the default category is needed for
		// implicit startActivity intents to resolve.
		app(pm, new ComponentName(CAMERA, CAMERA + ".Camera"), MediaStore.ACTION_IMAGE_CAPTURE, null);
		app(pm, new ComponentName(GALLERY, GALLERY + ".Picker"), Intent.ACTION_GET_CONTENT, "image/*");
		app(pm, new ComponentName(GALLERY, GALLERY + ".Picker"), Intent.ACTION_PICK, "image/*");
		app(pm, new ComponentName(CAMERA, CAMERA + ".Crop"), "com.android.camera.action.CROP", "image/*");
		Robolectric.setupContentProvider(Gallery.class, "media");
		// Every media source reports a 2000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	static void app(ShadowPackageManager pm, ComponentName cn, String action, String type) throws Exception {
		pm.addActivityIfNotPresent(cn);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Only given types are added; the capture filter has none, so it matches intents without a
		// type.
		if (type != null) {
			filter.addDataType(type);
		}
		pm.addIntentFilterForActivity(cn, filter);
	}

	/** Installs the music plug-in stand-in: resolvable and bindable by its action. */
	public static ServiceController<MusicPluginService> installPlugin(Application app) throws Exception {
		ComponentName cn = new ComponentName(MusicPluginService.PACKAGE, MusicPluginService.class.getName());
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.addServiceIfNotPresent(cn);
		pm.addIntentFilterForService(cn, new IntentFilter(MusicPluginService.ACTION));
		// Created but not started; pump sends it startCommand when the app starts it.
		ServiceController<MusicPluginService> plugin = Robolectric.buildService(MusicPluginService.class).create();
		Intent intent = new Intent(MusicPluginService.ACTION).setPackage(MusicPluginService.PACKAGE);
		// Binding this exact intent connects the app to a Remote wrapping the service's binder, so
		// every call is marshalled through transact.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, cn, new Remote(plugin.get().onBind(intent)));
		return plugin;
	}

	/** Another process's end of a binder: no local interface, so callers go through transact. */
	public static class Remote extends Binder {
		/**
		 * Binder of the service; each transaction received here is forwarded to it unchanged and
		 * its return value passed back.
		 */
		final IBinder target;

		public Remote(IBinder target) {
			this.target = target;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			return target.transact(code, data, reply, flags);
		}
	}

	Entry top() {
		// Null on an empty stack; find, menu, back and shot assume an activity is on top.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	void start(Intent intent, int requestCode) throws Exception {
		Entry below = top();
		// Null when no registered activity matches, which the next checks treat as missing.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		ComponentName cn = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		if (cn != null && (cn.getPackageName().equals(CAMERA) || cn.getPackageName().equals(GALLERY))) {
			// A camera or gallery activity is never pushed; the requester gets a picture result at
			// once.
			answer(below, intent, requestCode);
			return;
		}
		if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
			System.out.println("device: no activity for " + intent);
			// A starter waiting for a result gets RESULT_CANCELED with no data, as when no app can
			// handle the request.
			if (below != null && requestCode >= 0) {
				shadowOf(below.activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
			}
			return;
		}
		// The covered activity is paused before the new one is created and stopped only after it
		// is set up, following the platform's order.
		if (below != null && below.resumed) {
			below.controller.pause();
			below.resumed = false;
		}
		Entry e = new Entry();
		e.starter = below == null ? null : below.activity;
		e.request = intent;
		e.requestCode = requestCode;
		e.controller = Robolectric.buildActivity(Class.forName(cn.getClassName()).asSubclass(Activity.class), intent);
		e.activity = e.controller.get();
		// Pushed before setup, so it is already on top while it is created.
		stack.add(e);
		e.controller.setup();
		if (below != null) {
			below.controller.stop();
		}
	}

	/** Camera, gallery and crop: a picture made here, returned as the app asked for it. */
	void answer(Entry to, Intent intent, int requestCode) throws Exception {
		// The picture is made even when no result is wanted, so files and gallery entries exist
		// either way.
		Intent data = picture(app, intent);
		System.out.println("device: answered " + intent.getAction() + " with a picture");
		if (to != null && requestCode >= 0) {
			// Pause, result, resume: the result arrives before onResume, as on a phone.
			to.controller.pause();
			shadowOf(to.activity).receiveResult(intent, Activity.RESULT_OK, data);
			to.controller.resume();
		}
	}

	/** Makes a picture for a camera, gallery or crop request: written to EXTRA_OUTPUT or the gallery, its bitmap as "data". */
	public static Intent picture(Application app, Intent request) throws Exception {
		// Counter shared with Gallery, numbering files and content URIs from 1.
		int n = ++Gallery.count;
		Bitmap picture = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
		// The hue moves 67 degrees per picture: 1 gives 67, 6 gives 402 % 360 = 42, so successive
		// pictures differ in colour.
		picture.eraseColor(Color.HSVToColor(new float[] { (n * 67) % 360, 0.5f, 0.9f }));
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_" + n + ".png");
		file.getParentFile().mkdirs();
		Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Without EXTRA_OUTPUT the picture goes to DCIM; a file URI is written by path, any other
		// scheme through the content resolver.
		try (OutputStream o = out == null ? new FileOutputStream(file)
				: "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath()) : app.getContentResolver().openOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		Intent data = new Intent();
		if (Intent.ACTION_GET_CONTENT.equals(request.getAction()) || Intent.ACTION_PICK.equals(request.getAction())) {
			Gallery.files.put(n, file.getPath());
			data.setData(Uri.parse("content://media/external/images/media/" + n));
		}
		// Scaled to the request's outputX by outputY, 96 by 96 when those extras are absent.
		data.putExtra("data", Bitmap.createScaledBitmap(picture, request.getIntExtra("outputX", 96), request.getIntExtra("outputY", 96), true));
		return data;
	}

	/** Starts what the app asked for, finishes what it finished; true if anything happened. */
	boolean pump() throws Exception {
		boolean any = false;
		ShadowApplication shadow = shadowOf(app);
		java.util.LinkedList<IntentForResult> asked = new java.util.LinkedList<>();
		// The shadow hands back the newest request first, so reversing them starts them in the
		// order the app asked.
		for (IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; any = true) {
			asked.addFirst(r); // the newest comes out first: start them in the order asked
		}
		for (IntentForResult r : asked) {
			start(r.intent, r.requestCode);
		}
		// Walks from the top down, so removing entry i does not shift lower entries still to be
		// checked.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).activity.isFinishing()) {
				finish(i);
				any = true;
			}
		}
		for (Intent s; (s = shadow.getNextStartedService()) != null; any = true) {
			ResolveInfo info = app.getPackageManager().resolveService(s, 0);
			// The name comes from an explicit component, else from resolution, else is empty so
			// that nothing matches.
			String name = s.getComponent() != null ? s.getComponent().getClassName() : info != null ? info.serviceInfo.name : "";
			if (name.equals(MusicPluginService.class.getName()) && plugin != null) {
				plugin.withIntent(s).startCommand(0, ++startIds);
			} else if (info == null) {
				System.out.println("device: no service for " + s);
			} else {
				ComponentName cn = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
				ServiceController<? extends Service> c = services.get(cn);
				if (c == null) {
					// Created once per component; later starts reuse the controller and only
					// deliver onStartCommand again.
					c = Robolectric.buildService(Class.forName(cn.getClassName()).asSubclass(Service.class), s).create();
					services.put(cn, c);
				}
				c.withIntent(s).startCommand(0, ++startIds);
			}
		}
		for (Intent s; (s = shadow.getNextStoppedService()) != null; any = true) {
			// Only an intent that carries a component can be looked up in the map; other stop
			// requests are consumed without effect.
			ServiceController<? extends Service> c = s.getComponent() == null ? null : services.remove(s.getComponent());
			if (c != null) {
				c.destroy();
			}
		}
		// Iterates over a copy of the keys because matching services are removed inside the loop.
		for (ComponentName cn : new ArrayList<>(services.keySet())) {
			if (shadowOf(services.get(cn).get()).isStoppedBySelf()) {
				services.remove(cn).destroy();
				any = true;
			}
		}
		// settle counts a true result as the app still being busy.
		return any;
	}

	void finish(int i) {
		Entry e = stack.remove(i);
		if (e.resumed) {
			e.controller.pause();
		}
		Entry below = top();
		// The entry below is uncovered only when the removed entry was on top (i equals the new
		// size) and the one below is not resumed.
		boolean uncover = i == stack.size() && below != null && !below.resumed;
		if (uncover) {
			// Restart before the result and resume after it, so onActivityResult falls between
			// onStart and onResume as on a phone.
			below.controller.restart();
		}
		// No result goes to a starter that is itself finishing.
		if (e.starter != null && e.requestCode >= 0 && !e.starter.isFinishing()) {
			shadowOf(e.starter).receiveResult(e.request, shadowOf(e.activity).getResultCode(), shadowOf(e.activity).getResultIntent());
		}
		if (uncover) {
			below.controller.resume();
			below.resumed = true;
		}
		// A resumed entry was only paused here; one that was not resumed was already stopped when
		// covered, so stopping it again is skipped.
		if (e.resumed) {
			e.controller.stop();
		}
		e.controller.destroy();
	}

	/** Runs the looper and the clock (50 ms a turn) until the app rests, at least minMs. */
	void settle(long minMs) throws Exception {
		String last = "";
		// sim counts simulated milliseconds; quiet is the wall time of the last change or busy
		// turn.
		long sim = 0, quiet = System.currentTimeMillis(), begin = quiet;
		// Gives up after 20 s of wall time even if the app never rests.
		while (System.currentTimeMillis() - begin < 20000) {
			boolean busy = pump();
			turn(50);
			sim += 50;
			Thread.sleep(10);
			// a thread with no Java frames (native graphics' RenderThread) only waits in native code, though shown as RUNNABLE
			for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
				// A thread counts as busy only if it is new since the baseline, runnable, has Java
				// frames, and its name does not start with HTTP-Dispatcher.
				busy |= !baseline.contains(t.getKey()) && t.getKey().getState() == Thread.State.RUNNABLE && t.getValue().length > 0
						&& !t.getKey().getName().startsWith("HTTP-Dispatcher");
			}
			String now = screen(false);
			if (busy || !now.equals(last)) {
				quiet = System.currentTimeMillis();
				last = now;
			}
			// Returns after at least minMs of simulated time on a turn that was not busy, once 400
			// ms of wall time passed without change or 3000 ms of simulated time past minMs; for
			// settle(300) with a screen that keeps changing, that is 67 turns (3350 ms).
			if (sim >= minMs && !busy && (System.currentTimeMillis() - quiet > 400 || sim > minMs + 3000)) {
				return;
			}
		}
	}

	/** Runs the main looper's tasks due within ms, one at a time, a millisecond passing after each (as on a phone, a task that reposts itself sees time go by). */
	static void turn(long ms) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = SystemClock.uptimeMillis() + ms;
		// The 20000-task cap ends the loop if tasks keep reposting themselves within the window.
		for (int i = 0; i < 20000; i++) {
			long next = looper.getNextScheduledTaskTime().toMillis();
			// A next time of 0 means nothing is scheduled.
			if (looper.isIdle() && (next == 0 || next > end)) {
				break;
			}
			looper.runOneTask();
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		}
		ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
	}

	void step(String line) throws Exception {
		// A limit of 3 keeps spaces inside the last argument, as in "type ID some text".
		String[] w = line.split("\\s+", 3);
		String a = w.length > 1 ? w[1] : "", b = w.length > 2 ? w[2] : "";
		switch (w[0]) {
		case "click":
			click(find(a));
			break;
		case "type":
			EditText edit = (EditText) find(a);
			edit.requestFocus();
			edit.setText(b);
			break;
		case "longclick":
			// Holds 1500 ms by default and returns because hold settles on its own.
			hold(find(a), b.isEmpty() ? 1500 : Long.parseLong(b));
			return;
		case "scroll":
			View list = find(a);
			if (list instanceof AbsListView) {
				((AbsListView) list).setSelection(Integer.parseInt(b));
			} else if (list instanceof android.support.v4.view.ViewPager) {
				((android.support.v4.view.ViewPager) list).setCurrentItem(Integer.parseInt(b), false);
			} else {
				((ScrollView) list).smoothScrollTo(0, Integer.parseInt(b));
			}
			break;
		case "row":
			row((AdapterView<?>) find(a), Integer.parseInt(b));
			break;
		case "back":
			Dialog d = dialog();
			if (d != null) {
				// Back goes to the top dialog when one is open, else to the top activity.
				d.onBackPressed();
			} else {
				top().activity.onBackPressed();
			}
			break;
		case "menu":
			// menu, dialog and push take the rest of the line after the word, so names and JSON
			// with spaces survive the split.
			menu(line.substring(5).trim());
			break;
		case "dialog":
			dialogButton(line.substring(7).trim());
			break;
		case "push": // a push message, as the push service broadcasts it
			app.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION).setPackage(app.getPackageName())
					.putExtra("method", "message").putExtra("message", line.substring(5).trim()));
			break;
		case "notification": // opens the latest notification
			List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
			if (all.isEmpty()) {
				throw new IllegalArgumentException("no notification");
			}
			// Sends the newest notification's content intent; the activity it starts is picked up
			// by pump during the settle below.
			all.get(all.size() - 1).contentIntent.send();
			break;
		case "wait":
			// wait and shot return without the settle at the end; wait settles for its own time.
			settle(Long.parseLong(a));
			return;
		case "shot":
			shot(a);
			return;
		default:
			System.out.println("device: unknown step " + line);
		}
		// Every other step ends with at least 300 ms of simulated settling.
		settle(300);
	}

	/** A view by id name, else by its text; dialogs first, then the activity. */
	View find(String name) {
		// The id is looked up in the app's package, then in the platform's; 0 when neither has it.
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		id = id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
		List<View> roots = new ArrayList<>();
		Dialog d = dialog();
		if (d != null) {
			roots.add(d.getWindow().getDecorView());
		}
		roots.add(top().activity.getWindow().getDecorView());
		// First pass finds an exact id or exact text, second pass a partial text; within each pass
		// the dialog is searched before the activity.
		for (boolean exact : new boolean[] { true, false }) {
			for (View root : roots) {
				View v = search(root, id, name, exact);
				if (v != null) {
					return v;
				}
			}
		}
		throw new IllegalArgumentException("no view " + name + " on screen");
	}

	static View search(View v, int id, String text, boolean exact) {
		// Hidden views and their whole subtrees are skipped.
		if (!v.isShown()) {
			return null;
		}
		if (exact && id != 0 && v.getId() == id) {
			return v;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			// Partial matches count only when the name is not a known id.
			if (exact ? t.equals(text) : !exact && id == 0 && t.contains(text)) {
				return v;
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = search(((ViewGroup) v).getChildAt(i), id, text, exact);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps a view: the view or its first clickable parent, or the list row it is in. */
	static void click(View v) {
		if (v instanceof android.support.v4.view.ViewPager) { // the page in sight
			ViewGroup pager = (ViewGroup) v;
			for (int i = 0; i < pager.getChildCount(); i++) {
				// The page whose left edge equals the pager's scroll offset is the one in view.
				if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
					v = pager.getChildAt(i);
				}
			}
		}
		for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
			// A non-clickable child of an adapter view is a row, so the list's item click runs
			// with the row's position and id.
			if (x.getParent() instanceof AdapterView && !x.isClickable()) {
				AdapterView<?> list = (AdapterView<?>) x.getParent();
				int pos = list.getPositionForView(x);
				list.performItemClick(x, pos, list.getItemIdAtPosition(pos));
				return;
			}
			if (x.isClickable()) {
				if (x.isEnabled()) {
					x.performClick();
				} else {
					// A clickable but disabled view ends the walk without a click.
					System.out.println("device: disabled");
				}
				return;
			}
		}
		System.out.println("device: not clickable");
	}

	/** Presses, holds ms of wall time (the clock keeping pace), releases. A list row gets its long-click listener. */
	void hold(View v, long ms) throws Exception {
		// Rows that are not long-clickable themselves go to the list's long-click listener, which
		// must be set.
		if (v.getParent() instanceof AdapterView && !v.isLongClickable()) {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int pos = list.getPositionForView(v);
			list.getOnItemLongClickListener().onItemLongClick(list, v, pos, list.getItemIdAtPosition(pos));
			settle(300);
			return;
		}
		long down = SystemClock.uptimeMillis(), wall = System.currentTimeMillis();
		// Touches the view's centre; the release below reuses the same down time.
		v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		for (long held = 0, now; (now = System.currentTimeMillis() - wall) < ms; held = now) {
			pump();
			// Each pass advances the looper by the wall time passed since the last one, so
			// long-press timers fire after the real hold time.
			turn(now - held); // the clock keeps to wall time while the finger is down
			Thread.sleep(10);
		}
		long up = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		settle(300);
	}

	void row(AdapterView<?> list, int pos) throws Exception {
		if (list instanceof AbsListView) {
			((AbsListView) list).setSelection(pos);
			settle(100);
		}
		// Child indices count from the first visible position: row 12 with 10 first visible is
		// child 2.
		View child = list.getChildAt(pos - list.getFirstVisiblePosition());
		list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
	}

	void menu(String name) {
		Activity activity = top().activity;
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		// "home" stands for the up button and is not searched in the menu.
		MenuItem item = name.equals("home") ? new RoboMenuItem(android.R.id.home) : null;
		Menu menu = new RoboMenu(activity);
		// as the window builds the options menu: the activity's items, then its fragments'
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		for (int i = 0; item == null && i < menu.size(); i++) {
			MenuItem each = menu.getItem(i);
			// A menu item matches by id name or by its title.
			item = each.getItemId() == id || name.equals(String.valueOf(each.getTitle())) ? each : null;
		}
		if (item == null) {
			throw new IllegalArgumentException("no menu item " + name);
		}
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
	}

	static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The newest dialog that is still showing, scanned from the end of the shown list.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	void dialogButton(String which) throws Exception {
		Dialog d = dialog();
		if (d == null) {
			throw new IllegalArgumentException("no dialog open");
		}
		// -1, -2 and -3 are the platform's positive, negative and neutral button values; any other
		// word is clicked as a view's text.
		int button = which.equals("positive") ? -1 : which.equals("negative") ? -2 : which.equals("neutral") ? -3 : 0;
		if (button != 0) {
			((View) d.getClass().getMethod("getButton", int.class).invoke(d, button)).performClick();
		} else {
			click(find(which));
		}
	}

	void shot(String file) throws Exception {
		View decor = top().activity.getWindow().getDecorView();
		// Draws the activity at its laid-out size; the open dialog is drawn over it, centred: a
		// 300-wide dialog on a 360-wide screen starts 30 px in.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		Dialog d = dialog();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			canvas.translate((decor.getWidth() - dv.getWidth()) / 2f, (decor.getHeight() - dv.getHeight()) / 2f);
			dv.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("device: saved " + file);
	}

	void print(String step) {
		System.out.println("== " + step + "\n" + screen(true) + "\n");
	}

	/** Foreground activity, open dialog, latest toast, visible texts in order. */
	String screen(boolean forPrint) {
		StringBuilder s = new StringBuilder();
		Entry e = top();
		s.append("activity: ").append(e == null ? "(none)" : e.activity.getClass().getSimpleName());
		Dialog d = dialog();
		if (d != null) {
			s.append("\ndialog: ");
			texts(d.getWindow().getDecorView(), s);
		}
		// Each toast is printed once; the screen compared in settle leaves toasts out, so they do
		// not count as a change.
		if (forPrint && ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			s.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
		}
		s.append("\nscreen: ");
		if (e != null) {
			texts(e.activity.getWindow().getDecorView(), s);
		}
		return s.toString();
	}

	void texts(View v, StringBuilder s) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without a positive id get an empty name.
		String name = v.getId() > 0 ? name(v.getId()) : "";
		if (v instanceof EditText) {
			EditText t = (EditText) v;
			// Text fields show as [name: text], or the hint in parentheses when empty; clickable
			// text shows in brackets, other text is followed by " | ".
			s.append("[").append(name).append(": ").append(t.getText().length() > 0 ? t.getText() : "(" + t.getHint() + ")").append("] ");
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			s.append(v.isClickable() ? "[" : "").append(((TextView) v).getText()).append(v.isClickable() ? "] " : " | ");
		} else if (v instanceof ImageView && v.isClickable() && !name.isEmpty()) {
			int res = ((ImageView) v).getDrawable() == null ? 0 : shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
			s.append("(").append(name).append(res > 0 ? ":" + name(res) : "").append(") ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), s);
			}
		}
	}

	String name(int res) {
		try {
			return app.getResources().getResourceEntryName(res);
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The phone's media store, for the pictures the gallery hands out. */
	public static class Gallery extends ContentProvider {
		/**
		 * Picture numbers to file paths, filled by picture; count numbers the pictures.
		 */
		static final Map<Integer, String> files = new HashMap<>();
		static int count;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The URI's last segment is parsed as the picture number; an unknown number gives a
			// null path.
			String path = files.get(Integer.parseInt(uri.getLastPathSegment()));
			String[] columns = projection != null ? projection : new String[] { MediaStore.Images.Media.DATA };
			MatrixCursor cursor = new MatrixCursor(columns);
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				// The DATA column gets the file path, every other requested column the number as
				// text.
				row[i] = columns[i].equals(MediaStore.Images.Media.DATA) ? path : uri.getLastPathSegment();
			}
			cursor.addRow(row);
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The phone's microphone: a stopped recording leaves an AMR file (silence) at the output path. */
	@Implements(MediaRecorder.class)
	public static class Mic extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void stop() {
			super.stop();
			// Writes 106 bytes at the output path: the six-byte header string, then 100 bytes of
			// the fill value; an IOException is rethrown unchecked because stop declares none.
			try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
				byte[] amr = new byte[106];
				java.util.Arrays.fill(amr, (byte) 0x7C);
				System.arraycopy("#!AMR\n".getBytes(), 0, amr, 0, 6);
				out.write(amr);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
