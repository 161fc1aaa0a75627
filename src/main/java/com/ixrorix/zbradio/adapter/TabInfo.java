/*
 * Pairs a fragment class with its arguments and serves as a tab's tag so the tab can be matched to
 * its page.
 */
package com.ixrorix.zbradio.adapter;

import android.os.Bundle;

public class TabInfo {
	Class<?> fragmentClass;
	Bundle arguments;

	public TabInfo(Class<?> fragmentClass, Bundle arguments) {
		super();
		this.fragmentClass = fragmentClass;
		this.arguments = arguments;
	}

}
