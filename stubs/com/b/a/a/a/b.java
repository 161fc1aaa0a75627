package com.b.a.a.a;

/** Stand-in for xUtils 2 BitmapDisplayConfig (obfuscated com.b.a.a.a.b): the placeholders of a load. */
public class b {
	public final int loadingImage, failedImage;

	public b(int loadingImage, int failedImage) {
		this.loadingImage = loadingImage;
		this.failedImage = failedImage;
	}
}
