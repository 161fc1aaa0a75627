package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.a.b;

/** Stand-in for ActionBarPullToRefresh under its obfuscated name (library.a_2); W is its SetupWizard. */
public class a_2 {
	public static W a(Activity activity) {
		return new W();
	}

	public static class W {
		final ActionBarPullToRefresh.SetupWizard wizard = new ActionBarPullToRefresh.SetupWizard();

		/** allChildrenArePullable */
		public W a() {
			wizard.allChildrenArePullable();
			return this;
		}

		/** theseChildrenArePullable */
		public W a(int... ids) {
			wizard.theseChildrenArePullable(ids);
			return this;
		}

		/** listener */
		public W a(b listener) {
			wizard.listener(listener);
			return this;
		}

		/** setup */
		public void a(PullToRefreshLayout layout) {
			wizard.setup(layout);
		}
	}
}
