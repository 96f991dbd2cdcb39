/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and reaches no
 * server, and does only what lets the app's own code run.
 */
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
