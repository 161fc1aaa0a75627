package com.lidroid.xutils.bitmap;

/** Stand-in for xUtils 2 BitmapDisplayConfig: the placeholders of a load. */
public class BitmapDisplayConfig {
	public final int loadingImage, failedImage;

	public BitmapDisplayConfig(int loadingImage, int failedImage) {
		this.loadingImage = loadingImage;
		this.failedImage = failedImage;
	}
}
