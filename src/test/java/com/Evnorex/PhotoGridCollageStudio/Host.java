package com.Evnorex.PhotoGridCollageStudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Plays the host's parts for the tests: photos on storage, the media store, other apps' results. */
class Host {

	/** The media store: one row per path, with the DATA column. */
	static class MediaStoreProvider extends ContentProvider {
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA });
			for (int id = 0; id < rows.size(); id++) {
				if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || ContentUris.parseId(uri) == id) {
					cursor.addRow(new Object[] { id, rows.get(id).getAsString(MediaStore.Images.Media.DATA) });
				}
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			return ContentUris.withAppendedId(uri, rows.size() - 1);
		}

		/** scan_file: the platform registers a file:// camera output before the camera opens. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, arg);
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static MediaStoreProvider mediaStore() {
		return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/** Writes a JPEG of one colour at the given path. */
	static String photo(File file, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return file.getPath();
	}

	/** A photo on external storage, listed in the media store; returns its content Uri. */
	static Uri photo(MediaStoreProvider store, String name, int width, int height, int color) throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, photo(new File(Environment.getExternalStorageDirectory(), name), width, height, color));
		return store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that from asked for last, as the system would. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent.getComponent());
		}
		return Robolectric.buildActivity(type, intent).setup();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** What the view shows, as drawn on screen. */
	static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** What the view shows at its centre. */
	static int centre(View view) {
		return draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	/** The colour at the centre of a drawable's picture. */
	static int picture(Activity activity, int drawable) {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawable);
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** Taps the caption button and enters words with OK. */
	static void caption(Activity activity, int button, String words) {
		click(activity, button);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(words);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** True when the two colours differ by at most 24 in each channel (JPEG blurs a little). */
	static boolean near(int a, int b) {
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs(((a >> shift) & 255) - ((b >> shift) & 255)) > 24) {
				return false;
			}
		}
		return true;
	}
}
