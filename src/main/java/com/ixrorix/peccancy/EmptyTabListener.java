/*
 * Tab listener with empty selection, unselection and reselection callbacks, so a tab given it does
 * nothing when its selection state changes.
 */
package com.ixrorix.peccancy;

import android.support.v4.app.FragmentTransaction;

class EmptyTabListener implements android.support.v7.app.ActionBar.TabListener {
    final WzcxAllGlActivity activity;

    EmptyTabListener(WzcxAllGlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
