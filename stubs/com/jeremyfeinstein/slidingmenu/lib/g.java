package com.jeremyfeinstein.slidingmenu.lib;

import android.graphics.Canvas;

/** Stand-in for SlidingMenu.CanvasTransformer (obfuscated lib.g): transforms the menu's canvas while it slides (percentOpen 0..1). */
public interface g {
	void a(Canvas canvas, float percentOpen);
}
