/*
 * Gives page scripts three native actions: choosing images, opening the dialer and opening an SMS
 * composer. The WebView calls @JavascriptInterface methods on a background thread. Each method
 * therefore posts its work through a Handler created in the constructor, and that work runs on the
 * thread that built this object, which in Activity_WebView is the main thread. The WebView's
 * context is used to start activities, and selectImg casts it to Activity_WebView.
 */
package com.brilalix.meal.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brilalix.meal.activity.Activity_WebView;

/**
 * h5调用原生的方法
 */
public class NativeJavaScriptInterface {
    /**
     * Created only when a WebView is passed in; with null, both fields stay null.
     */
    private Handler handler;
    private WebView mWebView;

    public NativeJavaScriptInterface(WebView mWebView) {
        if (mWebView != null) {
            handler = new Handler();
            this.mWebView = mWebView;
        }
    }

    /**
     * 打开图片库供选择
     */
    @JavascriptInterface
    public void selectImg() {
        handler.post(new Runnable() {
            @Override
            public void run() {// 通过handler切换到主线程执行

                if (mWebView != null) {
                    Context context = mWebView.getContext();
                    ((Activity_WebView) context).selectImage();
                }
            }
        });
    }

    @JavascriptInterface
    public void call(final String number){
        handler.post(new Runnable() {
            @Override
            public void run() {// 通过handler切换到主线程执行
                Log.i("devtag","call");

                if (mWebView != null) {
                    Context context = mWebView.getContext();
                    // For example, number "12345" gives tel:12345. ACTION_DIAL fills in the dialer
                    // but does not place the call.
                    Uri dataUri = Uri.parse("tel:" + number);
                    Intent intent = new Intent(Intent.ACTION_DIAL, dataUri);
                    context.startActivity(intent);
                }
            }
        });
    }

    @JavascriptInterface
    public void sendMsg(final String number,final String msg){
        handler.post(new Runnable() {
            @Override
            public void run() {// 通过handler切换到主线程执行
                Log.i("devtag","sendMsg");
                if (mWebView != null) {
                    Context context = mWebView.getContext();
                    // Opens a messaging app addressed to the number, with msg filled in as the
                    // text through the "sms_body" extra.
                    Uri uri = Uri.parse("smsto:"+number);
                    // 创建Intent对象
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    // 添加短信内容
                    intent.putExtra("sms_body", msg);
                    context.startActivity(intent);
                }
            }
        });
    }
}
