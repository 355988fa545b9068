/*
 * Helper that draws a bitmap into a square, anti-aliased circle.
 */
package com.velnonex.builder.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class BitmapUtils {

	/**
	 * 把图片缩放到size×size并裁成圆形
	 */
	public static Bitmap createCircleImage(Bitmap source, int size) {
		// The result is always a new ARGB_8888 bitmap of size by size, and the source is left
		// untouched.
		Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The circle is drawn first so its pixels mark the area to keep. With size 64, its centre
		// is at (32, 32) and its radius is 32.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps the incoming bitmap only where the circle was drawn, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Width and height are scaled independently, so a 100 by 50 source is stretched to fill
		// the square rather than cropped.
		canvas.drawBitmap(Bitmap.createScaledBitmap(source, size, size, true), 0, 0, paint);
		return target;
	}
}
