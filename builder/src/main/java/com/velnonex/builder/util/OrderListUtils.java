/*
 * Manages three paged order lists, one per tab, each a pull-to-refresh view that loads ten orders
 * at a time. getCusView inflates the views in order into plists, so initView(i) needs getCusView
 * to have been called at least i+1 times. init sets a tab up once and, after 500 ms, attaches a
 * loader whose fields hold that tab's own rows, adapter and footer helper. Each fetch runs on a
 * background thread and is applied on the UI thread, where it updates the tab's offset and
 * loadCompleteState.
 */
package com.velnonex.builder.util;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.velnonex.builder.R;
import com.velnonex.builder.adapter.GetOrderAdapter;
import com.velnonex.builder.http.HttpUtil;
import com.velnonex.builder.lib.pullrefresh.PullToRefreshBase;
import com.velnonex.builder.lib.pullrefresh.PullToRefreshListView;
import com.velnonex.builder.pojo.OrderModel;
import com.velnonex.builder.pojo.PUser;
import com.velnonex.builder.widget.MRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListUtils {

    private PullToRefreshListView list;
    private List<PullToRefreshListView> views = new ArrayList<PullToRefreshListView>();
    List<PullToRefreshListView> plists = new ArrayList<PullToRefreshListView>();
    List<Integer> initStore = new ArrayList<Integer>();
    /**
     * Set true once a tab's setup is scheduled. This and the arrays below are indexed by tab 0 to
     * 2, so any other index throws.
     */
    public boolean[] initState = new boolean[3];
    //标记请求是否完成
    public boolean[] loadCompleteState = new boolean[3];
    Activity context;
    private MRadioGroup rg_tab;
    private List<String> data;
    private String[] status = new String[]{"1", "2", "3"};
    /**
     * Offset for each tab's next load-more. It starts at one page of 10 and goes back to 10 on
     * every pull-down refresh.
     */
    public int[] offset = new int[]{10,10,10};
    private int type;

    public OrderListUtils(Activity context, MRadioGroup rg_tab, int type) {
        this.context = context;
        this.rg_tab = rg_tab;
        this.type = type;
    }

    public void initView(int tagIndex) {
        // Throws IndexOutOfBoundsException if getCusView has not yet created the view at tagIndex.
        init(plists.get(tagIndex), tagIndex);
    }

    /**
     * 获得自定义view
     */
    public View getCusView() {
        list = (PullToRefreshListView) View.inflate(context, R.layout.activity_newfpkh_viewpager_content, null);
        plists.add(list);
        return list;
    }

    public List<PullToRefreshListView> getPlists(){
        return plists;
    }

    public void init(PullToRefreshListView listView, int tagIndex) {
        // initStore makes init run once per tab, so a repeated call adds no listeners and starts
        // no reload.
        if (!initStore.contains(tagIndex)) {
            initState[tagIndex] = true;
            initStore.add(tagIndex);

            // Each tab gets its own anonymous MRunnable. Its inherited fields shadow the enclosing
            // names, so rows, footer helper and adapter are per tab and not the outer
            // getOrderAdapter field.
            MRunnable runnable = new MRunnable() {
                @Override
                public void run() {
                    pu = new PullRefreshUtils();
                    pu.initListViewHead(listView,true);
                    pu.setOnMoreLoadListener(new PullRefreshUtils.OnMoreLoadListener() {
                        @Override
                        public void onMoreLoad() {
                            loadCompleteState[tagIndex] = false;
                            getData(1);
                        }
                    });
                    // The adapter wraps this runnable's datas list, so later adds and clears show
                    // after notifyDataSetChanged.
                    listView.setAdapter(getOrderAdapter = new GetOrderAdapter(context, datas, tagIndex));
                    getOrderAdapter.notifyDataSetChanged();
                    listView.setRefreshing();
                    // 设置监听器,下拉刷新回调
                    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                            loadCompleteState[tagIndex] = false;
                            // Pull-down restarts paging: this request uses offset 0, and the next
                            // load-more starts from 10 again.
                            offset[tagIndex] = 10;
                            getData(0);
                        }
                    });
                }

                // loadType 0 is a refresh (offset 0, replaces rows); 1 is a load-more (current
                // offset, appends rows).
                public void getData(final int loadType) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String resp;
                            String worker_id = "";
                            try {
                                // If the stored user cannot be parsed, worker_id stays empty and
                                // the request is still sent.
                                worker_id = PUser.getUserFromLocal(context).getId();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Tab 0 asks for orders with no worker filter, tab 1 for this worker's
                            // status 1 orders, and any other tab for status 3. All ask for 10
                            // rows.
                            if (tagIndex == 0) {
                                resp = new HttpUtil(context).getResponseStringByGet("http://app-server.example/api/orders/list?size=" + "10" + "&offset=" + (loadType == 0 ? 0 : offset[tagIndex]), null);
                            } else if (tagIndex == 1) {
                                resp = new HttpUtil(context).getResponseStringByGet("http://app-server.example/api/orders/list?worker_id=" + worker_id + "&size=" + "10" + "&status=" + "1" + "&offset=" + (loadType == 0 ? 0 : offset[tagIndex]), null);
                            } else {
                                resp = new HttpUtil(context).getResponseStringByGet("http://app-server.example/api/orders/list?size=" + "10" + "&status=" + "3" + "&worker_id=" + worker_id + "&offset=" + (loadType == 0 ? 0 : offset[tagIndex]), null);
                            }

                            final String dataResp = resp;
                            // Results are applied only on the UI thread, so datas and the adapter
                            // are changed only there.
                            if (context != null) {
                                context.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The header is closed and the tab marked complete before
                                        // the result is checked, so failures also end the busy
                                        // state.
                                        listView.onRefreshComplete();
                                        loadCompleteState[tagIndex] = true;
                                        if (dataResp == null) {
                                            // Only a load-more resets the footer on failure; a
                                            // failed refresh just shows the toast.
                                            if (loadType == 1) {
                                                pu.onMoreLoadComplete();
                                            }
                                            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                                        } else {
                                            try {
                                                JSONObject json = new JSONObject(dataResp);
                                                if (json.getString("code").equals("0")) {
                                                    if (loadType == 0) {
                                                        // A refresh replaces the rows; a load-more appends
                                                        // to them.
                                                        datas.clear();
                                                    }

                                                    JSONArray jsonArray = json.getJSONObject("data").getJSONObject("result").getJSONArray("rows");
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject j = (JSONObject) jsonArray.opt(i);
                                                        datas.add(OrderModel.getOrderModelFromJson(j));
                                                    }
                                                    if (loadType == 0) {
                                                        // A refresh page under 10 rows hides the footer; a
                                                        // full page leaves it ready for more.
                                                        if (jsonArray.length() < 10) {
                                                            pu.hideFoot();
                                                        } else {
                                                            pu.onMoreLoadComplete();
                                                        }

                                                    }  // if loadType==0
                                                    if (loadType == 1) {
                                                        // The offset grows only after a successful
                                                        // load-more. From 10, the first load-more asks for
                                                        // offset 10 and leaves 20 for the next; under 10
                                                        // rows sets the no-more-data state.
                                                        offset[tagIndex] += 10;
                                                        if (jsonArray.length() < 10) {
                                                            pu.OnHasNotMoreData();
                                                        } else {
                                                            pu.onMoreLoadComplete();
                                                        }

                                                    }  // if loadType==1

                                                    getOrderAdapter.notifyDataSetChanged();

                                                } // json code == 0
                                                else {
                                                    if (loadType == 1) {
                                                        pu.onMoreLoadComplete();
                                                    }
                                                    Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                if (loadType == 1) {
                                                    pu.onMoreLoadComplete();
                                                }
                                                Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                                            }

                                        } // end dataResp != null
                                    } // end run
                                });    // context end
                            } // end context != null
                        } // end run
                    }).start();
                }
            };

            runnable.listView = listView;
            runnable.tagIndex = tagIndex;
            // The tab's fields are filled before posting because run reads them. Setup runs 500 ms
            // later on the thread that called init.
            new Handler().postDelayed(runnable, 500);

        }

    }

    /**
     * Empty runnable used as a holder of per-tab state. init supplies the real run and getData in
     * an anonymous subclass.
     */
    class MRunnable implements Runnable{

        public PullToRefreshListView listView;
        int tagIndex;
        PullRefreshUtils pu;
        List<OrderModel> datas = new ArrayList<OrderModel>();
        GetOrderAdapter getOrderAdapter = null;
        @Override
        public void run() {

        }
    }

    GetOrderAdapter getOrderAdapter;

}
