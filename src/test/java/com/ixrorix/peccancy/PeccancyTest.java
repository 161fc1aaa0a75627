/*
 * Drives the traffic module's activities under Robolectric against the StubServer, asserting what
 * each screen shows after the server answers. Most tests build a screen, fill fields with type,
 * click, then call waitFor, which idles the main looper between real sleeps because requests
 * answer on their own threads. screenWithACar saves a car and waits until both the violation list
 * and the all-years statistics fragment exist; several tests start from that state. stats finds a
 * statistics fragment by its year argument, where year 0 holds the total across years (5 = 3 + 2
 * in the statistics test).
 */
package com.ixrorix.peccancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrorix.peccancy.bean.CarInfo;
import com.ixrorix.peccancy.bean.CarPeoInfoVO;
import com.ixrorix.peccancy.bean.WeiZhangInfoVO;
import com.ixrorix.peccancy.widget.CircleMultiColorView;
import com.ixrorix.zbradio.R;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The traffic module through its real screens, against the stand-in server (seed/traffic.json). */
@RunWith(RobolectricTestRunner.class)
public class PeccancyTest {
	/**
	 * Read from the clock when the class loads, so expected dates and tabs follow the current
	 * year.
	 */
	private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	@BeforeClass
	public static void startServer() throws Exception {
		// Started before any test here, since every screen under test sends real requests to it.
		StubServer.ensureRunning();
	}

	@Test
	public void entryLeadsToViolationsLicenceAndHighway() {
		MyListActivity list = Robolectric.setupActivity(MyListActivity.class);
		int[] items = { R.id.tv_wzcx, R.id.tv_jzjf, R.id.tv_gslk };
		Class<?>[] screens = { WzcxAllGlActivity.class, AddCarPeoInfoActivity.class, GslkActivity.class };
		for (int i = 0; i < items.length; i++) {
			// getNextStartedActivity takes one intent per call, so each click is checked against
			// the screen at the same index before the next click.
			list.findViewById(items[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void addedCarGetsItsViolationsFromTheServer() {
		WzcxAllGlActivity wz = Robolectric.setupActivity(WzcxAllGlActivity.class);
		// With no car saved, the empty hint shows before anything is asked of the server.
		assertEquals(View.VISIBLE, wz.findViewById(R.id.tv_empty).getVisibility());
		wz.editView.performClick();
		// The edit button starts the add-car screen for a result; that intent is reused to build
		// the screen.
		Intent toAdd = shadowOf(wz).getNextStartedActivityForResult().intent;

		AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, toAdd).setup().get();
		// Lower-case input: the assertions below expect the plate stored upper-cased with the
		// province prefix, and an HPZL of 02 because the big-car button is left alone.
		type(add, R.id.et_car_no, "a12345");
		type(add, R.id.et_car_no_six, "123456");
		add.findViewById(R.id.btn_save_car).performClick();
		// Advances the main looper's clock by one second so work the save posted runs before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(add.isFinishing());
		assertEquals("鲁A12345", CarInfo.getCarInfo(add).HPHM);
		assertEquals("02", CarInfo.getCarInfo(add).HPZL);

		// WzcxReceiver got the broadcast: the screen asks the server, stores the rows and shows them
		ListView list = (ListView) wz.findViewById(R.id.wzcx_all_listView);
		// Waits for the reply on the request thread; the adapter stays null until rows are shown.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(View.GONE, wz.findViewById(R.id.tv_empty).getVisibility());
		assertEquals(View.GONE, wz.editView.getVisibility());
		assertEquals(4, wz.getSupportActionBar().getTabCount());
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(YEAR + "-11-20 08:35:00", ((WeiZhangInfoVO) list.getAdapter().getItem(0)).WFSJ);

		// Switching to list mode through the menu, then 100 ms of idling, lays the rows out so
		// getChildAt(0) exists.
		shadowOf(wz).clickMenuItem(R.id.mu_list);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View row = list.getChildAt(0);
		assertEquals("违章：驾驶机动车超过规定时速未达20%", ((TextView) row.findViewById(R.id.wzcx_all_item_title)).getText().toString());
		assertEquals("记分：3分", ((TextView) row.findViewById(R.id.wzcx_all_item_score)).getText().toString());
	}

	@Test
	public void addCarRefusesAnEmptyPlate() {
		AddCarActivity add = Robolectric.setupActivity(AddCarActivity.class);
		type(add, R.id.et_car_no_six, "123456");
		add.findViewById(R.id.btn_save_car).performClick();
		// Only the frame field is filled, so the plate check fails and shows the plate hint as a
		// toast; no car is saved and the screen stays open.
		assertEquals(add.getString(R.string.car_num_hint), ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertFalse(CarInfo.isHaveCarInfo(add));
	}

	@Test
	public void statisticsTabsCountViolationsPerYear() {
		WzcxAllGlActivity wz = screenWithACar();
		// Each call checks grid cells, the total in the circle and the comparison note: 5 in all
		// split as 3 this year and 2 the year before.
		assertStats(stats(wz, 0), 3, "共违章\n5次", "在济南市，违章次数高于64.06%的车主");
		assertStats(stats(wz, YEAR), 3, "共违章\n3次", "在济南市，违章次数高于47.59%的车主");

		// The earlier year's fragment only gets a view once its tab, index 2, is selected.
		wz.getSupportActionBar().getTabAt(2).select();
		waitFor(() -> stats(wz, YEAR - 1) != null);
		assertStats(stats(wz, YEAR - 1), 2, "共违章\n2次", "在济南市，违章次数高于35.63%的车主");
	}

	@Test
	public void carWithoutViolationsEmptiesListAndStats() {
		WzcxAllGlActivity wz = screenWithACar();
		ListView list = (ListView) wz.findViewById(R.id.wzcx_all_listView);
		// A second car, entered with the big-car button, takes over the open screen: its list
		// empties.
		enterCar("B54321", "654321", true);
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// the stats pages are rebuilt from the emptied table, not kept from the first car
		waitFor(() -> stats(wz, 0) != null && "共违章\n0次".equals(((TextView) stats(wz, 0).getView().findViewById(R.id.circle)).getText().toString()));
		assertStats(stats(wz, 0), 0, "共违章\n0次", "在青岛市，违章次数高于0.00%的车主");
	}

	@Test
	public void failedQueryShowsNoOtherCarsViolationsAndAsksForTheCarAgain() {
		WzcxAllGlActivity wz = screenWithACar();
		ListView list = (ListView) wz.findViewById(R.id.wzcx_all_listView);
		// This car's query is expected to fail; nothing from the previous car may stay: no
		// adapter, no tabs, no stats fragment, and the empty hint and edit button return.
		enterCar("Q88D17", "7k9q2m", false);
		waitFor(() -> "查询失败，请核对车辆信息后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, list.getAdapter());
		assertEquals(0, wz.getSupportActionBar().getTabCount());
		assertEquals(null, stats(wz, 0));
		assertEquals(View.VISIBLE, wz.findViewById(R.id.tv_empty).getVisibility());
		assertEquals(View.VISIBLE, wz.editView.getVisibility());
	}

	@Test
	public void switchingCarFromTheListWithAnotherYearTabChosenShowsTheNewCarsList() {
		WzcxAllGlActivity wz = screenWithACar();
		ListView list = (ListView) wz.findViewById(R.id.wzcx_all_listView);
		// Tab 2 is chosen and list mode switched on before the car changes, so the pager is off
		// its first page when the tabs are rebuilt.
		wz.getSupportActionBar().getTabAt(2).select();
		shadowOf(wz).clickMenuItem(R.id.mu_list);
		enterCar("B54321", "654321", true);
		// the pager turns back from page 2 as the tabs are added again, while the list keeps standard navigation
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(4, wz.getSupportActionBar().getTabCount());
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, wz.getSupportActionBar().getNavigationMode());
	}

	/**
	 * Native graphics mode makes the canvas really paint pixels, so getPixel can read the ring.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ringMadeInCodeTakesItsWidthAndStartsAtTheSameAngleEachDraw() {
		// Built with no AttributeSet and laid out at 200 x 200 so draw has a size.
		CircleMultiColorView ring = new CircleMultiColorView(RuntimeEnvironment.getApplication());
		ring.layout(0, 0, 200, 200);
		ring.setPaintWidth(60f);
		Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		// Drawing twice checks that the start angle is reset to -90 each draw and does not build
		// up.
		ring.draw(new Canvas(shot));
		ring.draw(new Canvas(shot));
		assertEquals(-90f, ring.getStartAngle(), 0f);
		// 45 px right of the centre lies inside a 60 px ring (radius 40 to 100), not a 30 px one
		assertEquals(255, Color.alpha(shot.getPixel(145, 100)));
	}

	@Test
	public void licencePointsAreCheckedByTheServer() {
		AddCarPeoInfoActivity peo = Robolectric.setupActivity(AddCarPeoInfoActivity.class);
		// With the archive digits 111111 the server answers with the check-failed toast; 654321
		// passes later.
		type(peo, R.id.jiashizhengNum, "370102198501012345");
		type(peo, R.id.dangAnhaoLast6, "111111");
		peo.findViewById(R.id.btn_login).performClick();
		waitFor(() -> "验证有误，请核实您填写的信息".equals(ShadowToast.getTextOfLatestToast()));

		type(peo, R.id.dangAnhaoLast6, "654321");
		peo.findViewById(R.id.btn_login).performClick();
		// Success finishes this screen and starts the points screen, whose intent carries the
		// server's CarPeoInfoVO under data.
		waitFor(peo::isFinishing);
		Intent toPoints = shadowOf(peo).getNextStartedActivity();
		// The accepted archive digits are stored for later use.
		assertEquals("654321", CarPeoInfoVO.getDABH(peo));

		JzjfActivity points = Robolectric.buildActivity(JzjfActivity.class, toPoints).setup().get();
		// The points screen fills its labels from that intent's bean.
		assertEquals("6", ((CarPeoInfoVO) toPoints.getSerializableExtra("data")).LJJF);
		assertEquals("驾驶证号：370102198501012345", ((TextView) points.findViewById(R.id.jzjf_jszh)).getText().toString());
		assertEquals("有效期至：2030-05-20", ((TextView) points.findViewById(R.id.jzjf_date_update_time)).getText().toString());
	}

	@Test
	public void licenceCheckWithoutNetworkSaysSo() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the check stop with the no_net toast, so the screen stays
		// open.
		shadowOf(cm).setActiveNetworkInfo(null);
		AddCarPeoInfoActivity peo = Robolectric.setupActivity(AddCarPeoInfoActivity.class);
		type(peo, R.id.jiashizhengNum, "370102198501012345");
		type(peo, R.id.dangAnhaoLast6, "654321");
		peo.findViewById(R.id.btn_login).performClick();
		waitFor(() -> peo.getString(R.string.no_net).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(peo.isFinishing());
	}

	@Test
	public void highwayNoticeIsShownWithoutMarquee() {
		GslkActivity gslk = Robolectric.setupActivity(GslkActivity.class);
		WebView webView = (WebView) gslk.findViewById(R.id.webView);
		// The notice comes by request and is then loaded into the WebView as HTML data; the test
		// waits for that load.
		waitFor(() -> shadowOf(webView).getLastLoadData() != null);
		String html = shadowOf(webView).getLastLoadData().data;
		assertTrue(html.contains("京沪高速：济南至泰安段因大雾临时封闭入口"));
		// The notice must carry no marquee tag, and the loading dialog must be closed once it
		// shows.
		assertFalse(html.toLowerCase().contains("marquee"));
		assertFalse(gslk.loadingDialog.isShowing());
	}

	/** The violations screen with 鲁A12345's list and statistics shown. */
	private static WzcxAllGlActivity screenWithACar() {
		// Argument order is frame, plate, HPZL; saving before the screen starts means it starts
		// with a car.
		CarInfo.saveCarInfo(RuntimeEnvironment.getApplication(), "123456", "鲁A12345", "02");
		WzcxAllGlActivity wz = Robolectric.setupActivity(WzcxAllGlActivity.class);
		ListView list = (ListView) wz.findViewById(R.id.wzcx_all_listView);
		// Tests act only once both the list adapter and the all-years stats fragment with a view
		// exist.
		waitFor(() -> list.getAdapter() != null && stats(wz, 0) != null);
		return wz;
	}

	/** Enters another car on the add-car screen, as 编辑 leads to. */
	private static void enterCar(String plate, String frame, boolean big) {
		// A fresh add-car screen; its save changes the violations screen already open, as the
		// callers' waits show.
		AddCarActivity add = Robolectric.setupActivity(AddCarActivity.class);
		type(add, R.id.et_car_no, plate);
		type(add, R.id.et_car_no_six, frame);
		if (big) {
			add.findViewById(R.id.radioButton_big).performClick();
		}
		add.findViewById(R.id.btn_save_car).performClick();
	}

	/**
	 * Returns a statistics fragment only once it has a view; a null list from the fragment manager
	 * counts as empty, and no match gives null.
	 */
	private static Fragment stats(WzcxAllGlActivity wz, int year) {
		java.util.List<Fragment> added = wz.getSupportFragmentManager().getFragments();
		for (Fragment f : added == null ? java.util.Collections.<Fragment>emptyList() : added) {
			if (f instanceof WeiZhangStatFragment && f.getArguments().getInt("year") == year && f.getView() != null) {
				return f;
			}
		}
		return null;
	}

	private static void assertStats(Fragment f, int rows, String total, String note) {
		// rows is the number of cells in the statistics grid.
		assertEquals(rows, ((android.widget.GridView) f.getView().findViewById(R.id.gridview)).getAdapter().getCount());
		assertEquals(total, ((TextView) f.getView().findViewById(R.id.circle)).getText().toString());
		assertEquals(note, ((TextView) f.getView().findViewById(R.id.tv_note)).getText().toString());
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Idles the main looper while the request runs on its own thread, for at most 10 s. */
	private static void waitFor(BooleanSupplier done) {
		// At most 200 rounds of 50 ms, about 10 s; the condition is tested before each round and
		// asserted again at the end, so a timeout fails the test.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			// idle runs only what is already due; the real sleep gives the request thread time to
			// post its result.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}
}
