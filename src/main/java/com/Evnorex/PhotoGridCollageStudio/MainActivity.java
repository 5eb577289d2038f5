/*
 * Home screen that sends the user into one of four collage modes and hands the picked images on
 * through static fields. Single mode uses the system image picker and decodes one bitmap. Grid and
 * filmstrip both start a multi-pick screen by custom action and read back an all_path array, and
 * grid then picks a layout screen by how many paths came back. Free mode opens its screen
 * directly, and back press shows a rate-or-exit dialog.
 */
package com.Evnorex.PhotoGridCollageStudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class MainActivity extends Activity {
	Animation anim;
	LinearLayout grid, single, free, filmstrip;
	ImageView rate, more, create, show;
	Typeface style1;
	/**
	 * Each button handler below checks isLoaded before showing, so a tap before the ad has arrived
	 * simply skips it.
	 */
	static InterstitialAd interstitial;
	private static final int IMAGE_PICK = 1;
	Intent intent;
	/**
	 * Count of paths in all_path from the last multi-pick.
	 */
	public static int length;

	/**
	 * Grid (multi) and filmstrip (multi1) send the same multi-pick intent, so only these request
	 * codes tell their results apart in onActivityResult.
	 */
	public static final int multi1 = 208;
	public static final int multi = 288;
	TextView textcreate, textshow;

	String moreApps = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	String rateing = "https://play.google.com/store/apps/details?id=com.Evnorex.PhotoGridCollageStudio";
	/**
	 * image1, picturePath and all_path keep the latest picks in static fields rather than passing
	 * them as Intent extras to the screens opened next.
	 */
	static Bitmap image1;
	static String picturePath;
	static String[] all_path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		TextView privacy = (TextView) findViewById(R.id.privacy);
		String htmlString = "<u>Privacy Policy</u>";
		privacy.setText(Html.fromHtml(htmlString));
		privacy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri webpage = Uri.parse("https://privacy.example/");
				Intent browser = new Intent(Intent.ACTION_VIEW, webpage);
				// The browser is started only if some app can handle the view intent, so a device
				// without one ignores the tap instead of throwing.
				if (browser.resolveActivity(getPackageManager()) != null) {
					startActivity(browser);
				}
			}
		});

		
	AdView adView = (AdView) this.findViewById(R.id.adView);	
	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();
	adView.loadAd(adRequest);
	// Created before the listeners are attached, because every one of them calls isLoaded on it
	// when tapped.
	interstitial = new InterstitialAd(MainActivity.this);
	interstitial.setAdUnitId(getResources().getString(R.string.add_intra));
	AdRequest interstitialRequest = new AdRequest.Builder().build();
	interstitial.loadAd(interstitialRequest);
	

		grid = (LinearLayout) findViewById(R.id.grid);
		single = (LinearLayout) findViewById(R.id.single);
		free = (LinearLayout) findViewById(R.id.free);

		filmstrip = (LinearLayout) findViewById(R.id.filmstrip);
		rate = (ImageView) findViewById(R.id.rate);
		more = (ImageView) findViewById(R.id.more);

		anim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		anim.setFillAfter(true);
		anim.setDuration(2000);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		grid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ad, if ready, and the pick intent are both started in the same tap;
				// navigation does not wait for the ad.
				if(interstitial.isLoaded()){
					interstitial.show();
				}
				// Targets an action rather than a class, so the activity whose intent filter
				// matches this action handles the pick; request code multi routes its result to
				// the grid branch.
				Intent i = new Intent(Action.ACTION_MULTIPLE_PICK);
				startActivityForResult(i, multi);
			}
		});
		single.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(interstitial.isLoaded()){
					interstitial.show();
				}
				Intent i = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(i, IMAGE_PICK);
			}
		});
		free.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(interstitial.isLoaded()){
					interstitial.show();
				}
				startActivity(new Intent(MainActivity.this, FreeCollage.class));
			}
		});

		filmstrip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(interstitial.isLoaded()){
					interstitial.show();
				}
				Intent i = new Intent(Action.ACTION_MULTIPLE_PICK);

				// Same pick intent as grid, but multi1 sends the result to the filmstrip branch,
				// which accepts any number of images.
				startActivityForResult(i, multi1);
			}
		});
		more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(interstitial.isLoaded()){
					interstitial.show();
				}
				Intent storePage = new Intent("android.intent.action.VIEW",
						Uri.parse(moreApps));
				startActivity(storePage);
			}
		});
		rate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(interstitial.isLoaded()){
					interstitial.show();
				}
				Intent storePage = new Intent("android.intent.action.VIEW",
						Uri.parse(rateing));
				startActivity(storePage);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks fall through with nothing done, and super is only reached on
		// RESULT_OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case IMAGE_PICK:
				try {
					// An IOException is only printed, and since it skips the startActivity inside
					// image, the user stays on this screen.
					image(resultCode, data);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				break;
			case multi1:
				if (requestCode == multi1 && resultCode == RESULT_OK) {
					// The picker returns its selection as a String array under the key all_path,
					// and its size is stored in length before FilmStrip opens.
					all_path = data.getStringArrayExtra("all_path");
					length = all_path.length;

					intent = new Intent(this, FilmStrip.class);
					startActivity(intent);
				}
				break;
			case multi:
				if (requestCode == multi && resultCode == RESULT_OK) {
					all_path = data.getStringArrayExtra("all_path");
					length = all_path.length;
					// The layout screen is chosen by count; for example, picking four images gives
					// length 4 and opens MainActivityFour, and each count from 2 to 6 maps to one
					// screen.
					if (length == 2) {
						intent = new Intent(this, MainActivityTwo.class);
					} else if (length == 3) {
						intent = new Intent(this, MainActivityThree.class);
					} else if (length == 4) {
						intent = new Intent(this, MainActivityFour.class);
					} else if (length == 5) {
						intent = new Intent(this, MainActivityFive.class);
					} else if (length == 6) {
						intent = new Intent(this, MainActivitySix.class);
					}
					startActivity(intent);
				}

				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Turns the picked content Uri into a file path using the MediaStore DATA column of the first
	 * row. It then decodes the bitmap, sampled down to ImageUtils.MAX_SIDE, into image1 before
	 * opening SingleActivity.
	 */
	private void image(int resultCode, Intent data) throws IOException {
		Uri selectedImage = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		// If the cursor has no first row or no DATA column, the Uri's own path is used instead of
		// reading from an empty result.
		picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : selectedImage.getPath();
		cursor.close();
		image1 = ImageUtils.decodeSampled(picturePath);
		Intent i = new Intent(MainActivity.this, SingleActivity.class);
		startActivity(i);
	}
	
	/**
	 * super.onBackPressed is never called, so back never closes this screen directly; the dialog's
	 * buttons decide what happens. The lint suppression covers the themed AlertDialog.Builder
	 * constructor.
	 */
	@SuppressLint("NewApi") @Override public void onBackPressed() {
		
		if(interstitial.isLoaded()){
			interstitial.show();
		}
		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this,
				AlertDialog.THEME_HOLO_LIGHT).create();

		// Setting Dialog Title
		alertDialog.setTitle("Exit Alert");

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.icon);

		// Setting Message
		alertDialog
				.setMessage("If you enjoy using Photo Grid - Collage Studio, please take a moment to rate it. Thanks for your support!");

		// Setting Positive "Yes" Btn
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			// The positive button opens the rating page, and the dialog dismisses itself on the
			// click.
			public void onClick(DialogInterface dialog, int which) {

				Intent storePage = new Intent("android.intent.action.VIEW",
						Uri.parse(rateing));
				startActivity(storePage);
				return;
			}
		});

		// Setting Negative "NO" Btn
		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
			// The negative button just cancels the dialog and leaves the user on the home screen.
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}

		});
     	
     	alertDialog.setButton3("Exit", new DialogInterface.OnClickListener() {
			// System.exit(0) ends the whole process rather than only closing this activity.
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
				MainActivity.this.finish();
			}

		});
		// Showing Alert Dialog
		alertDialog.show();
	}
	
}
