package com.velnonex.builder.lib.pullrefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	/**
	 * Set the last update label. Will be displayed during all modes
	 * 
	 * @param label
	 *            Label to set
	 */
	public abstract void setLastUpdatedLabel(CharSequence label);

	/**
	 * Set the drawable used in the loading layout. This is usually an Image,
	 * but can be a rotating image
	 * 
	 * @param imageDrawable
	 *            - Drawable to display
	 */
	public abstract void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Set the text to be displayed when the view is pulled.
	 * 
	 * @param pullLabel
	 *            - Label to display
	 */
	public abstract void setPullLabel(CharSequence pullLabel);

	/**
	 * Set the text to be displayed when the view is refreshing.
	 * 
	 * @param refreshingLabel
	 *            - Label to display
	 */
	public abstract void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set the text to be displayed when the view refreshes after being pulled
	 * and released.
	 * 
	 * @param releaseLabel
	 *            - Label to display
	 */
	public abstract void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the typeface used for the labels.
	 * 
	 * @param tf
	 *            - Typeface to use
	 */
	public abstract void setTextTypeface(Typeface tf);

}
