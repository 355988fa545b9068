/*
 * Builds a dialog showing a QR code for a feedback address that carries the order id and worker
 * id. createMarkDialog sizes the dialog from the given width, renders the code into the image view
 * through createImage, and registers this object as the confirm button's listener. Confirming
 * dismisses the dialog. When fromWhere is 0 it also closes the activity and then switches the home
 * fragment's tab.
 */
package com.velnonex.builder.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velnonex.builder.R;
import com.velnonex.builder.activity.MainActivity;
import com.velnonex.builder.fragment.HomeFragment;

import java.util.Hashtable;

public class DialogQRUtil implements OnClickListener {

    Dialog dialogMark;
    Button confirmMark, cancelMark;
    Activity context;
    private int width, height;
    private String id;
    private String workerId;
    private int fromWhere;
    /**
     * Pixel size of the generated QR bitmap, separate from the view size set in createMarkDialog.
     */
    int QR_WIDTH = 200 , QR_HEIGHT = 200;

    public DialogQRUtil(Activity context, int width, int height,String id, String workerId , int fromWhere) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.id = id;
        this.fromWhere = fromWhere;
        this.workerId = workerId;
    }

    public Dialog createMarkDialog() {

        int dw,dh;
        // The dialog is a square at 90% of the passed width, and the image is 70% of that height.
        // For width 1080, dw and dh are 972 and h1 is 680.
        dw = (int) (width * 0.9);
        dh = dw;
        int h1 = (int) (dh * 0.7);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_qr, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.mark_dialog_view);

        dialogMark = new Dialog(context, R.style.loading_dialog);

        confirmMark = (Button) v.findViewById(R.id.mark_conform);
        confirmMark.setOnClickListener(this);

        ImageView imgQR = (ImageView) v.findViewById(R.id.img_qr);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, h1);
        p.setMargins(15, 10, 15, 0);
        imgQR.setLayoutParams(p);

        Log.e("image", "http://app-server.example/api/feedback/to_comment?orderId="+ id + "&craftsmanId="+this.workerId);
        createImage("http://app-server.example/api/feedback/to_comment?orderId="+ id + "&craftsmanId="+this.workerId, imgQR);

        // Not cancelable, so back press and outside touches do not close it; only the confirm
        // button does.
        dialogMark.setCancelable(false);
        dialogMark.setContentView(layout, new RelativeLayout.LayoutParams(dw, dh ));
        return dialogMark;
    }

    private void createImage(String text, ImageView imgQR) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // Empty text returns before any encoding and leaves the image view unchanged.
            if (text == null || "".equals(text) || text.length() < 1) {
                return;
            }

            writer.encode(text, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT);

            // 把输入的文本转为二维码
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // Asks for UTF-8 so non-ASCII characters in the text are encoded in that charset.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            BitMatrix matrix = new QRCodeWriter().encode(text,  BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

            // Row-major ARGB buffer: each set module becomes opaque black and every other cell
            // opaque white. Cell x=3, y=2 lands at index 2*200+3 = 403.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            imgQR.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mark_conform:
                dialogMark.dismiss();
                // With fromWhere 0, the host activity is finished and, 300 ms later,
                // changePageTab(2, true) is called on the home fragment. Other values only
                // dismiss.
                if(fromWhere == 0){
                    context.finish();
                    // The fragment is fetched now through the static MainActivity reference, and
                    // the delayed runnable uses this captured instance.
                    final HomeFragment fragment = MainActivity.mainActivity.getHomeTab();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            fragment.changePageTab(2, true);
                        }
                    }, 300);
                }
                break;
        }
    }
}
