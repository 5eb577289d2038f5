/*
 * Follows a photo from FreeCollage's add button, by camera or gallery, through resampling into
 * tmp_photo.jpg, SetActivity and CropActivity, and back into a slot, and tests SetActivity's
 * trimming and masking and ImageUtils's failure on a missing file. The screens hand pictures over
 * through static fields such as SetActivity.photocrop, SetActivity.w, SetActivity.h and
 * FreeCollage.photo1, so tests pause and resume a controller to let the waiting screen read them.
 */
package com.Evnorex.PhotoGridCollageStudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Free collage's photo path: camera or gallery, ImageUtils, SetActivity, CropActivity, back to a slot. */
@RunWith(RobolectricTestRunner.class)
public class FreePhotoTest {
	/**
	 * The file FreeCollage is expected to resample picked photos into; tests read and write it
	 * directly.
	 */
	final File tmp = new File(Environment.getExternalStorageDirectory(), "tmp_photo.jpg");

	static Bitmap shown(Activity activity, int id) {
		// Returns the bitmap object behind the ImageView, so tests can compare it by identity with
		// static fields.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	/** Taps the add-photo button and picks item of the Camera / Gallery list. */
	static IntentForResult add(FreeCollage free, int item) {
		Host.click(free, R.id.imagelayout);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Checking the label pins the order of the list: item 0 is Camera, item 1 Gallery.
		assertEquals(item == 0 ? "Camera" : "Gallery", dialog.getListView().getAdapter().getItem(item));
		shadowOf(dialog).clickOnItem(item);
		return shadowOf(free).getNextStartedActivityForResult();
	}

	@Test
	public void galleryPhotoIsResampledCroppedAndPlaced() throws Exception {
		Uri photo = Host.photo(Host.mediaStore(), "big.jpg", 2400, 1500, Color.BLUE);
		ActivityController<FreeCollage> controller = Robolectric.buildActivity(FreeCollage.class).setup();
		FreeCollage free = controller.get();
		IntentForResult pick = add(free, 1);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(free).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		Bitmap resampled = BitmapFactory.decodeFile(tmp.getPath());
		// decodeSampled doubles the sample until 2400 fits within 1024: 2400/2 is 1200, still too
		// big, 2400/4 is 600, so the file is 600 by 375.
		assertEquals(600, resampled.getWidth());

		ActivityController<SetActivity> set = Host.next(free, SetActivity.class);
		assertTrue(shown(set.get(), R.id.image).getWidth() < 600);
		Host.click(set.get(), R.id.crop);
		CropActivity crop = Host.next(set.get(), CropActivity.class).get();
		Host.click(crop, R.id.correct);
		assertTrue(crop.isFinishing());
		View frame = crop.frame;
		// With the frame unmoved, the crop is the frame scaled into the picture: a 400 pixel frame
		// in an 800 pixel layout over a 600 pixel picture gives 400 * 600 / 800 = 300.
		assertEquals(frame.getWidth() * SetActivity.w / crop.croplayout.getWidth(), SetActivity.photocrop.getWidth());
		// SetActivity is expected to pick up CropActivity's result, i = 1 and the new photocrop,
		// when it resumes.
		set.pause().resume();
		assertEquals(SetActivity.photocrop, shown(set.get(), R.id.image));

		Host.click(set.get(), R.id.correct);
		assertTrue(set.get().isFinishing());
		// Resuming FreeCollage places photo1 in the first slot, and tmp_photo.jpg is expected to
		// be gone by then.
		controller.pause().resume();
		assertEquals(View.VISIBLE, free.findViewById(R.id.layoutimage1).getVisibility());
		assertEquals(FreeCollage.photo1, shown(free, R.id.image1));
		assertFalse(tmp.exists());
	}

	@Test
	public void cameraPhotoOpensSetActivity() throws Exception {
		Host.MediaStoreProvider store = Host.mediaStore();
		ActivityController<FreeCollage> controller = Robolectric.buildActivity(FreeCollage.class).setup();
		IntentForResult capture = add(controller.get(), 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The system may recreate the screen while the camera is in front.
		FreeCollage free = controller.recreate().get();
		// The camera writes to the file the media store registered for EXTRA_OUTPUT.
		String output = store.rows.get(0).getAsString(MediaStore.Images.Media.DATA);
		// The output path is registered through the provider's call method, so row 0 holds UPF.jpg
		// on external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "UPF.jpg").getPath(), output);
		// No camera runs, so the test writes the camera's output itself before returning RESULT_OK
		// with no data intent.
		Host.photo(new File(output), 300, 200, Color.GREEN);
		shadowOf(free).receiveResult(capture.intent, Activity.RESULT_OK, null);
		// A 300 pixel photo is already within 1024, so sample 1 keeps its width.
		assertEquals(300, BitmapFactory.decodeFile(tmp.getPath()).getWidth());
		assertNotNull(shown(Host.next(free, SetActivity.class).get(), R.id.image));
	}

	@Test
	public void galleryPickWithoutAPhotoSaysSoAndStays() {
		Host.mediaStore();
		FreeCollage free = Robolectric.buildActivity(FreeCollage.class).setup().get();
		IntentForResult pick = add(free, 1);
		// Id 7 has no row in this empty store, so the query finds nothing.
		Uri unlisted = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		// Clearing first makes the null check cover only what the result starts.
		shadowOf(free).clearNextStartedActivities();
		shadowOf(free).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(unlisted));
		assertEquals("No picture", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(free).getNextStartedActivity());
	}

	@Test
	public void shapesCutThePhotoToTheMask() throws Exception {
		Intent intent = new Intent().putExtra("new_loc", Host.photo(tmp, 300, 210, Color.RED));
		SetActivity set = Host.start(SetActivity.class, intent);
		Host.click(set, R.id.blend);
		assertEquals(View.VISIBLE, set.blendhorizontal.getVisibility());
		// blend5 is expected to use mask shape4: the result takes the mask's size, its corner is
		// clear and its centre keeps the photo's red.
		Host.click(set, R.id.blend5);
		Bitmap shaped = shown(set, R.id.image);
		Bitmap mask = BitmapFactory.decodeResource(set.getResources(), R.drawable.shape4);
		assertEquals(mask.getWidth(), shaped.getWidth());
		assertEquals(mask.getHeight(), shaped.getHeight());
		assertEquals(0, Color.alpha(shaped.getPixel(0, 0)));
		assertTrue(Host.near(Color.RED, shaped.getPixel(shaped.getWidth() / 2, shaped.getHeight() / 2)));
		Host.click(set, R.id.blend1);
		// blend1 shows the unshaped photo object again.
		assertEquals(set.photo, shown(set, R.id.image));
	}

	@Test
	public void trimmingFindsTheVisibleBoundsAndMaskingKeepsTheSize() {
		SetActivity set = Host.start(SetActivity.class, new Intent());
		Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		// A fully transparent picture has no visible bounds, so trimming returns null.
		assertEquals(null, set.CropBitmapTransparency(picture));
		picture.setPixel(3, 2, Color.RED);
		picture.setPixel(7, 4, Color.BLUE);
		Bitmap trimmed = set.CropBitmapTransparency(picture);
		// Opaque pixels at (3,2) and (7,4) span x 3 to 7 and y 2 to 4, giving 5 by 3 with red at
		// (0,0) and blue at (4,2).
		assertEquals(5, trimmed.getWidth());
		assertEquals(3, trimmed.getHeight());
		assertEquals(Color.RED, trimmed.getPixel(0, 0));
		assertEquals(Color.BLUE, trimmed.getPixel(4, 2));

		Bitmap photo = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);
		Bitmap masked = set.masking(photo);
		// Masking keeps the photo's 50 by 30 size, clearing the corner and keeping the centre
		// green.
		assertEquals(50, masked.getWidth());
		assertEquals(30, masked.getHeight());
		assertEquals(0, Color.alpha(masked.getPixel(0, 0)));
		assertEquals(Color.GREEN, masked.getPixel(25, 15));
	}

	@Test(expected = Exception.class)
	public void resamplingAMissingPhotoThrows() throws Exception {
		// decodeSampled returns null for the missing file, which resampleImageAndSaveToNewLocation
		// turns into a FileNotFoundException.
		ImageUtils.resampleImageAndSaveToNewLocation("/no/such/photo.jpg", tmp.getPath());
	}
}
