/*
 * Builds raw MotionEvents with touch() and sends them to the window's decor view, so normal
 * hit-testing routes each event to the view under the fingers. centre() gives the window point to
 * aim at. One test drags a sticker slot with one finger and expects the exact offset. The other
 * spreads and then turns two fingers over a caption and expects scale 2 and a 90° turn with the
 * scale kept.
 */
package com.Evnorex.PhotoGridCollageStudio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Photos, stickers and captions move, zoom and turn by touch (MultiTouchListener). */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchTest {

	/** Sends one touch step to the window; xy holds each finger's window x and y in turn. */
	static void touch(Activity activity, int action, float... xy) {
		// Each finger takes two floats; integer division drops an odd trailing value.
		int count = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[count];
		PointerCoords[] coords = new PointerCoords[count];
		for (int p = 0; p < count; p++) {
			properties[p] = new PointerProperties();
			// Ids equal the index, so a finger keeps the same id from its down to its moves.
			properties[p].id = p;
			coords[p] = new PointerCoords();
			coords[p].x = xy[2 * p];
			coords[p].y = xy[2 * p + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down and event time are both now. Meta state, buttons, device, edge flags, source and
		// flags are 0; precision is 1.
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
	}

	static float[] centre(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// getLocationInWindow gives the top-left corner in window coordinates, the same space
		// touch uses; at (100,200) with size 50×40 the centre is (125,220).
		return new float[] { at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f };
	}

	@Test
	public void dragOnAStickerMovesItsSlot() {
		SingleActivity single = Robolectric.buildActivity(SingleActivity.class).setup().get();
		Host.click(single, R.id.iconsticker1);
		View slot = single.findViewById(R.id.layoutsticker1);
		float[] c = centre(slot);
		touch(single, MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(single, MotionEvent.ACTION_MOVE, c[0] + 30, c[1] + 20);
		touch(single, MotionEvent.ACTION_UP, c[0] + 30, c[1] + 20);
		// The slot moves by exactly the finger's 30,20 step.
		assertEquals(30, slot.getTranslationX(), 0.01);
		assertEquals(20, slot.getTranslationY(), 0.01);
	}

	@Test
	public void twoFingersZoomAndTurnTheCaption() {
		FreeCollage free = Robolectric.buildActivity(FreeCollage.class).setup().get();
		Host.caption(free, R.id.textenter, "Hello");
		ShadowLooper.idleMainLooper();
		View layer = free.findViewById(R.id.messagelayoutrelative);
		float[] c = centre(layer);
		touch(free, MotionEvent.ACTION_DOWN, c[0] - 10, c[1]);
		// Pointer index 1 is shifted into the index bits of ACTION_POINTER_DOWN (1 << 8 = 0x100)
		// to mark the second finger going down.
		touch(free, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, c[0] - 10, c[1], c[0] + 10, c[1]);
		// The fingers go from 20 apart to 40 apart; 40 / 20 = 2 is the expected scale.
		touch(free, MotionEvent.ACTION_MOVE, c[0] - 20, c[1], c[0] + 20, c[1]);
		assertEquals(2, layer.getScaleX(), 0.01);
		assertEquals(2, layer.getScaleY(), 0.01);
		// The gap stays 40, so scale stays 2, but the line between the fingers turns from
		// horizontal to vertical, which is 90°.
		touch(free, MotionEvent.ACTION_MOVE, c[0], c[1] - 20, c[0], c[1] + 20);
		assertEquals(90, layer.getRotation(), 0.01);
		assertEquals(2, layer.getScaleX(), 0.01);
	}
}
