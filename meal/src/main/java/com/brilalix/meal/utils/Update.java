/*
 * Compares the installed version code with the one reported by the version service. When the
 * server's version is higher, it shows a confirm dialog whose update button opens the returned
 * download URL. checkUpdate only starts the request and returns. The dialog appears later from the
 * response callback, and request errors are ignored.
 */
package com.brilalix.meal.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brilalix.meal.common.CommonConfirmDialog;
import com.brilalix.meal.common.Consts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理升级的
 */
public class Update {
    private Activity cxt;

    public Update(Activity cxt) {
        this.cxt = cxt;
    }

    /**
     * 启动时检查升级问题
     */
    public void checkUpdate() {
        PackageManager manager = cxt.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(cxt.getPackageName(), 0);
            // Copied into a final local so the response callback can read it.
            final int localVCode = info.versionCode;
            OkHttpUtils.get().url(Consts.UPGRADE_URI).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    // An empty response is treated as no update.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject job = new JSONObject(response);
                            // Expects {"code":"0","data":{"version":"...","url":"..."}}; getString
                            // and getJSONObject throw JSONException on missing keys, and that
                            // exception is caught below.
                            if (job.getString("code").equals("0")) {
                                JSONObject data = job.getJSONObject("data");
                                String verCode = data.getString("version");
                                final String url = data.getString("url");
                                // For example, local 3 and server "4" give 3 < 4, so the dialog
                                // shows; a server value of "3" shows nothing.
                                if (localVCode < Integer.parseInt(verCode)) {//升级
                                    CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(cxt, "更新提示", "发现新版本,请您及时更新版本,旧版本将可能已经影响您的使用!", "取消", "更新");
                                    commonConfirmDialog.setPositiveButtonListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // ACTION_VIEW lets the system choose which app opens
                                            // the download URL.
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            cxt.startActivity(i);
                                        }
                                    });
                                    commonConfirmDialog.show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown only if the app's own package is not found; in that case no request is made.
            e.printStackTrace();
        }
    }
}
