package com.brilalix.meal.activity;

/**
 * 主界面
 */
public class MainActivity extends Activity_WebView {
}
