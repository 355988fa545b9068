/*
 * Login screen. It fills the fields with the name and password saved by the last successful login.
 * On tap it posts both to the login URL on a worker thread and handles the reply on the UI thread.
 * A reply with code "0" stores the user, opens the main screen and closes this one; any other
 * reply shows a toast.
 */
package com.velnonex.builder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velnonex.builder.R;
import com.velnonex.builder.http.HttpUtil;
import com.velnonex.builder.pojo.PUser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	EditText editUser;
	EditText editPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		editUser = (EditText) findViewById(R.id.edit_user);
		editPwd = (EditText) findViewById(R.id.edit_pwd);
		// These values come from PUser and are written back only after a successful login.
		editUser.setText(PUser.getUserLoginName(this));
		editPwd.setText(PUser.getUserLoginPwd(this));
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		final String name = editUser.getText().toString().trim();
		final String pwd = editPwd.getText().toString().trim();
		// Both values are trimmed first, so a password of only spaces counts as empty and no
		// request is sent.
		if (name.length() == 0 || pwd.length() == 0) {
			Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDlg();
		// The HTTP call blocks, so it runs on a plain thread. Every view and toast call is then
		// passed back through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("username", name);
				params.put("password", pwd);
				final String resp = new HttpUtil(LoginActivity.this).getResponseStringByPost(HttpUtil.LOGIN_URL, params);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						disProgressDlg();
						// A null response is treated as a network failure and shown the same way
						// as an unparsable body.
						if (resp == null) {
							Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							JSONObject job = new JSONObject(resp);
							// On success the nested data.result object is stored as the user JSON.
							// The typed name and password are saved to prefill the next login,
							// then the main screen replaces this one.
							if (job.getString("code").equals("0")) {
								PUser.saveUser(LoginActivity.this, job.getJSONObject("data").getJSONObject("result").toString());
								PUser.setUserLoginName(LoginActivity.this, name);
								PUser.setUserLoginPwd(LoginActivity.this, pwd);
								startActivity(new Intent(LoginActivity.this, MainActivity.class));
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
