/*
 * Drives ActivitiesActivity with Robolectric against StubServer to check its two tabs. The
 * featured tab loads 10 rows per page through the list footer and opens a WebViewActivity, whose
 * url gains the user id after login. The station tab keeps items that have no pictures, opens
 * ImgVpActivity, and reuses row views without leaving old images behind. Helpers imported from
 * HomeTest pump the main looper, count data rows and read texts and started intents. The server is
 * started once in the class setup, before any test builds a screen.
 */
package com.ixrorix.zbradio;

import static com.ixrorix.zbradio.HomeTest.idle;
import static com.ixrorix.zbradio.HomeTest.login;
import static com.ixrorix.zbradio.HomeTest.nextScreen;
import static com.ixrorix.zbradio.HomeTest.rows;
import static com.ixrorix.zbradio.HomeTest.text;
import static com.ixrorix.zbradio.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixrorix.zbradio.activity.ActivitiesActivity;
import com.ixrorix.zbradio.activity.ImgVpActivity;
import com.ixrorix.zbradio.activity.WebViewActivity;
import com.ixrorix.zbradio.bean.ActivityBean;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.OurInActivityBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The events screen: featured activities and the ones the station took part in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	/**
	 * Runs once before the tests in this class, so every ActivitiesActivity built below can fetch
	 * its lists from the server.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.ensureRunning();
	}

	@Test
	public void featuredActivitiesPageToTheEndAndOpenTheirPage() {
		ActivitiesActivity events = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
		ListView list = (ListView) events.findViewById(R.id.listview);
		// rows leaves out header and footer views, so 10 is exactly the data rows of the first
		// page.
		waitFor(() -> rows(list) == 10);
		// A null convertView makes the adapter inflate a fresh row, so the texts come straight
		// from item 0 and not from a view the list has already laid out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("夏日音乐节", text(row, R.id.tv_nickname));
		assertEquals("截止日期：2099-12-31", text(row, R.id.tv_time));

		// The load-more footer is a footer view of the list, so it is looked up through the list;
		// a click fetches page two, and 13 is the 10 rows of page one plus 3 more.
		View footer = list.findViewById(R.id.xlistview_footer_content);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		waitFor(() -> rows(list) == 13);
		// 3 on the last page: no more to load
		assertEquals(View.GONE, footer.getVisibility());

		// Logging in before the click matters because the url built for the page gets the user id
		// suffix.
		login();
		// Position 12 is the last row, the third item of page two; the list has no header rows
		// here, so position and data index coincide.
		list.performItemClick(null, 12, 12);
		Intent page = nextScreen(events);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("精彩活动", page.getStringExtra("title"));
		// The expected url is taken from the item's own add_link, so only the "&userid=3" suffix
		// added after login is really checked.
		assertEquals(((ActivityBean) list.getItemAtPosition(12)).add_link + "&userid=3", page.getStringExtra("url"));
	}

	@Test
	public void stationActivitiesListKeepsItemsWithoutPicturesAndOpensTheViewer() {
		ActivitiesActivity events = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
		// The station tab loads into a different list (R.id.lv); idle() runs the work posted by
		// the click before that list is read.
		events.findViewById(R.id.tab_our).performClick();
		idle();
		ListView list = (ListView) events.findViewById(R.id.lv);
		waitFor(() -> rows(list) == 4);
		// Item 2 has an empty imgs list and is still one of the 4 rows, so items without pictures
		// are not dropped.
		OurInActivityBean open = (OurInActivityBean) list.getItemAtPosition(2);
		assertEquals("广播节目开放日", open.title);
		assertEquals(0, open.imgs.size());

		list.performItemClick(null, 0, 0);
		Intent viewer = nextScreen(events);
		assertEquals(ImgVpActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer gets mode 1 and item 0 as a Serializable bean, carrying its three images and
		// its intro text.
		assertEquals(1, viewer.getIntExtra("mode", -1));
		ImgVpBean bean = (ImgVpBean) viewer.getSerializableExtra("bean");
		assertEquals(3, bean.imgs.size());
		assertEquals("电台主播与听众一起为马拉松选手加油。", bean.intro);

		// a row of three pictures recycled for a row of one keeps none of the old ones
		ListAdapter adapter = list.getAdapter();
		// Item 0 has three pictures, so a fresh row has a drawable in the third ImageView as well.
		View row = adapter.getView(0, null, list);
		assertNotNull(((ImageView) row.findViewById(R.id.iv_img3)).getDrawable());
		// Passing row as convertView makes the adapter reuse it for item 1, which has one picture;
		// iv_img2 and iv_img3 must be cleared, or item 0's pictures would still show.
		adapter.getView(1, row, list);
		assertEquals("社区送温暖", text(row, R.id.tv_nickname));
		assertNotNull(((ImageView) row.findViewById(R.id.iv_img1)).getDrawable());
		assertNull(((ImageView) row.findViewById(R.id.iv_img2)).getDrawable());
		assertNull(((ImageView) row.findViewById(R.id.iv_img3)).getDrawable());
	}

	@Test
	public void switchingTabsKeepsTheLoadedPages() throws Exception {
		ActivitiesActivity events = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
		ListView list = (ListView) events.findViewById(R.id.listview);
		// Two pages are loaded first, so a reload on returning to the tab would show up as the
		// count falling back to 10.
		waitFor(() -> rows(list) == 10);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> rows(list) == 13);

		// Leaves the featured tab and comes back, running the posted work after each click.
		events.findViewById(R.id.tab_our).performClick();
		idle();
		events.findViewById(R.id.tab_act).performClick();
		idle();
		// back on the tab: no refresh starts, the pages loaded before stay
		assertFalse(refreshing((ViewGroup) events.findViewById(R.id.ptr_layout)));
		// The sleep and the second idle give any load started by the switch time to land before
		// the count is read; 13 means both pages are still there.
		Thread.sleep(500);
		idle();
		assertEquals(13, rows((ListView) events.findViewById(R.id.listview)));
	}

	/** The pull-to-refresh layout shows its progress header. */
	private static boolean refreshing(ViewGroup layout) {
		// Only direct children of the layout are scanned; the first visible ProgressBar returns
		// true, and a layout without one returns false.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof ProgressBar && layout.getChildAt(i).getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return false;
	}
}
