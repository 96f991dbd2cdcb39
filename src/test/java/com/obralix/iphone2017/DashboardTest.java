/*
 * Drives the dashboard through the App helpers. It checks seeding of the ringtone table on first
 * start, the native ad image, and the Ringtones, Favorites, Recommended, Share and Rate buttons,
 * online, offline and with no interstitial ad shown. StartAppAd.displays is a static field seen by
 * every test in the process, so a test that clears it restores it in finally.
 */
package com.obralix.iphone2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.NativeAdDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	@Test
	public void firstStartSeedsTheRingtonesOnceAndShowsTheNativeAd() throws Exception {
		Dashboard dashboard = App.launch();
		// A second Dashboard on the same database must not seed again, so the count stays at 70.
		Robolectric.buildActivity(Dashboard.class).setup();
		assertEquals(70, App.db().getTableRowCount().getCount());
		// Every seeded row starts with status "0".
		assertEquals(70, App.db().getFavoriteRingtones("0").getCount());
		Bitmap ad = ((BitmapDrawable) ((ImageView) dashboard.findViewById(R.id.imgFreeApp)).getDrawable()).getBitmap();
		assertEquals(150, ad.getWidth());
		assertTrue(dashboard.findViewById(R.id.imgFreeApp).isEnabled());
	}

	@Test
	public void buttonsOpenTheirScreensOnlineAfterTheAdAndOfflineAtOnce() {
		Dashboard dashboard = App.launch();
		// Online, a button opens its screen only after the ad step; App.open checks that the next
		// started activity is that screen.
		App.open(dashboard, "Ringtones", RingtoneActivity.class);
		App.open(dashboard, "Favorites", FavoritesActivity.class);
		// Offline, the button opens its screen at once.
		App.offline();
		App.open(dashboard, "Recommended", RecomendedActivity.class);
	}

	@Test
	public void buttonsStillWorkOnlineWhenNoAdIsDisplayed() {
		Dashboard dashboard = App.launch();
		// With no ad displayed, the buttons must still start their screens.
		StartAppAd.displays = false;
		try {
			App.open(dashboard, "Ringtones", RingtoneActivity.class);
			App.tap(dashboard.getWindow().getDecorView(), "Share");
			assertEquals(Intent.ACTION_CHOOSER, shadowOf(dashboard).getNextStartedActivity().getAction());
			App.tap(dashboard.getWindow().getDecorView(), "Rate");
			App.assertStore(dashboard);
		} finally {
			StartAppAd.displays = true;
		}
	}

	@Test
	public void shareOpensAChooserOnlineAndToastsOffline() {
		Dashboard dashboard = App.launch();
		App.tap(dashboard.getWindow().getDecorView(), "Share");
		Intent chooser = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT, and its text carries the app's store
		// id.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.obralix.iphone2017"));

		App.offline();
		App.tap(dashboard.getWindow().getDecorView(), "Share");
		// Offline, nothing is started and a toast is shown instead.
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		assertEquals("Network is not available. Please try again later.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensTheStorePage() {
		Dashboard dashboard = App.launch();
		App.tap(dashboard.getWindow().getDecorView(), "Rate");
		App.assertStore(dashboard);
	}

	@Test
	public void freeAppTapReportsAClickToTheLoadedAd() throws Exception {
		Dashboard dashboard = App.launch();
		// Reflection swaps the private nativeAd for a subclass that records sendClick and keeps
		// the loaded bitmap.
		Field loaded = Dashboard.class.getDeclaredField("nativeAd");
		loaded.setAccessible(true);
		final boolean[] clicked = { false };
		loaded.set(dashboard, new NativeAdDetails(((NativeAdDetails) loaded.get(dashboard)).getImageBitmap()) {
			@Override
			public void sendClick(android.content.Context context) {
				clicked[0] = true;
			}
		});
		dashboard.findViewById(R.id.imgFreeApp).performClick();
		assertTrue(clicked[0]);
	}
}
