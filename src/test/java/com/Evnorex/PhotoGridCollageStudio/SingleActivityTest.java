/*
 * Exercises the single-photo editor through clicks and the fields it exposes. One test reaches it
 * the real way: it picks a large photo from MainActivity, feeds the picker's result back, and
 * follows the start Host.next finds. The other tests build it directly with single(). They check
 * the decoded photo's size and colour, background and sticker choices, the caption's entry, style,
 * colour, clearing and stacking, and saving. For saving they check the JPEG file and its
 * media-store row, the share intent built from it, and the case where the folder cannot be made.
 */
package com.Evnorex.PhotoGridCollageStudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Single editor: photo, backgrounds, stickers, caption, save and share. */
@RunWith(RobolectricTestRunner.class)
public class SingleActivityTest {

	static SingleActivity single() {
		return Robolectric.buildActivity(SingleActivity.class).setup().get();
	}

	@Test
	public void opensWithThePickedPhoto() throws Exception {
		// The 2400×1500 magenta photo is placed in the store before launch, so the pick result can
		// point at it.
		Uri photo = Host.photo(Host.mediaStore(), "pick.jpg", 2400, 1500, Color.MAGENTA);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.click(main, R.id.single);
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		// Feeding RESULT_OK with the photo's URI back to MainActivity acts as if the picker had
		// returned it; the next started activity is then SingleActivity.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		SingleActivity single = Host.next(main, SingleActivity.class).get();
		// A 2400-wide photo shown 600 wide means a sample size of 2400 / 600 = 4.
		ImageView image = single.findViewById(R.id.image1);
		// A camera-sized photo is decoded at a sample that fits ImageUtils.MAX_SIDE.
		assertEquals(600, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertTrue(Host.near(Color.MAGENTA, Host.centre(image)));
	}

	@Test
	public void backgroundsSetTheCanvas() {
		SingleActivity single = single();
		Host.click(single, R.id.background);
		// The background button only reveals the strip of choices.
		assertEquals(View.VISIBLE, single.backgroundhorizontal.getVisibility());
		Host.click(single, R.id.background25);
		// A picture background is checked by comparing the canvas's centre pixel with the
		// drawable's own picture.
		assertEquals(Host.picture(single, R.drawable.big25), Host.centre(single.relativemain));
		Host.click(single, R.id.background0);
		// Choice 0 replaces the picture with a plain white ColorDrawable.
		assertEquals(Color.WHITE, ((ColorDrawable) single.relativemain.getBackground()).getColor());
	}

	@Test
	public void stickersFillSlotsAndCrossHidesThem() {
		SingleActivity single = single();
		Host.click(single, R.id.iconsticker3);
		// Sticker arrays are zero-based, so icon 3's slot is index 2.
		assertEquals(View.VISIBLE, single.stickerlayout[2].getVisibility());
		assertEquals(Host.picture(single, R.drawable.sticker3), Host.centre(single.sticker[2]));
		assertTrue(single.squaresticker[2].getDrawable() != null);
		Host.click(single, R.id.stickercross3);
		// The cross hides the slot's layout with GONE.
		assertEquals(View.GONE, single.stickerlayout[2].getVisibility());
		Host.click(single, R.id.iconsticker12);
		assertEquals(View.VISIBLE, single.stickerlayout[1].getVisibility());
		// Icon 12 is expected in slot index 1, not 11, so the slot is not the icon number minus
		// one.
		assertEquals(Host.picture(single, R.drawable.sticker12), Host.centre(single.sticker[1]));
	}

	@Test
	public void captionIsEnteredStyledColouredAndCleared() {
		SingleActivity single = single();
		Host.click(single, R.id.textstyle);
		// With no caption yet, the style button shows the notext toast and keeps the style strip
		// hidden.
		assertEquals(single.getString(R.string.notext), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, single.textstylehorizontal.getVisibility());

		Host.caption(single, R.id.textenter, "Hello");
		TextView text = single.text;
		assertEquals("Hello", text.getText().toString());
		// A newly entered caption is red.
		assertEquals(Color.RED, text.getCurrentTextColor());
		assertEquals(View.VISIBLE, single.textmainlayout.getVisibility());
		Host.click(single, R.id.textstyle);
		assertEquals(View.VISIBLE, single.textstylehorizontal.getVisibility());
		Host.click(single, R.id.style3);
		// Style button 3 applies style1[2].
		assertEquals(single.style1[2], text.getTypeface());
		Host.click(single, R.id.textcolor);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Once the main looper has run, the dialog's positive button has set the caption to blue.
		assertEquals(Color.BLUE, text.getCurrentTextColor());

		Host.click(single, R.id.textcancel);
		// Cancel empties the text and hides its layout; entering new text shows it again.
		assertEquals("", text.getText().toString());
		assertEquals(View.GONE, single.textmainlayout.getVisibility());
		Host.caption(single, R.id.textenter, "Again");
		assertEquals(View.VISIBLE, single.textmainlayout.getVisibility());
		assertTrue(text.isShown());
		// Touching the caption raises its layer above a sticker placed after it.
		Host.click(single, R.id.iconsticker1);
		// The down event at (1,1) goes straight to the caption view, not through the window.
		text.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(single.textmainlayout, single.parentlayout.getChildAt(single.parentlayout.getChildCount() - 1));
	}

	@Test
	public void saveWritesAJpegAndShareOffersIt() {
		Host.MediaStoreProvider store = Host.mediaStore();
		SingleActivity single = single();
		Host.click(single, R.id.save);
		// The first row the store recorded holds the saved file's path in its _data column.
		File saved = new File(store.rows.get(0).getAsString("_data"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo_Collage"), saved.getParentFile());
		// The JPEG is as wide as the canvas view, so it is drawn at the view's own size.
		assertEquals(single.relativemain.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
		Host.click(single, R.id.share);
		// The started intent carries the send intent in EXTRA_INTENT.
		Intent send = shadowOf(single).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream URI's path must point at a file that exists.
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
	}

	@Test
	public void saveThatCannotWriteSaysSoAndRegistersNothing() throws Exception {
		Host.MediaStoreProvider store = Host.mediaStore();
		// A file where the folder should be: the folder can't be made, so the JPEG can't be opened.
		new File(Environment.getExternalStorageDirectory(), "Photo_Collage").createNewFile();
		SingleActivity single = single();
		Host.click(single, R.id.save);
		// A failed write inserts no row into the store.
		assertTrue(store.rows.isEmpty());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("not saved"));
	}
}
