/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and reaches no
 * server, and does only what lets the app's own code run.
 */
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

/**
 * Hands the listener as many native ads as asked, each with a plain bitmap of the asked size.
 */
public class StartAppNativeAd extends Ad {

	private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

	public StartAppNativeAd(Context context) {
	}

	/**
	 * Answers before returning, unlike the real SDK, which loads asynchronously.
	 */
	public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
		nativeAds.clear();
		for (int i = 0; i < preferences.adsNumber; i++) {
			Bitmap bitmap = Bitmap.createBitmap(preferences.imageSize.width, preferences.imageSize.height, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.LTGRAY);
			nativeAds.add(new NativeAdDetails(bitmap));
		}
		listener.onReceiveAd(this);
	}

	public ArrayList<NativeAdDetails> getNativeAds() {
		return nativeAds;
	}
}
