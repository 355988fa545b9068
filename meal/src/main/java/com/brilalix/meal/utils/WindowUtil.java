/*
 * Reads the system boolean config_showNavigationBar to detect a virtual navigation bar. Without
 * that resource the identifier is 0 and the answer is false.
 */
package com.brilalix.meal.utils;

import android.content.Context;
import android.content.res.Resources;

public class WindowUtil {
    /**
     * 设备是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
