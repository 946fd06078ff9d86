/*
 * Gives a view a rounded-rectangle outline with a fixed corner radius, sized from the part of the
 * view visible on screen.
 */
package com.talvoro.live.countdown;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RoundOutlineProvider extends ViewOutlineProvider {
	private float radius;
	private Rect clipRect;

	public RoundOutlineProvider(float radius) {
		this.radius = radius;
	}

	@Override
	public void getOutline(View view, Outline outline) {
		Rect visibleRect = new Rect();
		view.getGlobalVisibleRect(visibleRect);
		// Keeps only the size of the visible rect, at origin 0,0. Example: visible 100..400 by
		// 50..250 gives 0,0,300,200.
		final Rect selfRect = new Rect(0, 0, visibleRect.right - visibleRect.left - 0, visibleRect.bottom - visibleRect.top - 0);
		// A non-null clipRect takes the place of the computed rectangle.
		outline.setRoundRect(clipRect != null ? clipRect : selfRect, radius);
	}
}
