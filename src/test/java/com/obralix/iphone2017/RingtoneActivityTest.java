/*
 * Robolectric tests that launch the app, open its "Ringtones" screen and check the grid, each menu
 * action and a cell tap. In each test, the number passed to the App helpers selects the ringtone,
 * as the expected names show: 0 is a_circuit_ios7, 1 is a_ios_7_apple and 4 is a_iphone_5s.
 */
package com.obralix.iphone2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {

	private RingtoneActivity ringtones;

	@Before
	public void openRingtones() {
		// Runs before every test, so each test starts from a newly opened ringtones screen.
		ringtones = App.open(App.launch(), "Ringtones", RingtoneActivity.class);
	}

	@Test
	public void gridListsEveryRingtoneByName() {
		GridView grid = App.grid(ringtones);
		// The count of 70 must match the loop bound below, which reads that many entries of
		// Dashboard.ringToneName.
		assertEquals(70, grid.getAdapter().getCount());
		for (int i = 0; i < 70; i++) {
			// Passing null asks the adapter for a fresh view at each position, and the ringtone's
			// name is the failure message.
			assertNotNull(Dashboard.ringToneName[i], App.find(grid.getAdapter().getView(i, null, grid), Dashboard.ringToneName[i]));
		}
	}

	@Test
	public void playShowsTheNameAndPlaysThatSound() {
		App.menu(ringtones, 1, "Play Ringtone");
		assertEquals("a_ios_7_apple is playing.\nFor more option click on Grid.", ((TextView) ringtones.findViewById(R.id.ringtoneName)).getText().toString());
		App.assertPlays(RingtoneActivity.mediaPlayer, R.raw.a_ios_7_apple);
	}

	@Test
	public void favoriteIsStoredOnceThenAlreadyFavorite() throws Exception {
		App.menu(ringtones, 0, "Set as Fav Ringtone");
		// Column 1 of the returned row holds the ringtone's name.
		Cursor favorites = App.db().getFavoriteRingtones("1");
		favorites.moveToFirst();
		assertEquals(1, favorites.getCount());
		assertEquals("a_circuit_ios7", favorites.getString(1));
		assertEquals("1", CustomeRingtoneGridAdapter.pojo.get(0).getStatus());
		// The second request for the same ringtone only raises the toast checked below.
		App.menu(ringtones, 0, "Set as Fav Ringtone");
		assertEquals("The Song is already favorite!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setDefaultWritesTheSoundAndMakesItTheDefault() throws Exception {
		App.assertSetsDefaults(ringtones, 2, "a_ios_7_silk_ringtone", R.raw.a_ios_7_silk_ringtone);
	}

	@Test
	public void saveCopiesTheSoundToYourRingtones() throws Exception {
		App.assertSaves(ringtones, 3, "a_iphone_5_original", R.raw.a_iphone_5_original);
	}

	@Test
	public void ratingOpensTheStorePage() {
		App.menu(ringtones, 0, "Rating App");
		App.assertStore(ringtones);
	}

	@Test
	public void cellTapOpensPlayDetailsWithTheRingtone() {
		App.cell(ringtones, 4).performClick();
		App.assertDetails(ringtones, "a_iphone_5s", R.raw.a_iphone_5s, "0");
	}
}
