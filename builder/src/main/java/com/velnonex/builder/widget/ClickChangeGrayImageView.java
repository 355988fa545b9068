/*
 * Presses darken this view's background, or its image when it has no background, with a gray
 * MULTIPLY color filter, and clear it after a short delay. On the first press the bitmap is copied
 * into a new ARGB_4444 bitmap and installed, so the filter touches only this view;
 * destroyDrawingCache recycles that copy and puts the original back. Timing runs on two Handlers:
 * handler posts the gray step and clearHandler posts the clear step. Each posted step reads
 * touchMode to decide whether to act.
 */
package com.velnonex.builder.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ClickChangeGrayImageView extends ImageView{
	
	/**
	 * Receives the color filter; null until the first ACTION_DOWN and again after
	 * destroyDrawingCache. It must be a BitmapDrawable, since it is cast to one.
	 */
	private Drawable drawable;
	/**
	 * The drawable as it was before copying, reinstalled by destroyDrawingCache.
	 */
	private Drawable source;
	/**
	 * 0 after down, 1 after up, 3 after cancel; posted steps skip their work when it is 3.
	 */
	private int touchMode ;
	private boolean clearSameDrawableSomeEffect  = true ;
	/**
	 * In normal mode gray appears 10 ms after down, and clear removes it 50 ms after up.
	 */
	long clickEffectTime = 50;
	long clickDelayTime = 10;
	private boolean executeGrayEffect;

	/**
	 * In list mode gray waits 160 ms, so a scroll that cancels the touch first never shows it.
	 */
	long listClickEffectTime = 42;
	long listClickDelayTime = 160;
	
	/**
	 * 列表滚动中不会响应这种模式的
	 */
	private boolean listMode = false ; 

	/**
	 * Starts as background and switches to image only when the view has no background.
	 */
	int drawableType = DRAWABLETYPE_BACKGROUND ;
	/**
	 * 变化模式，设置在背景还是图片上
	 */
	final static int DRAWABLETYPE_BACKGROUND = 1;
	final static int DRAWABLETYPE_IMAGE= 2;
	
	/**
	 * 使用图片副本，避免变灰效果影响使用相同图片的其他控件
	 */
	public void clearSameDrawableEffect(){
		clearSameDrawableSomeEffect = true ; 
	}
	
	public void setIsListMode(boolean isListMode ){
		this.listMode = isListMode ; 
	}
	
	private Handler handler = new Handler();
	Handler clearHandler = new Handler();
	Context context ;
	
	public ClickChangeGrayImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		setFocusable(true);
	}
	
	@Override
	public void destroyDrawingCache() {
		super.destroyDrawingCache();
		// Frees the pixels of the copied bitmap when the drawing cache is dropped, and puts the
		// view's own drawable back, so that the next press copies it again.
		if (clearSameDrawableSomeEffect) {
			if (drawable!=null) {
				// Drops pending steps before drawable is nulled and its bitmap recycled, so no
				// step runs on them afterwards.
				handler.removeCallbacksAndMessages(null);
				clearHandler.removeCallbacksAndMessages(null);
				Bitmap bt = ((BitmapDrawable)drawable).getBitmap();
				if (bt !=null && !bt.isRecycled()) {
					bt.recycle();
				}
				if (drawableType==DRAWABLETYPE_IMAGE) {
					setImageDrawable(source);
				} else {
					setBackgroundDrawable(source);
				}
				drawable = null;
				hasCreate = false ; 			
			}
		}
	}

	boolean hasCreate ;
	boolean canDraw;
	long downTime;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_OUTSIDE:
			
			break;

		case MotionEvent.ACTION_DOWN:
			// Reset for each gesture so flags left from an earlier tap do not affect this one.
			touchMode = 0;
			executeGrayEffect =false;
			if (drawable==null) {
				// The background is tried first; the image is used only when the background is
				// null.
				drawable = getBackground();
				canDraw = true ; 
				if (drawable==null) {
					drawable = getDrawable();
					drawableType = DRAWABLETYPE_IMAGE;
				}
				if (drawable==null) {
					// With no drawable, canDraw stays false so up and cancel schedule nothing, and
					// break skips the gray step.
					canDraw = false ; 
					break;
				}
				if (clearSameDrawableSomeEffect &&!hasCreate) {
					hasCreate =true ;
					source = drawable;
					Bitmap bt = ((BitmapDrawable)drawable).getBitmap();
					// Same size as the original, e.g. a 100x50 bitmap gives a 100x50 copy at two
					// bytes per pixel.
					Bitmap temp = Bitmap.createBitmap(bt.getWidth(), bt.getHeight(), Bitmap.Config.ARGB_4444);
					Canvas c = new Canvas(temp);
					c.drawBitmap(bt, 0, 0, new Paint());
					drawable =  new BitmapDrawable(getResources(), temp);
					if (drawableType==DRAWABLETYPE_IMAGE) {
						setImageDrawable(drawable);
					} else {
						setBackgroundDrawable(drawable);
					}
				}
			}
			if (listMode) {
				grayToPic(listClickEffectTime,listClickDelayTime);
			} else {
				grayToPic(clickEffectTime,clickDelayTime);
			}
			
			// Read on ACTION_UP to tell a quick list tap, under 500 ms, from a hold.
			downTime = System.currentTimeMillis() ;
			break;
			
		case MotionEvent.ACTION_UP:
			if (canDraw ) {
			    touchMode = 1;
			    clear();
			    // A quick tap in list mode (under 500 ms) sets executeGrayEffect. That stops the
			    // pending 160 ms gray from running and shows a short 10 ms-delayed flash in its
			    // place.
			    if ( listMode&& (System.currentTimeMillis()-downTime)<500) {
			    	executeGrayEffect =true;
			    	executeGrayToPic();
				}
			    
			}
			break ; 
			
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_CANCEL: 
			if (canDraw ) {
			   touchMode = 3;
			   clear();
			}
			break;
		}
		// Returning true keeps the move, up and cancel events coming to this view after down.
		super.onTouchEvent(event);
		return true;
	}
	
	
	/**
	 * Grays 10 ms after a quick list tap, then clears 50 ms later unless the touch was cancelled.
	 */
	private void  executeGrayToPic(){
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (touchMode!=3) {
					drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			        invalidate();
			        clearHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (touchMode!=3) {
								clear();
							}
							
						}
					}, clickEffectTime);
				}
			}
		}, clickDelayTime);
	}
	
	
	/**
	 * The parameters hide the fields. Example in list mode, held 200 ms: at 160 ms gray is
	 * applied, touchMode is still 0 so no clear is posted here, and the up at 200 ms clears it 50
	 * ms later.
	 */
	private void grayToPic(final long clickEffectTime ,long clickDelayTime ){
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (touchMode!=3&&!executeGrayEffect) {
					drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			        invalidate();
			        if (touchMode==3||touchMode==1) {
			        	clearHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								clear();
							}
						}, clickEffectTime);
					}
				}
			}
		}, clickDelayTime);
	}

	/**
	 * Always uses the 50 ms field, even in list mode.
	 */
	private void  clear(){
		clearHandler.postDelayed(new Runnable() {
			@Override
			public void run() { 
				drawable.clearColorFilter();
	            invalidate();
			}
		}, clickEffectTime);
		  
	}
}
