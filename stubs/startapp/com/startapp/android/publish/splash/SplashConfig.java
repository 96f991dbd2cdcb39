/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and reaches no
 * server, and does only what lets the app's own code run.
 */
package com.startapp.android.publish.splash;

/**
 * The splash screen's settings; the stand-in shows no splash.
 */
public class SplashConfig {

	public enum Theme {
		DEEP_BLUE
	}

	public enum Orientation {
		PORTRAIT
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}

	public SplashConfig setOrientation(Orientation orientation) {
		return this;
	}
}
