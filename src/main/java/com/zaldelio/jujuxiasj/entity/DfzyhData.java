/*
 * Carries one customer record as four Strings that are filled through setters after the
 * no-argument constructor.
 */
package com.zaldelio.jujuxiasj.entity;

import java.io.Serializable;

/**
 * A customer to win back: name, time of the last order, address and phone.
 */
public class DfzyhData implements Serializable {
	private String uname;
	/**
	 * last_time has a setter but no getter, so it is written but never read back through this
	 * class.
	 */
	private String last_time;
	private String uaddress;
	private String uphone;

	public DfzyhData() {
		super();
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}

	public String getUaddress() {
		return uaddress;
	}

	public void setUaddress(String uaddress) {
		this.uaddress = uaddress;
	}

	public String getUphone() {
		return uphone;
	}

	public void setUphone(String uphone) {
		this.uphone = uphone;
	}
}
