/*
 * Application subclass whose onCreate only calls the framework's own onCreate.
 */
package com.brilalix.meal.common;

import android.app.Application;

public class MealApplication extends  Application{
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
