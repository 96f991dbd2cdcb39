/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and reaches no
 * server, and does only what lets the app's own code run.
 */
package com.startapp.android.publish;

public interface AdDisplayListener {
	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);

	void adNotDisplayed(Ad ad);
}
