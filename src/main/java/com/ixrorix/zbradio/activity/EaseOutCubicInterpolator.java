/*
 * Eases out with (t-1)^3+1: t=0.5 gives 0.875, and 0 and 1 map to themselves.
 */
package com.ixrorix.zbradio.activity;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float input) {
		float shifted = input - 1.0F;
		return shifted * (shifted * shifted) + 1.0F;
	}
}
