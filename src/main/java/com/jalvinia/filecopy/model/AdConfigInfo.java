/*
 * Holds seven ad-related string settings as a mutable bean. Every getter turns an unset or null
 * field into an empty string, so callers never get null back, while the setters store values
 * unchanged, null included.
 */
package com.jalvinia.filecopy.model;

public class AdConfigInfo {
	private String adId;
	private String adKey;
	private String bannerUnit;
	private String chapingUnit;
	private String jiliUnit;
	private String kaipingDDUnit;
	private String kaipingUnit;

	/**
	 * The null check happens on read rather than on write, so setAdId(null) is accepted and
	 * getAdId() then returns an empty string.
	 */
	public String getAdId() {
		return this.adId == null ? "" : this.adId;
	}

	public String getAdKey() {
		return this.adKey == null ? "" : this.adKey;
	}

	public String getBannerUnit() {
		return this.bannerUnit == null ? "" : this.bannerUnit;
	}

	public String getChapingUnit() {
		return this.chapingUnit == null ? "" : this.chapingUnit;
	}

	public String getJiliUnit() {
		return this.jiliUnit == null ? "" : this.jiliUnit;
	}

	public String getKaipingDDUnit() {
		return this.kaipingDDUnit == null ? "" : this.kaipingDDUnit;
	}

	public String getKaipingUnit() {
		return this.kaipingUnit == null ? "" : this.kaipingUnit;
	}

	/**
	 * Stores the argument as given, with no trimming or validation, so a blank id passes straight
	 * through.
	 */
	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdKey(String adKey) {
		this.adKey = adKey;
	}

	public void setBannerUnit(String bannerUnit) {
		this.bannerUnit = bannerUnit;
	}

	public void setChapingUnit(String chapingUnit) {
		this.chapingUnit = chapingUnit;
	}

	public void setJiliUnit(String jiliUnit) {
		this.jiliUnit = jiliUnit;
	}

	public void setKaipingDDUnit(String kaipingDDUnit) {
		this.kaipingDDUnit = kaipingDDUnit;
	}

	public void setKaipingUnit(String kaipingUnit) {
		this.kaipingUnit = kaipingUnit;
	}
}
