/*
 * Shows, in a grid, the ringtones whose database rows match favorite status "1", or a message when
 * there are none. getFavoritesRingtones fills two parallel arrays, names from column 1 and raw ids
 * parsed from column 3. onCreate and refresh pass these arrays to CustomeFavoritesGridAdapter
 * together with the grid, the text view and this activity. A static MediaPlayer shared through the
 * class is created in onCreate, paused in onPause, started in onResume and released on back or
 * when the activity finishes.
 */
package com.obralix.iphone2017;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melodiustonesapps.Database.DBAdapter;
import com.startapp.android.publish.StartAppAd;

@SuppressLint("ValidFragment")
public class FavoritesActivity extends Activity {
	
	LinearLayout LLringtones;

	public static final String ARG_SECTION_NUMBER = "section_number";
	
	/**
	 * Parallel with favoriteRingtoneName by index; both are rebuilt on every load.
	 */
	int[] 	favoriteRingtoneRawAddress;
	String[] favoriteRingtoneName;
	/**
	 * Static, and replaced by a new instance on each onCreate.
	 */
	static StartAppAd startAppAd;
	/**
	 * Public and static, so it is reachable without an instance, and one player exists per
	 * process.
	 */
	public static MediaPlayer mediaPlayer;
	
	GridView gridView = null;
	TextView ringtoneName;
	ImageView imgRefresh;

	DBAdapter dbAdapter;
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtones_gridview);
		
		try{
			dbAdapter = new DBAdapter(this);
			dbAdapter.open();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			// Loaded before the views so the length check below has arrays to test.
			getFavoritesRingtones("1");
		}catch(Exception e){
			e.printStackTrace();
		}

		gridView = findViewById(R.id.GVRingtones);
		ringtoneName = findViewById(R.id.ringtoneName);
		imgRefresh = findViewById(R.id.imgRefresh);
		imgRefresh.setVisibility(View.GONE);
		
		// With no favorites the grid is hidden and the text view shows the message instead.
		if(favoriteRingtoneName.length>0){
			gridView.setAdapter(new CustomeFavoritesGridAdapter(gridView, favoriteRingtoneName, favoriteRingtoneRawAddress, ringtoneName, this));
		}else{
			gridView.setVisibility(View.INVISIBLE);
			ringtoneName.setVisibility(View.VISIBLE);
			ringtoneName.setText("No favorite list found!!!");
		}
		// The player of an instance recreated without finishing is released before it is replaced.
		if(mediaPlayer!=null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		try{
			startAppAd = new StartAppAd(FavoritesActivity.this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Reloads the favorites and rebuilds the grid. Clearing the adapter first detaches the old one
	 * before the new data is attached.
	 */
	public void refresh(){
		
		try{
			getFavoritesRingtones("1");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(favoriteRingtoneName.length>0){
			gridView.setAdapter(null);
			gridView.setAdapter(new CustomeFavoritesGridAdapter(gridView, favoriteRingtoneName, favoriteRingtoneRawAddress, ringtoneName, this));
		}else{
			gridView.setVisibility(View.INVISIBLE);
			ringtoneName.setVisibility(View.VISIBLE);
			ringtoneName.setText("No favorite list found!!!");
			
		}
	}

	/***
	 * Loads the names and raw resource ids of the ringtones with the given favorite status
	 */
	private void getFavoritesRingtones(String status){
		Cursor cur = null;
		try{
			// Both arrays are reset so that no earlier result survives the query.
			favoriteRingtoneName = null;
			favoriteRingtoneRawAddress = null;

		    cur = dbAdapter.getFavoriteRingtones(status);
		    cur.moveToFirst();
		    // Zero rows give empty arrays rather than null, so callers can test length. Each row
		    // is read by moving to its position.
		    if (cur.getCount() > 0) {
				favoriteRingtoneName = new String[cur.getCount()];
				favoriteRingtoneRawAddress = new int[cur.getCount()];
				for(int i=0; i<cur.getCount(); i++){
					cur.moveToPosition(i);
					favoriteRingtoneName[i] = cur.getString(1);
					// Column 3 holds the raw id as decimal text. A non-numeric value is caught
					// below and ends the loop, leaving later slots as null and 0.
					favoriteRingtoneRawAddress[i] = Integer.parseInt(cur.getString(3));
				}
			}else{
				favoriteRingtoneName = new String[0];
				favoriteRingtoneRawAddress = new int[0];
			}
	   }catch(NumberFormatException e){
		   e.printStackTrace();
	   }finally{
		   if(cur!=null) {
			   cur.close();
		   }
	   }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try{
			if(mediaPlayer!=null) {
				mediaPlayer.pause();
				// The player is released only when finishing, so an instance that is merely paused
				// keeps it for onResume.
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
			// Resumes the ad and restarts the shared player; exceptions such as a player in the
			// wrong state are printed.
			startAppAd.onResume();
			mediaPlayer.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		try{
			// Stops and frees the shared player and finishes the activity before the default back
			// handling.
			mediaPlayer.pause();
			mediaPlayer.release();
			FavoritesActivity.this.finish();
			super.onBackPressed();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
