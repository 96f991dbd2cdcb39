/*
 * Plays one raw sound in a private MediaPlayer. onCreate loads the resource named by the integer
 * extra, starts playback and sets the seek bar's maximum to the sound's duration in milliseconds.
 * A runnable on the main handler copies the position to the bar every second, the play image
 * toggles pause and resume, and a drag on the bar seeks. onDestroy removes the runnable before
 * releasing the player, so no tick reads a released player.
 */
package com.obralix.iphone2017;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays one ringtone, named by the extras KEY_RingtoneName and KEY_RingtoneAddress, with a
 * pause/resume button and a seek bar that follows playback.
 */
public class PlayDetails extends Activity {

	/**
	 * Created with the activity and released only in onDestroy.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	TextView txtSongTitle;
	ImageView imgPlay;
	SeekBar seekbarMP;
	Handler handler = new Handler();

	/**
	 * Moves the seek bar to the player's position once a second while the screen is open.
	 */
	Runnable updateSeekBar = new Runnable() {
		@Override
		public void run() {
			// Progress and max are both in milliseconds, so the bar's fill matches the share
			// already played.
			seekbarMP.setProgress(mediaPlayer.getCurrentPosition());
			// Each run reposts itself; the chain ends only through removeCallbacks.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_details);

		txtSongTitle = findViewById(R.id.txtSongTitle);
		imgPlay = findViewById(R.id.imgPlay);
		seekbarMP = findViewById(R.id.seekbarMP);
		txtSongTitle.setText(getIntent().getStringExtra("KEY_RingtoneName"));

		try{
			// The URI ends in the decimal resource id; an absent extra gives id 0.
			mediaPlayer.setDataSource(this, Uri.parse("android.resource://com.obralix.iphone2017/"+getIntent().getIntExtra("KEY_RingtoneAddress", 0)));
			mediaPlayer.prepare();
			mediaPlayer.start();
			imgPlay.setImageResource(R.drawable.pause);
			seekbarMP.setMax(mediaPlayer.getDuration());
			// If preparing throws, none of these run: the bar keeps its default maximum and no
			// tick is ever posted.
			handler.post(updateSeekBar);
		}catch(IOException e){
			e.printStackTrace();
		}

		imgPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mediaPlayer.isPlaying()){
					mediaPlayer.pause();
					imgPlay.setImageResource(R.drawable.play);
				}else{
					mediaPlayer.start();
					imgPlay.setImageResource(R.drawable.pause);
				}
			}
		});

		seekbarMP.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only drags seek; the tick's own setProgress also calls this method, and seeking
				// on it would feed the position back into the player.
				if(fromUser){
					mediaPlayer.seekTo(progress);
				}
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopped before release so no later tick calls getCurrentPosition on a released player.
		handler.removeCallbacks(updateSeekBar);
		mediaPlayer.release();
	}
}
