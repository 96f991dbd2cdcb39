/*
 * Tests the Recommended screen against CatalogServer, a local HTTPS server that serves a folder of
 * catalog files. A refresh replaces the app table with the served records and shows their names
 * and icons. A record missing a key stops the import after the rows before it, and an offline
 * refresh shows an Info dialog without touching the table. Other tests seed rows directly and
 * check a recycled cell with no icon link, the open or download button chosen by whether the
 * package is installed, and a grid cell opening its link. The server a test starts is stopped in
 * @After.
 */
package com.obralix.iphone2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;

import standin.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class RecomendedActivityTest {

	private HttpsServer catalog;

	@After
	public void stopCatalog() {
		if (catalog != null) {
			// A delay of 0 stops the server at once.
			catalog.stop(0);
		}
	}

	/** Starts the catalog stand-in on a folder, opens Recommended and taps refresh. */
	private RecomendedActivity refreshFrom(String folder) throws Exception {
		// Started before the screen opens, so the refresh can reach it.
		catalog = CatalogServer.start(Paths.get(folder));
		RecomendedActivity recommended = App.open(App.launch(), "Recommended", RecomendedActivity.class);
		recommended.findViewById(R.id.imgRefresh).performClick();
		// App.await idles the main looper every 50 ms for up to 100 rounds, about five seconds,
		// until the screen clears its progress dialog. If it never clears, the asserts that follow
		// fail.
		App.await(() -> recommended.progressDialog == null);
		return recommended;
	}

	private static int iconColor(View cell) {
		// One pixel of the decoded bitmap is enough to tell the two served icons apart.
		return ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.ivDefualt)).getDrawable()).getBitmap().getPixel(24, 24);
	}

	@Test
	public void refreshReplacesTheTableAndShowsTheServedApps() throws Exception {
		// The refresh must drop this row: the table ends with 2 rows, not 3.
		App.db().insertRingtonesList("Old App", "https://catalog.example/apps/old", "com.example.old", "");
		RecomendedActivity recommended = refreshFrom("stubs/catalog/files");
		Cursor apps = App.db().getRingtonesList();
		assertEquals(2, apps.getCount());
		GridView grid = App.grid(recommended);
		assertNotNull(App.find(grid.getChildAt(0), "Tone Maker"));
		assertNotNull(App.find(grid.getChildAt(1), "Alarm Clock"));
		// Icons load on ImageLoader's threads, so the test waits until cell 1 shows its icon
		// before checking both.
		App.await(() -> iconColor(grid.getChildAt(1)) == Color.rgb(0, 137, 123));
		assertEquals(Color.rgb(233, 30, 99), iconColor(grid.getChildAt(0)));
		assertEquals(Color.rgb(0, 137, 123), iconColor(grid.getChildAt(1)));
	}

	@Test
	public void aRecycledCellOfAnAppWithNoIconLinkShowsTheDefaultIcon() throws Exception {
		catalog = CatalogServer.start(Paths.get("stubs/catalog/files"));
		// Seeded without a refresh; the second app has an empty icon link.
		App.db().insertRingtonesList("Tone Maker", "https://catalog.example/apps/tonemaker", "com.example.tonemaker", "https://catalog.example/icons/tonemaker.png");
		App.db().insertRingtonesList("Alarm Clock", "https://catalog.example/apps/alarmclock", "com.example.alarmclock", "");
		GridView grid = App.grid(App.open(App.launch(), "Recommended", RecomendedActivity.class));
		App.await(() -> iconColor(grid.getChildAt(0)) == Color.rgb(233, 30, 99));
		assertEquals(Color.rgb(233, 30, 99), iconColor(grid.getChildAt(0)));
		// Passing cell 0 as convertView for position 1 mimics recycling: the view that showed Tone
		// Maker's icon is reused for Alarm Clock. A null tag means a late ImageLoader callback,
		// which checks its link against the tag, cannot paint the old icon here.
		ImageView icon = grid.getAdapter().getView(1, grid.getChildAt(0), grid).findViewById(R.id.ivDefualt);
		assertNull(icon.getTag());
		assertEquals(R.drawable.app_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aRecordMissingAKeyKeepsOnlyTheRowsBeforeIt() throws Exception {
		// This folder's second record lacks a key, so only the first row is kept.
		refreshFrom("src/test/resources/catalog-broken");
		Cursor apps = App.db().getRingtonesList();
		apps.moveToFirst();
		assertEquals(1, apps.getCount());
		assertEquals("Tone Maker", apps.getString(1));
	}

	@Test
	public void offlineRefreshShowsTheInfoDialogAndKeepsTheTable() throws Exception {
		App.db().insertRingtonesList("Old App", "https://catalog.example/apps/old", "com.example.old", "");
		RecomendedActivity recommended = App.open(App.launch(), "Recommended", RecomendedActivity.class);
		// Goes offline only after the screen opens, so only the refresh sees no network.
		App.offline();
		recommended.findViewById(R.id.imgRefresh).performClick();
		assertEquals("Info", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The row seeded above survives.
		assertEquals(1, App.db().getRingtonesList().getCount());
	}

	@Test
	public void openLaunchesAnInstalledAppAndDownloadOpensTheLink() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.tonemaker";
		// An installed package with a launcher activity lets the screen resolve a launch intent
		// for com.example.tonemaker.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		ComponentName main = new ComponentName("com.example.tonemaker", "com.example.tonemaker.Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
		App.db().insertRingtonesList("Tone Maker", "https://catalog.example/apps/tonemaker", "com.example.tonemaker", "");
		App.db().insertRingtonesList("Alarm Clock", "https://catalog.example/apps/alarmclock", "com.example.alarmclock", "");
		RecomendedActivity recommended = App.open(App.launch(), "Recommended", RecomendedActivity.class);

		View open = App.cell(recommended, 0).findViewById(R.id.ivOpenDownload);
		// The installed app gets the open image; the app that is not installed gets download.
		assertEquals(R.drawable.open, shadowOf(open.getBackground()).getCreatedFromResId());
		open.performClick();
		assertEquals(main, shadowOf(recommended).getNextStartedActivity().getComponent());

		View download = App.cell(recommended, 1).findViewById(R.id.ivOpenDownload);
		assertEquals(R.drawable.download, shadowOf(download.getBackground()).getCreatedFromResId());
		download.performClick();
		// Download opens the app's stored link.
		assertEquals("https://catalog.example/apps/alarmclock", shadowOf(recommended).getNextStartedActivity().getDataString());
	}

	@Test
	public void recommendedGridCellOpensItsLink() {
		RecomendedActivity screen = App.open(App.launch(), "Recommended", RecomendedActivity.class);
		// Built directly from two parallel arrays, names and links, with matching indexes.
		CustomeRecomendedGridAdapter adapter = new CustomeRecomendedGridAdapter(LayoutInflater.from(screen),
				new String[] { "First", "Second" }, new String[] { "https://catalog.example/first", "https://catalog.example/second" });
		// With no convertView the cell is inflated fresh; a tap at index 1 opens the second link.
		adapter.getView(1, null, null).performClick();
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://catalog.example/second", link.getDataString());
	}
}
