/*
 * Shrinks an image file by a power-of-two sample size until its longer side is at most MAX_SIDE,
 * then writes it to the new path as JPEG at quality 80.
 */
package com.brilalix.meal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 按比例缩小图片，以JPEG写到newPath
     */
    public static File compressFile(String oldPath, String newPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. If decoding
        // fails they are -1, and the loop below does not run.
        BitmapFactory.decodeFile(oldPath, options);
        options.inSampleSize = 1;
        // Example: for 2600×1300, 2600/1 and 2600/2 = 1300 both exceed 1280, but 2600/4 = 650 does
        // not, so the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(oldPath, options);
        File file = new File(newPath);
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returned whether or not anything was written; if decoding or writing failed, the file
        // may be missing or empty.
        return file;
    }
}
