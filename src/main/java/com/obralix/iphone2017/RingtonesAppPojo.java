/*
 * Carries one recommended app entry: display name, link, package name and icon link, as filled
 * from database rows and read by the grid adapter.
 */
package com.obralix.iphone2017;

public class RingtonesAppPojo {

	 private String ringToneName;
	 private String ringToneUrl;
	 private String packageName;
	 private String app_icon;
	 
	public String getRingToneName() {
		return ringToneName;
	}
	public void setRingToneName(String ringToneName) {
		this.ringToneName = ringToneName;
	}
	public String getRingToneUrl() {
		return ringToneUrl;
	}
	public void setRingToneUrl(String ringToneUrl) {
		this.ringToneUrl = ringToneUrl;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getApp_icon() {
		return app_icon;
	}
	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}
	 
}
