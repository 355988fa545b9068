/*
 * Lets an activity's content draw under the status bar by adding the translucent status flag to
 * its window.
 */
package com.brilalix.meal.utils;

import android.app.Activity;
import android.view.WindowManager;

public class Tools {
    /**
     * 透明状态栏
     */
    public static void translucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
