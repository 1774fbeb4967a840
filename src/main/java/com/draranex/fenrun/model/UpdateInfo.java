/*
 * Read-only holder for an update offer. All four fields are strings with getters only, and
 * validTag is compared by callers, not parsed here.
 */
package com.draranex.fenrun.model;

/**
 * 版本更新信息
 */
public class UpdateInfo {

	/** 1 普通更新，其它为强制更新 */
	private String validTag;
	/** 显示的版本号 */
	private String showVersion;
	/** 更新说明 */
	private String desc;
	/** 安装包下载地址 */
	private String filepath;

	public String getValidTag() {
		return validTag;
	}

	public String getShowVersion() {
		return showVersion;
	}

	public String getDesc() {
		return desc;
	}

	public String getFilepath() {
		return filepath;
	}
}
