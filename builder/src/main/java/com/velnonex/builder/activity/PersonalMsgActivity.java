/*
 * Personal-info screen. It reads the stored user and fills six labelled text views. Its logout
 * button clears the stored login and restarts the app at the login screen in a fresh task.
 */
package com.velnonex.builder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnonex.builder.R;
import com.velnonex.builder.pojo.PUser;

import org.json.JSONException;

/**
 * 个人信息，可退出登录
 */
public class PersonalMsgActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_msg);
		setHeadTitle("个人信息");
		PUser user = null;
		// If the stored JSON cannot be parsed, user stays null and the views keep the text from
		// the layout.
		try {
			user = PUser.getUserFromLocal(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (user != null) {
			show(R.id.txt_name, "姓名", user.getRealName());
			show(R.id.txt_age, "年龄", user.getAge());
			show(R.id.txt_work_type, "工种", user.getWork_type());
			show(R.id.txt_work_age, "工龄", user.getWork_age());
			show(R.id.txt_work_time, "服务次数", user.getService_times());
			show(R.id.txt_level, "评分", user.getJudge_score());
		}
		findViewById(R.id.personal_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PUser.loginOut(PersonalMsgActivity.this);
				Intent intent = new Intent(PersonalMsgActivity.this, LoginActivity.class);
				// NEW_TASK together with CLEAR_TASK removes every activity of the task, so after
				// logout back cannot return to the main screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Joins the label and the value with a full-width colon. For example, "姓名" and "张师傅" give
	 * "姓名：张师傅".
	 */
	private void show(int id, String label, String value) {
		((TextView) findViewById(id)).setText(label + "：" + value);
	}
}
