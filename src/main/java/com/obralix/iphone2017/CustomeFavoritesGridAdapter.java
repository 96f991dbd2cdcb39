/*
 * Backs the favorites grid, where each cell shows a ringtone name from parallel arrays of names
 * and raw resource ids. A cell has a cross that unfavorites it, a tap target that opens
 * PlayDetails, and a button that opens a seven-item QuickAction menu. The menu button records the
 * cell's index, raw id and title in fields before it shows the menu. The menu listener reads those
 * fields to play the sound through FavoritesActivity's shared MediaPlayer, unfavorite it in the
 * database, copy it to external storage, make it a system default through saveas, or open the
 * store page. Unfavoriting calls activity.refresh() so the grid is rebuilt.
 */
package com.obralix.iphone2017;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melodiustonesapps.Database.DBAdapter;
import com.melodiustonesapps.quickaction.ActionItem;
import com.melodiustonesapps.quickaction.QuickAction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("SdCardPath")
public class CustomeFavoritesGridAdapter extends BaseAdapter{
	/**
	 * Opened in the constructor; if creating or opening it throws, the error is only printed, and
	 * later database calls rely on their own catch (Exception) blocks.
	 */
	DBAdapter dbAdapter;
	/**
	 * Index and raw resource id of the cell whose menu button was pressed last; set together with
	 * ringtoneTitle just before the QuickAction is shown.
	 */
	private int arrayClickPosition, songRawId;
	/**
	 * Static, so the arrays of the most recently constructed adapter replace any earlier ones;
	 * names and ids are parallel and are indexed by the same position.
	 */
	public static String[] ringToneNames;
	public static int[] ringTones;
	
	/**
	 * Ids handed to each ActionItem; the click listener switches on the menu position instead, so
	 * these ids do not pick the action.
	 */
	private static final int ID_fav = 7;
	private static final int ID_play = 6;
	private static final int ID_RATING = 5;
	private static final int ID_SAVE = 4;
	private static final int ID_NOTIFICATION = 3;
	private static final int ID_SET_ALARM = 2;
	private static final int ID_SET_RINGTONE = 1;

	/**
	 * Title of the cell whose menu was opened last; both save paths use it as the file name, title
	 * plus .mp3.
	 */
	private String ringtoneTitle;
	FavoritesActivity activity;
	GridView grid;
	TextView ringtonesName;
	ActionItem playItem;
	ActionItem favItem;
	ActionItem ringtoneItem;
	ActionItem alarmItem;
	ActionItem notificationItem;
	ActionItem saveItem;
	ActionItem ratingItem;
	QuickAction quickAction;
	
	public CustomeFavoritesGridAdapter(GridView gridView, String[] ringToneName, int[] ringTone, TextView ringtoneName, FavoritesActivity activity) {
		this.activity=activity;
		this.ringtonesName=ringtoneName;
		// Hidden until a sound plays; playback shows it with the playing ringtone's name.
		ringtonesName.setVisibility(View.INVISIBLE);
		grid=gridView;
		ringToneNames=ringToneName;
		ringTones=ringTone;
		
		try {
			dbAdapter = new DBAdapter(activity);
			dbAdapter.open();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		
		// The seven items are added to the menu in the order created here, which gives positions 0
		// (play) through 6 (rating) for the click listener.
		playItem= new ActionItem(ID_play, "Play Ringtone", activity.getResources().getDrawable(R.drawable.ic_media_play     ));
		favItem= new ActionItem(ID_fav, "Unfavorite Ringtone", activity.getResources().getDrawable(R.drawable.cross));
		ringtoneItem= new ActionItem(ID_SET_RINGTONE, "Set Default Ringtone", activity.getResources().getDrawable(R.drawable.ringtone));
		alarmItem= new ActionItem(ID_SET_ALARM, "Set Default Alarm", activity.getResources().getDrawable(R.drawable.alarm_drawable));
		notificationItem= new ActionItem(ID_NOTIFICATION, "Set Default Notification", activity.getResources().getDrawable(R.drawable.notification));
		saveItem= new ActionItem(ID_SAVE, "Save Ringtone", activity.getResources().getDrawable(R.drawable.save));
		ratingItem= new ActionItem(ID_RATING, "Rating App", activity.getResources().getDrawable(R.drawable.rating_image));
		
		// create QuickAction; the second argument defines the layout orientation
		quickAction = new QuickAction(activity, 1);
		
		// add action items into QuickAction
		quickAction.addActionItem(playItem);
		quickAction.addActionItem(favItem);
		quickAction.addActionItem(ringtoneItem);
		quickAction.addActionItem(alarmItem);
		quickAction.addActionItem(notificationItem);
		quickAction.addActionItem(saveItem);
		quickAction.addActionItem(ratingItem);
		
		// Set listener for action item clicked
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {				
				// Because this switches on position, reordering the addActionItem calls changes
				// which action each item runs; for example, tapping Save Ringtone, added sixth,
				// gives pos 5.
				switch (pos) {
				case 0:
					try {					
						ringtonesName.setVisibility(View.VISIBLE);
						ringtonesName.setSelected(true);
						ringtonesName.setText(ringToneNames[arrayClickPosition]+" is playing." );
						// Builds an android.resource URI from the package and the raw id; reset
						// puts the shared MediaPlayer back to idle so that any sound already
						// playing is replaced, and setDataSource needs that idle state.
						Uri uri = Uri.parse("android.resource://com.obralix.iphone2017/"+
								ringTones[arrayClickPosition]);
						try {
							FavoritesActivity.mediaPlayer.reset();
							FavoritesActivity.mediaPlayer.setDataSource(activity, uri);
							FavoritesActivity.mediaPlayer.prepare();
							FavoritesActivity.mediaPlayer.start();	
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				case 1:
					try {
						// Status "0" marks the ringtone as not a favorite; refresh then rebuilds
						// the grid without this cell.
						dbAdapter.updateRingtoneStatus(ringToneNames[arrayClickPosition], "0");
						activity.refresh();
					} catch (Exception e) {
						e.printStackTrace();
					}						
					break;
				case 2:
					try {
						// menu positions 2..4 map to saveas positions 0..2
						if (saveas(songRawId, pos - 2)) {
							Toast.makeText(activity.getApplicationContext(), "The Song is set as Ringtone!", Toast.LENGTH_LONG).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case 3:
					try {
						if (saveas(songRawId, pos - 2)) {
							Toast.makeText(activity, "The Song is set as Alarm!", Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 4:
					try {
						if (saveas(songRawId, pos - 2)) {
							Toast.makeText(activity, "The Song is set as Notification!", Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 5:

				//Ringtone is saving

				try {
					// Copies the raw sound to a Your Ringtones folder on external storage; mkdirs
					// returns false when the folder already exists, so the isDirectory check lets
					// the copy go ahead in that case.
					String extStorageDirectory = Environment.getExternalStorageDirectory()
																.toString()+"/Your Ringtones";

					File dir = new File(extStorageDirectory);
					if (dir.mkdirs() || dir.isDirectory()) {
						String str_song_name = ringtoneTitle +".mp3";

						CopyRAWtoSDCard(songRawId, extStorageDirectory + File.separator + str_song_name);
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
				case 6:
					try {
						// Opens the store listing with an ACTION_VIEW intent; if no app can handle
						// it, the exception is printed.
						Intent desire=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obralix.iphone2017"));
						activity.startActivity(desire);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;					
				default:
					break;
				}
			}
		});
		
		// nothing to do when the QuickAction dialog is dismissed
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {			
			@Override
			public void onDismiss() {
			}
		});
	}
	protected void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Streams the raw resource into path in 1024-byte chunks until read returns no more bytes,
	 * which replaces any existing file at path, then shows a toast. Both streams are closed in the
	 * finally block, even when a read or write throws.
	 */
	private void CopyRAWtoSDCard(int id, String path) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		InputStream in = activity.getResources().openRawResource(id);
		byte[] buff = new byte[1024];
		int read = 0;
		try {
			while ((read = in.read(buff)) > 0) {
				out.write(buff, 0, read);
			}
				Toast.makeText(activity, "Ringtone Saved in SD Card!", Toast.LENGTH_SHORT).show();
		} finally {
			in.close();
			out.close();
		}
	}
	/**
	 * Writes the raw sound to media/audio/ringtones under external storage, registers it with the
	 * media store and makes it a system default. Position 0 sets the ringtone, 1 the alarm and 2
	 * the notification; menu item 3 gives 3 - 2 = 1, the alarm. Returns false if reading the
	 * resource, writing the file, or the media store or default-sound steps fail.
	 */
	public boolean saveas(int ressound, int position) {
		boolean isSaved=false;
		InputStream fIn = activity.getResources().openRawResource(ressound);
		int size = 0;

		byte[] buffer = null;
		try {
			// available() sizes the buffer to the resource's length, and a single read fills it; a
			// read error returns false before anything is written.
			size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);

			// Close the stream now. It is no longer needed.
			fIn.close();
		} catch (IOException e) {
			isSaved=false;
			return isSaved;


		}
		 String p = Environment.getExternalStorageDirectory().getAbsolutePath();
	        
	    // Target folder is media/audio/ringtones under external storage, created if missing; the
	    // name comes from ringtoneTitle, so saving the same title twice overwrites the earlier
	    // file.
	    String path = p + "/" + "media" + "/" + "audio" + "/" + "ringtones" + "/";
		String filename =ringtoneTitle +".mp3";
		if (!new File(path).exists()) {
			new File(path).mkdirs();
		}

		try (FileOutputStream save = new FileOutputStream(path + filename)) {

			save.write(buffer);
			save.flush();
		} catch (FileNotFoundException e) {
			isSaved=false;
			return isSaved;
		} catch (IOException e) {
			isSaved=false;
			return isSaved;
		}

		try{
			// Asks the media scanner to pick up the newly written file.
			activity.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://" + path + filename)));

			File k = new File(path, filename);

			// Flags the row for ringtone, notification, alarm and music use, so one row serves
			// whichever default is set below.
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "saintotitle");
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			values.put(MediaStore.Audio.Media.ARTIST, "cssounds");
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			values.put(MediaStore.Audio.Media.IS_MUSIC, true);

			Uri uri = MediaStore.Audio.Media.getContentUriForPath(k
					.getAbsolutePath());
			// Removes any existing media-store row for this file path before the insert, so
			// repeated saves of the same title do not leave duplicate rows.
			activity.getContentResolver().delete(
					uri,
					MediaStore.MediaColumns.DATA + "=\""
							+ k.getAbsolutePath() + "\"", null);

			Uri newUri = activity.getContentResolver().insert(uri, values);

			// Position picks the default: 0 ringtone, 1 alarm, 2 notification; any other value
			// inserts the row, sets no default and still returns true.
			if (position == 1) {
				RingtoneManager.setActualDefaultRingtoneUri(
						activity,
						RingtoneManager.TYPE_ALARM, newUri);

			} else if (position == 2) {
				RingtoneManager.setActualDefaultRingtoneUri(
						activity,
						RingtoneManager.TYPE_NOTIFICATION, newUri);
			} else if (position == 0) {
				RingtoneManager.setActualDefaultRingtoneUri(
						activity,
						RingtoneManager.TYPE_RINGTONE, newUri);
			}


			isSaved=true;
		}catch(Exception e){
			// Any exception from scanning, the media store or setting the default is printed, and
			// the method returns false.
			e.printStackTrace();
			isSaved=false;
		}
		return isSaved;
	}

	@Override
	public int getCount() {
		// Cell count follows the names array, so ringTones must be at least as long.
		return ringToneNames.length;
	}

	@Override
	public Object getItem(int arg0) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses convertView when the grid passes one; every listener is attached again on each
		// call so it captures the current position, not the one the recycled view last showed.
		LayoutInflater li= LayoutInflater.from(activity);
		if(convertView==null){
			convertView=li.inflate(R.layout.child_gridview_fav,null);
		}

		ImageView play= convertView.findViewById(R.id.ivPlay);		
		play.setVisibility(View.INVISIBLE);
		ImageView quickActionIV= convertView.findViewById(R.id.ivQuickAction);

		ImageView ivCross=convertView.findViewById(R.id.ivCross);

		TextView name= convertView.findViewById(R.id.tvRingtoneName);
		name.setText(ringToneNames[position]);

		// Unfavorites straight from the cell, like menu position 1, but uses this cell's position
		// instead of the stored index.
		ivCross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {								
					dbAdapter.updateRingtoneStatus(ringToneNames[position], "0");
					activity.refresh();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		quickActionIV.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {					
				// The menu listener reads only these fields, so they must be set before show.
				arrayClickPosition=position;
				songRawId=ringTones[position];
				ringtoneTitle=ringToneNames[position];
				quickAction.show(v);					
			}
		});

		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {					
					ringtonesName.setVisibility(View.VISIBLE);
					ringtonesName.setSelected(true);
					ringtonesName.setText(ringToneNames[position]+" is playing.\n" +
							"For more option click on Grid." );
					Uri uri = Uri.parse("android.resource://com.obralix.iphone2017/"+
							ringTones[position]);
					try {
						FavoritesActivity.mediaPlayer.reset();
						FavoritesActivity.mediaPlayer.setDataSource(activity, uri);
						FavoritesActivity.mediaPlayer.prepare();
						FavoritesActivity.mediaPlayer.start();						
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
		});
		// A tap elsewhere on the cell opens PlayDetails, passing the name, the raw id and status
		// "1" as extras.
		convertView.setOnClickListener(new View.OnClickListener() {		
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {					
				try {
					Intent desire=new Intent();
					desire.setClass(activity, PlayDetails.class);
					desire.putExtra("KEY_RingtoneName",ringToneNames[position]);
					desire.putExtra("KEY_RingtoneAddress",ringTones[position]);
					desire.putExtra("KEY_Status","1");
					
					activity.startActivity(desire);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		});				
		return convertView;
	}
	public void setAnimation(TextView ringtonesName){
		// Slides the given text view horizontally from 100 to -1000 pixels over 2 seconds and
		// restarts without end; only this animation is attached to the view.
		TranslateAnimation animationToLeft=new TranslateAnimation(
          100.0f, -1000.0f,
          0.0f, 0.0f);
        animationToLeft.setDuration(2000);
        animationToLeft.setRepeatMode(Animation.RESTART);
        animationToLeft.setRepeatCount(Animation.INFINITE);


        TranslateAnimation animationToRight=new TranslateAnimation(
                  -1000.0f, 1000.0f,
                  0.0f, 0.0f);
                animationToRight.setDuration(25000);
                animationToRight.setRepeatMode(Animation.RESTART);
                animationToRight.setRepeatCount(Animation.INFINITE);
        ringtonesName.setAnimation(animationToLeft);
        
	}
}
