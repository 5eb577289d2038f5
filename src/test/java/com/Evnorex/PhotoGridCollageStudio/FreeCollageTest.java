/*
 * Checks FreeCollage through its own buttons and dialogs under Robolectric: the thirteen
 * background patterns, a sticker, the caption's colour, style and cancel, saving and sharing a
 * PNG, and how many photos its slots take. The last test plays SetActivity's part by setting the
 * static FreeCollage.photo1 and FreeCollage.i before each pause and resume of one controller.
 */
package com.Evnorex.PhotoGridCollageStudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Free collage: patterns, stickers, caption, save, share and its ten photo slots. */
@RunWith(RobolectricTestRunner.class)
public class FreeCollageTest {

	static FreeCollage free() {
		// Runs the activity through create, start and resume and makes it visible before the test
		// touches it.
		return Robolectric.buildActivity(FreeCollage.class).setup().get();
	}

	@Test
	public void thirteenPatternsSetTheBackground() {
		FreeCollage free = free();
		Host.click(free, R.id.backgroundlayout);
		assertEquals(View.VISIBLE, free.backgroundhorizontal.getVisibility());
		for (int k = 0; k < 13; k++) {
			Host.click(free, free.pattern[k].getId());
			// Pattern k should show drawable big(k+1), so the first pattern button maps to big1;
			// colours are compared at the centre of each picture.
			int big = free.getResources().getIdentifier("big" + (k + 1), "drawable", free.getPackageName());
			assertEquals(Host.picture(free, big), Host.centre(free.backgroundpattern));
		}
	}

	@Test
	public void stickersAndCaption() {
		FreeCollage free = free();
		Host.click(free, R.id.iconsticker15);
		assertEquals(View.VISIBLE, free.stickerlayout[4].getVisibility());
		Host.click(free, R.id.stickercross5);
		assertEquals(View.GONE, free.stickerlayout[4].getVisibility());

		Host.click(free, R.id.textcolor);
		// Choosing a colour before any caption exists is expected to toast "No" followed by the
		// text string.
		assertEquals("No" + free.getString(R.string.text), ShadowToast.getTextOfLatestToast());
		Host.caption(free, R.id.textenter, "Hi");
		assertEquals(Color.RED, free.message.getCurrentTextColor());
		assertTrue(free.message.isShown());
		Host.click(free, R.id.textstyle);
		Host.click(free, R.id.style10);
		// Button style10 maps to style1[9], one below its number.
		assertEquals(free.style1[9], free.message.getTypeface());
		Host.click(free, R.id.textcancel);
		assertEquals(View.GONE, free.messagelayoutrelative.getVisibility());
		// After cancel hides the caption, entering a new one must show it again.
		Host.caption(free, R.id.textenter, "Again");
		assertTrue(free.message.isShown());
	}

	@Test
	public void saveWritesAPngAndShareOffersImagePng() {
		Host.MediaStoreProvider store = Host.mediaStore();
		FreeCollage free = free();
		// FreeCollage saves under PhotoBlend_Collage, a different folder from CollageActivity's
		// Photo_Collage.
		File dir = new File(Environment.getExternalStorageDirectory(), "PhotoBlend_Collage");
		Host.click(free, R.id.save);
		// Row 0 is the save, since this test's media store starts empty.
		String saved = store.rows.get(0).getAsString("_data");
		assertEquals(dir, new File(saved).getParentFile());
		assertTrue(saved.endsWith(".png"));
		assertEquals(free.mainimagelayout.getWidth(), BitmapFactory.decodeFile(saved).getWidth());
		Host.click(free, R.id.share);
		Intent send = shadowOf(free).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Share is expected to point at the fixed name Image.png in the same folder.
		assertEquals(Uri.fromFile(new File(dir, "Image.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void eleventhPhotoOnlyToasts() {
		ActivityController<FreeCollage> controller = Robolectric.buildActivity(FreeCollage.class).setup();
		for (int k = 0; k < 11; k++) {
			// Widths 10, 11 and so on mark each photo, so the slot checks below can tell them
			// apart and confirm their order.
			FreeCollage.photo1 = Bitmap.createBitmap(10 + k, 10, Bitmap.Config.ARGB_8888);
			FreeCollage.i = 1;
			// Pausing and resuming is how FreeCollage is expected to take up each handed-back
			// photo.
			controller.pause().resume();
		}
		FreeCollage free = controller.get();
		for (int k = 0; k < 10; k++) {
			assertEquals(View.VISIBLE, free.layoutimage[k].getVisibility());
			assertEquals(10 + k, free.photo[k].getWidth());
		}
		assertEquals("Maximum Selected!", ShadowToast.getTextOfLatestToast());
	}
}
