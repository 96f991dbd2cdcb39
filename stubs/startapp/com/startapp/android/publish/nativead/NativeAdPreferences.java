/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and reaches no
 * server, and does only what lets the app's own code run.
 */
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {

	public enum NativeAdBitmapSize {
		SIZE150X150(150, 150);

		final int width, height;

		NativeAdBitmapSize(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	int adsNumber = 1;
	NativeAdBitmapSize imageSize = NativeAdBitmapSize.SIZE150X150;

	public NativeAdPreferences setAdsNumber(int adsNumber) {
		this.adsNumber = adsNumber;
		return this;
	}

	/**
	 * Ignored, so every ad here gets a bitmap.
	 */
	public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
		return this;
	}

	public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
		this.imageSize = imageSize;
		return this;
	}
}
