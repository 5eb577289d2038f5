package com.Evnorex.PhotoGridCollageStudio;

/**
 * Grid collage of the photos picked in MainActivity, in the cells of grid_six.
 */
public class MainActivitySix extends CollageActivity {

	@Override
	int layout() {
		return R.layout.grid_six;
	}
}
