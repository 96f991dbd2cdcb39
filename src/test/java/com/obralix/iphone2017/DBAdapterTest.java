/*
 * Checks that status updates report how many rows matched and that the favorites query filters by
 * status, and that clearing the app table leaves the ringtone table alone. Both tests read columns
 * by position, so they also fix the column order that the screens depend on.
 */
package com.obralix.iphone2017;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.melodiustonesapps.Database.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The table rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	@Test
	public void statusUpdatesCountTheirRowsAndFavoritesFollowTheStatus() throws Exception {
		DBAdapter db = App.db();
		db.insertRingtonesList("apex", String.valueOf(R.raw.apex), "0");
		db.insertRingtonesList("blues", String.valueOf(R.raw.blues), "0");
		// One row matches "blues"; an unknown name changes nothing and returns 0.
		assertEquals(1, db.updateRingtoneStatus("blues", "1"));
		assertEquals(0, db.updateRingtoneStatus("missing", "1"));
		Cursor favorites = db.getFavoriteRingtones("1");
		favorites.moveToFirst();
		assertEquals(1, favorites.getCount());
		assertEquals("blues", favorites.getString(1));
		assertEquals("1", favorites.getString(2));
		// The raw id comes back as the decimal text it was stored as.
		assertEquals(String.valueOf(R.raw.blues), favorites.getString(3));
		// "apex" keeps its initial status "0".
		assertEquals(1, db.getFavoriteRingtones("0").getCount());
	}

	@Test
	public void deleteTableEmptiesOnlyThatTableBeforeNewRows() throws Exception {
		DBAdapter db = App.db();
		db.insertRingtonesList("apex", String.valueOf(R.raw.apex), "0");
		db.insertRingtonesList("Old", "https://catalog.example/old", "com.example.old", "");
		// The name must equal the app table's name exactly, because it goes straight to delete.
		db.DeleteTable("Ringtones");
		db.insertRingtonesList("New", "https://catalog.example/new", "com.example.new", "https://catalog.example/new.png");
		Cursor apps = db.getRingtonesList();
		apps.moveToFirst();
		assertEquals(1, apps.getCount());
		assertEquals("New", apps.getString(apps.getColumnIndex("RingtoneName")));
		assertEquals("https://catalog.example/new", apps.getString(2));
		assertEquals("com.example.new", apps.getString(3));
		assertEquals("https://catalog.example/new.png", apps.getString(4));
		// The ringtone row inserted above survives the delete.
		assertEquals(1, db.getTableRowCount().getCount());
	}
}
