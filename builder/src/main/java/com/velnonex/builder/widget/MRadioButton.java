/*
 * A RadioButton with only the XML constructor, found and grouped by MRadioGroup.
 */
package com.velnonex.builder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MRadioButton extends RadioButton {

	public MRadioButton( Context context,AttributeSet attrs) {
		super(context,attrs);
	}

}
