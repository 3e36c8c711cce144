/*
 * A mutable bean of eight configuration fields with plain getters and setters and no logic.
 * configId and openFlag are primitives, so an unset bean reports 0 and false rather than null, and
 * code converting from a boxed source must supply values before calling these setters.
 */
package com.jalvinia.filecopy.model;

public class XuanzeBean {
	private String channel;
	private String configCode;
	private int configId;
	private String customParam;
	private String name;
	private String numberVal;
	/**
	 * Read through isOpenFlag(), the boolean getter form, not getOpenFlag().
	 */
	private boolean openFlag;
	private String remark;

	public String getChannel() {
		return channel;
	}

	public String getConfigCode() {
		return configCode;
	}

	public int getConfigId() {
		return configId;
	}

	public String getCustomParam() {
		return customParam;
	}

	public String getName() {
		return name;
	}

	public String getNumberVal() {
		return numberVal;
	}

	public String getRemark() {
		return remark;
	}

	public boolean isOpenFlag() {
		return openFlag;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public void setCustomParam(String customParam) {
		this.customParam = customParam;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumberVal(String numberVal) {
		this.numberVal = numberVal;
	}

	public void setOpenFlag(boolean openFlag) {
		this.openFlag = openFlag;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
