package com.ixrorix.peccancy;

import android.support.v4.app.FragmentTransaction;

/**
 * All three tab callbacks do nothing. Use this where a tab needs a listener but no reaction.
 */
class EmptyTabListener implements android.support.v7.app.d {
    final WzcxAllGlActivity activity;

    EmptyTabListener(WzcxAllGlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(android.support.v7.app.c tab, FragmentTransaction ft) {
    }

    @Override
    public void b(android.support.v7.app.c tab, FragmentTransaction ft) {
    }

    @Override
    public void c(android.support.v7.app.c tab, FragmentTransaction ft) {
    }
}
