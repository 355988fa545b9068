/*
 * Checks for a newer app version. It reads the installed versionCode and fetches the server's
 * version on a background thread. Back on the UI thread, if the server number is higher, it shows
 * a non-cancelable dialog that opens the download address.
 */
package com.velnonex.builder.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

import com.velnonex.builder.R;
import com.velnonex.builder.http.HttpUtil;

import org.json.JSONObject;

/**
 * @ClassName:Update
 * @Description:获得新版本信息
 */
public class Update {

    private Activity cxt;

    public Update(Activity cxt) {
        this.cxt = cxt;
    }

    /**
     * Returns false on every path, before the request finishes, so the result never tells whether
     * an update exists; the dialog is the only outcome.
     */
    public boolean checkUpdate() {
        PackageManager manager = cxt.getPackageManager();
        PackageInfo info;
        final int localVCode;
        try {
            // If the app's own package is not found, no request is made.
            info = manager.getPackageInfo(cxt.getPackageName(), 0);
            localVCode = info.versionCode;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String resp = new HttpUtil(cxt).getResponseStringByGet("http://app-server.example/api/version/getVersion", null);
                    cxt.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            // A null response, a nonzero code, or an equal or lower version shows
                            // nothing.
                            if (resp != null) {
                                JSONObject job;
                                try {
                                    job = new JSONObject(resp);
                                    if (job.getString("code").equals("0")) {
                                        JSONObject data = job.getJSONObject("data");
                                        String verCode = data.getString("version");
                                        final String url = data.getString("url");
                                        // The server version is parsed as an integer. For local 5
                                        // and server "7", 5 < 7 shows the dialog, while server "5"
                                        // does not. A non-numeric value throws and is caught
                                        // below.
                                        if (localVCode < Integer.parseInt(verCode)) {
                                            //如果没有安装最新版本
                                            AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
                                            builder.setTitle(cxt.getResources()
                                                    .getString(R.string.upwaring));
                                            builder.setMessage(cxt.getResources().getString(R.string.findnewv) + "," + cxt.getResources().getString(R.string.q_des));
                                            // The only button dismisses the dialog and passes the
                                            // url to an ACTION_VIEW intent.
                                            builder.setPositiveButton(cxt.getResources().getString(R.string.update), new OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                    cxt.startActivity(i);
                                                }
                                            });
                                            // With no other button and cancel disabled, the dialog
                                            // stays until the update button is pressed.
                                            builder.setCancelable(false);
                                            builder.show();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }
            }).start();

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
