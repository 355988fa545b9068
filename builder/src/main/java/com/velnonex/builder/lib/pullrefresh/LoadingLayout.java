/*
 * Pull-to-refresh header. It switches an arrow image, a progress spinner and a main text between
 * the pulling, release and refreshing states, and shows an optional sub-line. The labels are
 * stored by the setters and applied only when pulled or refreshing is called next.
 */
package com.velnonex.builder.lib.pullrefresh;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnonex.builder.R;

/**
 * 下拉刷新的头部：下拉、松开、刷新中三种提示
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
	private ImageView image;
	private ProgressBar progress;
	private TextView text;
	private TextView subText;
	private CharSequence pullLabel;
	private CharSequence refreshingLabel;
	private CharSequence releaseLabel;

	public LoadingLayout(Context context) {
		super(context);
		// The header layout is inflated into this frame. The four ids below must exist in it.
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
		image = (ImageView) findViewById(R.id.pull_to_refresh_image);
		progress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
		text = (TextView) findViewById(R.id.pull_to_refresh_text);
		subText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
	}

	/**
	 * 下拉中，拉够了距离显示松开提示
	 */
	void pulled(boolean canRelease) {
		setVisibility(View.VISIBLE);
		image.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
		text.setText(canRelease ? releaseLabel : pullLabel);
	}

	/**
	 * The spinner replaces the arrow while a refresh runs. onRefreshComplete in the container
	 * hides the whole header again.
	 */
	void refreshing() {
		setVisibility(View.VISIBLE);
		image.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		text.setText(refreshingLabel);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		subText.setText(label);
		// An empty or null label hides the sub-line entirely instead of leaving a blank row.
		subText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setLoadingDrawable(Drawable imageDrawable) {
		image.setImageDrawable(imageDrawable);
	}

	/**
	 * Storing a label does not change the visible text. Until set, the label is null and shows as
	 * empty text.
	 */
	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	/**
	 * The typeface applies to both text lines. The image is not affected.
	 */
	@Override
	public void setTextTypeface(Typeface tf) {
		text.setTypeface(tf);
		subText.setTypeface(tf);
	}
}
