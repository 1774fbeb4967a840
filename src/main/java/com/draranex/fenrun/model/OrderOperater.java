/*
 * One step in an order's process, held as three read-only strings for operator, status and time.
 */
package com.draranex.fenrun.model;

/**
 * 订单流程中的一步
 */
public class OrderOperater {

	/** 操作人 */
	private String c_member;
	/** 0 拒绝，1 同意 */
	private String status;
	/** 操作时间（秒） */
	private String time;

	public String getC_member() {
		return c_member;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}
}
