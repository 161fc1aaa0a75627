/*
 * Collects setup arguments for PullToRefreshLayout.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/** Stand-in for ActionBar-PullToRefresh's ActionBarPullToRefresh: fluent setup of a PullToRefreshLayout. */
public class ActionBarPullToRefresh {
	/**
	 * Ignores the Activity, which the library uses to build its header.
	 */
	public static SetupWizard from(Activity activity) {
		return new SetupWizard();
	}

	public static class SetupWizard {
		int[] ids;
		OnRefreshListener listener;

		public SetupWizard allChildrenArePullable() {
			ids = null;
			return this;
		}

		public SetupWizard theseChildrenArePullable(int... ids) {
			this.ids = ids;
			return this;
		}

		public SetupWizard listener(OnRefreshListener listener) {
			this.listener = listener;
			return this;
		}

		public void setup(PullToRefreshLayout layout) {
			layout.setup(ids, listener);
		}
	}
}
