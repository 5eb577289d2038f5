package com.Evnorex.PhotoGridCollageStudio;

/**
 * Grid collage of the photos picked in MainActivity, in the cells of grid_four.
 */
public class MainActivityFour extends CollageActivity {

	@Override
	int layout() {
		return R.layout.grid_four;
	}
}
