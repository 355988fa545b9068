/*
 * Gathers every MRadioButton nested at any depth, tags each with its position, and makes them act
 * as one group. Checking one unchecks the others and sets the text colors. getAllChildren runs
 * after every measure, rebuilding the list and listeners. isClickState chooses whether the
 * listener fires on click or on becoming checked, so set it and the colors before layout.
 */
package com.velnonex.builder.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MRadioGroup extends LinearLayout{
	 
	/**
	 * Filled by getMRadioButton in depth-first order of the view tree.
	 */
	List<MRadioButton >children =  new ArrayList<MRadioButton>() ;
	
	private int textCheckedColor = Color.BLACK ; 
	private int defaultTextColor = Color.WHITE ; 
	OnRadioCheckedListener onRadioCheckedListener ;
	public MRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public List<MRadioButton> getRadioChildren(){
		return children ;
	}
	
	/**
	 * The default color comes first and the checked color second.
	 */
	public void setTextCheckedColor(int textDefaultColor , int textCheckedColor){
	    this.textCheckedColor = textCheckedColor ; 
	    this.defaultTextColor = textDefaultColor ; 
	}
	
	public void setOnRadioCheckedListener(OnRadioCheckedListener onRadioCheckedListener) {
		this.onRadioCheckedListener = onRadioCheckedListener;
	}
	
	public static interface OnRadioCheckedListener{
		/**
		 * tag is the button's zero-based position in children.
		 */
		void onChecked(MRadioButton v,int tag);
	}
	
	public List<MRadioButton >getChildren(){
		// Returns the cached list when it is non-empty; otherwise it walks the tree.
		if (children!=null&&children.size()>0) {
			return children ;
		}
		if (children ==null ) {
			children  = new ArrayList<MRadioButton>() ;
		}
		children.clear();
		getMRadioButton(this);
		return children ;
	}

	private boolean isClickState;
	
	public void setClickState(boolean isClickState){
		this.isClickState = isClickState ;
	}
	
	public void  getAllChildren(){
		if (children ==null) {
			children = new ArrayList<MRadioButton>();
		}
		// Cleared and rebuilt on each call, so tags follow the current tree, and earlier listeners
		// are replaced.
		children.clear();
		getMRadioButton(this);
		int i=0;
		for (MRadioButton  mb:children) {
			// For example, the third button found gets tag 2.
			mb.setTag(i);
			i++ ; 
			if (isClickState) {
				// Fires on every click, including a click on a button that is already checked.
				mb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MRadioButton mb = (MRadioButton) v;
						if (onRadioCheckedListener!=null) {
							onRadioCheckedListener.onChecked(mb,(Integer)v.getTag());
						}
					}
				});
				
				mb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						if (isChecked) {
							for (MRadioButton  mb:children) {
								mb.setChecked(false);
							    mb.setTextColor(defaultTextColor);
							}
							// The loop above also unchecked buttonView, so it is checked again
							// here.
							buttonView.setChecked(true);
							buttonView.setTextColor(textCheckedColor);
						} else {
							buttonView.setTextColor(defaultTextColor);
						}
					}
				});
			} else {
				mb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						if (isChecked) {
							// The listener is told before the other buttons are unchecked.
							if (onRadioCheckedListener!=null) {
								onRadioCheckedListener.onChecked((MRadioButton)buttonView,(Integer)buttonView.getTag());
							}
							for (MRadioButton  mb:children) {
								mb.setChecked(false);
							    mb.setTextColor(defaultTextColor);
							}
							buttonView.setChecked(true);
							buttonView.setTextColor(textCheckedColor);
						} else {
							buttonView.setTextColor(defaultTextColor);
						}
					}
				});
			}
			
		} 
		 
		// Matches the colors to the current checked states, such as a button checked in XML.
		for (MRadioButton  rb:children) {
			if (rb.isChecked()) {
				rb.setTextColor(textCheckedColor);
			}else{
				rb.setTextColor(defaultTextColor);

			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		getAllChildren();
	}

	/**
	 * ViewGroups are searched recursively and never added themselves; a plain view is added only
	 * if it is an MRadioButton.
	 */
	public void getMRadioButton(View v){
		View v1;
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
		    for(int i=0;i<vg.getChildCount();i++){
		    	v1  = vg.getChildAt(i); 
		        if (!(v1 instanceof ViewGroup)) {
		        	if (v1 instanceof MRadioButton) {
		        		children.add((MRadioButton)v1);   
		        	}
				} else {
					getMRadioButton(v1);
				}
		    }
		} else {
			if (v instanceof MRadioButton) {
        		children.add((MRadioButton)v);   
        	}
		}
	}
	
	
}
