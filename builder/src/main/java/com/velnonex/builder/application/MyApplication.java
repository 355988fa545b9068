/*
 * Application class that keeps a static reference to itself and three public flags that other
 * screens read.
 */
package com.velnonex.builder.application;

import android.app.Application;

public class MyApplication extends Application {
	private static MyApplication instance;

	/**
	 * 首页三个tab是否需要重新加载
	 */
	public boolean haveToRefreshTab0;
	public boolean haveToRefreshTab1;
	public boolean haveToRefreshTab2;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this has run.
		instance = this;
	}
}
