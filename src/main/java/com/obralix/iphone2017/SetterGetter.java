package com.obralix.iphone2017;

/**
 * Holds a ringtone name, a status string and an int raw address, which the R.raw values suggest is
 * a resource ID.
 */
public class SetterGetter {

	private String ringtneName,status;
	private int ringtneRawAddress;
	
	
	public String getRingtneName() {
		return ringtneName;
	}
	public void setRingtneName(String ringtneName) {
		this.ringtneName = ringtneName;
	}
	public int getRingtneRawAddress() {
		return ringtneRawAddress;
	}
	public void setRingtneRawAddress(int ringtneRawAddress) {
		this.ringtneRawAddress = ringtneRawAddress;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
