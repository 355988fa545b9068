/*
 * Holds a user's profile fields and persists the logged-in user, login name and password in the
 * private SharedPreferences file builder_tag. The user is stored as a raw JSON string under the
 * key PUser, and getUserFromLocal rebuilds it through getUserFromJson. The login name and password
 * sit under PUser_loginname and PUser_pwd. Every write uses commit, so the value has been stored
 * by the time the call returns.
 */
package com.velnonex.builder.pojo;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnonex.builder.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户
 * 
 */
public class PUser {

	/**
	 * Every field is kept as a string, including numeric-looking ones such as age, work_age and
	 * judge_score.
	 */
	private String id;
	private String headPic;
	private String work_type;
	private String realName;
	private String work_age;
	private String age;
	private String service_times;
	private String nickName;
	private String work_name;
	private String judge_score;

	/**
	 * Used as the key for the user JSON and as the prefix for the login name and password keys.
	 */
	public static final String TAG = "PUser";

	/**
	 * Overwrites any stored user; an empty string is what getUserFromLocal treats as no user.
	 */
	public static void saveUser(Context context, String jsonStr) {
		SharedPreferences spf = context.getSharedPreferences("builder_tag", Context.MODE_PRIVATE);
		spf.edit().putString(TAG, jsonStr).commit();
	}

	public static PUser getUserFromLocal(Context context) throws JSONException {
		SharedPreferences spf = context.getSharedPreferences("builder_tag", Context.MODE_PRIVATE);
		String jsonStr = spf.getString(TAG, "");
		// Empty means the user was never saved or was cleared by loginOut. A stored string that is
		// not valid JSON throws JSONException from the next line instead.
		if (jsonStr.length() == 0) {
			return null;
		}
		JSONObject job = new JSONObject(jsonStr);
		return getUserFromJson(job);
	}
	
	/**
	 * Clears only the user JSON; the saved login name and password remain.
	 */
	public static void loginOut(Context context) {
		saveUser(context, "");
	}

	public static String getUserLoginName(Context context) {
		SharedPreferences spf = context.getSharedPreferences("builder_tag", Context.MODE_PRIVATE);
		// Returns an empty string when no login name has been saved.
		return spf.getString(TAG+"_loginname", "");
	}
	public static void setUserLoginName(Context context, String userLoginName) {
		SharedPreferences spf = context.getSharedPreferences("builder_tag", Context.MODE_PRIVATE);
		spf.edit().putString(TAG+"_loginname", userLoginName).commit();
	}
	public static String getUserLoginPwd(Context context) {
		SharedPreferences spf = context.getSharedPreferences("builder_tag", Context.MODE_PRIVATE);
		// Returns an empty string when no password has been saved.
		return spf.getString(TAG+"_pwd", "");
	}
	
	public static void setUserLoginPwd(Context context, String userLoginPwd) {
		SharedPreferences spf = context.getSharedPreferences("builder_tag", Context.MODE_PRIVATE);
		// Stores the password exactly as passed, in the same preferences file as the login name.
		spf.edit().putString(TAG+"_pwd", userLoginPwd).commit();
	}

	public static PUser getUserFromJson(JSONObject job) throws JSONException {
		PUser user = new PUser();
		// Each key must match the JSON key exactly. id and headPic go through getColumnFromJson,
		// and the remaining eight fields go through getColumnFromJsonWithLine.
		user.setId(CommonUtils.getColumnFromJson(job, "id"));
		user.setHeadPic(CommonUtils.getColumnFromJson(job, "headPic"));
		user.setWork_type(CommonUtils.getColumnFromJsonWithLine(job, "work_type"));
		user.setRealName(CommonUtils.getColumnFromJsonWithLine(job, "realName"));
		user.setWork_age(CommonUtils.getColumnFromJsonWithLine(job, "work_age"));
		user.setAge(CommonUtils.getColumnFromJsonWithLine(job, "age"));
		user.setService_times(CommonUtils.getColumnFromJsonWithLine(job, "service_times"));
		user.setNickName(CommonUtils.getColumnFromJsonWithLine(job, "nickName"));
		user.setWork_name(CommonUtils.getColumnFromJsonWithLine(job, "work_name"));
		user.setJudge_score(CommonUtils.getColumnFromJsonWithLine(job, "judge_score"));
		return user;
	}



	public String getJudge_score() {
		return judge_score;
	}

	public void setJudge_score(String judge_score) {
		this.judge_score = judge_score;
	}

	public String getWork_name() {
		return work_name;
	}

	public void setWork_name(String work_name) {
		this.work_name = work_name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getWork_type() {
		return work_type;
	}

	public void setWork_type(String work_type) {
		this.work_type = work_type;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getWork_age() {
		return work_age;
	}

	public void setWork_age(String work_age) {
		this.work_age = work_age;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getService_times() {
		return service_times;
	}

	public void setService_times(String service_times) {
		this.service_times = service_times;
	}

}
