/*
 * Vertical container that stacks a hidden loading header above a view supplied by the subclass. It
 * watches touches: once the content reports it is at the top and the finger moves down past the
 * touch slop, it takes over the gesture and updates the header. Releasing beyond the release
 * distance starts a refresh; a shorter pull hides the header. The refreshing flag stays set until
 * onRefreshComplete.
 */
package com.velnonex.builder.lib.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新：头部在上，可刷新的view在下；内容在顶部时下拉够距离松开即刷新
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Header and content are the only two children, in that order.
	 */
	private LoadingLayout header;
	private T refreshableView;
	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	/**
	 * pulling is true only while this view owns the current gesture. downY is where it started.
	 */
	private boolean pulling;
	private float downY;
	private int touchSlop;
	/**
	 * 松开即刷新的下拉距离
	 */
	private int releaseDistance;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new LoadingLayout(context);
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// createRefreshableView runs inside this constructor, before the subclass's own field
		// initialisers. It must not depend on them.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The release distance is 60 dp in pixels. For example, a density of 2.0 gives 120 px.
		releaseDistance = (int) (60 * getResources().getDisplayMetrics().density);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 内容是否在顶部，在顶部才能下拉
	 */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return refreshableView;
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return header;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.onRefreshListener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * 显示刷新头部，随后调用刷新监听
	 */
	public void setRefreshing() {
		refreshing = true;
		header.refreshing();
		// The listener is posted, so the header can switch to refreshing first. A listener set
		// later but before the post runs is still called.
		post(new Runnable() {
			@Override
			public void run() {
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(PullToRefreshBase.this);
				}
			}
		});
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return track(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claiming ACTION_DOWN when the content is at the top keeps the later MOVE events coming
		// here, even when the child does not consume the touch.
		return track(event) || event.getAction() == MotionEvent.ACTION_DOWN && isReadyForPull();
	}

	/**
	 * @return 是否正在下拉
	 */
	private boolean track(MotionEvent event) {
		// Computed before the switch, so on ACTION_DOWN this uses the previous gesture's start.
		// That value is not read in that case.
		float distance = event.getY() - downY;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// A pull starts only on a downward move beyond the slop, with no refresh running
				// and the content at the top. Once started, it continues even if the content would
				// no longer report ready.
				if (!pulling && !refreshing && distance > touchSlop && isReadyForPull()) {
					pulling = true;
				}
				if (pulling) {
					header.pulled(distance >= releaseDistance);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					pulling = false;
					// With a release distance of 120 px, releasing at 130 px below downY
					// refreshes, while releasing at 90 px only hides the header. CANCEL is handled
					// the same way as UP.
					if (distance >= releaseDistance) {
						setRefreshing();
					} else {
						header.setVisibility(View.GONE);
					}
					// Returning true consumes the release, so the child does not also treat it as
					// a tap.
					return true;
				}
				break;
		}
		return pulling;
	}
}
