package com.zaldelio.jujuxiasj.entity;

import java.io.Serializable;

/**
 * The buyer's rating of a completed order: service and speed stars and a comment.
 */
public class Assess implements Serializable {
	private int service;
	private int speed;
	private String content;

	public Assess() {
		super();
	}

	public int getService() {
		return service;
	}

	public void setService(int service) {
		this.service = service;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
