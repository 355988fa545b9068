/*
 * Inflates a row layout into this LinearLayout, holding an image and a text label, and fills them
 * from the XML attributes android:text and android:src when they are given. Both constructors go
 * through initView, so the two child views are looked up before either setter can run.
 * setImageResource and setText then change those children directly.
 */
package com.velnonex.builder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnonex.builder.R;

public class PersonalItemView extends LinearLayout {
	private TextView classes;
	private ImageView image;

	public PersonalItemView(Context context) {
		super(context);
		initView(context, null);
	}

	public PersonalItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// Attaches to this view, so the views found below are children of this layout.
		View view = LayoutInflater.from(context).inflate(
				R.layout.personal_item, this, true);
		image = (ImageView) view.findViewById(R.id.item_image);
		classes = (TextView) view.findViewById(R.id.item_classes);

		TypedArray typeArray = context.obtainStyledAttributes(attrs,
				R.styleable.PersonalItemView);
		CharSequence text = typeArray
				.getText(R.styleable.PersonalItemView_android_text);
		// A missing attribute leaves whatever the inflated layout already shows, instead of
		// clearing it.
		if (text != null) {
			classes.setText(text);
		}
		Drawable drawable = typeArray
				.getDrawable(R.styleable.PersonalItemView_android_src);
		if (drawable != null) {
			image.setImageDrawable(drawable);
		}
		// TypedArray instances are pooled, so the array is recycled after it has been read.
		typeArray.recycle();
	}

	/**
	 * Replaces any drawable that was set earlier from android:src.
	 */
	public void setImageResource(int resId) {
		image.setImageResource(resId);
	}

	public void setText(String text) {
		classes.setText(text);
	}
}
