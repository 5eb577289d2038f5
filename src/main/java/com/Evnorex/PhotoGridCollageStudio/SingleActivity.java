/*
 * A single-photo editing screen: it shows the bitmap held in MainActivity.image1 and lets the user
 * pick a background, place stickers, add one text caption, and then save or share the result as a
 * JPEG. onCreate looks up every view into parallel arrays indexed by slot, and then attaches a
 * listener to each button. Ten sticker slots are indexed the same way in stickerlayout, sticker,
 * squaresticker and stickercross. A slot counts as selected only while its frame and cross images
 * are drawn, and removesquare clears both for every slot. storeImage and shareImage capture
 * relativemain from its drawing cache and write a timestamped file into a Photo_Collage folder on
 * external storage.
 */
package com.Evnorex.PhotoGridCollageStudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Lint's ClickableViewAccessibility check is turned off for the whole class because many views get
 * touch listeners that never call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class SingleActivity extends Activity {

    /**
     * Holds the 25 background thumbnails, which layoutdefinition fills. Index i applies drawable
     * big(i+1), so backgroundicon[0] sets big1 and backgroundicon[24] sets big25.
     */
    ImageView backgroundicon[] = new ImageView[25];
    int initialColor;
    ImageView[] iconsticker;
    /**
     * Holds the selection frame for each of the ten sticker slots. It shares its index with
     * sticker, stickercross and stickerlayout, so slot 3 is the frame, image, cross and container
     * found at index 3 of each array.
     */
    ImageView[] squaresticker;
    RelativeLayout parentlayout;
    Bitmap photoup, photodown;
    RelativeLayout stickerhorizontal;
    Uri fileUri;
    ImageView stickericon;
    String[] path;
    ImageView textstyle;
    RelativeLayout backgroundhorizontal;
    ImageView sticker[], textimage;
    ImageView image1, background0, save, share, textenter, textcolor, textcancel;
    RelativeLayout textstylehorizontal;
    /**
     * Holds the container for each sticker slot. It is the unit that setsticker shows, stickergone
     * hides and the touch handlers raise, and stickertouch gives each one its own
     * MultiTouchListener.
     */
    RelativeLayout[] stickerlayout;
    RelativeLayout textmainlayout;
    ImageView background, stickercross[];
    /**
     * style[i] shows a sample of the typeface style1[i], and tapping it applies that typeface to
     * the caption; both arrays hold ten entries.
     */
    TextView[] style;
    Typeface style1[];
    TextView text;
    LinearLayout textlayout;
    LinearLayout twoimage1;
    private String fotoname;
    private File file;
    Uri selectedImage;
    RelativeLayout relativemain;
    private FileOutputStream out;
    private File newDir;
    private String root;
    private String s;
    /**
     * Stores the last colour confirmed in the picker. edit() later resets the caption to red, so
     * this value does not survive a new caption.
     */
    int mSelectedColor;
    int random = 1;
    boolean flagA = true, flagB = true;
    /**
     * Lists fifteen drawable ids, where index k is sticker(k+1). setsticker reads it with its
     * second argument, so valid indexes run from 0 to 14.
     */
    int stickers[] = {R.drawable.sticker1, R.drawable.sticker2,
            R.drawable.sticker3, R.drawable.sticker4, R.drawable.sticker5,
            R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8,
            R.drawable.sticker9, R.drawable.sticker10, R.drawable.sticker11,
            R.drawable.sticker12, R.drawable.sticker13, R.drawable.sticker14,
            R.drawable.sticker15};

    /**
     * Builds the editor. Every view is looked up before any listener is attached, because each
     * listener body dereferences the array fields that the lookup helpers fill.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_activity);
        // Requests a Google Mobile Ads banner whose request is marked for test devices, including
        // the emulator.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();
        mAdView.loadAd(adRequest);
        // The arrays must exist before layoutdefinition and imageviewdefinitions write into them.
        // There are 15 sticker icons, and there are 10 each of sticker slots, crosses, font
        // samples and typefaces.
        iconsticker = new ImageView[15];
        sticker = new ImageView[10];
        squaresticker = new ImageView[10];
        stickerlayout = new RelativeLayout[10];
        iconsticker = new ImageView[15];
        style = new TextView[10];
        style1 = new Typeface[10];
        stickercross = new ImageView[10];
        style = new TextView[10];
        relativemain = (RelativeLayout) findViewById(R.id.relativenew);
        textstylehorizontal = (RelativeLayout) findViewById(R.id.textstylehorizontal);
        stickerhorizontal = (RelativeLayout) findViewById(R.id.stickerhorizontal);
        textmainlayout = (RelativeLayout) findViewById(R.id.textmainlayout);

        // The order matters. layoutdefinition sets stickerlayout, backgroundhorizontal, background
        // and backgroundicon. imageviewdefinitions sets the slot views, text tools, style samples
        // and icons. style1definitions then writes typefaces into style[], so it has to come after
        // imageviewdefinitions.
        layoutdefinition();
        imageviewdefinitions();
        style1definitions();

        parentlayout = (RelativeLayout) findViewById(R.id.parentlayout);
        textlayout = (LinearLayout) findViewById(R.id.textlayout);
        twoimage1 = (LinearLayout) findViewById(R.id.twoimage1);
        image1 = (ImageView) findViewById(R.id.image1);
        background0 = (ImageView) findViewById(R.id.background0);
        save = (ImageView) findViewById(R.id.save);
        share = (ImageView) findViewById(R.id.share);
        textimage = (ImageView) findViewById(R.id.textimage);
        text = (TextView) findViewById(R.id.text);
        stickericon = (ImageView) findViewById(R.id.stickers);

        // stickertouch uses stickerlayout from layoutdefinition and image1 from the lookup just
        // above, so it cannot move before either of them.
        stickertouch();
        // Shows the photo that another screen left in MainActivity's static image1 field.
        image1.setImageBitmap(MainActivity.image1);

        // Opens the background strip. It first closes every other panel and the text toolbar, so
        // only one strip is visible at a time.
        background.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                horizontalvisibility();
                textlayout.setVisibility(View.GONE);
                backgroundhorizontal.setVisibility(View.VISIBLE);
            }
        });

        // Resets the canvas to plain white, replacing any picture background chosen from the
        // thumbnails.
        background0.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackgroundColor(getResources().getColor(
                        R.color.white));
            }
        });

        // Each thumbnail replaces the whole background of relativemain, and the last one tapped
        // wins. The photo in image1 is not touched.
        backgroundicon[0].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big1));
            }
        });

        backgroundicon[1].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big2));
            }
        });

        backgroundicon[2].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big3));
            }
        });

        backgroundicon[3].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big4));
            }
        });

        backgroundicon[4].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big5));
            }
        });

        backgroundicon[5].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big6));
            }
        });

        backgroundicon[6].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big7));
            }
        });

        backgroundicon[7].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big8));
            }
        });

        backgroundicon[8].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big9));
            }
        });

        backgroundicon[9].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big10));
            }
        });

        backgroundicon[10].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big11));
            }
        });

        backgroundicon[11].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big12));
            }
        });

        backgroundicon[12].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big13));
            }
        });

        backgroundicon[13].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big14));
            }
        });

        backgroundicon[14].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big15));
            }
        });

        backgroundicon[15].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big16));
            }
        });

        backgroundicon[16].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big17));
            }
        });

        backgroundicon[17].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big18));
            }
        });

        backgroundicon[18].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big19));
            }
        });

        backgroundicon[19].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big20));
            }
        });

        backgroundicon[20].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big21));
            }
        });

        backgroundicon[21].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big22));
            }
        });

        backgroundicon[22].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big23));
            }
        });

        backgroundicon[23].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big24));
            }
        });

        backgroundicon[24].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relativemain.setBackground(getResources().getDrawable(
                        R.drawable.big25));
            }
        });

        // Shows the text toolbar after closing the three sliding panels; the toolbar itself is not
        // one of those panels.
        textimage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                horizontalvisibility();
                textlayout.setVisibility(View.VISIBLE);
            }
        });

        // Opens the sticker strip. Unlike the text button, it hides the text toolbar first.
        stickericon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                textlayout.setVisibility(View.GONE);
                horizontalvisibility();
                stickerhorizontal.setVisibility(View.VISIBLE);
            }
        });

        // A touch on the editor area deselects every sticker by clearing the frames and crosses.
        // The listener returns false, so it does not consume the touch.
        parentlayout.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                return false;
            }
        });

        // Clears the frames and cross icons first, so that those images are blank when the layout
        // is captured into the saved file.
        save.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                removesquare();
                storeImage();
            }
        });

        // Clears the selection for the same reason as save, before the layout is captured for
        // sharing.
        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                removesquare();
                shareImage();
            }
        });

        // Icons 0 to 9 each put their own sticker image into the slot with the same index.
        iconsticker[0].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(0, 0);
            }
        });

        iconsticker[1].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(1, 1);
            }
        });

        iconsticker[2].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(2, 2);
            }
        });

        iconsticker[3].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(3, 3);
            }
        });

        iconsticker[4].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(4, 4);
            }
        });

        iconsticker[5].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(5, 5);
            }
        });

        iconsticker[6].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(6, 6);
            }
        });

        iconsticker[7].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(7, 7);
            }
        });

        iconsticker[8].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(8, 8);
            }
        });

        iconsticker[9].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(9, 9);
            }
        });

        // Icons 10 to 14 reuse slots 0 to 4, so no more than ten stickers are shown at once. For
        // example, iconsticker[12] calls setsticker(2, 12), and slot 2 then shows stickers[12],
        // which is sticker13, replacing whatever slot 2 held before.
        iconsticker[10].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(0, 10);
            }
        });

        iconsticker[11].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(1, 11);
            }
        });

        iconsticker[12].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(2, 12);
            }
        });

        iconsticker[13].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(3, 13);
            }
        });

        iconsticker[14].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setsticker(4, 14);
            }
        });

        // style[i] applies style1[i] to the caption and closes the panels. The caption keeps its
        // text, colour and size.
        style[0].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[0]);
                horizontalvisibility();
            }
        });

        style[1].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[1]);
                horizontalvisibility();
            }
        });

        style[2].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[2]);
                horizontalvisibility();
            }
        });

        style[3].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[3]);
                horizontalvisibility();
            }
        });

        style[4].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[4]);
                horizontalvisibility();
            }
        });

        style[5].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[5]);
                horizontalvisibility();
            }
        });

        style[6].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[6]);
                horizontalvisibility();
            }
        });

        style[7].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[7]);
                horizontalvisibility();
            }
        });

        style[8].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[8]);
                horizontalvisibility();
            }
        });

        style[9].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                text.setTypeface(style1[9]);
                horizontalvisibility();
            }
        });

        // Each cross hides only its own slot, with the same index; the other slots stay as they
        // are.
        stickercross[0].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(0);
            }
        });

        stickercross[1].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(1);
            }
        });

        stickercross[2].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(2);
            }
        });

        stickercross[3].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(3);
            }
        });

        stickercross[4].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(4);
            }
        });

        stickercross[5].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(5);
            }
        });

        stickercross[6].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(6);
            }
        });

        stickercross[7].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(7);
            }
        });

        stickercross[8].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(8);
            }
        });

        stickercross[9].setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stickergone(9);
            }
        });

        // Touching a slot's frame selects that slot. All selections are cleared first, then this
        // slot's frame and cross are redrawn and its layout is raised above its siblings. The
        // listener returns false, so the touch is not consumed here. The blocks for slots 1 to 9
        // below repeat this with their own index.
        squaresticker[0].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[0].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[0].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[0].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });

        // Raises the caption layer above its siblings, so that a caption dragged over a sticker is
        // drawn on top. It does not clear the sticker selection.
        text.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                textmainlayout.bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });
        squaresticker[1].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[1].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[1].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[1].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });

        squaresticker[2].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[2].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[2].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[2].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });

        squaresticker[3].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[3].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[3].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[3].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });

        squaresticker[4].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[4].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[4].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[4].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });
        squaresticker[5].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[5].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[5].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[5].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });

        squaresticker[6].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[6].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[6].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[6].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });

        squaresticker[7].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[7].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[7].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[7].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });

        squaresticker[8].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[8].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[8].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[8].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });

        squaresticker[9].setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removesquare();
                squaresticker[9].setImageDrawable(getResources().getDrawable(
                        R.drawable.square));
                stickercross[9].setImageDrawable(getResources().getDrawable(
                        R.drawable.stickericon));
                stickerlayout[9].bringToFront();
                parentlayout.invalidate();
                return false;
            }
        });

        // Closes the panels and opens the caption entry dialog.
        textenter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                horizontalvisibility();
                edit();
            }
        });

        // matches("") is true only for the empty string, so a caption of a single space still
        // counts as text and opens the style panel.
        textstyle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                horizontalvisibility();
                if (text.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.notext),
                            Toast.LENGTH_SHORT).show();
                } else {
                    horizontalvisibility();
                    textstylehorizontal.setVisibility(View.VISIBLE);
                }
            }
        });

        // The picker always opens on blue, not on the caption's current colour. OK applies the
        // chosen colour, and cancel leaves the colour unchanged.
        textcolor.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                horizontalvisibility();
                if (text.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.notext),
                            Toast.LENGTH_SHORT).show();
                } else {
                    AmbilWarnaDialog dialog = new AmbilWarnaDialog(
                            SingleActivity.this, Color.BLUE,
                            new OnAmbilWarnaListener() {

                                @Override
                                public void onOk(AmbilWarnaDialog dialog,
                                                 int color) {
                                    mSelectedColor = color;
                                    text.setTextColor(mSelectedColor);
                                }

                                @Override
                                public void onCancel(AmbilWarnaDialog dialog) {

                                }
                            });
                    dialog.show();
                }
            }
        });

        // Like the style and colour buttons, this only shows a toast when there is no caption
        // text.
        textcancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                horizontalvisibility();
                if (text.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.notext),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Hides the caption layer as well as clearing it; edit() shows it again.
                    textmainlayout.setVisibility(View.GONE);
                    text.setText("");
                }
            }
        });
    }

    /**
     * Asks for the caption text in a dialog with a single EditText. Only the positive button
     * changes state; the negative button just lets the dialog close.
     */
    public void edit() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);

        alert.setMessage(getResources().getString(R.string.message));

        alert.setView(input);

        alert.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // An empty entry is still applied, which leaves an empty caption layer
                        // visible.
                        String value = input.getText().toString();

                        text.setText(value);
                        textmainlayout.setVisibility(View.VISIBLE);
                        // Every confirmed entry resets the colour to red and the size to 30 sp, so
                        // a colour picked earlier is lost. The typeface set through the style
                        // panel is kept.
                        text.setTextColor(Color.RED);
                        text.setTextSize(30);

                        // A new MultiTouchListener replaces the one set on the caption layer by
                        // the previous confirm.
                        textmainlayout.setOnTouchListener(new MultiTouchListener());
                    }
                });

        alert.setNegativeButton(getResources().getString(R.string.quit),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

        alert.show();

    }

    /**
     * Hides the style, sticker and background strips. The text toolbar is not among them, so
     * callers that need it hidden set that separately.
     */
    public void horizontalvisibility() {
        textstylehorizontal.setVisibility(View.GONE);
        stickerhorizontal.setVisibility(View.GONE);
        backgroundhorizontal.setVisibility(View.GONE);
    }

    /**
     * Binds view ids, which are numbered from 1, to array slots, which are numbered from 0. For
     * example, R.id.sticker1 goes to sticker[0] and R.id.stickersquare10 goes to squaresticker[9].
     * The style1definitions call in onCreate relies on style[] being filled here.
     */
    public void imageviewdefinitions() {
        sticker[0] = (ImageView) findViewById(R.id.sticker1);
        sticker[1] = (ImageView) findViewById(R.id.sticker2);
        sticker[2] = (ImageView) findViewById(R.id.sticker3);
        sticker[3] = (ImageView) findViewById(R.id.sticker4);
        sticker[4] = (ImageView) findViewById(R.id.sticker5);
        sticker[5] = (ImageView) findViewById(R.id.sticker6);
        sticker[6] = (ImageView) findViewById(R.id.sticker7);
        sticker[7] = (ImageView) findViewById(R.id.sticker8);
        sticker[8] = (ImageView) findViewById(R.id.sticker9);
        sticker[9] = (ImageView) findViewById(R.id.sticker10);
        squaresticker[0] = (ImageView) findViewById(R.id.stickersquare1);
        squaresticker[1] = (ImageView) findViewById(R.id.stickersquare2);
        squaresticker[2] = (ImageView) findViewById(R.id.stickersquare3);
        squaresticker[3] = (ImageView) findViewById(R.id.stickersquare4);
        squaresticker[4] = (ImageView) findViewById(R.id.stickersquare5);
        squaresticker[5] = (ImageView) findViewById(R.id.stickersquare6);
        squaresticker[6] = (ImageView) findViewById(R.id.stickersquare7);
        squaresticker[7] = (ImageView) findViewById(R.id.stickersquare8);
        squaresticker[8] = (ImageView) findViewById(R.id.stickersquare9);
        squaresticker[9] = (ImageView) findViewById(R.id.stickersquare10);
        textstyle = (ImageView) findViewById(R.id.textstyle);
        textenter = (ImageView) findViewById(R.id.textenter);
        textcolor = (ImageView) findViewById(R.id.textcolor);
        textcancel = (ImageView) findViewById(R.id.textcancel);
        style[0] = (TextView) findViewById(R.id.style1);
        style[1] = (TextView) findViewById(R.id.style2);
        style[2] = (TextView) findViewById(R.id.style3);
        style[3] = (TextView) findViewById(R.id.style4);
        style[4] = (TextView) findViewById(R.id.style5);
        style[5] = (TextView) findViewById(R.id.style6);
        style[6] = (TextView) findViewById(R.id.style7);
        style[7] = (TextView) findViewById(R.id.style8);
        style[8] = (TextView) findViewById(R.id.style9);
        style[9] = (TextView) findViewById(R.id.style10);
        iconsticker[0] = (ImageView) findViewById(R.id.iconsticker1);
        iconsticker[1] = (ImageView) findViewById(R.id.iconsticker2);
        iconsticker[2] = (ImageView) findViewById(R.id.iconsticker3);
        iconsticker[3] = (ImageView) findViewById(R.id.iconsticker4);
        iconsticker[4] = (ImageView) findViewById(R.id.iconsticker5);
        iconsticker[5] = (ImageView) findViewById(R.id.iconsticker6);
        iconsticker[6] = (ImageView) findViewById(R.id.iconsticker7);
        iconsticker[7] = (ImageView) findViewById(R.id.iconsticker8);
        iconsticker[8] = (ImageView) findViewById(R.id.iconsticker9);
        iconsticker[9] = (ImageView) findViewById(R.id.iconsticker10);
        iconsticker[10] = (ImageView) findViewById(R.id.iconsticker11);
        iconsticker[11] = (ImageView) findViewById(R.id.iconsticker12);
        iconsticker[12] = (ImageView) findViewById(R.id.iconsticker13);
        iconsticker[13] = (ImageView) findViewById(R.id.iconsticker14);
        iconsticker[14] = (ImageView) findViewById(R.id.iconsticker15);
        stickercross[0] = (ImageView) findViewById(R.id.stickercross1);
        stickercross[1] = (ImageView) findViewById(R.id.stickercross2);
        stickercross[2] = (ImageView) findViewById(R.id.stickercross3);
        stickercross[3] = (ImageView) findViewById(R.id.stickercross4);
        stickercross[4] = (ImageView) findViewById(R.id.stickercross5);
        stickercross[5] = (ImageView) findViewById(R.id.stickercross6);
        stickercross[6] = (ImageView) findViewById(R.id.stickercross7);
        stickercross[7] = (ImageView) findViewById(R.id.stickercross8);
        stickercross[8] = (ImageView) findViewById(R.id.stickercross9);
        stickercross[9] = (ImageView) findViewById(R.id.stickercross10);
    }

    /**
     * Clears the frame and cross image of all ten slots, and the order of the calls makes no
     * difference. The sticker images and the visibility of each slot are left alone, so a cleared
     * sticker stays on screen, only deselected.
     */
    public void removesquare() {
        squaresticker[0].setImageBitmap(null);
        squaresticker[1].setImageBitmap(null);
        squaresticker[3].setImageBitmap(null);
        squaresticker[4].setImageBitmap(null);
        squaresticker[5].setImageBitmap(null);
        squaresticker[6].setImageBitmap(null);
        squaresticker[7].setImageBitmap(null);
        squaresticker[8].setImageBitmap(null);
        squaresticker[9].setImageBitmap(null);
        squaresticker[2].setImageBitmap(null);
        stickercross[0].setImageBitmap(null);
        stickercross[1].setImageBitmap(null);
        stickercross[2].setImageBitmap(null);
        stickercross[3].setImageBitmap(null);
        stickercross[4].setImageBitmap(null);
        stickercross[5].setImageBitmap(null);
        stickercross[6].setImageBitmap(null);
        stickercross[7].setImageBitmap(null);
        stickercross[8].setImageBitmap(null);
        stickercross[9].setImageBitmap(null);
    }

    /**
     * Binds the ten slot containers and the 25 background thumbnails, again matching ids numbered
     * from 1 to indexes numbered from 0. background and backgroundhorizontal are also set here,
     * before onCreate attaches their listeners.
     */
    public void layoutdefinition() {
        stickerlayout[0] = (RelativeLayout) findViewById(R.id.layoutsticker1);
        stickerlayout[1] = (RelativeLayout) findViewById(R.id.layoutsticker2);
        stickerlayout[2] = (RelativeLayout) findViewById(R.id.layoutsticker3);
        stickerlayout[3] = (RelativeLayout) findViewById(R.id.layoutsticker4);
        stickerlayout[4] = (RelativeLayout) findViewById(R.id.layoutsticker5);
        stickerlayout[5] = (RelativeLayout) findViewById(R.id.layoutsticker6);
        stickerlayout[6] = (RelativeLayout) findViewById(R.id.layoutsticker7);
        stickerlayout[7] = (RelativeLayout) findViewById(R.id.layoutsticker8);
        stickerlayout[8] = (RelativeLayout) findViewById(R.id.layoutsticker9);
        stickerlayout[9] = (RelativeLayout) findViewById(R.id.layoutsticker10);
        backgroundhorizontal = (RelativeLayout) findViewById(R.id.backgroundhorizontal);
        background = (ImageView) findViewById(R.id.background);
        backgroundicon[0] = (ImageView) findViewById(R.id.background1);
        backgroundicon[1] = (ImageView) findViewById(R.id.background2);
        backgroundicon[2] = (ImageView) findViewById(R.id.background3);
        backgroundicon[3] = (ImageView) findViewById(R.id.background4);
        backgroundicon[4] = (ImageView) findViewById(R.id.background5);
        backgroundicon[5] = (ImageView) findViewById(R.id.background6);
        backgroundicon[6] = (ImageView) findViewById(R.id.background7);
        backgroundicon[7] = (ImageView) findViewById(R.id.background8);
        backgroundicon[8] = (ImageView) findViewById(R.id.background9);
        backgroundicon[9] = (ImageView) findViewById(R.id.background10);
        backgroundicon[10] = (ImageView) findViewById(R.id.background11);
        backgroundicon[11] = (ImageView) findViewById(R.id.background12);
        backgroundicon[12] = (ImageView) findViewById(R.id.background13);
        backgroundicon[13] = (ImageView) findViewById(R.id.background14);
        backgroundicon[14] = (ImageView) findViewById(R.id.background15);
        backgroundicon[15] = (ImageView) findViewById(R.id.background16);
        backgroundicon[16] = (ImageView) findViewById(R.id.background17);
        backgroundicon[17] = (ImageView) findViewById(R.id.background18);
        backgroundicon[18] = (ImageView) findViewById(R.id.background19);
        backgroundicon[19] = (ImageView) findViewById(R.id.background20);
        backgroundicon[20] = (ImageView) findViewById(R.id.background21);
        backgroundicon[21] = (ImageView) findViewById(R.id.background22);
        backgroundicon[22] = (ImageView) findViewById(R.id.background23);
        backgroundicon[23] = (ImageView) findViewById(R.id.background24);
        backgroundicon[24] = (ImageView) findViewById(R.id.background25);

    }

    /**
     * Loads ten fonts from the app's assets. Typeface.createFromAsset throws if a file cannot be
     * loaded, which would stop onCreate.
     */
    private void style1definitions() {
        style1[0] = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
        style1[1] = Typeface.createFromAsset(getAssets(), "fonts/ANGEL.ttf");
        style1[2] = Typeface.createFromAsset(getAssets(), "fonts/ARIAL.TTF");
        style1[3] = Typeface.createFromAsset(getAssets(), "fonts/BAUHS93.TTF");
        style1[4] = Typeface.createFromAsset(getAssets(), "fonts/BERNHC.TTF");
        style1[5] = Typeface.createFromAsset(getAssets(), "fonts/BRITANIC.TTF");
        style1[6] = Typeface.createFromAsset(getAssets(),
                "fonts/BRUSHSCI.TTF");
        style1[7] = Typeface.createFromAsset(getAssets(), "fonts/CALIBRI.TTF");
        style1[8] = Typeface
                .createFromAsset(getAssets(), "fonts/CFMidnight.ttf");
        style1[9] = Typeface.createFromAsset(getAssets(), "fonts/COMIC.TTF");

        // Each sample is drawn in the typeface that tapping it will apply.
        style[0].setTypeface(style1[0]);
        style[1].setTypeface(style1[1]);
        style[2].setTypeface(style1[2]);
        style[3].setTypeface(style1[3]);
        style[4].setTypeface(style1[4]);
        style[5].setTypeface(style1[5]);
        style[6].setTypeface(style1[6]);
        style[7].setTypeface(style1[7]);
        style[8].setTypeface(style1[8]);
        style[9].setTypeface(style1[9]);
    }

    /**
     * Only hides the slot. The image and the position it was dragged to stay, and the next
     * setsticker call for the same index shows the slot again with a new image.
     */
    public void stickergone(int index) {
        stickerlayout[index].setVisibility(View.GONE);
    }

    /**
     * For example, randInt(1, 5) calls nextInt(4), which gives 0 to 3, and adding 1 gives 1 to 4.
     * max must be greater than min, because otherwise nextInt receives zero or a negative bound
     * and throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {

        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // Result lies in [min, max)
        int randomNum = rand.nextInt((max - min)) + min;

        return randomNum;
    }

    /**
     * Fills slot j, from 0 to 9, with sticker image k, from 0 to 14, and makes that slot the
     * selected one.
     */
    public void setsticker(int j, int k) {
        removesquare();
        stickerlayout[j].setVisibility(View.VISIBLE);
        // Only the frame is drawn here. The slot's cross was cleared by removesquare and stays
        // blank until the frame is touched.
        squaresticker[j].setImageDrawable(getResources().getDrawable(R.drawable.square));

        // Decodes the resource into a fresh bitmap on every tap, even when the same icon is chosen
        // again.
        Bitmap ax = BitmapFactory.decodeResource(getResources(), stickers[k]);
        sticker[j].setImageBitmap(ax);

        // Raises the new sticker above the other slots and the caption, then asks the parent to
        // redraw.
        stickerlayout[j].bringToFront();
        parentlayout.invalidate();
    }

    /**
     * Captures relativemain, writes it to a new JPEG file, and registers that file with the media
     * store. The return in the catch block means registration happens only after a successful
     * write.
     */
    public void storeImage() {

        // The bitmap is taken while the drawing cache is on, and caching is switched off again
        // straight after the capture.
        relativemain.setDrawingCacheEnabled(true);
        Bitmap photo1 = Bitmap.createBitmap(relativemain.getDrawingCache());
        relativemain.setDrawingCacheEnabled(false);

        // The folder is created directly under the external storage root if it is missing. The
        // result of mkdir is not checked, so a failure shows up only when the file cannot be
        // opened, and the catch block then reports it.
        root = Environment.getExternalStorageDirectory().toString();
        newDir = new File(root + "/Photo_Collage");
        if (!newDir.exists()) {
            newDir.mkdir();
        }

        // The name comes from the current time in milliseconds; a clock reading of 1234 would give
        // Image1234.jpg.
        fotoname = "Image" + System.currentTimeMillis() + ".jpg";
        file = new File(newDir, fotoname);

        s = file.getAbsolutePath();
        try {
            out = new FileOutputStream(file);
            // The capture is encoded as a JPEG with quality 90.
            photo1.compress(Bitmap.CompressFormat.JPEG, 90, out);

            // The success toast, which is "saved" directly followed by the absolute path, appears
            // before flush and close. If either of those throws, a "not saved" toast follows and
            // nothing is registered.
            Toast.makeText(getApplicationContext(), "saved" + s,
                    Toast.LENGTH_LONG).show();

            out.flush();
            out.close();

        } catch (Exception e) {
            // Nothing is registered for a file that could not be written.
            Toast.makeText(getApplicationContext(), "not saved" + s,
                    Toast.LENGTH_LONG).show();
            return;
        }

        // Register the saved file with the media store
        ContentValues values = new ContentValues();
        // The new media store row records the file path and uses the file's last-modified time, in
        // milliseconds, as the date taken.
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        getApplication().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        getApplication()
                .getContentResolver()
                .notifyChange(
                        Uri.parse("file://"
                                + file.getPath()), null);
    }

    /**
     * Writes a capture in the same way as storeImage but offers it to other apps instead of
     * registering it. Each share leaves another timestamped file in the folder.
     */
    public void shareImage() {
        relativemain.setDrawingCacheEnabled(true);
        Bitmap photo1 = Bitmap.createBitmap(relativemain.getDrawingCache());
        relativemain.setDrawingCacheEnabled(false);

        root = Environment.getExternalStorageDirectory().toString();
        newDir = new File(root + "/Photo_Collage");
        if (!newDir.exists()) {
            newDir.mkdir();
        }
        fotoname = "Image" + System.currentTimeMillis() + ".jpg";
        file = new File(newDir, fotoname);
        Uri imageUri = Uri.fromFile(file);

        try {
            out = new FileOutputStream(file);
            photo1.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (Exception e) {
            // Any failure, whether in writing the file or in starting the chooser, is logged and
            // reported with a "not shared" toast.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "not shared", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gives each sticker container and the photo its own MultiTouchListener instance, so no
     * listener object is shared between views. It must run after layoutdefinition and after image1
     * has been looked up.
     */
    public void stickertouch() {
        stickerlayout[0].setOnTouchListener(new MultiTouchListener());
        stickerlayout[1].setOnTouchListener(new MultiTouchListener());
        stickerlayout[2].setOnTouchListener(new MultiTouchListener());
        stickerlayout[3].setOnTouchListener(new MultiTouchListener());
        stickerlayout[4].setOnTouchListener(new MultiTouchListener());
        stickerlayout[5].setOnTouchListener(new MultiTouchListener());
        stickerlayout[6].setOnTouchListener(new MultiTouchListener());
        stickerlayout[7].setOnTouchListener(new MultiTouchListener());
        stickerlayout[8].setOnTouchListener(new MultiTouchListener());
        stickerlayout[9].setOnTouchListener(new MultiTouchListener());
        image1.setOnTouchListener(new MultiTouchListener());
    }
}
