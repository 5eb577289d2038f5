/*
 * Reads the launcher activity's class name from the manifest at run time, starts that activity
 * through setup(), and renders its decor view to a PNG. The picture therefore follows whichever
 * activity the manifest marks as launcher.
 */
package com.Evnorex.PhotoGridCollageStudio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: `mvn -B -ntp test -Dtest=Start` opens the manifest's MAIN/LAUNCHER activity under
 * Robolectric and writes a picture of its screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		View screen = Robolectric.buildActivity(type, launch).setup().get().getWindow().getDecorView();
		Bitmap picture = Host.draw(screen);
		FileOutputStream out = new FileOutputStream("target/start.png");
		// PNG is lossless, so the quality value 100 has no effect here.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Started " + type.getName() + "; its screen is in target/start.png");
	}
}
