/*
 * Slides the menu canvas up from the bottom as it opens. The offset is canvas height times (1 -
 * eased percentOpen), using AnchorRoomActivity's shared interpolator.
 */
package com.ixrorix.zbradio.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class RoomMenuSlideTransformer implements SlidingMenu.CanvasTransformer {
	final AnchorRoomActivity anchorRoomActivity;

	RoomMenuSlideTransformer(AnchorRoomActivity anchorRoomActivity) {
		this.anchorRoomActivity = anchorRoomActivity;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		canvas.translate(
				0,
				canvas.getHeight()
						* (1 - AnchorRoomActivity.interpolator
								.getInterpolation(percentOpen)));
	}
}
