/*
 * Plain record for one message, with getters that return the public fields unchanged; it holds no
 * parsing or request logic of its own.
 */
package com.ixrorix.zbradio.bean;

/**
 * 消息中心的一条消息（msg_selMsgs 的 rs 数组元素）
 */
public class MessageVO extends BaseBean {

	private static final long serialVersionUID = 1L;

	public String time;
	public String title;
	public String summary;
	/** 配图url，可为空 */
	public String img;
	/** 详情页url */
	public String url;

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}
}
