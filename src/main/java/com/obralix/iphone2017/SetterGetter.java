/*
 * Holds one ringtone entry: its name, a status string, and an int raw resource id such as an R.raw
 * constant.
 */
package com.obralix.iphone2017;

public class SetterGetter {

	private String ringtoneName,status;
	private int ringtoneRawAddress;
	
	
	public String getRingtoneName() {
		return ringtoneName;
	}
	public void setRingtoneName(String ringtoneName) {
		this.ringtoneName = ringtoneName;
	}
	public int getRingtoneRawAddress() {
		return ringtoneRawAddress;
	}
	public void setRingtoneRawAddress(int ringtoneRawAddress) {
		this.ringtoneRawAddress = ringtoneRawAddress;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
