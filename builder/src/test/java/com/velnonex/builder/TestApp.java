/*
 * Drives the login screen and hands its outcome to the main screen for Robolectric tests. login
 * fills both fields and clicks the button. mainScreen waits for the login activity to finish, then
 * builds MainActivity from the intent it started. waitUntil polls a condition while moving the
 * main looper's clock forward.
 */
package com.velnonex.builder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velnonex.builder.activity.LoginActivity;
import com.velnonex.builder.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app as a person starts it: the login screen, then the main screen it opens. */
public class TestApp {

    /**
     * Polls up to 500 rounds. Each round advances the main looper by 10 ms of fake time and sleeps
     * 10 ms of real time, so work on other threads can post its results. The final assert fails
     * with "timed out" after about five seconds of real waiting.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static LoginActivity login(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user)).setText(name);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        // Returns right after the click, before the login has any outcome, so callers must wait
        // afterwards, as mainScreen does with isFinishing.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs the seeded worker in and starts the main screen that the login opens. */
    public static ActivityController<MainActivity> mainScreen() throws InterruptedException {
        final LoginActivity login = login("zhangsan", "123456");
        waitUntil(login::isFinishing);
        // MainActivity is built from the very intent the login started, so it sees the same extras
        // a real launch would.
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
