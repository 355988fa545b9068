/*
 * Builds the home screen from a tab radio group, a sliding indicator line and a three-page
 * ViewPager whose pages all come from one OrderListUtils. A tab tap moves the pager. A page change
 * goes through OrderOnPageChangeListener, which reports the new page to refresh. refresh, also run
 * from onResume, reads a per-tab flag on MyApplication. When the tab has loaded and its flag is
 * set, it clears the flag and asks refreshList for a delayed pull-to-refresh. Other code can call
 * changePageTab to switch tabs and, optionally, reset paging and reload.
 */
package com.velnonex.builder.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnonex.builder.R;
import com.velnonex.builder.adapter.OrderFragmentStatisticsAdapter;
import com.velnonex.builder.application.MyApplication;
import com.velnonex.builder.listener.OrderOnPageChangeListener;
import com.velnonex.builder.util.OrderListUtils;
import com.velnonex.builder.widget.MRadioButton;
import com.velnonex.builder.widget.MRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    MRadioGroup rg_tab;
    ImageView btn_back;
    ImageView image_head_right;
    ViewPager viewPager;//VIEWPAGER对象
    Display display; //屏幕对象
    /**
     * Padding in pixels from R.dimen.padding_l. It narrows the indicator line and is handed to the
     * page-change listener.
     */
    int offset;
    OrderListUtils orderListUtils;
    /**
     * Set true in initData. refresh only clears a flag and reloads while this is true.
     */
    boolean hasInit;
    /**
     * 刷新
     */
    public static int REFRESH = 0;
    /**
     * 线
     */
    View layLine, imgLine;


    //首页的内容
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_home, null);
        // The order matters. initData needs the views found here, and initPager needs display and
        // offset set by initData.
        findView(view);
        initData();
        initPager();
        return view;
    }


    /**
     * 控件
     *
     * @param view
     */
    void findView(View view) {
        btn_back = (ImageView) view.findViewById(R.id.btn_back);
        btn_back.setVisibility(View.GONE);
        image_head_right = (ImageView) view.findViewById(R.id.btn_image_head_right);
        image_head_right.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.txt_head_title)).setText("演示平台");

        layLine = view.findViewById(R.id.lay_line);
        imgLine = view.findViewById(R.id.img_line);
        rg_tab = (MRadioGroup) view.findViewById(R.id.rg_tab);
        rg_tab.setTextCheckedColor(getResources().getColor(R.color.c_333), getResources().getColor(R.color.builder_bg));

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    void initData() {
        hasInit = true;
        initPageViewHead();
        rg_tab.setOnRadioCheckedListener(new MRadioGroup.OnRadioCheckedListener() {

            @Override
            public void onChecked(MRadioButton mb, int childIndex) {
                // Passing false switches tabs with no scroll animation.
                viewPager.setCurrentItem(childIndex, false);
            }
        });
    }

    /**
     * 初始化页面头部
     */
    void initPageViewHead() {
        display = getActivity().getWindowManager().getDefaultDisplay();
        // The indicator is a third of the screen width minus offset on each side. With a 1080 px
        // screen and a 16 px offset it is 360 - 32 = 328 px wide.
        offset = (int) getResources().getDimension(R.dimen.padding_l);
        //设置指示线宽度
        imgLine.getLayoutParams().width = (display.getWidth() / 3 - offset * 2);

    }


    /**
     * 初始化视图，适配器，跳转监听
     */
    void initPager() {
        List<View> pageList = new ArrayList<View>();

        orderListUtils = new OrderListUtils(getActivity(), rg_tab, 0);
        // Three pages, the same count as the width / 3 used for the indicator and the listener.
        for (int i = 0; i < 3; i++) {
            pageList.add(orderListUtils.getCusView());
        }

        viewPager.setAdapter(new OrderFragmentStatisticsAdapter(getActivity(), pageList));
        // 页面切换监听，包括滑动出现边框
        OrderOnPageChangeListener orderPageChangeListener = new OrderOnPageChangeListener(rg_tab, layLine, offset, display.getWidth() / 3, orderListUtils);
        // The listener is built with the indicator container, offset, a third of the screen width
        // and orderListUtils.
        viewPager.setOnPageChangeListener(orderPageChangeListener);

        orderPageChangeListener.setOnPageChangedListener(new OrderOnPageChangeListener.OnPageChangedListener() {
            @Override
            public void currentPage(int page) {
                refresh(page);
            }
        });

        // Only tab 0 is initialised here.
        orderListUtils.initView(0);

    }

    /**
     * Does nothing until onCreateView has set viewPager. With changePage false it only moves the
     * pager. With changePage true it also resets paging for index and refreshes it, and index 2
     * resets and refreshes tab 1 as well: changePageTab(2, true) schedules reloads of tabs 2 and
     * 1, each after 500 ms.
     */
    public void changePageTab(int index, boolean changePage) {
        if (viewPager != null) {
            if (viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index);
            }
            if (changePage) {
                orderListUtils.offset[index] = 10;//重置分页
                refreshList(index);
                if(index ==2){
                    orderListUtils.offset[1] = 10;
                    refreshList(1);

                }
            }
        }
    }

    /**
     * 刷新
     *
     * @param refreshIndex 当前tab
     */
    private void refresh(int refreshIndex) {
        // Stays false unless the tab is both initialised and fully loaded, so a tab still loading
        // is never refreshed here.
        boolean isRefresh = false;

        //点击切换时判断是否要更新tab的数据
        if (orderListUtils.loadCompleteState[refreshIndex] && orderListUtils.initState[refreshIndex]) {
            //需要判断用哪个标示来刷新数据
            switch (viewPager.getCurrentItem()) {
                case 0:
                    isRefresh = MyApplication.getInstance().haveToRefreshTab0;//刷新0
                    break;
                case 1:
                    isRefresh = MyApplication.getInstance().haveToRefreshTab1;//刷新1
                    break;
                case 2:
                    isRefresh = MyApplication.getInstance().haveToRefreshTab2;//刷新2
                    break;
            }
            // 设置页面是否需要更新
            if (hasInit && isRefresh) {
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        MyApplication.getInstance().haveToRefreshTab0 = false;//刷新0
                        break;
                    case 1:
                        MyApplication.getInstance().haveToRefreshTab1 = false;//刷新1
                        break;
                    case 2:
                        MyApplication.getInstance().haveToRefreshTab2 = false;//刷新2
                        break;
                }
                refreshList(refreshIndex);
            }
        }
    }

    /**
     * @param refreshIndex 当前tab
     */
    public void refreshList(final int refreshIndex) {
        // The Handler binds to the calling thread's Looper, the UI thread in these callers, and
        // the refresh runs 500 ms later.
        new Handler().postDelayed(new Runnable() {

            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                // 列表工具已初始化时刷新
                if (orderListUtils != null){
                    orderListUtils.getPlists().get(refreshIndex).setRefreshing();
                }
            }
        }, 500);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onCreateView has set viewPager, so a flag set while the
        // fragment was away takes effect here.
        refresh(viewPager.getCurrentItem());
    }

}
