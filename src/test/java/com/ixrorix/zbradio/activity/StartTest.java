/*
 * Drives the launch activity under Robolectric against a local server, waits for the splash to
 * finish itself, and checks which activities it started and in what order. On a first run it
 * expects the guide on top of the home tabs, then walks the guide's three pages until a click on
 * the last one finishes it. A second splash, run after a first one in the same test, must start
 * the home tabs alone.
 */
package com.ixrorix.zbradio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ixrorix.zbradio.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** The start path: splash, its ad request, then the guide (first run) or the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() throws Exception {
		// Started before any test, since each test's splash reaches the server.
		StubServer.ensureRunning();
	}

	/** Runs the splash until it finishes itself; returns its shadow. */
	private static ShadowActivity splash() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// At most 200 turns of 50 ms real sleep plus 100 ms of looper time, so about 10 s of wall
		// time and 20 s of simulated time pass before the assert below fails.
		for (int i = 0; i < 200 && !main.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(main.isFinishing());
		return shadowOf(main);
	}

	@Test
	public void firstLaunchShowsTheGuideOverTheHomeTabs() throws Exception {
		ShadowActivity main = splash();
		// the latest started comes first: the guide on top, the home tabs under it
		Intent guideIntent = main.getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		assertEquals(HomeTabActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
		assertNull(main.getNextStartedActivity());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// A click on the first page must leave the guide open; only the last page's click finishes
		// it.
		guide.pages[0].performClick();
		assertTrue(!guide.isFinishing());
		// Jumps to index 2 without animation so that the next click lands on the page that ends
		// the guide.
		pager.setCurrentItem(2, false);
		guide.pages[2].performClick();
		assertTrue(guide.isFinishing());
		// Checks that the home tabs come up on their own after the guide, without throwing.
		Robolectric.buildActivity(HomeTabActivity.class).setup();
	}

	@Test
	public void secondLaunchGoesStraightToTheHomeTabs() throws Exception {
		ShadowActivity first = splash();
		// Drains the first run's two intents unchecked; the second run's expectation depends on
		// this first splash having run before it.
		first.getNextStartedActivity();
		first.getNextStartedActivity();
		ShadowActivity again = splash();
		assertEquals(HomeTabActivity.class.getName(), again.getNextStartedActivity().getComponent().getClassName());
		assertNull(again.getNextStartedActivity());
	}
}
