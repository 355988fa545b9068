/*
 * Robolectric tests of the web-based main screen. Each test starts a Backend, builds MainActivity
 * and takes its WebView, then plays the page's part through the hostApp JavaScript interface and
 * the shadow WebView's client and history. The cases cover the loading progress dialog, back
 * navigation, the version check dialog, photo picking with compression and upload, and dialing or
 * messaging from the page.
 */
package com.brilalix.meal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Backend;

import com.brilalix.meal.activity.MainActivity;
import com.brilalix.meal.common.CommonConfirmDialog;
import com.brilalix.meal.common.Consts;
import com.brilalix.meal.hybrid.NativeJavaScriptInterface;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MealJobsTest {
    private Backend backend;
    private MainActivity activity;
    private WebView web;

    @Before
    public void start() throws Exception {
        backend = new Backend().useAsProxy();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = (WebView) activity.findViewById(R.id.webview);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Polls up to 500 rounds. Each round runs only tasks already due on the main looper, without
     * moving its clock, and sleeps 10 ms. It has package access so MealStart can reuse it.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private NativeJavaScriptInterface bridge() {
        // Null when no interface is registered under hostApp, which the first test asserts
        // against.
        return (NativeJavaScriptInterface) shadowOf(web).getJavascriptInterface("hostApp");
    }

    @Test
    public void startShowsTheWebAppWithBridgeProgressAndBackHistory() {
        ShadowWebView shadow = shadowOf(web);
        assertEquals(Consts.URI, shadow.getLastLoadedUrl());
        assertNotNull(bridge());
        // The client's page callbacks are called by hand. Page start must show a ProgressDialog,
        // and page finish must hide it.
        shadow.getWebViewClient().onPageStarted(web, Consts.URI, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        shadow.getWebViewClient().onPageFinished(web, Consts.URI);
        assertFalse(progress.isShowing());

        // With two history entries, the first back press goes back in the WebView and keeps the
        // activity open. The second back press finishes it.
        shadow.pushEntryToHistory(Consts.URI);
        shadow.pushEntryToHistory(Consts.SERVER_PREFIX + "/next.html");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensTheDownload() throws Exception {
        // The seeded backend version triggers a CommonConfirmDialog. Its OK button opens the
        // backend's download url with ACTION_VIEW and dismisses the dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("更新提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(backend.data.getJSONObject("version").getString("url"), view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonConfirmDialog);
        // After setting the backend version to 1, a second activity must make a second version
        // request but no second update dialog. The 300 ms sleep and idle give a late response time
        // to post one before counting.
        backend.data.getJSONObject("version").put("version", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> backend.requests.stream().filter("/api/version/getVersion"::equals).count() == 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonConfirmDialog).count());
    }

    @Test
    public void pageOpensThePickerForSevenPhotosWithCamera() {
        // The picker must allow at most seven photos and show the camera.
        bridge().selectImg();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(7, picker.getIntExtra("MAX_COUNT", 0));
        assertTrue(picker.getBooleanExtra("SHOW_CAMERA", false));
    }

    /**
     * Writes count blank 2600×1300 PNGs into the public pictures directory. Their paths go back to
     * the activity as the picker's RESULT_OK data under SELECTED_PHOTOS.
     */
    private void pickPhotos(int count) throws Exception {
        bridge().selectImg();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            File photo = new File(pictures, "photo" + i + ".png");
            // At 2600 pixels these exceed FileUtils.MAX_SIDE, so compressFile would sample them by
            // 4.
            ImageIO.write(new BufferedImage(2600, 1300, BufferedImage.TYPE_INT_RGB), "png", photo);
            paths.add(photo.getAbsolutePath());
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    @Test
    public void sevenPhotosAreCompressedUploadedAndHandedToThePage() throws Exception {
        pickPhotos(7);
        ShadowWebView shadow = shadowOf(web);
        // Upload results reach the page through a javascript: url that calls select_success with
        // the seven uploaded paths joined by commas. Each compressed file must also exist,
        // non-empty, under Consts.FOLDER with its original name.
        waitUntil(() -> shadow.getLastLoadedUrl().startsWith("javascript:select_success("));
        assertEquals("javascript:select_success('/upload/1/file0.jpg,/upload/1/file1.jpg,/upload/1/file2.jpg,"
                + "/upload/1/file3.jpg,/upload/1/file4.jpg,/upload/1/file5.jpg,/upload/1/file6.jpg')", shadow.getLastLoadedUrl());
        for (int i = 0; i < 7; i++) {
            assertTrue(new File(Consts.FOLDER, "photo" + i + ".png").length() > 0);
        }
    }

    @Test
    public void fewerThanSevenPhotosOnlyWarn() throws Exception {
        // Six photos stop at a toast, and no upload request reaches the backend.
        pickPhotos(6);
        assertEquals("图片少于7张", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("/api/file/upload"));
    }

    @Test
    public void failedUploadAsksToRetry() throws Exception {
        // With the backend stopped, the upload fails and a retry toast appears. select_success is
        // never called, so the last loaded url stays Consts.URI.
        backend.stop();
        pickPhotos(7);
        waitUntil(() -> "上传出错，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Consts.URI, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageDialsAndComposesMessages() {
        // Dialing uses ACTION_DIAL with a tel uri. Messaging uses ACTION_SENDTO with an smsto uri
        // and the text in sms_body.
        bridge().call("10086");
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:10086"), call.getData());
        bridge().sendMsg("10010", "你好");
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:10010"), sms.getData());
        assertEquals("你好", sms.getStringExtra("sms_body"));
    }
}
