/*
 * Serializable data for an image viewer: the images, the index to open at and an introduction.
 * setImgs and setImgsWithImg each replace imgs with a new ArrayList, so later changes to the
 * caller's list do not reach it. getImgUrls reads the addresses back in the same order.
 */
package com.ixrorix.zbradio.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览的数据：图片列表、起始位置和简介
 */
public class ImgVpBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int startPosition;
	public List<Img> imgs = new ArrayList<Img>();
	public String intro;

	/**
	 * 用图片地址设置图片列表
	 */
	public void setImgs(List<String> urls) {
		imgs = new ArrayList<Img>();
		// A null urls list throws NullPointerException; an empty list leaves imgs empty.
		for (String url : urls) {
			Img img = new Img();
			img.img = url;
			imgs.add(img);
		}
	}

	public void setImgsWithImg(List<Img> imgs) {
		this.imgs = new ArrayList<Img>(imgs);
	}

	public List<String> getImgUrls() {
		List<String> urls = new ArrayList<String>();
		for (Img img : imgs) {
			urls.add(img.img);
		}
		return urls;
	}

	/**
	 * 一张图片：地址和单张简介
	 */
	public static class Img implements Serializable {

		private static final long serialVersionUID = 1L;

		public String img;
		public String introDan;
	}
}
