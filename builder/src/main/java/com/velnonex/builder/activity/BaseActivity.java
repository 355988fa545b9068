/*
 * Base activity for the app's screens. It hides the window title, wires a shared header with a
 * title and a back button that closes the screen, and owns one blocking progress dialog.
 * Subclasses call showProgressDlg before a request and disProgressDlg when the answer is handled.
 */
package com.velnonex.builder.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velnonex.builder.R;

public class BaseActivity extends FragmentActivity {
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set. It works because subclasses
		// call setContentView only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 取消标题栏
	}

	/**
	 * 设置标题，返回键关闭页面
	 */
	public void setHeadTitle(String title) {
		((TextView) findViewById(R.id.txt_head_title)).setText(title);
		// The layout set by the subclass must contain txt_head_title and btn_back, or findViewById
		// returns null here.
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The dialog is created on first use and then reused. Because it is not cancelable, back or an
	 * outside tap cannot close it; only disProgressDlg dismisses it.
	 */
	public void showProgressDlg() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}

	public void disProgressDlg() {
		// The guard makes extra or early calls harmless, for example an answer that arrives when
		// no dialog was ever shown.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
