/*
 * Holds the server start page, the version-check service address and the external-storage folder
 * where photos are written, compressed, before upload.
 */
package com.brilalix.meal.common;

import android.os.Environment;

public class Consts {
    public static final String SERVER_PREFIX = "http://server.example";
    public static final String URI = SERVER_PREFIX + "/gongjiang/app/html/login.html";

    /**
     * 检查升级的webservice
     */
    public static final String UPGRADE_URI = SERVER_PREFIX + "/api/version/getVersion";
    /**
     * 上传图片压缩后存的位置
     */
    public static final String FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/photoapp/compress";

}
