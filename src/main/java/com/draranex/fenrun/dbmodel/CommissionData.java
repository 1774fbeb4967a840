/*
 * Plain holder for a cached commission summary. setId and setUpdateTime are its only setters, and
 * the other string fields have getters only, so nothing in this class fills them. ProfitData
 * inherits every field unchanged. id has no getter and can only be written.
 */
package com.draranex.fenrun.dbmodel;

/**
 * 佣金汇总数据，按用户 id 缓存在数据库
 */
public class CommissionData {

	/** 用户 id */
	private String id;
	/** 更新时间（秒） */
	private String updateTime;
	/**
	 * Every value, amounts included, is stored as a string and returned without parsing or
	 * formatting.
	 */
	private String not_amount_total;
	private String month_card;
	private String month_bill;
	private String yestoday_bill;
	private String month_amount;
	private String yestoday_amount;
	private String month_not_amount;
	private String yestoday_not_amount;
	private String month_balance;
	private String yestoday_balance;

	public String getNot_amount_total() {
		return not_amount_total;
	}

	public String getMonth_card() {
		return month_card;
	}

	public String getMonth_bill() {
		return month_bill;
	}

	public String getYestoday_bill() {
		return yestoday_bill;
	}

	public String getMonth_amount() {
		return month_amount;
	}

	public String getYestoday_amount() {
		return yestoday_amount;
	}

	public String getMonth_not_amount() {
		return month_not_amount;
	}

	public String getYestoday_not_amount() {
		return yestoday_not_amount;
	}

	public String getMonth_balance() {
		return month_balance;
	}

	public String getYestoday_balance() {
		return yestoday_balance;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
