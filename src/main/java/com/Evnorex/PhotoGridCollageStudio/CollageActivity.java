package com.Evnorex.PhotoGridCollageStudio;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the photos picked in MainActivity (all_path) in the cells of a layout, and saves or
 * shares the collage as SingleActivity does. MainActivityTwo..MainActivitySix and FilmStrip each
 * give only their layout.
 */
public abstract class CollageActivity extends Activity {
	static final int[] cells = { R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
			R.id.image6 };
	View collage;

	abstract int layout();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		collage = findViewById(R.id.collage);
		// Each photo is sampled down to ImageUtils.MAX_SIDE, so camera-sized photos fit in memory.
		for (int k = 0; k < MainActivity.length; k++) {
			cell(k).setImageBitmap(ImageUtils.decodeSampled(MainActivity.all_path[k]));
		}
		findViewById(R.id.save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				storeImage();
			}
		});
		findViewById(R.id.share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareImage();
			}
		});
	}

	/** The view that shows photo k. */
	ImageView cell(int k) {
		return (ImageView) findViewById(cells[k]);
	}

	/**
	 * Draws the collage into a new JPEG under Photo_Collage on external storage. Returns null,
	 * having said so, when the file cannot be written.
	 */
	File writeImage() {
		Bitmap photo = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(),
				Bitmap.Config.ARGB_8888);
		collage.draw(new Canvas(photo));
		File newDir = new File(Environment.getExternalStorageDirectory(), "Photo_Collage");
		newDir.mkdirs();
		File file = new File(newDir, "Image" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "not saved" + file.getAbsolutePath(),
					Toast.LENGTH_LONG).show();
			return null;
		}
		return file;
	}

	public void storeImage() {
		File file = writeImage();
		if (file == null) {
			return;
		}
		Toast.makeText(getApplicationContext(), "saved" + file.getAbsolutePath(),
				Toast.LENGTH_LONG).show();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getPath());
		values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		getContentResolver().notifyChange(Uri.fromFile(file), null);
	}

	public void shareImage() {
		File file = writeImage();
		if (file == null) {
			return;
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(Intent.createChooser(shareIntent, "Share with"));
	}
}
