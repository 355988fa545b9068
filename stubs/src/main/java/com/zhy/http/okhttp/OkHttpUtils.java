/*
 * Builds an okhttp3 call, a POST carrying a multipart form of the added files, enqueues it, and
 * hands the body text or the error to the callback on the main thread; a status outside 2xx goes
 * to onError.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the okhttp-utils library, with only the calls the apps make: a GET, and a POST of
 * files as a multipart form. The work is done by okhttp3; the answer reaches the callback on the
 * main thread.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static class RequestBuilder {
        private final boolean post;
        private final MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private String url;

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder addFile(String name, String fileName, File file) {
            // Every file is sent as application/octet-stream here, while the library guesses the
            // type from the file name.
            form.addFormDataPart(name, fileName, RequestBody.create(file, MediaType.parse("application/octet-stream")));
            return this;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder().url(url);
            if (post) {
                request.post(form.build());
            }
            return new RequestCall(CLIENT.newCall(request.build()));
        }
    }

    public static class RequestCall {
        private final Call call;

        RequestCall(Call call) {
            this.call = call;
        }

        public void execute(final StringCallback callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            onFailure(call, new IOException("HTTP " + r.code()));
                            return;
                        }
                        String body = r.body().string();
                        MAIN.post(() -> callback.onResponse(body));
                    }
                }
            });
        }
    }
}
