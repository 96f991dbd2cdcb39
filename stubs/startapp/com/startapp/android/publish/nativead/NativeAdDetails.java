/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and reaches no
 * server, and does only what lets the app's own code run.
 */
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One native ad: its image. Impressions and clicks are not reported anywhere.
 */
public class NativeAdDetails {

	private final Bitmap imageBitmap;

	public NativeAdDetails(Bitmap imageBitmap) {
		this.imageBitmap = imageBitmap;
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	public void sendImpression(Context context) {
	}

	public void sendClick(Context context) {
	}
}
