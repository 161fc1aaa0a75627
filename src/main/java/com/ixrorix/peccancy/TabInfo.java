/*
 * Holds the fragment class and argument bundle that TabPagerAdapter builds one tab's page from.
 */
package com.ixrorix.peccancy;

import android.os.Bundle;

final class TabInfo {
    final Class<?> tabClass;
    final Bundle args;

    public TabInfo(Class<?> _class, Bundle _args) {
        tabClass = _class;
        args = _args;
    }
}
