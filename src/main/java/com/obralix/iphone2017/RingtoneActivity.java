/*
 * Reads every ringtone row in _id order into SetterGetter objects and gives them to
 * CustomeRingtoneGridAdapter together with the grid, the name label and a table row. Playback uses
 * the static mediaPlayer. Each onCreate replaces it with a fresh music-stream player, onPause
 * pauses it and releases it when the screen is finishing, and onResume starts it again. The
 * database adapter opened in onCreate stays open for the screen's life and is closed in onDestroy.
 */
package com.obralix.iphone2017;

import android.app.Activity;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.melodiustonesapps.Database.DBAdapter;

import java.util.ArrayList;

/**
 * Lists every ringtone of the table and plays them through a shared MediaPlayer.
 */
public class RingtoneActivity extends Activity {

	/**
	 * Static, so it outlives any one instance; the next onCreate releases the player that an
	 * earlier instance left.
	 */
	public static MediaPlayer mediaPlayer;

	GridView gridView;
	TextView ringtoneName;
	ImageView imgRefresh;
	TableRow tbl1;
	DBAdapter dbAdapter;
	ArrayList<SetterGetter> ringtonesList = new ArrayList<SetterGetter>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtones_gridview);

		gridView = findViewById(R.id.GVRingtones);
		ringtoneName = findViewById(R.id.ringtoneName);
		tbl1 = findViewById(R.id.tbl1);
		imgRefresh = findViewById(R.id.imgRefresh);
		// Refresh is hidden on this screen.
		imgRefresh.setVisibility(View.GONE);

		try{
			dbAdapter = new DBAdapter(this);
			dbAdapter.open();
			// Columns are read by position: 1 name, 2 status, 3 raw id stored as a decimal string.
			Cursor cur = dbAdapter.getTableRowCount();
			while(cur.moveToNext()){
				SetterGetter sg = new SetterGetter();
				sg.setRingtoneName(cur.getString(1));
				sg.setStatus(cur.getString(2));
				// A non-decimal raw id throws here; the catch below then leaves only the rows read
				// before it in the list.
				sg.setRingtoneRawAddress(Integer.parseInt(cur.getString(3)));
				ringtonesList.add(sg);
			}
			cur.close();
		}catch(Exception e){
			e.printStackTrace();
		}

		gridView.setAdapter(new CustomeRingtoneGridAdapter(gridView, this, ringtonesList, ringtoneName, tbl1));
		// The player of an instance recreated without finishing is released before it is replaced.
		if(mediaPlayer!=null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		// Set while the player is still idle, before any data source is given.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
			if(mediaPlayer!=null) {
				mediaPlayer.pause();
				// isFinishing tells leaving the screen for good apart from being covered by
				// another screen; only the first releases the player.
				if (isFinishing()) {
					mediaPlayer.release();
				}
			}
		}catch(IllegalStateException e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbAdapter.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		try{
			// Restarts whatever onPause paused; any exception is printed and ignored.
			mediaPlayer.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		try{
			// Playback stops and the player is released before the screen finishes.
			mediaPlayer.pause();
			mediaPlayer.release();
			RingtoneActivity.this.finish();
			super.onBackPressed();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
