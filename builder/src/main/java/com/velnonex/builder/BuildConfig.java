package com.velnonex.builder;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
