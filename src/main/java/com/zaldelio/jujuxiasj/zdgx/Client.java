/*
 * Holds the version record from the server: an integer version, a content text and a download URL,
 * each read and written through plain accessors.
 */
package com.zaldelio.jujuxiasj.zdgx;

/**
 * 服务器上的版本信息.
 */
public class Client {
	private int version;
	private String content;
	private String URL;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}
}
