package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for the okhttp-utils library's string callback: the answer of a request, delivered
 * on the main thread by {@link com.zhy.http.okhttp.OkHttpUtils}.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
