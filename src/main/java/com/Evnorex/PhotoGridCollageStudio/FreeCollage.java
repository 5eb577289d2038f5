/*
 * Runs a free-form collage screen in which up to ten photos, ten sticker slots and one text label
 * sit inside mainimagelayout over a background pattern the user picks. A photo is taken or picked,
 * resampled into tmp_photo.jpg and passed to SetActivity. When this screen resumes with the static
 * flag i equal to 1, the static bitmap photo1 fills the first empty photo slot. The background,
 * sticker and text bars take turns through visibility(). Save and share both render
 * mainimagelayout to a PNG under PhotoBlend_Collage, and only save registers the file with
 * MediaStore.
 */
package com.Evnorex.PhotoGridCollageStudio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class FreeCollage extends Activity
{
	/**
	 * Request code for the gallery pick. onActivityResult compares it with IMAGE_CAPTURE to choose
	 * galleryImage or cameraImage, so the two values must stay different.
	 */
	public static final int pick_gallery=188;
	private static final int CROP_FROM_CAMERA = 3;
	/**
	 * Photo slots paired by index with image[k] and layoutimage[k]. A null entry marks a free
	 * slot, and onResume fills the lowest null index.
	 */
	Bitmap photo[] = new Bitmap[10];
	/**
	 * The thirteen pattern thumbnails map in order to the drawables big1 to big13, which are shown
	 * in backgroundpattern.
	 */
	ImageView image[] = new ImageView[10],pattern[] = new ImageView[13];
	ImageView backgroundpattern,save,share;
	TextView message;
	HorizontalScrollView stickerhotizontal,textstylehorizontal,backgroundhorizontal;
	LinearLayout texticonlayout,stickericonlayout,backgroundlayout,textlayout,texthorizontal,imagelayout,back;
	RelativeLayout[] layoutimage = new RelativeLayout[10];
	RelativeLayout mainimagelayout,messagelayoutrelative;
	/**
	 * mSelectedColor keeps the last colour confirmed in the colour picker, and that colour is also
	 * applied to the message label.
	 */
	int  mSelectedColor,initialColor;
	ImageView textenter,textcolor,textcancel,textstyle;
	/**
	 * Holds the camera's output Uri, or the gallery's result Uri after a pick. It is saved and
	 * restored with the instance state, so it survives a recreation.
	 */
	Uri selectedImage;	
	Uri fileUri;
	/**
	 * Static bitmap that onResume copies by reference into a free photo slot. Because it is
	 * static, any class in the package can set it before this screen resumes.
	 */
	static Bitmap photo1;
	TextView[] style;
	ImageView[] iconsticker, sticker,squaresticker ,stickercross;
	RelativeLayout stickerlayout[];
	public static final int MEDIA_TYPE_IMAGE = 101;
	private static final int IMAGE_CAPTURE = 208;
	/**
	 * Fifteen sticker drawables, indexed by the second argument of setsticker. Icons 0 to 14 map
	 * one to one onto these entries.
	 */
	int[] stickers = new int[]{ R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8, R.drawable.sticker9, R.drawable.sticker10, R.drawable.sticker11, R.drawable.sticker12, R.drawable.sticker13, R.drawable.sticker14, R.drawable.sticker15, };
	private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
	/**
	 * Static flag checked in onResume. Only the value 1 adds photo1, and it is reset to 0 at once,
	 * so a later resume does not add the same bitmap again.
	 */
	static int i=0;
	/**
	 * Typefaces parallel to the style array: style1[k] is the font that a tap on style[k] applies
	 * to the message label.
	 */
	Typeface[] style1;
	// true while the text style bar is hidden
	boolean textStyleHidden = true;
    File newDir;
    /**
     * s is the absolute path of the file storeImage writes and is shown in its toasts. fotoname
     * and file are reassigned by each save or share call.
     */
    String s,fotoname,pathnew;
    File file;
    FileOutputStream out;
	/**
	 * Binds the views and registers every click and touch listener. It places no photo itself;
	 * photos appear only through onResume, which the lifecycle runs after onCreate.
	 */
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_collage);
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    // The banner ad request marks the emulator as a test device through the AdMob builder
	    // before loadAd fills mAdView.
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
	        .build();
	    mAdView.loadAd(adRequest);
		save=(ImageView)findViewById(R.id.save);
		share=(ImageView)findViewById(R.id.share);
	    back=(LinearLayout)findViewById(R.id.back);
	    backgroundpattern=(ImageView)findViewById(R.id.backgroundpattern);
	    // The order of this array decides which photo view onResume fills first: image[0] is used
	    // before image[1], and so on.
	    image[0]=(ImageView)findViewById(R.id.image1);
	    image[1]=(ImageView)findViewById(R.id.image2);
	    image[2]=(ImageView)findViewById(R.id.image3);
	    image[3]=(ImageView)findViewById(R.id.image4);
		image[4]=(ImageView)findViewById(R.id.image5);
	    image[5]=(ImageView)findViewById(R.id.image6);
	    image[6]=(ImageView)findViewById(R.id.image7);
	    image[7]=(ImageView)findViewById(R.id.image8);
	    image[8]=(ImageView)findViewById(R.id.image9);
	    image[9]=(ImageView)findViewById(R.id.image10);
	    // Containers for the photo views. onResume makes layoutimage[k] visible and attaches a
	    // MultiTouchListener to it when it fills slot k.
	    layoutimage[0]=(RelativeLayout)findViewById(R.id.layoutimage1);
	    layoutimage[1]=(RelativeLayout)findViewById(R.id.layoutimage2);
	    layoutimage[2]=(RelativeLayout)findViewById(R.id.layoutimage3);
	    layoutimage[3]=(RelativeLayout)findViewById(R.id.layoutimage4);
	    layoutimage[4]=(RelativeLayout)findViewById(R.id.layoutimage5);
	    layoutimage[5]=(RelativeLayout)findViewById(R.id.layoutimage6);
	    layoutimage[6]=(RelativeLayout)findViewById(R.id.layoutimage7);
	    layoutimage[7]=(RelativeLayout)findViewById(R.id.layoutimage8);
	    layoutimage[8]=(RelativeLayout)findViewById(R.id.layoutimage9);
	    layoutimage[9]=(RelativeLayout)findViewById(R.id.layoutimage10);
	    // imageviewdefinitions fills the sticker, icon and style arrays, which the listeners below
	    // dereference, so it has to run before them.
	    imageviewdefinitions();
	    
	    
	    pattern[0]=(ImageView)findViewById(R.id.pattern1);
	    pattern[1]=(ImageView)findViewById(R.id.pattern2);
	    pattern[2]=(ImageView)findViewById(R.id.pattern3);
	    pattern[3]=(ImageView)findViewById(R.id.pattern4);
	    pattern[4]=(ImageView)findViewById(R.id.pattern5);
	    pattern[5]=(ImageView)findViewById(R.id.pattern6);
	    pattern[6]=(ImageView)findViewById(R.id.pattern7);
	    pattern[7]=(ImageView)findViewById(R.id.pattern8);
	    pattern[8]=(ImageView)findViewById(R.id.pattern9);
	    pattern[9]=(ImageView)findViewById(R.id.pattern10);
	    pattern[10]=(ImageView)findViewById(R.id.pattern11);
	    pattern[11]=(ImageView)findViewById(R.id.pattern12);
	    pattern[12]=(ImageView)findViewById(R.id.pattern13);
	    message=(TextView)findViewById(R.id.message);
	    textenter=(ImageView)findViewById(R.id.textenter);
	    textstyle=(ImageView)findViewById(R.id.textstyle);
	    textcolor=(ImageView)findViewById(R.id.textcolor);
	    textcancel=(ImageView)findViewById(R.id.textcancel);
	    mainimagelayout=(RelativeLayout)findViewById(R.id.mainimagelayout);
	    imagelayout=(LinearLayout)findViewById(R.id.imagelayout);
	    messagelayoutrelative=(RelativeLayout)findViewById(R.id.messagelayoutrelative);
	    backgroundlayout=(LinearLayout)findViewById(R.id.backgroundlayout);
	    stickericonlayout=(LinearLayout)findViewById(R.id.stickericonlayout);
	    textlayout=(LinearLayout)findViewById(R.id.textlayout);
	    backgroundhorizontal=(HorizontalScrollView)findViewById(R.id.patternhorizontal);
	    stickerhotizontal=(HorizontalScrollView)findViewById(R.id.stickerlayouthorizontal);
	    texticonlayout=(LinearLayout)findViewById(R.id.texticonlayout);
	    textstylehorizontal=(HorizontalScrollView)findViewById(R.id.textstylehorizontal);
		
		  // Back closes the activity straight away. Nothing on the canvas is saved first.
		  back.setOnClickListener(new OnClickListener() 
		    {
		      @Override
		      public void onClick(View v) 
		      {
		    	  finish();
		      }
		    });
		    
		    // The photo button hides every tool bar and then offers the choices in R.array.picker.
		    // Item 0 opens the camera, item 1 opens the gallery, and any other item does nothing.
		    imagelayout.setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        visibility();
				AlertDialog.Builder builder = new AlertDialog.Builder(FreeCollage.this);
				builder.setItems(R.array.picker, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int item) 
					{
					if(item == 0) 
					{
		        		    // The camera is told to write UPF.jpg in the external storage root.
		        		    // The same Uri is kept in selectedImage because cameraImage reads the
		        		    // path from there and not from the result intent.
		        		    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			    			File file = new File(Environment.getExternalStorageDirectory(), "UPF.jpg");
			    			Uri imgUri = Uri.fromFile(file);
			    			intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
			    			selectedImage = imgUri;
			    			startActivityForResult(intent, IMAGE_CAPTURE);
		                }
					else if (item == 1) 
		                {
		                	// ACTION_PICK on the MediaStore image collection. The chosen item's
		                	// Uri comes back in data.getData(), which galleryImage reads.
		                	Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		    	           	startActivityForResult(i, pick_gallery);
		            	}								
					}
				}).show();
		      }                                       
		    });
		    // Each thumbnail swaps only the background drawable. pattern[0] shows big1, pattern[1]
		    // shows big2, and this continues to pattern[12], which shows big13. Photos, stickers
		    // and text stay as they are.
		    pattern[0].setOnClickListener(new OnClickListener()
		    {
		    	@Override
		    	public void onClick(View v)     
		    	{	
		    		backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big1));
			    }
		    });
			pattern[1].setOnClickListener(new OnClickListener()
			{
			    @Override
			    public void onClick(View v)      
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big2));
		    	}
			});
			pattern[2].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)      
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big3));
		    	}
			});
			pattern[3].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)       
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big4));
		    	}
			});
			pattern[4].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)     
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big5));
		    	}
			});
			pattern[5].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)      
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big6));
		    	}
			});
			pattern[6].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)      
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big7));
		    	}
			});
			pattern[7].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)    
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big8));
		    	}
			});
			pattern[8].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)      
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big9));
		    	}
			});
			pattern[9].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)      
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big10));
		    	}
			});
			pattern[10].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)      
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big11));
		    	}
			});
			pattern[11].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)      
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big12));
		    	}
			});
			// Last of the thirteen thumbnails. A new pattern needs a view in free_collage, a
			// larger pattern array and its own listener here.
			pattern[12].setOnClickListener(new OnClickListener()  
			{
			    @Override
			    public void onClick(View v)      
			    {	
			    	backgroundpattern.setImageDrawable(getResources().getDrawable(R.drawable.big13));
		    	}
			});
			
			
			
			// visibility() first hides all four bars, so after this tap only the pattern strip is
			// shown.
			backgroundlayout.setOnClickListener(new OnClickListener()
			{
			    @Override
			    public void onClick(View v)
			    {	
			    	visibility();
		            backgroundhorizontal.setVisibility(View.VISIBLE);
		   }
		  });
			// The same hide-all-then-show step is used for the sticker strip, so the sticker bar
			// never appears together with another bar.
			stickericonlayout.setOnClickListener(new OnClickListener()
		  {
		      @Override
		      public void onClick(View v)
		      {	
		      	visibility();
		        stickerhotizontal.setVisibility(View.VISIBLE);
		      }                               
		  });
			// Opens the text tool bar. The style strip inside it is closed by visibility() and
			// opens only through the textstyle button.
			texticonlayout.setOnClickListener(new OnClickListener()
		  {
		      @Override
		      public void onClick(View v)
		      {	
		      	 visibility();
		         textlayout.setVisibility(View.VISIBLE);
		      }                               
		  });
			// Closes the style strip and opens the text entry dialog. Confirming that dialog
			// replaces the label's text and resets its colour and size.
			textenter.setOnClickListener(new OnClickListener()
		  {
			@Override
			public void onClick(View v)
			{
		    	textstylehorizontal.setVisibility(View.GONE);
			  edit();
			}
		  });
			// The colour picker is offered only when the label has text, because matches("") is
			// true only for the empty string. The dialog always starts at blue, whatever colour
			// the label has now.
			textcolor.setOnClickListener(new OnClickListener()
		  {
			@Override
			public void onClick(View v) 
			{
				textstylehorizontal.setVisibility(View.GONE);
				if(message.getText().toString().matches(""))
		        {
				  Toast.makeText(getApplicationContext(), "No"+getResources().getString(R.string.text), Toast.LENGTH_SHORT).show();
		        }
				else
				{
		        AmbilWarnaDialog dialog =new AmbilWarnaDialog(FreeCollage.this,Color.BLUE, new OnAmbilWarnaListener() 
		        {
						@Override
						public void onOk(AmbilWarnaDialog dialog, int color) 
						{
							// On OK the picked colour is stored and applied. On cancel the label
							// keeps its current colour.
							mSelectedColor = color;
			    		    message.setTextColor(mSelectedColor);
						}
										
						@Override
						public void onCancel(AmbilWarnaDialog dialog) 
					    {
						}
		      });
		        dialog.show();
			  }
			}
		  });
			// Removing the text hides the label's container and empties it. After that, the colour
			// and style buttons report that there is no text until a new text is entered.
			textcancel.setOnClickListener(new OnClickListener()
		  {
			@Override
			public void onClick(View v)
			{
				textstylehorizontal.setVisibility(View.GONE);
				if(message.getText().toString().matches(""))
		        {
			    Toast.makeText(getApplicationContext(), "No " +getResources().getString(R.string.text), Toast.LENGTH_SHORT).show();
		        }
		        else
		        {
		        messagelayoutrelative.setVisibility(View.GONE);
			    message.setText("");
		        }
			}
		  });
			// textStyleHidden changes only in this handler. The other handlers hide the bar
			// without touching the flag, so a bar that is not shown opens whatever the flag says.
			textstyle.setOnClickListener(new OnClickListener()
		  {
			@Override
			public void onClick(View v)
			{
				if(message.getText().toString().matches(""))
		        {
		    	Toast.makeText(getApplicationContext(), "No " +getResources().getString(R.string.text), Toast.LENGTH_SHORT).show();
		        }
				else if(textStyleHidden || textstylehorizontal.getVisibility() != View.VISIBLE)
		        {
				  textstylehorizontal.setVisibility(View.VISIBLE);
		          textStyleHidden = false;
		        }
				else
				{
		          textStyleHidden = true;
				  textstylehorizontal.setVisibility(View.GONE);
				}
			}
		  });
			
			// Touching the background clears the frame and cross icon of every sticker. Returning
			// false leaves the touch unconsumed.
			backgroundpattern.setOnTouchListener(new OnTouchListener() 
	        {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				return false;
			}
	  	    });
			
			// Touching the label raises its container above the photos and stickers and redraws
			// mainimagelayout, so a label dragged over a photo stays visible.
			message.setOnTouchListener(new OnTouchListener() 
		    {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				messagelayoutrelative.bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			// The touched photo's layout moves to the top of mainimagelayout's drawing order and the
			// container is redrawn. Returning false lets the layout's MultiTouchListener still
			// handle the drag.
			image[0].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[0].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			// Slots 1 to 9 repeat slot 0's touch handling, each raising its own layoutimage entry.
			image[1].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[1].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			image[2].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[2].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			image[3].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[3].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			image[4].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[4].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			image[5].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[5].bringToFront();
				mainimagelayout.invalidate();
				return false;
            }
		    });
			image[6].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[6].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			image[7].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[7].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			image[8].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[8].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
			});
			image[9].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				layoutimage[9].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			// Touching a sticker clears every frame and then draws the frame and cross icon on
			// this sticker only, so after the touch just one sticker looks selected. Its layout
			// also moves to the top of mainimagelayout.
			squaresticker[0].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[0].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[0].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[0].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			squaresticker[1].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[1].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[1].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[1].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			squaresticker[2].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[2].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[2].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[2].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			squaresticker[3].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[3].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[3].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[3].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			squaresticker[4].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[4].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[4].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[4].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			squaresticker[5].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[5].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[5].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[5].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			squaresticker[6].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[6].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[6].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[6].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			squaresticker[7].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[7].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[7].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[7].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			squaresticker[8].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[8].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[8].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[8].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			squaresticker[9].setOnTouchListener(new OnTouchListener() 
            {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				removesquare();
				squaresticker[9].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[9].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[9].bringToFront();
				mainimagelayout.invalidate();
				return false;
			}
		    });
			
			// For icons 0 to 9, setsticker(k, k) puts stickers[k] into sticker slot k, replacing
			// any sticker already in that slot.
			iconsticker[0].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(0,0);
			}
		     });
			
			iconsticker[1].setOnClickListener(new OnClickListener()
		     {
			@Override
			public void onClick(View v)
			{
				setsticker(1,1);
			}
		    });
			
			iconsticker[2].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(2,2);
			}
		    });
			
			iconsticker[3].setOnClickListener(new OnClickListener()
			{
			@Override
			public void onClick(View v)
			{
				setsticker(3,3);
			}
		    });
			
			iconsticker[4].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(4,4);
			}
		    });
			
			iconsticker[5].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(5,5);
			}
		    });
			
			iconsticker[6].setOnClickListener(new OnClickListener()
            {
			@Override
			public void onClick(View v)
			{
				setsticker(6,6);
			}
		    });
			
			iconsticker[7].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(7,7);
			}
		    });
			
			iconsticker[8].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(8,8);
			}
		    });
			
			iconsticker[9].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(9,9);
			}
		    });
			
			// Icons 10 to 14 reuse slots 0 to 4. For example, iconsticker[12] calls
			// setsticker(2,12), which replaces whatever slot 2 holds with stickers[12], the
			// sticker13 drawable.
			iconsticker[10].setOnClickListener(new OnClickListener()
		     {
			@Override
			public void onClick(View v)
			{
				setsticker(0,10);
			}
		     });
			
			iconsticker[11].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(1,11);
			}
		    });
			
			iconsticker[12].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(2,12);
			}
		    });
			
			iconsticker[13].setOnClickListener(new OnClickListener()
			{
			@Override
			public void onClick(View v)
			{
				setsticker(3,13);
			}
		    });
			
			iconsticker[14].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v)
			{
				setsticker(4,14);
			}
		    });
			
			
			     // The cross hides the whole sticker layout. The bitmap stays in sticker[k] until
			     // setsticker puts a new one in the same slot.
			     stickercross[0].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(0);
			}
		    });
			
			
			     stickercross[1].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(1);
			}
		    });
			
			 stickercross[2].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(2);
			}
		    });
				
			 stickercross[3].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(3);
			}
		    });
			
			 stickercross[4].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(4);
			}
		    });
			
			 stickercross[5].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(5);
			}
		    });
			 
			 stickercross[6].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(6);
			}
		    });
			 
			 stickercross[7].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(7);
			}
		    });
			 
			 stickercross[8].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(8);
			}
		    });
			 
			stickercross[9].setOnClickListener(new OnClickListener()
		    {
			@Override
			public void onClick(View v) 
			{
				stickergone(9);
			}
		    });			
			
			// Each style entry applies its matching typeface from style1 and closes the strip.
			// Colour and size stay as they are, so only the font changes.
			style[0].setOnClickListener(new OnClickListener()
			{
			    @Override
			    public void onClick(View v)     
			    {	
			    	message.setTypeface(style1[0]);
		    		textstylehorizontal.setVisibility(View.GONE);
			    }
			});
				style[1].setOnClickListener(new OnClickListener()
				{
				    @Override
				    public void onClick(View v)     
				    {	
				    	message.setTypeface(style1[1]);
			    		textstylehorizontal.setVisibility(View.GONE);
			    }
				});
				style[2].setOnClickListener(new OnClickListener()
				{
				    @Override
				    public void onClick(View v)    
				    {	
				    	message.setTypeface(style1[2]);
			    		textstylehorizontal.setVisibility(View.GONE);
			    }
				});
				style[3].setOnClickListener(new OnClickListener()
				{
				    @Override
				    public void onClick(View v)     
				    {	
				    	message.setTypeface(style1[3]);
			    		textstylehorizontal.setVisibility(View.GONE);
			    }
				});
				style[4].setOnClickListener(new OnClickListener()
				{
				    @Override
				    public void onClick(View v)     
				    {	
				    	message.setTypeface(style1[4]);
			    		textstylehorizontal.setVisibility(View.GONE);
			    }
				});
				style[5].setOnClickListener(new OnClickListener()
				{
				    @Override
				    public void onClick(View v)     
				    {	
				    	message.setTypeface(style1[5]);
			    		textstylehorizontal.setVisibility(View.GONE);
			    }
				});
				style[6].setOnClickListener(new OnClickListener()
				{
				    @Override
				    public void onClick(View v)         
				    {	
				    	message.setTypeface(style1[6]);
			    		textstylehorizontal.setVisibility(View.GONE);
			    }
				});
			style[7].setOnClickListener(new OnClickListener()
				{
				    @Override
				    public void onClick(View v)     
				    {	
				    	message.setTypeface(style1[7]);
			    		textstylehorizontal.setVisibility(View.GONE);
			    }
				});
				style[8].setOnClickListener(new OnClickListener()
				{
				    @Override
				    public void onClick(View v)
				    {	
				    	message.setTypeface(style1[8]);
			    		textstylehorizontal.setVisibility(View.GONE);
			    }
				});
				style[9].setOnClickListener(new OnClickListener()
				{
				    @Override
				    public void onClick(View v)     
				    {	
				    	message.setTypeface(style1[9]);
			    		textstylehorizontal.setVisibility(View.GONE);
			    }
				});
			    
			    
			    
			    
				// Save renders the current canvas to a new PNG file each time. See storeImage.
				save.setOnClickListener(new View.OnClickListener() 
			    {
			      @Override
			      public void onClick(View arg0) 
			      {
			    	  storeImage();
			      }                               
			   });
			    // Share writes the canvas to one fixed file name and opens the system chooser. See
			    // shareImage.
			    share.setOnClickListener(new View.OnClickListener() 
			    {
			      @Override
			      public void onClick(View arg0) 
			      {
			      	  shareImage();
			      }                               
			    });
	}
	/**
	 * A cancelled or failed result returns before any handling and also skips
	 * super.onActivityResult. IOExceptions from the two helpers are only printed, and unknown
	 * request codes go straight to super.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		
		case IMAGE_CAPTURE:
			try {
				cameraImage(resultCode,data);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case pick_gallery:
			try {

				galleryImage(resultCode,data);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void cameraImage(int resultCode,Intent data) throws IOException
	{
		// For the camera's file Uri, getRealPathFromURI falls back to the Uri's own path when the
		// query gives no cursor. That path points at UPF.jpg.
		String path = getRealPathFromURI(selectedImage);
		// Both the camera and gallery paths write to this same tmp_photo.jpg and pass its path to
		// SetActivity under the key "new_loc". onResume deletes the file once a photo has come
		// back.
		final String new_loc = Environment.getExternalStorageDirectory()+"/tmp_photo.jpg";
		try {
			// SetActivity is started only for a photo that could be read and resampled.
			ImageUtils.resampleImageAndSaveToNewLocation(path, new_loc);
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "No picture", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(FreeCollage.this,SetActivity.class);
		intent.putExtra("new_loc", new_loc);
		startActivity(intent);
	}
	
	/**
	 * Same flow as cameraImage, except the source Uri comes from the pick result. It is stored in
	 * selectedImage, replacing any earlier camera Uri.
	 */
	public void galleryImage(int resultCode,Intent data) throws IOException
	{
		selectedImage = data.getData();
		String path = getRealPathFromURI(selectedImage);
		final String new_loc = Environment.getExternalStorageDirectory()+"/tmp_photo.jpg";
		try {
			ImageUtils.resampleImageAndSaveToNewLocation(path, new_loc);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "No picture", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(FreeCollage.this,SetActivity.class);
		intent.putExtra("new_loc", new_loc);
		startActivity(intent);
	}

	/**
	 * Turns a media Uri into a file path. A MediaStore content Uri yields the DATA column of its
	 * first row. If there is no cursor, no row or no DATA column, the Uri's path part is returned
	 * unchanged.
	 */
	public String getRealPathFromURI(Uri contentURI) 
	{
		Cursor cursor = getContentResolver()
				.query(contentURI, null, null, null, null);
		String result;
		if (cursor == null) 
		{
			result = contentURI.getPath();
		}
		else 
		{
			// The first row is read, and the DATA column holds the file path on storage. With no
			// row or no such column, the path part of the Uri is used as well.
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			result = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : contentURI.getPath();
			cursor.close();
		}
		return result;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		// The camera's output Uri is kept under "file_uri" and read back in onRestoreInstanceState,
		// so cameraImage finds it in a recreated screen.
		outState.putParcelable("file_uri", selectedImage);
	}

	/**
	 * The platform calls this after onStart and before onActivityResult, so a screen recreated
	 * during the camera step has selectedImage back before cameraImage reads it.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
		// get the file url
		selectedImage = savedInstanceState.getParcelable("file_uri");
	}

	/**
	 * Creating file uri to store image
	 */
	public Uri getOutputMediaFileUri(int type) 
	{
		// Uri.fromFile on the file chosen by getOutputMediaFile. Only MEDIA_TYPE_IMAGE produces a
		// file name there.
		return Uri.fromFile(getOutputMediaFile(type));
	}

	public static File getOutputMediaFile(int type) 
	{
		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) 
		{
			if (!mediaStorageDir.mkdirs()) 
			{
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;
		if (type == MEDIA_TYPE_IMAGE) 
		{
			// Names take the form IMG_ followed by the local time in yyyyMMdd_HHmmss and then
			// .jpg. Two calls within the same second therefore get the same name.
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		}
		else 
		{
			return null;
		}

		return mediaFile;
	}
	
	/**
	 * Renders mainimagelayout through its drawing cache and shares the result as a PNG. The cache
	 * bitmap is copied with createBitmap before the cache is disabled, because disabling it
	 * releases the cache. The fixed name Image.png means each share overwrites the previous one.
	 * Any exception shows "not shared" and sends nothing.
	 */
	public void shareImage()
	{
			 mainimagelayout.setDrawingCacheEnabled(true);
			 Bitmap  bitmap=Bitmap.createBitmap(mainimagelayout.getDrawingCache());      
			 mainimagelayout.setDrawingCacheEnabled(false);
			 String root1 = Environment.getExternalStorageDirectory().toString();
			 newDir = new File(root1 + "/PhotoBlend_Collage");
			 if (!newDir.exists()) {
			   newDir.mkdirs();
			 }
			 fotoname = "Image.png";
			 file = new File (newDir, fotoname);
			 Uri imageUri = Uri.fromFile(file);
			try {
			   out = new FileOutputStream(file);
			   // PNG is lossless, so the quality argument of 90 has no effect on the output.
			   bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			   out.flush();
			   out.close();
			   Intent shareIntent = new Intent();
			   shareIntent.setAction(Intent.ACTION_SEND);
			   shareIntent.setType("image/*");
			   shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			   startActivity(Intent.createChooser(shareIntent, "Share Using"));
			 } catch (Exception e) {
			   Toast.makeText(getApplicationContext(), "not shared", Toast.LENGTH_LONG).show();
			 }
	}
	/**
	 * Renders the canvas in the same way as shareImage. The file name is Image followed by the
	 * current time in milliseconds, so saves made at different times do not overwrite each other.
	 * The file is then inserted into MediaStore with its path and modification time, so gallery
	 * apps can list it.
	 */
	public void storeImage() 
	{
		    mainimagelayout.setDrawingCacheEnabled(true);
            Bitmap  bitmap=Bitmap.createBitmap(mainimagelayout.getDrawingCache());      
            mainimagelayout.setDrawingCacheEnabled(false);
		    String root = Environment.getExternalStorageDirectory().toString();
		    newDir = new File(root + "/PhotoBlend_Collage");
		    if (!newDir.exists()) {
		      newDir.mkdirs();
		    }
		    fotoname = "Image"+System.currentTimeMillis()+".png";
		    file = new File (newDir, fotoname);
		    s=file.getAbsolutePath();
		    try {
		      out = new FileOutputStream(file);
		      bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
		      Toast.makeText(getApplicationContext(), "Saved\n"+s,
			          Toast.LENGTH_LONG).show();
		      out.flush();
		      out.close();
		    } catch (Exception e) {
		      // Nothing is registered for a file that could not be written.
		      Toast.makeText(getApplicationContext(), "Not saved\n"+s, Toast.LENGTH_LONG).show();
		      return;
		    }
		    ContentValues values = new ContentValues();
		    values.put(MediaStore.Images.Media.DATA, file.getPath());
		    values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
		    getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		    // Notifies observers of the file Uri after the insert, so listeners watching the new
		    // image see the change.
		    getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
	}
	/**
	 * Acts only when i is 1. It then resets i, deletes tmp_photo.jpg and puts photo1 into the
	 * first free slot. For example, with slots 0 and 1 taken, slot 2 receives photo1, becomes
	 * visible and gets its own MultiTouchListener. With all ten slots taken, a toast is shown and
	 * photo1 is not placed.
	 */
	protected void onResume() 
	{
		    super.onResume();
		    if(i==1)
		    {  
		    	i=0;
		    	File f = new File(Environment.getExternalStorageDirectory()+"/tmp_photo.jpg"); 
		    	if(f.exists())
			    {
		    		f.delete();
			    }
	  		   if(photo[0]==null)  
			   {
			    	layoutimage[0].setVisibility(View.VISIBLE); 
	  		        photo[0] = photo1;
					image[0].setImageBitmap(photo[0]);
					layoutimage[0].setOnTouchListener(new MultiTouchListener());
			   }
			   else if(photo[1]==null) 
			   {
					layoutimage[1].setVisibility(View.VISIBLE);
					photo[1] = photo1;
					image[1].setImageBitmap(photo[1]);
					layoutimage[1].setOnTouchListener(new MultiTouchListener());
			   }
			   else if(photo[2]==null) 
			   {
					layoutimage[2].setVisibility(View.VISIBLE);
					photo[2] = photo1;
					image[2].setImageBitmap(photo[2]);
					layoutimage[2].setOnTouchListener(new MultiTouchListener());
					
			   }
			   else if(photo[3]==null) 
			   {
					layoutimage[3].setVisibility(View.VISIBLE);
					photo[3] = photo1;
					image[3].setImageBitmap(photo[3]);
					layoutimage[3].setOnTouchListener(new MultiTouchListener());
					
			   }
			   else if(photo[4]==null) 
			   {
					layoutimage[4].setVisibility(View.VISIBLE);
					photo[4] = photo1;
					image[4].setImageBitmap(photo[4]);
					layoutimage[4].setOnTouchListener(new MultiTouchListener());
			   }  
			   else if(photo[5]==null) 
			   {
					layoutimage[5].setVisibility(View.VISIBLE);
					photo[5] = photo1;
					image[5].setImageBitmap(photo[5]);
					layoutimage[5].setOnTouchListener(new MultiTouchListener());
			   }
			   else if(photo[6]==null) 
			   {
					layoutimage[6].setVisibility(View.VISIBLE);
					photo[6] = photo1;
					image[6].setImageBitmap(photo[6]);
					layoutimage[6].setOnTouchListener(new MultiTouchListener());
			   }
			   else if(photo[7]==null) 
			   {
					layoutimage[7].setVisibility(View.VISIBLE);
					photo[7] = photo1;
					image[7].setImageBitmap(photo[7]);
					layoutimage[7].setOnTouchListener(new MultiTouchListener());
			   }
			   else if(photo[8]==null) 
			   {
					layoutimage[8].setVisibility(View.VISIBLE);
					photo[8] = photo1;
					image[8].setImageBitmap(photo[8]);
					layoutimage[8].setOnTouchListener(new MultiTouchListener());
					
			   }
			   else if(photo[9]==null) 
			   {
					layoutimage[9].setVisibility(View.VISIBLE);
					photo[9] = photo1;
					image[9].setImageBitmap(photo[9]);
					layoutimage[9].setOnTouchListener(new MultiTouchListener());
			   }
			   else
			   {
		        	Toast.makeText(getApplicationContext(), "Maximum Selected!", Toast.LENGTH_LONG).show();
			   }
		    }	
	}
		
	/**
	 * Allocates the sticker, icon and style arrays, binds their views by id, then loads the fonts
	 * and attaches the sticker touch listeners. Those last two calls index the arrays, so they
	 * must come after the binding.
	 */
	public void imageviewdefinitions()
	{
		 sticker=new ImageView[10];
		 squaresticker=new ImageView[10];
		 stickercross=new ImageView[10];
		 stickerlayout=new RelativeLayout[10];
		 iconsticker=new ImageView[16];
		 style=new TextView[10];
		 style1=new Typeface[10];
		 style[0]=(TextView)findViewById(R.id.style1);
		 style[1]=(TextView)findViewById(R.id.style2);
		 style[2]=(TextView)findViewById(R.id.style3);
		 style[3]=(TextView)findViewById(R.id.style4);
		 style[4]=(TextView)findViewById(R.id.style5);
		 style[5]=(TextView)findViewById(R.id.style6);
		 style[6]=(TextView)findViewById(R.id.style7);
		 style[7]=(TextView)findViewById(R.id.style8);
		 style[8]=(TextView)findViewById(R.id.style9);
		 style[9]=(TextView)findViewById(R.id.style10);
		 stickerlayout[0]=(RelativeLayout)findViewById(R.id.layoutsticker1);
		 stickerlayout[1]=(RelativeLayout)findViewById(R.id.layoutsticker2);
		 stickerlayout[2]=(RelativeLayout)findViewById(R.id.layoutsticker3);
		 stickerlayout[3]=(RelativeLayout)findViewById(R.id.layoutsticker4);
		 stickerlayout[4]=(RelativeLayout)findViewById(R.id.layoutsticker5);
		 stickerlayout[5]=(RelativeLayout)findViewById(R.id.layoutsticker6);
		 stickerlayout[6]=(RelativeLayout)findViewById(R.id.layoutsticker7);
		 stickerlayout[7]=(RelativeLayout)findViewById(R.id.layoutsticker8);
		 stickerlayout[8]=(RelativeLayout)findViewById(R.id.layoutsticker9);
		 stickerlayout[9]=(RelativeLayout)findViewById(R.id.layoutsticker10);
		 sticker[0]=(ImageView)findViewById(R.id.sticker1);
		 sticker[1]=(ImageView)findViewById(R.id.sticker2);
		 sticker[2]=(ImageView)findViewById(R.id.sticker3);
		 sticker[3]=(ImageView)findViewById(R.id.sticker4);
		 sticker[4]=(ImageView)findViewById(R.id.sticker5);
		 sticker[5]=(ImageView)findViewById(R.id.sticker6);
		 sticker[6]=(ImageView)findViewById(R.id.sticker7);
		 sticker[7]=(ImageView)findViewById(R.id.sticker8);
		 sticker[8]=(ImageView)findViewById(R.id.sticker9);
		 sticker[9]=(ImageView)findViewById(R.id.sticker10);
		 squaresticker[0]=(ImageView)findViewById(R.id.stickersquare1);
		 squaresticker[1]=(ImageView)findViewById(R.id.stickersquare2);
		 squaresticker[2]=(ImageView)findViewById(R.id.stickersquare3);
		 squaresticker[3]=(ImageView)findViewById(R.id.stickersquare4);
		 squaresticker[4]=(ImageView)findViewById(R.id.stickersquare5);
		 squaresticker[5]=(ImageView)findViewById(R.id.stickersquare6);
		 squaresticker[6]=(ImageView)findViewById(R.id.stickersquare7);
		 squaresticker[7]=(ImageView)findViewById(R.id.stickersquare8);
		 squaresticker[8]=(ImageView)findViewById(R.id.stickersquare9);
		 squaresticker[9]=(ImageView)findViewById(R.id.stickersquare10);
		 iconsticker[0]=(ImageView)findViewById(R.id.iconsticker1);
		 iconsticker[1]=(ImageView)findViewById(R.id.iconsticker2);
		 iconsticker[2]=(ImageView)findViewById(R.id.iconsticker3);
		 iconsticker[3]=(ImageView)findViewById(R.id.iconsticker4);
		 iconsticker[4]=(ImageView)findViewById(R.id.iconsticker5);
		 iconsticker[5]=(ImageView)findViewById(R.id.iconsticker6);
		 iconsticker[6]=(ImageView)findViewById(R.id.iconsticker7);
		 iconsticker[7]=(ImageView)findViewById(R.id.iconsticker8);
		 iconsticker[8]=(ImageView)findViewById(R.id.iconsticker9);
		 iconsticker[9]=(ImageView)findViewById(R.id.iconsticker10);
		 iconsticker[10]=(ImageView)findViewById(R.id.iconsticker11);
		 iconsticker[11]=(ImageView)findViewById(R.id.iconsticker12);
		 iconsticker[12]=(ImageView)findViewById(R.id.iconsticker13);
		 iconsticker[13]=(ImageView)findViewById(R.id.iconsticker14);
		 iconsticker[14]=(ImageView)findViewById(R.id.iconsticker15);
		 stickercross[0]=(ImageView)findViewById(R.id.stickercross1);
		 stickercross[1]=(ImageView)findViewById(R.id.stickercross2);
		 stickercross[2]=(ImageView)findViewById(R.id.stickercross3);
		 stickercross[3]=(ImageView)findViewById(R.id.stickercross4);
		 stickercross[4]=(ImageView)findViewById(R.id.stickercross5);
		 stickercross[5]=(ImageView)findViewById(R.id.stickercross6);
		 stickercross[6]=(ImageView)findViewById(R.id.stickercross7);
		 stickercross[7]=(ImageView)findViewById(R.id.stickercross8);
		 stickercross[8]=(ImageView)findViewById(R.id.stickercross9);
		 stickercross[9]=(ImageView)findViewById(R.id.stickercross10);
		style1definitions();
		stickertouch();
	}
	
	/**
	 * Loads ten fonts from the assets fonts folder and gives each style entry its own font, so the
	 * strip previews every choice. A missing font file makes createFromAsset throw during
	 * onCreate.
	 */
	private void style1definitions()
	{
		style1[0] = Typeface.createFromAsset(getAssets(),"fonts/ALGER.TTF");
	    style1[1] = Typeface.createFromAsset(getAssets(),"fonts/ANGEL.ttf");
	    style1[2] = Typeface.createFromAsset(getAssets(),"fonts/ARIAL.TTF");
	    style1[3] = Typeface.createFromAsset(getAssets(),"fonts/BAUHS93.TTF");
	    style1[4] = Typeface.createFromAsset(getAssets(),"fonts/BERNHC.TTF");
	    style1[5] = Typeface.createFromAsset(getAssets(),"fonts/BRITANIC.TTF");
	    style1[6] = Typeface.createFromAsset(getAssets(),"fonts/BRUSHSCI.TTF");
	    style1[7] = Typeface.createFromAsset(getAssets(),"fonts/CALIBRI.TTF");
	    style1[8] = Typeface.createFromAsset(getAssets(),"fonts/CFMidnight.ttf");
	    style1[9] = Typeface.createFromAsset(getAssets(),"fonts/COMIC.TTF");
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
	 * Clears only the frame and cross images of the ten sticker slots. Sticker bitmaps, sticker
	 * visibility and photo slots are left as they are, and the order of the calls does not matter.
	 */
	public void removesquare()
	{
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
	 * no is a sticker slot from 0 to 9, and s indexes stickers from 0 to 14. The slot is shown
	 * with a frame but no cross icon, which appears only when the sticker is touched. The drawable
	 * is decoded again on every call.
	 */
	public void setsticker(int no,int s)
	{
		removesquare();
		stickerlayout[no].setVisibility(View.VISIBLE);
		squaresticker[no].setImageDrawable(getResources().getDrawable(R.drawable.square));
		Bitmap bmp= BitmapFactory.decodeResource(getResources(), stickers[s]);
		sticker[no].setImageBitmap(bmp);
		stickerlayout[no].bringToFront();
	    mainimagelayout.invalidate();
	}
	/**
	 * Hiding the layout also hides its frame and cross views, and the slot can be reused later
	 * through setsticker.
	 */
	public void stickergone(int a)
	{
		stickerlayout[a].setVisibility(View.GONE);
	}
	/**
	 * Each sticker layout gets its own MultiTouchListener instance. These are attached once here,
	 * unlike photo slots, which get theirs when onResume fills them.
	 */
	public void stickertouch()
	{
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
	}
	/**
	 * Shows a dialog with one EditText. OK copies the typed text into the label, shows it, and
	 * resets its colour to red and its size to 25, so an earlier colour choice is lost but the
	 * typeface is kept. Empty input is accepted and leaves the label visible but empty.
	 */
	public void edit()  
	{  
	  AlertDialog.Builder alert = new AlertDialog.Builder(FreeCollage.this);
	  final EditText input = new EditText(FreeCollage.this);
	  alert.setMessage(getResources().getString(R.string.text));
	  alert.setView(input);
	  alert.setPositiveButton("OK", new DialogInterface.OnClickListener() 
	  {
		public void onClick(	DialogInterface dialog,int whichButton) 
		{
		String value = input.getText().toString();
		message.setText(value); 
		messagelayoutrelative.setVisibility(View.VISIBLE);
		message.setTextColor(Color.RED);
		message.setTextSize(25);
		// A fresh MultiTouchListener replaces the container's previous one on every OK. The label
		// is then raised above photos and stickers, and all sticker frames are cleared.
		messagelayoutrelative.setOnTouchListener(new MultiTouchListener());
		removesquare();
		messagelayoutrelative.bringToFront();
		mainimagelayout.invalidate();
		}
	  });
	  alert.setNegativeButton("Cancel",  new DialogInterface.OnClickListener()
	  {
		public void onClick(DialogInterface dialog,    int whichButton) 
		{
	    // Canceled.
		
		}
	  });
	  alert.show();
	}

	/**
	 * Hides the text bar, the style strip, the pattern strip and the sticker strip. Callers then
	 * show at most one of them, which keeps a single tool bar open at a time.
	 */
	public void visibility()
	{
		textlayout.setVisibility(View.GONE);
		textstylehorizontal.setVisibility(View.GONE);
		backgroundhorizontal.setVisibility(View.GONE);
		stickerhotizontal.setVisibility(View.GONE);
	}
	
}
