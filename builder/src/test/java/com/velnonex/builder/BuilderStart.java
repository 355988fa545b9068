/*
 * Builds either the bare login screen or, when the login.name property is set, the screen reached
 * after logging in with login.password. It prints the visible text of every view and every showing
 * dialog. Printing walks the view tree depth first, and the backend is stopped at the end.
 */
package com.velnonex.builder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import backend.Backend;

import com.velnonex.builder.activity.LoginActivity;
import com.velnonex.builder.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (`./start builder [name password]`): the backend stand-in, the proxy settings,
 * the launcher (login) under Robolectric and what it shows; given a name and password, the login
 * and the main screen it opens. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class BuilderStart {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend().useAsProxy();
        String name = System.getProperty("login.name", "");
        // An empty name means no login is tried, and only the launcher screen is shown.
        Activity screen = name.isEmpty() ? Robolectric.buildActivity(LoginActivity.class).setup().get()
                : TestApp.login(name, System.getProperty("login.password", ""));
        if (!name.isEmpty()) {
            settle();
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            // If login did not start another activity, for example after a refused password, the
            // login screen itself is printed.
            if (next != null) {
                screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                settle();
            }
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        // getShownDialogs also lists dialogs already closed, so only those still showing are
        // printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
        backend.stop();
    }

    /** Lets the requests answer and the posted steps run, for two seconds. */
    private static void settle() throws InterruptedException {
        // 100 rounds of 20 ms each. Each round runs the main looper's due work and also sleeps, so
        // worker threads can deliver their replies and post back.
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets, and a view with neither is not
            // printed.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof AbsListView) {
            // Lists print their row count and indent their children one level deeper.
            System.out.println(indent + "list of " + ((AbsListView) view).getCount() + " rows:");
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
