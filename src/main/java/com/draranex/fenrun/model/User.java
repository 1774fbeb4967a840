/*
 * Holds the logged-in user's fields. Only pass and loginType have setters, so just these two can
 * be changed after the object is filled. The numeric loginType uses the same 1 and 2 values that
 * LoginClickListener puts in LoginActivity.loginType.
 */
package com.draranex.fenrun.model;

/**
 * 登录用户，服务器返回的字段名即属性名；FinalDb 按属性存入数据库
 */
public class User {

	/** 会员 id */
	private String id;
	/** 姓名 */
	private String name;
	/** 手机号 */
	private String phone;
	/** 登录令牌 */
	private String token;
	/** 服务密码（动态密码登录时为空） */
	private String pass;
	/** 登录类型：1 服务密码，2 动态密码 */
	private int loginType;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getToken() {
		return token;
	}

	public String getPass() {
		return pass;
	}

	public int getLoginType() {
		return loginType;
	}

	/**
	 * Stores the value exactly as given, so an empty or null pass is kept as is.
	 */
	public void setPass(String pass) {
		this.pass = pass;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
}
