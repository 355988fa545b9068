/*
 * Robolectric tests of the order lists and the order detail flow, run against a Backend that each
 * test starts before and stops after. start logs in through TestApp, keeps the main activity and
 * its home tab, and waits for tab 0's first load. Helpers reach the pull-to-refresh lists by tab
 * index (0 all orders, 1 mine, 2 finished, as the assertions show), build rows through the
 * footer-wrapped adapter, and turn a tapped row into a ProjectDetailActivity. Assertions read both
 * the screen and the backend's request log and order data, so each step waits on a condition
 * instead of a fixed delay.
 */
package com.velnonex.builder.fragment;

import static com.velnonex.builder.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnonex.builder.R;
import com.velnonex.builder.TestApp;
import com.velnonex.builder.activity.MainActivity;
import com.velnonex.builder.activity.ProjectDetailActivity;
import com.velnonex.builder.activity.PublishedActivity;
import com.velnonex.builder.application.MyApplication;
import com.velnonex.builder.lib.pullrefresh.PullToRefreshListView;
import com.velnonex.builder.pojo.OrderModel;
import com.velnonex.builder.pojo.PUser;
import com.velnonex.builder.widget.MRadioGroup;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order jobs, from the main screen that the login opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private Backend backend;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void start() throws Exception {
        // Set up before TestApp.mainScreen, whose login and first list load need an answering
        // backend.
        backend = new Backend().useAsProxy();
        controller = TestApp.mainScreen();
        main = controller.get();
        home = main.getHomeTab();
        // Tab 0 loads by itself when the main screen opens. Waiting here means every test begins
        // with its first ten rows in place.
        loaded(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void loaded(int tab) throws InterruptedException {
        // loadCompleteState is indexed by tab. It must be true for a tab before its rows or its
        // last request are read.
        waitUntil(() -> home.orderListUtils.loadCompleteState[tab]);
    }

    private ListView list(int tab) {
        // getRefreshableView unwraps the inner ListView, whose adapter holds the rows, from the
        // pull-to-refresh container.
        return ((PullToRefreshListView) home.orderListUtils.getPlists().get(tab)).getRefreshableView();
    }

    private HeaderViewListAdapter adapter(int tab) {
        return (HeaderViewListAdapter) list(tab).getAdapter();
    }

    /**
     * Counts the wrapped adapter, so the footer is excluded. row and the paging test's footer
     * lookup go through the wrapper, where index rows(tab) is the footer.
     */
    private int rows(int tab) {
        return adapter(tab).getWrappedAdapter().getCount();
    }

    private View row(int tab, int index) {
        // Passing no convertView builds a fresh row from the current data each time.
        return adapter(tab).getView(index, null, list(tab));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void showTab(int tab) throws InterruptedException {
        ((MRadioGroup) main.findViewById(R.id.rg_tab)).getRadioChildren().get(tab).performClick();
        loaded(tab);
    }

    private String lastListRequest() {
        // Copies the log to an array before walking it and keeps the last path that starts with
        // the order list endpoint. Returns null when no list request was made.
        String last = null;
        for (String request : backend.requests.toArray(new String[0])) {
            last = request.startsWith("/api/orders/list") ? request : last;
        }
        return last;
    }

    private IntentForResult tapRow(int tab, int index) {
        // Returns the startActivityForResult launch recorded on the main activity, or null when
        // the click started none.
        row(tab, index).findViewById(R.id.lay_item).performClick();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private ProjectDetailActivity details(int tab, int index) throws InterruptedException {
        ProjectDetailActivity details = Robolectric.buildActivity(ProjectDetailActivity.class, tapRow(tab, index).intent).setup().get();
        // The status text is empty until the order has loaded, so a non-empty status marks the
        // details as ready.
        waitUntil(() -> !status(details).isEmpty());
        return details;
    }

    private static String status(Activity details) {
        return text(details, R.id.txt_project_statu);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    private static void drag(View view, float fromY, float toY) {
        // Every event carries the same time stamp and x = 100. The sequence is down, a 30-pixel
        // move, a move to toY, then up. drag(list, 10, 400) pulls the list 390 pixels down, and
        // drag(view, 1, 1) is a press and release in place.
        long now = SystemClock.uptimeMillis();
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, fromY + 30},
                {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], 100, step[1], 0));
        }
    }

    /** A finger's swipe to the next page, and the frames that settle it. */
    private void swipeLeft(ViewPager pager) {
        long now = SystemClock.uptimeMillis();
        int width = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * 0.8f, 100, 0));
        // Ten moves, 10 ms apart, each 7% of the width further left: 0.8 - 10 × 0.07 ends at 0.1,
        // where the up lands at 110 ms.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, width * (0.8f - i * 0.07f), 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, width * 0.1f, 100, 0));
        // The 100 frames of 16 ms each idle the looper and draw the whole window into an offscreen
        // bitmap. ViewPager advances its settling scroll from computeScroll during draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, pager.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void homeListsLoadAndSwitchByTapAndSwipeWithTheIndicator() throws Exception {
        // Tab 0's first page has no worker or status filter, returns ten rows and shows the phone
        // masked.
        assertEquals("/api/orders/list?size=10&offset=0", lastListRequest());
        assertEquals(10, rows(0));
        assertEquals("1381234****", text(row(0, 0), R.id.txt_project_phone));

        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        View line = main.findViewById(R.id.lay_line);
        // The indicator line moves one third of the display width per tab from the base
        // -home.offset. For tab 2 its scrollX is -offset - 2 × step; it is negative because
        // scrolling left shifts the content right.
        int step = main.getWindowManager().getDefaultDisplay().getWidth() / 3;
        assertEquals(-home.offset, line.getScrollX());
        showTab(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(-home.offset - step, line.getScrollX());
        // Each tab builds its query parameters in its own order, so the expected paths are matched
        // exactly as written.
        assertEquals("/api/orders/list?worker_id=1&size=10&status=1&offset=0", lastListRequest());
        assertEquals(4, rows(1));
        assertEquals("13912345678", text(row(1, 1), R.id.txt_project_phone));

        // A swipe, not only a tap, must check the matching radio button, load tab 2 and move the
        // line.
        swipeLeft(pager);
        loaded(2);
        MRadioGroup tabs = (MRadioGroup) main.findViewById(R.id.rg_tab);
        assertTrue(tabs.getRadioChildren().get(2).isChecked());
        assertFalse(tabs.getRadioChildren().get(1).isChecked());
        assertEquals("/api/orders/list?size=10&status=3&worker_id=1&offset=0", lastListRequest());
        assertEquals(2, rows(2));
        assertEquals(-home.offset - 2 * step, line.getScrollX());
        showTab(0);
        assertEquals(-home.offset, line.getScrollX());
    }

    @Test
    public void footerLoadsNextPagesAndPullReloadsTheFirst() throws Exception {
        // Index rows(0) lies past the data rows in the wrapping adapter, so it yields the footer
        // view.
        View foot = adapter(0).getView(rows(0), null, list(0));
        assertEquals("点击加载更多", text(foot, R.id.txt_load_more));
        foot.performClick();
        // The second page at offset 10 adds three rows, 13 in all, and the footer text changes. A
        // further click leaves the count at 13.
        waitUntil(() -> rows(0) == 13);
        assertEquals("/api/orders/list?size=10&offset=10", lastListRequest());
        assertEquals("没有更多数据了", text(foot, R.id.txt_load_more));
        foot.performClick();
        assertEquals(13, rows(0));

        // Pulling the list down reloads from offset 0: back to ten rows, and the footer text
        // resets.
        drag(home.orderListUtils.getPlists().get(0), 10, 400);
        waitUntil(() -> rows(0) == 10);
        assertEquals("/api/orders/list?size=10&offset=0", lastListRequest());
        assertEquals("点击加载更多", text(foot, R.id.txt_load_more));
    }

    @Test
    public void myAndFinishedOrdersOpenTheirDetailsButAllOrdersDoNot() throws Exception {
        // Rows on tab 0 start nothing when tapped.
        row(0, 0).findViewById(R.id.lay_item).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        showTab(1);
        IntentForResult mine = tapRow(1, 0);
        // Details open for a result with request code HomeFragment.REFRESH, carrying the source
        // tab and the serialized order.
        assertEquals(HomeFragment.REFRESH, mine.requestCode);
        assertEquals(ProjectDetailActivity.class.getName(), mine.intent.getComponent().getClassName());
        assertEquals("my", mine.intent.getStringExtra(ProjectDetailActivity.FROM_TYPE));
        assertEquals("1", ((OrderModel) mine.intent.getSerializableExtra(ProjectDetailActivity.ORDERMODEL)).getId());
        showTab(2);
        assertEquals("finish", tapRow(2, 0).intent.getStringExtra(ProjectDetailActivity.FROM_TYPE));
    }

    @Test
    public void detailButtonsFollowTheStatusAsAcceptAndStartWorkMoveIt() throws Exception {
        showTab(1);
        ProjectDetailActivity details = details(1, 0);
        assertEquals("卫生间防水", text(details, R.id.txt_project_name));
        // Each status shows its own buttons. Waiting for acceptance shows accept and refuse,
        // accepted shows start work and refuse (backend status 105), and in progress shows only
        // the complete button.
        assertEquals("(待接单)", status(details));
        assertTrue(shown(details, R.id.btn_conform_order) && shown(details, R.id.btn_refuce_order));
        assertFalse(shown(details, R.id.btn_get_work) || shown(details, R.id.btn_get_order));

        details.findViewById(R.id.btn_conform_order).performClick();
        waitUntil(() -> "(已接单)".equals(status(details)));
        assertEquals("105", backend.order("1").getString("status"));
        assertTrue(shown(details, R.id.btn_get_work) && shown(details, R.id.btn_refuce_order));
        assertFalse(shown(details, R.id.btn_conform_order) || shown(details, R.id.btn_get_order));

        details.findViewById(R.id.btn_get_work).performClick();
        waitUntil(() -> "(施工中)".equals(status(details)));
        assertFalse(shown(details, R.id.lay_get_order_0));
        assertEquals("完 成", text(details, R.id.btn_get_order));
        assertTrue(shown(details, R.id.btn_get_order));
    }

    @Test
    public void refusingGivesTheOrderBackAndAStaleActionShowsTheServersMessage() throws Exception {
        showTab(1);
        ProjectDetailActivity details = details(1, 1);
        assertEquals("(已接单)", status(details));
        details.findViewById(R.id.btn_refuce_order).performClick();
        waitUntil(() -> "(待分配)".equals(status(details)));
        // Refusing clears worker_id on the backend order and returns the screen to the unassigned
        // status.
        assertEquals("", backend.order("2").getString("worker_id"));

        // Changing the order on the backend while the screen keeps its old data makes the next
        // accept stale. The server's message must appear as a toast, and the shown status must
        // stay unchanged.
        backend.order("2").put("status", "108").put("statusName", "已完成");
        details.findViewById(R.id.btn_conform_order).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单当前状态为已完成，不能进行此操作", ShadowToast.getTextOfLatestToast());
        assertEquals("(待分配)", status(details));
    }

    @Test
    public void customerPhoneIsCalledAfterConfirmingAndTexted() throws Exception {
        showTab(1);
        ProjectDetailActivity details = details(1, 0);
        details.findViewById(R.id.img_phone).performClick();
        // Dialing goes through a confirmation dialog. The ACTION_CALL intent is checked after its
        // positive button and a looper idle.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认拨打13812345678?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13812345678", call.getDataString());
        details.findViewById(R.id.img_msg).performClick();
        assertEquals("smsto:13812345678", shadowOf(details).getNextStartedActivity().getDataString());

        // Row 3 of tab 1 has no phone. Its field shows a placeholder, and both icons answer with a
        // toast.
        ProjectDetailActivity noPhone = details(1, 3);
        assertEquals("---", text(noPhone, R.id.txt_connect_phone));
        noPhone.findViewById(R.id.img_phone).performClick();
        assertEquals("客户电话号码为空，不能拨打电话", ShadowToast.getTextOfLatestToast());
        noPhone.findViewById(R.id.img_msg).performClick();
        assertEquals("客户电话号码为空，不能发送短信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completingSavesTheCaseCompletesTheOrderAndShowsTheFinishedTab() throws Exception {
        showTab(1);
        ProjectDetailActivity details = details(1, 2);
        // Completing opens PublishedActivity with request code TOPUBLISH. An empty description is
        // refused with a toast. A filled one is saved as a case, character for character including
        // the ampersand, and result code 3 is returned.
        details.findViewById(R.id.btn_get_order).performClick();
        IntentForResult publish = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(ProjectDetailActivity.TOPUBLISH, publish.requestCode);
        PublishedActivity published = Robolectric.buildActivity(PublishedActivity.class, publish.intent).setup().get();
        published.findViewById(R.id.commit).performClick();
        assertEquals("请填写完工说明", ShadowToast.getTextOfLatestToast());
        ((TextView) published.findViewById(R.id.edit_title)).setText("灯具 & 开关已装好");
        published.findViewById(R.id.commit).performClick();
        waitUntil(published::isFinishing);
        assertEquals(3, shadowOf(published).getResultCode());
        assertEquals("灯具 & 开关已装好", backend.data.getJSONArray("cases").getJSONObject(0).getString("content"));

        // Feeding result code 3 back completes order 3 (status 108) and shows a dialog. Its
        // confirm button finishes the details, after which the main screen must switch to tab 2
        // and reload it with three rows.
        shadowOf(details).receiveResult(publish.intent, 3, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mark_conform) != null);
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
        assertEquals("108", backend.order("3").getString("status"));
        ShadowDialog.getLatestDialog().findViewById(R.id.mark_conform).performClick();
        assertTrue(details.isFinishing());
        waitUntil(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem() == 2
                && home.orderListUtils.loadCompleteState[2] && rows(2) == 3);
    }

    @Test
    public void finishedOrderShowsTheCustomersQrCode() throws Exception {
        showTab(2);
        ProjectDetailActivity details = details(2, 0);
        assertEquals("评 价", text(details, R.id.btn_get_order));
        details.findViewById(R.id.btn_get_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The QR bitmap is read back pixel by pixel and decoded with ZXing, to check the feedback
        // address it carries for order 5 and worker 1.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("http://app-server.example/api/feedback/to_comment?orderId=5&craftsmanId=1", url);
        dialog.findViewById(R.id.mark_conform).performClick();
        assertFalse(dialog.isShowing() || details.isFinishing());

        // With the saved user replaced by the unparsable text "{", the button must neither show a
        // dialog nor close the details.
        PUser.saveUser(details, "{");
        details.findViewById(R.id.btn_get_order).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || details.isFinishing());
    }

    @Test
    public void pressedPhoneIconKeepsItsImageWhenDetachedAndShownAgain() throws Exception {
        showTab(1);
        ImageView phone = (ImageView) details(1, 0).findViewById(R.id.img_phone);
        // A press and release in place, then detaching and re-attaching the icon, must leave its
        // bitmap unrecycled. A later press after 100 ms of looper time must do the same.
        drag(phone, 1, 1);
        ViewGroup row = (ViewGroup) phone.getParent();
        row.removeView(phone);
        row.addView(phone);
        assertFalse(((BitmapDrawable) phone.getDrawable()).getBitmap().isRecycled());
        phone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(((BitmapDrawable) phone.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void backFromTheDetailsReloadsTheLists() throws Exception {
        showTab(1);
        IntentForResult opened = tapRow(1, 0);
        // The main activity is paused while the details are open. A cancelled result and a resume
        // must still reload tab 1 with the title changed on the backend and clear tab 1's refresh
        // flag. Tab 0 stays flagged until it is shown.
        controller.pause();
        backend.order("1").put("title", "卫生间防水（加急）");
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        waitUntil(() -> "卫生间防水（加急）".equals(text(row(1, 0), R.id.txt_project_name)));
        assertFalse(MyApplication.getInstance().haveToRefreshTab1);
        assertTrue(MyApplication.getInstance().haveToRefreshTab0);
        showTab(0);
        waitUntil(() -> !MyApplication.getInstance().haveToRefreshTab0);
        waitUntil(() -> "卫生间防水（加急）".equals(text(row(0, 0), R.id.txt_project_name)));
    }
}
