/*
 * Drives the grid and film strip flows under Robolectric, with Host's media store provider listing
 * four one-colour 90 by 60 photos. pick plays the system's part: it resolves the mode button's
 * intent, starts the gallery, taps rows, presses OK and hands the result back to MainActivity,
 * after which Host.next checks which collage screen was asked for. Saved collages are read back
 * from the last media store row, which CollageActivity.storeImage appends, and compared pixel by
 * pixel with COLORS.
 */
package com.Evnorex.PhotoGridCollageStudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Grid and Filmstrip: the multi-pick gallery, the collage screens, their save and share. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {
	/**
	 * Photo k and media store row k both get COLORS[k], since the photos are inserted in this
	 * order.
	 */
	static final int[] COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
	Host.MediaStoreProvider store;
	MainActivity main;

	@Before
	public void photos() throws Exception {
		store = Host.mediaStore();
		for (int k = 0; k < COLORS.length; k++) {
			Host.photo(store, "photo" + k + ".jpg", 90, 60, COLORS[k]);
		}
		main = Host.start(MainActivity.class, new Intent());
	}

	/** Presses the mode button, picks the given rows in the gallery that its intent finds, and OK. */
	CustomGalleryActivity pick(int mode, int... rows) {
		Host.click(main, mode);
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).clearNextStartedActivities();
		// Resolving through the package manager checks that the button's intent really reaches
		// CustomGalleryActivity, not just that some intent was sent.
		String found = main.getPackageManager().resolveActivity(request.intent, 0).activityInfo.name;
		assertEquals(CustomGalleryActivity.class.getName(), found);
		CustomGalleryActivity gallery = Host.start(CustomGalleryActivity.class, new Intent(request.intent));
		GridView grid = gallery.gallery;
		for (int row : rows) {
			// Each tap toggles a row, so a row listed twice ends up deselected.
			grid.performItemClick(grid.getChildAt(row), row, row);
		}
		Host.click(gallery, R.id.ok);
		Intent result = shadowOf(gallery).getResultIntent();
		// Returning the gallery's code and intent to MainActivity lets its own result handling
		// choose the next screen.
		shadowOf(main).receiveResult(request.intent, shadowOf(gallery).getResultCode(), result);
		return gallery;
	}

	Bitmap saved(Activity screen) {
		Host.click(screen, R.id.save);
		// storeImage inserts the collage's path under the DATA column, _data, so the newest row is
		// the file just written.
		String path = store.rows.get(store.rows.size() - 1).getAsString("_data");
		assertTrue(path.startsWith(new File(Environment.getExternalStorageDirectory(), "Photo_Collage").getPath()));
		return BitmapFactory.decodeFile(path);
	}

	@Test
	public void galleryReturnsTheSelectedPathsAndGridOpensTwo() {
		// Row 2 is tapped twice and drops out; the paths come back in listed order, 1 then 3, not
		// in tap order.
		CustomGalleryActivity gallery = pick(R.id.grid, 1, 3, 2, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		String[] paths = shadowOf(gallery).getResultIntent().getStringArrayExtra("all_path");
		assertArrayEquals(new String[] { store.rows.get(1).getAsString("_data"), store.rows.get(3).getAsString("_data") }, paths);
		Host.next(main, MainActivityTwo.class);
	}

	@Test
	public void galleryWithNothingSelectedCancels() {
		CustomGalleryActivity gallery = pick(R.id.grid, 0, 0);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void fourPhotosFillTheFourCellsAndSave() {
		pick(R.id.grid, 0, 1, 2, 3);
		MainActivityFour four = Host.next(main, MainActivityFour.class).get();
		Bitmap saved = saved(four);
		for (int k = 0; k < 4; k++) {
			View cell = four.findViewById(CollageActivity.cells[k]);
			// Adding the parent's offset places the cell in collage coordinates, so this relies on
			// each cell sitting one level inside the collage view.
			int x = cell.getLeft() + ((View) cell.getParent()).getLeft() + cell.getWidth() / 2;
			int y = cell.getTop() + ((View) cell.getParent()).getTop() + cell.getHeight() / 2;
			assertTrue("cell " + k, Host.near(COLORS[k], saved.getPixel(x, y)));
		}
	}

	@Test
	public void filmstripShowsEveryPhotoInOrderAndShares() {
		pick(R.id.filmstrip, 0, 1, 2);
		FilmStrip strip = Host.next(main, FilmStrip.class).get();
		LinearLayout frames = (LinearLayout) strip.collage;
		// FilmStrip.cell inflates one frame per photo, so three photos give exactly three
		// children.
		assertEquals(3, frames.getChildCount());
		Bitmap saved = saved(strip);
		assertEquals(frames.getHeight(), saved.getHeight());
		for (int k = 0; k < 3; k++) {
			ImageView frame = (ImageView) frames.getChildAt(k);
			int y = frame.getTop() + frame.getHeight() / 2;
			// Frames are stacked down the strip, so each is sampled at the strip's horizontal
			// middle and the frame's vertical centre; near allows JPEG's small colour shifts.
			assertTrue("frame " + k, Host.near(COLORS[k], saved.getPixel(saved.getWidth() / 2, y)));
		}
		Host.click(strip, R.id.share);
		Intent chooser = shadowOf(strip).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent, whose EXTRA_STREAM must be a file Uri naming a
		// file that exists.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(new File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
	}
}
