/*
 * Main screen that hosts two fragments in one frame and switches between them with show/hide
 * instead of replacing them, so each keeps its state. The home fragment is added at once; the
 * personal fragment is created on the first switch to its tab. An update check starts on create.
 * When the order-detail request code returns, three refresh flags are set on the application
 * object.
 */
package com.velnonex.builder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.velnonex.builder.R;
import com.velnonex.builder.application.MyApplication;
import com.velnonex.builder.fragment.HomeFragment;
import com.velnonex.builder.fragment.PersonalFragment;
import com.velnonex.builder.util.Update;

/**
 * 主界面：首页和个人两个tab
 */
public class MainActivity extends BaseActivity {
	public static MainActivity mainActivity;
	private HomeFragment homeFragment;
	private PersonalFragment personalFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The static field points at the latest created instance so other code can reach it
		// without a reference.
		mainActivity = this;
		homeFragment = new HomeFragment();
		// Only the home fragment is added up front.
		getSupportFragmentManager().beginTransaction().add(R.id.frame, homeFragment).commit();
		((RadioGroup) findViewById(R.id.tab_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				// Later switches only toggle visibility, so neither fragment is rebuilt.
				if (checkedId == R.id.tab_home) {
					transaction.show(homeFragment).hide(personalFragment);
				} else if (personalFragment == null) {
					personalFragment = new PersonalFragment();
					transaction.add(R.id.frame, personalFragment).hide(homeFragment);
				} else {
					transaction.show(personalFragment).hide(homeFragment);
				}
				transaction.commit();
			}
		});
		// Runs on every create of this screen.
		new Update(this).checkUpdate();
	}

	public HomeFragment getHomeTab() {
		return homeFragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从订单详情返回，三个列表都要重新加载
		if (requestCode == HomeFragment.REFRESH) {
			MyApplication application = MyApplication.getInstance();
			application.haveToRefreshTab0 = true;
			application.haveToRefreshTab1 = true;
			application.haveToRefreshTab2 = true;
		}
	}
}
