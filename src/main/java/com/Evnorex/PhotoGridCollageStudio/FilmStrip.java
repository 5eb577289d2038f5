package com.Evnorex.PhotoGridCollageStudio;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Film strip of all the photos picked in MainActivity, one frame each, in order.
 */
public class FilmStrip extends CollageActivity {

	@Override
	int layout() {
		return R.layout.filmstrip;
	}

	/** Adds a new frame to the strip for each photo. */
	@Override
	ImageView cell(int k) {
		ViewGroup strip = (ViewGroup) collage;
		ImageView frame = (ImageView) getLayoutInflater().inflate(R.layout.frame, strip, false);
		strip.addView(frame);
		return frame;
	}
}
