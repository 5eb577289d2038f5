/*
 * Loads a picture from the file path in the intent's "new_loc" extra at two reduced sizes: the
 * larger goes in the main preview and the smaller in the first slot of a horizontal strip of shape
 * masks. Choosing a shape composites the photo with that shape through DST_IN, so only the part
 * under the shape's opaque pixels is kept. The crop button snapshots the image layout into the
 * static photocrop, w and h, then starts CropActivity. onResume swaps photocrop into the preview
 * when the static flag i is 1 or 2. The confirm button snapshots the layout, trims its transparent
 * border, masks it with the sample drawable, and hands the result to FreeCollage's static fields
 * before closing.
 */
package com.Evnorex.PhotoGridCollageStudio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SetActivity extends Activity {
	ImageView image,back,correct,crop,blend;
	HorizontalScrollView blendhorizontal;
	/**
	 * Eighteen strip slots against seventeen shapes in effects: slot 0 shows the unmasked
	 * thumbnail, and slot k (k ≥ 1) uses effects[k-1].
	 */
	ImageView blends[]=new ImageView[18];
	 int[] effects={R.drawable.shape1,R.drawable.shape2,R.drawable.shape3,R.drawable.shape4,
	    		 R.drawable.shape5,R.drawable.shape6,R.drawable.shape7,R.drawable.shape8,
	    		 R.drawable.shape9,R.drawable.shape10,R.drawable.shape11,R.drawable.shape12
	    		 ,R.drawable.shape13,R.drawable.shape14,R.drawable.shape15,R.drawable.shape16
	    		 ,R.drawable.shape17};
	/**
	 * Size in pixels of imagelayout at the moment the crop button was pressed. Being static, they
	 * outlive this instance and can be read by class name.
	 */
	static int w,h;
	/**
	 * One-shot flag read and cleared in onResume; 1 and 2 both make photocrop the current photo,
	 * and any other value leaves the preview alone.
	 */
	static int i=0;
	/**
	 * Last snapshot of imagelayout, written by the crop and confirm buttons. It is read back by
	 * onResume as the new base photo.
	 */
	static Bitmap photocrop;
	/**
	 * photo is the preview-sized decode that every shape is applied to; photo2 is a smaller decode
	 * used only as the slot-0 thumbnail.
	 */
	Bitmap photo, photo2;
	String path;
 Intent intent;
 RelativeLayout imagelayout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setactivity);	
		  AdView adView=(AdView)findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	            .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
	            .build();
	    adView.loadAd(adRequest);
		intent=getIntent();
		 path=intent.getStringExtra("new_loc");
		
     
		 BitmapFactory.Options options=new BitmapFactory.Options();
		 // Asks the decoder to shrink each side by about 3, so a 3000-pixel-wide file comes back
		 // near 1000 pixels wide; the decoder may round the factor down to a power of two.
		 options.inSampleSize=3;
		 
		 BitmapFactory.Options options2=new BitmapFactory.Options();
		 // A factor near 7 gives a much smaller bitmap that fits a strip thumbnail, e.g. about 430
		 // pixels wide from a 3000-pixel file.
		 options2.inSampleSize=7;
		 photo2=BitmapFactory.decodeFile(path, options2);
		 photo=BitmapFactory.decodeFile(path, options);
		 
		back=(ImageView)findViewById(R.id.back);
		correct=(ImageView)findViewById(R.id.correct);
		crop=(ImageView)findViewById(R.id.crop);
		blend=(ImageView)findViewById(R.id.blend);
		image=(ImageView)findViewById(R.id.image);
		blendhorizontal=(HorizontalScrollView)findViewById(R.id.horizontalblend);
		imagelayout=(RelativeLayout)findViewById(R.id.imagelayout);
		blends[0]=(ImageView)findViewById(R.id.blend1);
		blends[1]=(ImageView)findViewById(R.id.blend2);
		blends[2]=(ImageView)findViewById(R.id.blend3);
		blends[3]=(ImageView)findViewById(R.id.blend4);
		blends[4]=(ImageView)findViewById(R.id.blend5);
		blends[5]=(ImageView)findViewById(R.id.blend6);
		blends[6]=(ImageView)findViewById(R.id.blend7);
		blends[7]=(ImageView)findViewById(R.id.blend8);
		blends[8]=(ImageView)findViewById(R.id.blend9);
		blends[9]=(ImageView)findViewById(R.id.blend10);
		blends[10]=(ImageView)findViewById(R.id.blend11);
		blends[11]=(ImageView)findViewById(R.id.blend12);
		blends[12]=(ImageView)findViewById(R.id.blend13);
		blends[13]=(ImageView)findViewById(R.id.blend14);
		blends[14]=(ImageView)findViewById(R.id.blend15);
		blends[15]=(ImageView)findViewById(R.id.blend16);
		blends[16]=(ImageView)findViewById(R.id.blend17);
		blends[17]=(ImageView)findViewById(R.id.blend18);


		// The shape strip starts hidden; only the blend button shows it, and the crop button hides
		// it again.
		blendhorizontal.setVisibility(View.GONE);

	
		image.setImageBitmap(photo);
		blends[0].setImageBitmap(photo2);
		
		crop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				blendhorizontal.setVisibility(View.GONE);
				imagelayout.setDrawingCacheEnabled(true);
			   // The snapshot captures everything drawn in imagelayout, including any shape
			   // already applied. It is taken before the cache is switched off again.
			   photocrop=Bitmap.createBitmap(imagelayout.getDrawingCache());
	           imagelayout.setDrawingCacheEnabled(false);
	           // The size is read after the snapshot so it matches the layout that was captured.
	           h=imagelayout.getHeight();
	           w=imagelayout.getWidth();

			   Intent intent=new Intent(SetActivity.this,CropActivity.class);
			   startActivity(intent);
			}
		});
		blend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				blendhorizontal.setVisibility(View.VISIBLE);
				
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		correct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				imagelayout.setDrawingCacheEnabled(true);
				// The confirm step works from a fresh snapshot, not from photo, so what is handed
				// on is exactly what the preview shows.
				photocrop=Bitmap.createBitmap(imagelayout.getDrawingCache());
	           imagelayout.setDrawingCacheEnabled(false);
	           // The steps run in order: trim fully transparent edges first, then stretch the
	           // sample mask over the trimmed size, so the mask fits the visible content rather
	           // than the whole layout.
	           FreeCollage.i=1;
				FreeCollage.photo1=masking(CropBitmapTransparency(photocrop));
					finish();
				
			}
		});
		
		blends[0].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Slot 0 undoes any shape by putting the current unmasked photo back.
				image.setImageBitmap(photo);
				
			}
		});
		
		blends[1].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each tap decodes the shape resource again and builds a new composite. photo
				// itself is never changed, so switching shapes never stacks masks.
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[0]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
				
			}
		});
		
		blends[2].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[1]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[3].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[2]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[4].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[3]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[5].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[4]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[6].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[5]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[7].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[6]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[8].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[7]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[9].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[8]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[10].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[9]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[11].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[10]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[12].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[11]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[13].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[12]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
				
			}
		});
		
		blends[14].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[13]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[15].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[14]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[16].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[15]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
		
		blends[17].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						effects[16]);
		         Bitmap p=compositeDrawableWithMask(photo, b);
				image.setImageBitmap(p);
			}
		});
	}
	
	/**
	 * Decodes drawable resource i, stretches it to bit's size, and lays it over bit at alpha 80 of
	 * 255 (about 31% opacity). The stack is drawn into a new ARGB_8888 bitmap, which is shown in
	 * the preview. The parameter i hides the static field i inside this method.
	 */
	public void merge(Bitmap bit, int i)
	 {
	 
	  Bitmap bit1 = BitmapFactory.decodeResource(getResources(), i);

	   bit1=Bitmap.createScaledBitmap(bit1, bit.getWidth(), bit.getHeight(), true);

	   Bitmap b;

	   Drawable[] layers = new Drawable[2];
	  Drawable d=new BitmapDrawable(getResources(), bit);
	  Drawable d1=new BitmapDrawable(getResources(), bit1);
	   layers[0] =d;

	   layers[1] = d1;
	   layers[1].setAlpha(80);
	   LayerDrawable layerDrawable = new LayerDrawable(layers);
	   int width=layerDrawable.getIntrinsicWidth();
	   int height=layerDrawable.getIntrinsicHeight();
	   b = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
	   Canvas canvas = new Canvas(b);
	   // The layer stack's bounds must be set to the canvas size before draw, or it draws nothing.
	   layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	   layerDrawable.draw(canvas);
	  image.setImageBitmap(b);
	 

	 }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing i before using photocrop makes the swap happen once per change of i, not on
		// every later resume.
		if (i == 1) {
			i = 0;
			photo = photocrop;

			image.setImageBitmap(photo);
		} else if (i == 2) {
			i = 0;
			photo = photocrop;

			image.setImageBitmap(photo);

		}
	}
	/**
	 * First stretches the photo to the mask's size, so the result always has the mask's
	 * dimensions, not the photo's. DST_IN keeps the photo's colour and multiplies its alpha by the
	 * mask's alpha: a mask pixel with alpha 0 gives a transparent pixel, 255 keeps the photo
	 * pixel, and 128 leaves it about half opaque.
	 */
	public static Bitmap compositeDrawableWithMask(Bitmap rgbDrawable, Bitmap maskBitmap) {


        rgbDrawable = Bitmap.createScaledBitmap(rgbDrawable, maskBitmap.getWidth(), maskBitmap.getHeight(), true);

        Bitmap composite = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(composite);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The photo must be drawn first, as the destination; drawing the mask second with DST_IN
        // then cuts it.
        mCanvas.drawBitmap(rgbDrawable, 0, 0, null);
        mCanvas.drawBitmap(maskBitmap, 0, 0, mPaint);
        mPaint.setXfermode(null);
        return composite;
    }
	/**
	 * Scans every pixel for the smallest box holding all pixels with alpha above zero, then
	 * returns that region. For example, if only (3,5) and (7,9) are non-transparent, minX=3,
	 * maxX=7, minY=5 and maxY=9, which gives a 5×5 crop starting at (3,5).
	 */
	public Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
	{
	    // Minimums start past the far edge and maximums at -1, so any hit pulls them inward. If
	    // nothing is hit, max stays below min, which the check after the loop detects.
	    int minX = sourceBitmap.getWidth();
	    int minY = sourceBitmap.getHeight();
	    int maxX = -1;
	    int maxY= -1;
	    for(int y = 0; y < sourceBitmap.getHeight(); y++)
	    {
	        for(int x = 0; x < sourceBitmap.getWidth(); x++)
	        {   
	            // The colour int is signed, so the right shift copies the sign bit; masking with
	            // 255 keeps just the 8 alpha bits (0–255).
	            int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
	            if(alpha > 0)   
	            {
	                if(x < minX)
	                    minX = x;
	                if(x > maxX)
	                    maxX = x;
	                if(y < minY)
	                    minY = y;
	                if(y > maxY)
	                    maxY = y;
	            }
	        }
	    }   

	    if((maxX < minX) || (maxY < minY))
	        return null; //Bitmap is entirely transparent
	    // The +1 turns inclusive end coordinates into a width and height; a single hit at (4,4)
	    // yields a 1×1 bitmap.
	    return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1); 
	}
	
	
	
	 /**
	  * Cuts the given image to the shape of the sample drawable, using the same DST_IN method as
	  * compositeDrawableWithMask. Here the mask is stretched to the image's size, so the output
	  * keeps the image's dimensions.
	  */
	 Bitmap masking(Bitmap original)
	 {          
		 Bitmap mask=BitmapFactory.decodeResource(getResources(), R.drawable.sample);

		 final int                      sourceBitmap0Width=original.getWidth();

		 final int                      sourceBitmap0Height=original.getHeight();

		 final Bitmap                   sourceBitmap0Scaled
		                          = Bitmap.createScaledBitmap(original, sourceBitmap0Width, sourceBitmap0Height, false );

		 final int sourceBitmap1ScaledWidth  = sourceBitmap0Scaled.getWidth();

		 final int sourceBitmap1ScaledHeight = sourceBitmap0Scaled.getHeight();

		 final Bitmap sourceBitmap1Scaled
		                    = Bitmap.createScaledBitmap(mask, sourceBitmap1ScaledWidth, sourceBitmap1ScaledHeight, false );

		 final Bitmap sourceBitmapTransparent
		                    = Bitmap.createBitmap(sourceBitmap0Scaled.getWidth(), sourceBitmap0Scaled.getHeight(), Bitmap.Config.ARGB_8888);

		 final Canvas           mCanvas      = new Canvas(sourceBitmapTransparent);

		 final Paint            mPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);

		 mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		 mCanvas.drawBitmap(sourceBitmap0Scaled, 0.0f, 0.0f, null);

		 // The image is already on the canvas as the destination, so this draw keeps only the
		 // parts under the mask's opaque pixels.
		 mCanvas.drawBitmap(sourceBitmap1Scaled, 0.0f, 0.0f, mPaint);

		 mPaint.setXfermode(null);

		 return sourceBitmapTransparent;    
		}
	
	
}
