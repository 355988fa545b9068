/*
 * Screen for a finished-job write-up. It takes the order passed by the detail screen, posts the
 * order id and the trimmed text to the save-case URL on a worker thread, and handles the reply on
 * the UI thread. It closes with result 3 only when the reply code is "0".
 */
package com.velnonex.builder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velnonex.builder.R;
import com.velnonex.builder.http.HttpUtil;
import com.velnonex.builder.pojo.OrderModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完工案例：填写说明并保存，成功后返回结果码3，订单详情随即完成订单
 */
public class PublishedActivity extends BaseActivity {
	OrderModel orderModel;
	EditText editTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectimg);
		setHeadTitle("完工案例");
		// The order arrives as a Serializable extra under the detail screen's key. Without it,
		// orderModel is null and commit fails when it reads the id.
		orderModel = (OrderModel) getIntent().getSerializableExtra(ProjectDetailActivity.ORDERMODEL);
		editTitle = (EditText) findViewById(R.id.edit_title);
		findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commit();
			}
		});
	}

	private void commit() {
		final String content = editTitle.getText().toString().trim();
		// Blank or whitespace-only text is rejected before any request is made.
		if (content.length() == 0) {
			Toast.makeText(this, "请填写完工说明", Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDlg();
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				// Only the id and the content are sent. The other order fields are not used here.
				params.put("id", orderModel.getId());
				params.put("content", content);
				// The call blocks, so it runs off the UI thread. The result is applied through
				// runOnUiThread.
				final String resp = new HttpUtil(PublishedActivity.this).getResponseStringByPost(HttpUtil.SAVECASE, params);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						disProgressDlg();
						if (resp == null) {
							Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							JSONObject job = new JSONObject(resp);
							if (job.getString("code").equals("0")) {
								// On an error code the screen stays open with the server message
								// shown, so the user can edit and send again.
								setResult(3);
								finish();
							} else {
								Toast.makeText(getApplicationContext(), job.getString("message"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
