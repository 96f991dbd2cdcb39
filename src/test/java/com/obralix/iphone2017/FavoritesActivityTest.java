/*
 * Before each test, marks positions 0 and 2 of the Ringtones grid as favorites and opens
 * Favorites, so its grid holds a_circuit_ios7 at position 0 and a_ios_7_silk_ringtone at position
 * 1. The tests cover the listing, play, unfavorite and cross removal, the message shown when
 * nothing is left, the default, save and rate menu items, and the details screen that a cell tap
 * opens.
 */
package com.obralix.iphone2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

	private FavoritesActivity favorites;

	/** Two ringtones are marked favorite on the Ringtones screen, then Favorites is opened. */
	@Before
	public void openFavorites() {
		Dashboard dashboard = App.launch();
		RingtoneActivity ringtones = App.open(dashboard, "Ringtones", RingtoneActivity.class);
		// Ringtones positions 0 and 2 hold a_circuit_ios7 and a_ios_7_silk_ringtone.
		App.menu(ringtones, 0, "Set as Fav Ringtone");
		App.menu(ringtones, 2, "Set as Fav Ringtone");
		favorites = App.open(dashboard, "Favorites", FavoritesActivity.class);
	}

	private void assertListed(String... names) {
		GridView grid = App.grid(favorites);
		// The adapter count must match exactly, so an extra row fails even when the named cells
		// are present.
		assertEquals(names.length, grid.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertNotNull(names[i], App.find(App.cell(favorites, i), names[i]));
		}
	}

	@Test
	public void listsExactlyTheFavorites() {
		assertListed("a_circuit_ios7", "a_ios_7_silk_ringtone");
	}

	@Test
	public void playShowsTheNameAndPlaysThatSound() {
		App.menu(favorites, 1, "Play Ringtone");
		// The label shows the name followed by " is playing.".
		assertEquals("a_ios_7_silk_ringtone is playing.", ((TextView) favorites.findViewById(R.id.ringtoneName)).getText().toString());
		App.assertPlays(FavoritesActivity.mediaPlayer, R.raw.a_ios_7_silk_ringtone);
	}

	@Test
	public void unfavoriteAndCrossDropTheRingtoneUntilTheListIsEmpty() throws Exception {
		App.menu(favorites, 0, "Unfavorite Ringtone");
		assertListed("a_ios_7_silk_ringtone");
		// The cross removes the last favorite, leaving no row with status "1".
		App.cell(favorites, 0).findViewById(R.id.ivCross).performClick();
		assertEquals(0, App.db().getFavoriteRingtones("1").getCount());
		assertEmpty(favorites);
	}

	@Test
	public void withNoFavoritesTheMessageShowsInsteadOfTheGrid() throws Exception {
		// Changes the table directly, then launches again, so Favorites builds its list from the
		// table when it is created.
		App.db().updateRingtoneStatus("a_circuit_ios7", "0");
		App.db().updateRingtoneStatus("a_ios_7_silk_ringtone", "0");
		assertEmpty(App.open(App.launch(), "Favorites", FavoritesActivity.class));
	}

	private static void assertEmpty(FavoritesActivity screen) {
		// The grid is hidden with INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.GVRingtones).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ringtoneName).getVisibility());
		assertEquals("No favorite list found!!!", ((TextView) screen.findViewById(R.id.ringtoneName)).getText().toString());
	}

	@Test
	public void menuPositionsSetTheirDefaultsSaveAndRate() throws Exception {
		// Position 1 is a_ios_7_silk_ringtone and position 0 is a_circuit_ios7, which checks that
		// each menu acts on its own cell.
		App.assertSetsDefaults(favorites, 1, "a_ios_7_silk_ringtone", R.raw.a_ios_7_silk_ringtone);
		App.assertSaves(favorites, 0, "a_circuit_ios7", R.raw.a_circuit_ios7);
		App.menu(favorites, 0, "Rating App");
		App.assertStore(favorites);
	}

	@Test
	public void cellTapOpensPlayDetailsAsFavorite() {
		App.cell(favorites, 1).performClick();
		// Opened from Favorites, the status extra is "1".
		App.assertDetails(favorites, "a_ios_7_silk_ringtone", R.raw.a_ios_7_silk_ringtone, "1");
	}
}
