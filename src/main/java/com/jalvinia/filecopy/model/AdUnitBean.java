/*
 * A plain mutable bean of ten configuration fields with matching getters and setters and no logic.
 * Unlike XuanzeBean, the id and the flag use boxed Integer and Boolean, so either one can be null
 * when it was never set.
 */
package com.jalvinia.filecopy.model;

public class AdUnitBean {
	private String channel;
	private String configCode;
	/**
	 * Boxed, so null here means the id was never set, which is distinct from an id of zero.
	 */
	private Integer configId;
	private String configType;
	private String customParam;
	private String name;
	private String numberVal;
	/**
	 * getOpenFlag() returns null until it is set, so using the result directly in an if condition
	 * throws on unboxing unless it is checked first.
	 */
	private Boolean openFlag;
	private String remark;
	private String vestId;

	public String getChannel() {
		return channel;
	}

	public String getConfigCode() {
		return configCode;
	}

	public Integer getConfigId() {
		return configId;
	}

	public String getConfigType() {
		return configType;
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

	public Boolean getOpenFlag() {
		return openFlag;
	}

	public String getRemark() {
		return remark;
	}

	public String getVestId() {
		return vestId;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	public void setConfigId(Integer configId) {
		this.configId = configId;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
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

	public void setOpenFlag(Boolean openFlag) {
		this.openFlag = openFlag;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setVestId(String vestId) {
		this.vestId = vestId;
	}
}
