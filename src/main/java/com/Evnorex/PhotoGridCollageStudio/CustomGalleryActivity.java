package com.Evnorex.PhotoGridCollageStudio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The multi-pick gallery behind Action.ACTION_MULTIPLE_PICK. It lists the media store's photos,
 * a tap selects or deselects one, and OK returns the selected paths, in the order listed, in the
 * String[] extra "all_path". With nothing selected, OK and Back return RESULT_CANCELED.
 */
public class CustomGalleryActivity extends Activity {
	/** Thumbnails are decoded at 1/THUMB_SAMPLE of the photo's size per side. */
	static final int THUMB_SAMPLE = 8;
	static final int SELECTED = Color.rgb(67, 160, 71);

	ArrayList<CustomGallery> items = new ArrayList<CustomGallery>();
	GridView gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				items.add(item);
			}
			cursor.close();
		}

		gallery = (GridView) findViewById(R.id.gallery);
		gallery.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView thumb = (ImageView) (convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.gallery_item, parent, false));
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = THUMB_SAMPLE;
				thumb.setImageBitmap(BitmapFactory.decodeFile(items.get(position).sdcardPath, options));
				mark(thumb, items.get(position));
				return thumb;
			}
		});
		gallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the tapped thumbnail changes, so the others are not decoded again.
				items.get(position).isSeleted = !items.get(position).isSeleted;
				mark(view, items.get(position));
			}
		});

		findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> paths = new ArrayList<String>();
				for (CustomGallery item : items) {
					if (item.isSeleted) {
						paths.add(item.sdcardPath);
					}
				}
				if (paths.isEmpty()) {
					setResult(RESULT_CANCELED);
				} else {
					setResult(RESULT_OK, new Intent().putExtra("all_path", paths.toArray(new String[0])));
				}
				finish();
			}
		});
	}

	/** A selected thumbnail shows a green frame around it. */
	static void mark(View thumb, CustomGallery item) {
		thumb.setBackgroundColor(item.isSeleted ? SELECTED : Color.TRANSPARENT);
	}
}
