/*
 * Sets the pull-to-refresh header labels of a list and can add a load-more footer. The footer is a
 * four-state machine: hidden, more, loading and no more. Clicking it or scrolling to the end asks
 * the listener for more only in the more state. The caller moves the state with
 * onMoreLoadComplete, OnHasNotMoreData or hideFoot after each load.
 */
package com.velnonex.builder.util;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnonex.builder.R;
import com.velnonex.builder.lib.pullrefresh.ILoadingLayout;
import com.velnonex.builder.lib.pullrefresh.PullToRefreshListView;

/**
 * 列表的下拉刷新头部和加载更多底部
 */
public class PullRefreshUtils {
	private static final int FOOT_HIDDEN = 0;
	private static final int FOOT_MORE = 1;
	private static final int FOOT_LOADING = 2;
	private static final int FOOT_NO_MORE = 3;

	private View foot;
	private View pbMore;
	private TextView txtLoadMore;
	/**
	 * The state starts hidden, and initListViewHead sets it hidden again. No load is requested
	 * until onMoreLoadComplete moves it to the more state.
	 */
	private int footState = FOOT_HIDDEN;
	private OnMoreLoadListener onMoreLoadListener;

	public interface OnMoreLoadListener {
		void onMoreLoad();
	}

	/**
	 * @param hasFoot 是否加上加载更多的底部
	 */
	public void initListViewHead(PullToRefreshListView listView, boolean hasFoot) {
		Context context = listView.getContext();
		ILoadingLayout head = listView.getLoadingLayoutProxy();
		head.setPullLabel(context.getString(R.string.pull_to_refresh_pull_label));
		head.setReleaseLabel(context.getString(R.string.pull_to_refresh_release_label));
		head.setRefreshingLabel(context.getString(R.string.pull_to_refresh_refreshing_label));
		// Without a footer the other fields stay null. setFoot then only records the state.
		if (!hasFoot) {
			return;
		}
		foot = View.inflate(context, R.layout.activity_list_more, null);
		pbMore = foot.findViewById(R.id.pb_more);
		txtLoadMore = (TextView) foot.findViewById(R.id.txt_load_more);
		foot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		ListView list = listView.getRefreshableView();
		// The footer is added as not selectable, so it does not take focus or selection like a
		// data row.
		list.addFooterView(foot, null, false);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滑到底部时加载更多
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		hideFoot();
	}

	public void setOnMoreLoadListener(OnMoreLoadListener listener) {
		this.onMoreLoadListener = listener;
	}

	/**
	 * The state check blocks repeat requests while one is loading and after no-more or hide.
	 * Switching to loading before calling the listener keeps a second scroll from firing during
	 * the listener call.
	 */
	private void loadMore() {
		if (footState == FOOT_MORE && onMoreLoadListener != null) {
			setFoot(FOOT_LOADING, "加载中...");
			onMoreLoadListener.onMoreLoad();
		}
	}

	/**
	 * Puts the footer back into the state that accepts the next click or scroll.
	 */
	public void onMoreLoadComplete() {
		setFoot(FOOT_MORE, "点击加载更多");
	}

	public void OnHasNotMoreData() {
		setFoot(FOOT_NO_MORE, "没有更多数据了");
	}

	public void hideFoot() {
		setFoot(FOOT_HIDDEN, "");
	}

	/**
	 * The spinner shows only while loading. The hidden state also clears the text and hides the
	 * whole footer.
	 */
	private void setFoot(int state, String text) {
		footState = state;
		if (foot != null) {
			foot.setVisibility(state == FOOT_HIDDEN ? View.GONE : View.VISIBLE);
			pbMore.setVisibility(state == FOOT_LOADING ? View.VISIBLE : View.GONE);
			txtLoadMore.setText(text);
		}
	}
}
