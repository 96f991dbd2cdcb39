package com.obralix.iphone2017;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.melodiustonesapps.Database.DBAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import java.util.function.BooleanSupplier;

import standin.MediaStoreProvider;

/**
 * Drives the app as a user does: the host's part first (the media store stand-in, media info for
 * the player), then Dashboard as the launcher starts it, taps, and the screens they open.
 */
final class App {

	/**
	 * The media store and the media info must exist before Dashboard is built. Every player source
	 * reports a 5000 ms duration with no preparation delay.
	 */
	static Dashboard launch() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		// setup drives create, start and resume, as a launch does.
		return Robolectric.buildActivity(Dashboard.class).setup().get();
	}

	static void offline() {
		// A null active network is how the app sees being offline.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	/** Taps the button titled text on the dashboard and builds the screen it started. */
	static <T extends Activity> T open(Activity from, String text, Class<T> screen) {
		tap(from.getWindow().getDecorView(), text);
		return started(from, screen);
	}

	static <T extends Activity> T started(Activity from, Class<T> screen) {
		// Each call takes the next started intent in order, so a second call never sees the same
		// one.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static View find(View view, String text) {
		// Only a whole-text match counts. The search is depth-first and returns the first hit in
		// child order.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A tap on a text reaches the nearest view that handles clicks, as a touch does. */
	static void tap(View root, String text) {
		View view = find(root, text);
		assertNotNull(text, view);
		// Climbs to the nearest ancestor with a click listener, as a touch on a label reaches its
		// clickable row.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	static GridView grid(Activity screen) {
		// The main looper is drained first so the grid has laid out its cells. getChildAt sees
		// only laid-out cells.
		idle();
		return screen.findViewById(R.id.GVRingtones);
	}

	static View cell(Activity screen, int position) {
		return grid(screen).getChildAt(position);
	}

	/** Opens the quick-action menu of a cell (its last icon) and taps the item titled title. */
	static void menu(Activity screen, int position, String title) {
		ViewGroup cell = (ViewGroup) cell(screen, position);
		cell.getChildAt(cell.getChildCount() - 1).performClick();
		// The latest popup is the quick-action menu the icon tap just opened.
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), title);
	}

	/** The menu's three defaults in their order, each with the setting that it sets. */
	static final String[][] DEFAULTS = { { "Set Default Ringtone", Settings.System.RINGTONE },
			{ "Set Default Alarm", Settings.System.ALARM_ALERT }, { "Set Default Notification", Settings.System.NOTIFICATION_SOUND } };

	/** Taps each default of a cell's menu and checks that the file holds the sound and the setting names its media row. */
	static void assertSetsDefaults(Activity screen, int position, String name, int rawId) throws Exception {
		// All three defaults write this same file, so each pass checks that it was rewritten with
		// the sound.
		File file = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/" + name + ".mp3");
		for (String[] item : DEFAULTS) {
			menu(screen, position, item[0]);
			assertArrayEquals(sound(rawId), Files.readAllBytes(file.toPath()));
			Uri row = Uri.parse(Settings.System.getString(screen.getContentResolver(), item[1]));
			// Exactly one media row must carry the file's path in _data.
			assertEquals(item[0], 1, screen.getContentResolver().query(row, null, "_data = ?", new String[] { file.getAbsolutePath() }, null).getCount());
		}
	}

	static void assertSaves(Activity screen, int position, String name, int rawId) throws Exception {
		menu(screen, position, "Save Ringtone");
		assertArrayEquals(sound(rawId), Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Your Ringtones/" + name + ".mp3").toPath()));
	}

	static byte[] sound(int rawId) throws Exception {
		// The reference bytes come straight from the raw resource.
		return RuntimeEnvironment.getApplication().getResources().openRawResource(rawId).readAllBytes();
	}

	static void assertStore(Activity screen) {
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.obralix.iphone2017", store.getDataString());
	}

	/** The shared player has started on the raw sound. */
	static void assertPlays(MediaPlayer player, int rawId) {
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("android.resource://com.obralix.iphone2017/" + rawId)),
				shadowOf(player).getDataSource());
	}

	static void assertDetails(Activity screen, String name, int rawId, String status) {
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(name, details.getStringExtra("KEY_RingtoneName"));
		assertEquals(rawId, details.getIntExtra("KEY_RingtoneAddress", 0));
		assertEquals(status, details.getStringExtra("KEY_Status"));
	}

	static DBAdapter db() throws Exception {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		return db;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 100 rounds of 50 ms, about 5 s. It returns without failing, so callers assert
		// afterwards.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}
}
