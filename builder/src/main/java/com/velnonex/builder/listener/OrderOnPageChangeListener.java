/*
 * Keeps a tab indicator and a radio group in step with a ViewPager. While pages scroll, it slides
 * navView by a pixel amount. When a page settles, it checks the matching radio button, asks
 * orderListUtils to set up that page, and notifies an optional OnPageChangedListener.
 */
package com.velnonex.builder.listener;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.velnonex.builder.util.OrderListUtils;
import com.velnonex.builder.widget.MRadioGroup;

/**
 * 
 *描述：抢单页面的滑动栏目
 */
public class OrderOnPageChangeListener implements ViewPager.OnPageChangeListener {
	private View navView;
	private int offset;
	private int step;
	private MRadioGroup radioGroup;
	private OrderListUtils orderListUtils;

	public OrderOnPageChangeListener(MRadioGroup radioGroup, View navView,
			int offset, int step, OrderListUtils orderListUtils) {
		this.navView = navView;
		this.offset = offset;
		this.step = step;
		this.radioGroup = radioGroup;
		this.orderListUtils = orderListUtils;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Computes x = -offset - pixels / tabCount - step * position using integer division. For
		// example, offset 10, step 120, 3 tabs, position 1 and 300 px give -10 - 100 - 120 = -230;
		// a negative scroll shifts the indicator to the right.
		navView.scrollTo(-offset - positionOffsetPixels
				/ radioGroup.getRadioChildren().size() - step * position, 0);
	}

	@Override
	public void onPageSelected(int position) {
		// position is used directly as an index into the group's children, so the tab count must
		// match the page count.
		radioGroup.getChildren().get(position).setChecked(true);
		if (orderListUtils != null) {
			orderListUtils.initView(position);
		}
		if (pageChangedListener != null) {
			pageChangedListener.currentPage(position);
		}
	}

	/**
	 * Optional; it stays null until setOnPageChangedListener is called and is checked before each
	 * use.
	 */
	OnPageChangedListener pageChangedListener;
	
	public interface OnPageChangedListener {
		void currentPage(int pagePosition);
	}
	
	public void setOnPageChangedListener(OnPageChangedListener listener) {
		this.pageChangedListener = listener;
	}
}
