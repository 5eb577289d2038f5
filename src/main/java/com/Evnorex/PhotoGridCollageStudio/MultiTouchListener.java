package com.Evnorex.PhotoGridCollageStudio;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger, and scales and turns it about its centre with two.
 * Finger positions are mapped into the parent's coordinates, which do not change as the view
 * moves, so each step applies the fingers' travel since the last step.
 */
public class MultiTouchListener implements View.OnTouchListener {

	/** Finger positions at the last step, x and y in turn; null when a new step must begin. */
	private float[] last;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float[] points = new float[event.getPointerCount() * 2];
		for (int p = 0; p < event.getPointerCount(); p++) {
			points[2 * p] = event.getX(p);
			points[2 * p + 1] = event.getY(p);
		}
		view.getMatrix().mapPoints(points);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && last != null && last.length == points.length) {
			if (points.length == 2) {
				view.setTranslationX(view.getTranslationX() + points[0] - last[0]);
				view.setTranslationY(view.getTranslationY() + points[1] - last[1]);
			} else {
				float scale = distance(points) / distance(last);
				view.setScaleX(view.getScaleX() * scale);
				view.setScaleY(view.getScaleY() * scale);
				view.setRotation(view.getRotation() + angle(points) - angle(last));
			}
		}
		// A finger that lifts ends the step; the next move begins a new one.
		boolean ended = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_CANCEL;
		last = ended ? null : points;
		return true;
	}

	private static float distance(float[] points) {
		return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
	}

	private static float angle(float[] points) {
		return (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
	}
}
