/*
 * Shows the app's web page in a WebView and links it to native features. onCreate loads
 * Consts.URI, exposes NativeJavaScriptInterface to page scripts as "hostApp", and routes every
 * link through MyWebViewClient, which shows the shared progressDialog while a page loads. It also
 * starts an update check. When the page asks for images, selectImage opens the photo picker;
 * onActivityResult compresses the returned photos into Consts.FOLDER, and uploadFile posts them
 * and hands the server's path string back to the page through select_success. Back presses walk
 * the WebView history before the activity closes.
 */
package com.brilalix.meal.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.brilalix.meal.R;
import com.brilalix.meal.common.Consts;
import com.brilalix.meal.hybrid.NativeJavaScriptInterface;
import com.brilalix.meal.utils.FileUtils;
import com.brilalix.meal.utils.Tools;
import com.brilalix.meal.utils.Update;
import com.brilalix.meal.utils.WindowUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview
 */
public class Activity_WebView extends BaseActivity {
    /**
     * selectImage starts the picker with this code and onActivityResult checks it, so both must
     * use the same value.
     */
    private static final int REQUEST_CODE = 3;
    private static String title = "";
    private static String uri;
    /**
     * Upload endpoint used by uploadFile for the multipart post of the seven images.
     */
    String url = "http://server.example/api/file/upload";
    private WebView myWebView;
    /**
     * Shared by page loading and uploading: onPageStarted and uploadFile show it, while
     * onPageFinished and the upload callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    @SuppressWarnings({"unchecked", "deprecation"})
    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_webview);
        // A missing "title" extra gives null, which the next line turns into an empty title.
        title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
        uri = getIntent().getStringExtra("uri");
        myWebView = (WebView) findViewById(R.id.webview);

        Button bt = (Button) findViewById(R.id.bt);
        // The button stays hidden, so image selection is started by the page through
        // hostApp.selectImg, which ends in selectImage.
        bt.setVisibility(View.GONE);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        myWebView.loadUrl(Consts.URI);
        // Drops any bridge object registered under that name before the app's own object is added.
        myWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Page scripts reach the bridge as window.hostApp, for example hostApp.call(number) or
        // hostApp.sendMsg(number, msg).
        myWebView.addJavascriptInterface(new NativeJavaScriptInterface(myWebView), "hostApp");
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // A scale of 0 leaves the initial zoom to the WebView's default, which works together with
        // the wide view port set above.
        myWebView.setInitialScale(0);
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.setWebChromeClient(new WebChromeClient());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        progressDialog.setIndeterminate(false);
        // The user can close the dialog with back, but not by tapping outside it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // The status bar is made translucent only on devices without a navigation bar.
        if (!WindowUtil.checkDeviceHasNavigationBar(this)) {
            Tools.translucentStatus(Activity_WebView.this);
        }
        // Runs asynchronously and can show an upgrade dialog over this page later.
        new Update(this).checkUpdate();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited in the WebView and closes the activity only
        // when no history is left.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Dismissed here so that a dialog still showing during a load or upload is not left
        // attached to a closing window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Detaches the WebView and all other content from the window before the activity finishes.
        ViewGroup view = (ViewGroup) this.getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    /**
     * Keeps every link inside this WebView and drives the loading dialog for each page.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here means the system does not hand the link to
            // another app.
            view.loadUrl(url);
            Log.i("devtag", "url:" + url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Checked against isShowing, so a finish callback with no dialog on screen does
            // nothing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The message is reset because an upload may have left the dialog showing its upload
            // text.
            if (progressDialog != null) {
                progressDialog.setMessage("正在加载...");
                progressDialog.show();
            }
        }
    }

    private static final int REQ_CAMERA = 1;
    private static final int REQ_CHOOSE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the picker is handled, so a cancelled pick does nothing.
        if (RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null) {

                    // With the limit of 7 set in selectImage, only a full set of seven photos goes
                    // on to compression and upload; fewer shows a toast.
                    if(photos.size()>=7) {// 上传7张图片
                        File folder = new File(Consts.FOLDER);
                        // mkdirs also creates any missing parent folders.
                        if (!folder.exists()) {  //判断压缩文件夹是否存在，不存在则创建
                            folder.mkdirs();
                        }
                        List<File> files = new ArrayList<File>();
                        String oldpath;
                        String substring;
                        for (int i = 0; i < photos.size(); i++) {//压缩后写入新的文件夹
                            oldpath = photos.get(i);
                            // The compressed copy keeps the original file name, e.g.
                            // "/sdcard/DCIM/a.jpg" becomes Consts.FOLDER + "/a.jpg".
                            int lastIndexOf = oldpath.lastIndexOf("/");
                            substring = oldpath.substring(lastIndexOf + 1);
                            String newPath = Consts.FOLDER + "/" + substring;
                            File file = FileUtils.compressFile(oldpath, newPath);
                            // The list keeps the picker's order, which sets which image is sent as
                            // file0 to file6.
                            files.add(file);
                        }
                        uploadFile(files);
                    }else{
                        Toast.makeText(Activity_WebView.this,"图片少于7张",Toast.LENGTH_SHORT).show();
                    }


                }
            }
        }
    }

    /**
     * Public so the bridge can call it, on the main thread, when the page asks for images.
     */
    public void selectImage() {
        PhotoPickerIntent intent = new PhotoPickerIntent(Activity_WebView.this);
        intent.setPhotoCount(7);//至多选择7张图片
        intent.setShowCamera(true);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void uploadFile(List<File> files) {
        // Same rule as in onActivityResult; only the first seven files are attached, under the
        // names file0 to file6.
        if (files == null || files.size() < 7) {//必须上传7张图片
            return;
        }
        if(progressDialog != null){
            progressDialog.setMessage("上传中...");
            progressDialog.show();
        }
        //调用okHttp，上传图片
        OkHttpUtils.post().addFile("file0", "file0.jpg", files.get(0)).
                addFile("file1", "file1.jpg", files.get(1)).
                addFile("file2", "file2.jpg", files.get(2)).
                addFile("file3", "file3.jpg", files.get(3)).
                addFile("file4", "file4.jpg", files.get(4)).
                addFile("file5", "file5.jpg", files.get(5)).
                addFile("file6", "file6.jpg", files.get(6)).
                url(url).build().execute(new StringCallback() {
            // On a network or server error the dialog is hidden and the user is asked to retry.
            @Override
            public void onError(Call call, Exception e) {
                progressDialog.dismiss();
                Toast.makeText(Activity_WebView.this,"上传出错，请重试！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success means "code" is the string "0"; "data" then holds the path string
                    // handed to the page.
                    String code = (String)jsonObject.get("code");
                    if("0".equals(code)) {
                        // The paths string goes inside single quotes in a javascript: URL, which
                        // calls the page's select_success function with it.
                        String paths = (String) jsonObject.get("data");
                        //图片上传成功后，调用h5的js方法
                        myWebView.loadUrl("javascript:select_success('"+paths+"')");
                    }

                } catch (JSONException e) {
                    // JSONObject.get throws when a key is missing, so bad JSON and missing fields
                    // both end here with a retry toast.
                    Toast.makeText(Activity_WebView.this,"上传出错，请重试！",Toast.LENGTH_SHORT).show();
                }
                // The raw response is logged whatever the outcome.
                Log.i("devtag","onResponse:"+response);
            }
        });
    }
}
