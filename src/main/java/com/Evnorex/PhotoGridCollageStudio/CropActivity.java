package com.Evnorex.PhotoGridCollageStudio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Crops the picture SetActivity captured (SetActivity.photocrop, w by h pixels). The frame is
 * moved and sized by touch; Done hands the part under it back through SetActivity.photocrop and
 * SetActivity.i = 1, and Back leaves both as they were.
 */
public class CropActivity extends Activity {
	RelativeLayout croplayout;
	View frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop);
		croplayout = (RelativeLayout) findViewById(R.id.croplayout);
		frame = findViewById(R.id.frame);
		((ImageView) findViewById(R.id.image)).setImageBitmap(SetActivity.photocrop);
		frame.setOnTouchListener(new MultiTouchListener());

		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.correct).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The frame's bounds on screen, as moved and scaled, kept within the picture and
				// scaled from the layout's size to the picture's.
				Rect r = new Rect();
				frame.getHitRect(r);
				if (!r.intersect(0, 0, croplayout.getWidth(), croplayout.getHeight())) {
					return;
				}
				float sx = (float) SetActivity.w / croplayout.getWidth();
				float sy = (float) SetActivity.h / croplayout.getHeight();
				int left = (int) (r.left * sx), top = (int) (r.top * sy);
				int width = Math.max(1, Math.min((int) (r.width() * sx), SetActivity.w - left));
				int height = Math.max(1, Math.min((int) (r.height() * sy), SetActivity.h - top));
				SetActivity.photocrop = Bitmap.createBitmap(SetActivity.photocrop, left, top, width, height);
				SetActivity.i = 1;
				finish();
			}
		});
	}
}
