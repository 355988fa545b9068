/*
 * A dialog without a title bar, filled from dialog_common_confirm with the caller's title, message
 * and button texts. The cancel button only dismisses. The OK button first runs the listener given
 * to setPositiveButtonListener, if any, then dismisses, so that listener runs while the dialog is
 * still showing.
 */
package com.brilalix.meal.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brilalix.meal.R;

/**
 * 确认对话框：标题、内容、取消和确定两个按钮
 */
public class CommonConfirmDialog extends Dialog {
    private View.OnClickListener positiveListener;

    public CommonConfirmDialog(Activity context, String title, String message, String cancelText, String okText) {
        super(context);
        // Window features must be requested before setContentView; otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        Button cancel = (Button) findViewById(R.id.dialog_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = (Button) findViewById(R.id.dialog_ok);
        ok.setText(okText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Can be set after construction, even after show, because the OK handler reads the field on
     * each click. Null makes OK a plain dismiss.
     */
    public void setPositiveButtonListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }
}
