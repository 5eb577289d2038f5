/*
 * Drives the launcher screen under Robolectric. Each test gets MainActivity from the package's
 * launch intent through home(), clicks its buttons with Host.click, and then reads the intents
 * that the activity's shadow recorded. The tests check three things: which picker or screen each
 * collage mode asks for, that the privacy link starts nothing while the rate and more-apps links
 * open the activity's own URIs, and that back shows a confirmation whose two buttons either keep
 * the screen or open the rating link.
 */
package com.Evnorex.PhotoGridCollageStudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity home() {
		// The launch intent comes from the package manager, so the test starts whichever activity
		// the manifest marks as MAIN/LAUNCHER rather than naming a class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.Evnorex.PhotoGridCollageStudio");
		return Host.start(MainActivity.class, launch);
	}

	@Test
	public void modesAskForTheirPickersAndScreens() {
		MainActivity main = home();
		Host.click(main, R.id.grid);
		// Each call takes the oldest start the shadow recorded, so reading right after every click
		// ties each intent to the button that caused it.
		IntentForResult grid = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Action.ACTION_MULTIPLE_PICK, grid.intent.getAction());
		assertEquals(MainActivity.multi, grid.requestCode);
		Host.click(main, R.id.filmstrip);
		IntentForResult film = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Action.ACTION_MULTIPLE_PICK, film.intent.getAction());
		// Grid and filmstrip send the same multi-pick action, so only the request code, multi or
		// multi1, tells their results apart.
		assertEquals(MainActivity.multi1, film.requestCode);
		Host.click(main, R.id.single);
		IntentForResult single = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, single.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, single.intent.getData());
		Host.click(main, R.id.free);
		assertEquals(FreeCollage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void privacyWithoutBrowserDoesNothingAndRateOpensStore() {
		MainActivity main = home();
		assertEquals("Privacy Policy", ((android.widget.TextView) main.findViewById(R.id.privacy)).getText().toString());
		Host.click(main, R.id.privacy);
		// Under Robolectric nothing can take the privacy link, so this click must leave the queue
		// empty and the rate click becomes the next entry.
		assertNull(shadowOf(main).getNextStartedActivity());
		Host.click(main, R.id.rate);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(main.rateing, rate.getDataString());
		Host.click(main, R.id.more);
		assertEquals(main.moreApps, shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksAndNoStays() {
		MainActivity main = home();
		main.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Running the posted main-looper work lets the dismissal finish before isShowing is read.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// The negative button closes only the dialog; the activity is not finishing.
		assertFalse(main.isFinishing());
		main.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The positive button opens the same rating URI as the rate button.
		assertEquals(main.rateing, shadowOf(main).getNextStartedActivity().getDataString());
	}
}
