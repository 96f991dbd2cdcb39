/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and reaches no
 * server, and does only what lets the app's own code run.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

/**
 * An interstitial that is reported displayed and then hidden at once, or not displayed while
 * displays is off.
 */
public class StartAppAd extends Ad {

	/** A test turns this off to have no ad to show, as when none could be loaded. */
	public static boolean displays = true;

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}

	/**
	 * Unlike the real SDK, adHidden follows without the ad closing.
	 */
	public void showAd(AdDisplayListener listener) {
		if (!displays) {
			listener.adNotDisplayed(this);
			return;
		}
		listener.adDisplayed(this);
		listener.adHidden(this);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
