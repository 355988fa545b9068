/*
 * Starts the meal app's main activity against a Backend and prints what its first screen shows,
 * without asserting anything. It waits for the version request, then sleeps 300 ms and idles the
 * main looper so a dialog from the response can appear. It then prints the activity class, the
 * WebView's last url and the bridge class, and dumps the visible text of every dialog still
 * showing.
 */
package com.brilalix.meal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Backend;

import com.brilalix.meal.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (`./start meal`): the backend stand-in, the proxy settings, the launcher under
 * Robolectric, and what its first screen shows. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class MealStart {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend().useAsProxy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MealJobsTest.waitUntil(() -> backend.requests.contains("/api/version/getVersion"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("WebView: " + shadowOf(web).getLastLoadedUrl());
        System.out.println("JavaScript bridge: hostApp = " + shadowOf(web).getJavascriptInterface("hostApp").getClass().getName());
        // getShownDialogs also returns dialogs that were later dismissed, hence the isShowing
        // check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView());
            }
        }
        backend.stop();
    }

    /**
     * Walks the view tree depth first. Any view that is not VISIBLE is skipped together with all
     * its children. Each non-empty TextView, buttons included since they extend TextView, is
     * printed with its simple class name, indented two spaces.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
