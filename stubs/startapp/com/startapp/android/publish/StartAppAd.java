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
 * An interstitial that is reported displayed and then hidden at once.
 */
public class StartAppAd extends Ad {

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}

	public void showAd(AdDisplayListener listener) {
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
