/*
 * Follows a cell tap on the Ringtones screen into PlayDetails and checks in one flow the title,
 * playback, the seek bar's ticks, a seek by the user, the pause and resume images, and release on
 * destroy. The media info that App.launch sets gives every source a 5000 ms duration, so positions
 * up to 5000 are valid.
 */
package com.obralix.iphone2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayDetailsTest {

	@Test
	public void cellTapPlaysTheRingtoneWithPauseResumeAndSeek() {
		RingtoneActivity ringtones = App.open(App.launch(), "Ringtones", RingtoneActivity.class);
		// Position 5 of the Ringtones grid is a_iphone_6.
		App.cell(ringtones, 5).performClick();
		ActivityController<PlayDetails> screen = Robolectric.buildActivity(PlayDetails.class, shadowOf(ringtones).getNextStartedActivity()).setup();
		PlayDetails details = screen.get();
		assertEquals("a_iphone_6", ((TextView) details.findViewById(R.id.txtSongTitle)).getText().toString());
		App.assertPlays(details.mediaPlayer, R.raw.a_iphone_6);

		SeekBar seekBar = details.findViewById(R.id.seekbarMP);
		// Two idle seconds run the once-a-second tick at least once, so progress reaches at least
		// 1000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(seekBar.getProgress() >= 1000);
		// fromUser true is what makes the listener seek; 4000 is within the 5000 ms duration.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 4000, true);
		App.idle();
		assertEquals(4000, details.mediaPlayer.getCurrentPosition());

		ImageView imgPlay = details.findViewById(R.id.imgPlay);
		assertEquals(R.drawable.pause, shadowOf(imgPlay.getDrawable()).getCreatedFromResId());
		imgPlay.performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(details.mediaPlayer).getState());
		assertEquals(R.drawable.play, shadowOf(imgPlay.getDrawable()).getCreatedFromResId());
		imgPlay.performClick();
		App.assertPlays(details.mediaPlayer, R.raw.a_iphone_6);
		assertEquals(R.drawable.pause, shadowOf(imgPlay.getDrawable()).getCreatedFromResId());

		// The full lifecycle reaches onDestroy, whose release puts the player in END.
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(details.mediaPlayer).getState());
	}
}
