package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the afinal library's image loader, with the calls the app makes: shows the loading
 * bitmap, downloads and decodes the image off the main thread, then shows it, or the failed bitmap.
 */
public class FinalBitmap {
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public void display(final ImageView view, final String url, Bitmap loading, final Bitmap failed) {
        view.setImageBitmap(loading);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            final Bitmap shown = bitmap != null ? bitmap : failed;
            main.post(() -> view.setImageBitmap(shown));
        }).start();
    }
}
