package com.Evnorex.PhotoGridCollageStudio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Shrinks a photo before it is edited, so that large camera pictures fit in memory.
 */
public class ImageUtils {

	/** The longest side, in pixels, that a resampled photo may have. */
	public static final int MAX_SIDE = 1024;

	/**
	 * Decodes the photo at path at the smallest power-of-two sample that brings its longer side
	 * within MAX_SIDE. Returns null when the photo is missing or cannot be read.
	 */
	public static Bitmap decodeSampled(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Writes the photo at pathInput, decoded by decodeSampled, as a JPEG to pathOutput. Throws
	 * when the photo is missing or cannot be read.
	 */
	public static void resampleImageAndSaveToNewLocation(String pathInput, String pathOutput)
			throws Exception {
		Bitmap bitmap = decodeSampled(pathInput);
		if (bitmap == null) {
			throw new FileNotFoundException("No picture at " + pathInput);
		}
		FileOutputStream out = new FileOutputStream(pathOutput);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}
}
