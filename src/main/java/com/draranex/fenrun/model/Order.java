/*
 * Read-only holder for one settlement order and its process steps. Every field is a string except
 * time_step, which is a list of OrderOperater steps, and there are no setters, so values come from
 * whatever fills the object.
 */
package com.draranex.fenrun.model;

import java.util.List;

/**
 * 结算订单详情
 */
public class Order {

	/** 订单号 */
	private String receive_no;
	/** 金额 */
	private String amount;
	/** 类型 */
	private String receive_type;
	/** 公司 */
	private String departmentname;
	/** 申请时间（秒） */
	private String c_time;
	/** 1 表示当前用户可以审核 */
	private String check;
	/** 审核类型，审核时原样提交 */
	private String check_status;
	/** 流程 */
	private List<OrderOperater> time_step;

	public String getReceive_no() {
		return receive_no;
	}

	public String getAmount() {
		return amount;
	}

	public String getReceive_type() {
		return receive_type;
	}

	public String getDepartmentname() {
		return departmentname;
	}

	public String getC_time() {
		return c_time;
	}

	/**
	 * The raw string is returned as is, and nothing here turns it into a boolean.
	 */
	public String getCheck() {
		return check;
	}

	public String getCheck_status() {
		return check_status;
	}

	/**
	 * The list reference is returned directly, and it is null if nothing filled it.
	 */
	public List<OrderOperater> getTime_step() {
		return time_step;
	}
}
