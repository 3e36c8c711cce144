/*
 * A list entry with a url, names, size, icon and selection flag. The string getters map unset
 * fields to empty strings, and equality compares urls ignoring case. Because getUrl() never
 * returns null, equals does not fail when either url is unset.
 */
package com.jalvinia.filecopy.model;

import android.graphics.drawable.Drawable;

public class YinYongBean {
	private String fileName;
	/**
	 * Marked transient, so serialization that honors the modifier skips the Drawable, and a
	 * restored bean has a null icon.
	 */
	private transient Drawable icon;
	private boolean isCheck;
	private String name;
	private long size;
	private String url;

	public boolean equals(Object obj) {
		try {
			YinYongBean yinYongBean = (YinYongBean) obj;
			return getUrl().equalsIgnoreCase(yinYongBean.getUrl());
		} catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(obj);
		}
	}

	public String getFileName() {
		return this.fileName == null ? "" : this.fileName;
	}

	public Drawable getIcon() {
		return this.icon;
	}

	public String getName() {
		return this.name == null ? "" : this.name;
	}

	public long getSize() {
		return this.size;
	}

	public String getUrl() {
		return this.url == null ? "" : this.url;
	}

	public boolean isCheck() {
		return this.isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
