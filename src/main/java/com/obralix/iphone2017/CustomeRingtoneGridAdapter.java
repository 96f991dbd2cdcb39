/*
 * Backs a grid of ringtone cells drawn from a shared list of SetterGetter entries, and attaches a
 * popup menu of actions to each cell. Tapping a cell's menu icon records that entry's list index,
 * raw resource id and name in fields, then shows the popup, whose handler reads those fields to
 * play, mark as favourite, set as a system default, or save the sound. Playback goes through the
 * static player held by RingtoneActivity, and favourite flags are written to the database through
 * DBAdapter and mirrored in the list. Tapping a whole cell opens PlayDetails for that entry
 * instead.
 */
package com.obralix.iphone2017;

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
import android.widget.TableRow;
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
import java.util.ArrayList;

public class CustomeRingtoneGridAdapter extends BaseAdapter
{
	/**
	 * Ids given to the popup items; the click handler branches on the item's position in the
	 * popup, not on these values.
	 */
	private static final int ID_SET_RINGTONE = 1;
	private static final int ID_SET_ALARM = 2;
	private static final int ID_NOTIFICATION = 3;
	private static final int ID_SAVE = 4;
	private static final int ID_RATING = 5;
	private static final int ID_play = 6;
	private static final int ID_fav = 7;
	
	GridView grid;
	/**
	 * Static list shared by every adapter instance; getView and all cell listeners index into it
	 * by position.
	 */
	public static ArrayList<SetterGetter> pojo;
	private RingtoneActivity activity;
	DBAdapter dbAdapter;
	TextView ringtonesName;
	ActionItem ringtoneItem,alarmItem, playItem,favItem,notificationItem,saveItem,ratingItem;
	QuickAction quickAction;
	/**
	 * The next three fields are filled by the menu-icon click just before the popup is shown and
	 * read by the popup handler, so each popup action acts on the cell that opened it.
	 */
	private int songRawId;
	TableRow tblRow;
	private String ringtoneTitle;
	private int arrayClickPosition;
	
	public CustomeRingtoneGridAdapter(GridView g, RingtoneActivity i,
			ArrayList<SetterGetter> p, TextView ringtoneName, TableRow tbl1)
	{
		pojo = p;
		ringtonesName = ringtoneName;
		// The name banner and its row stay hidden until a sound starts playing.
		ringtonesName.setVisibility(View.GONE);
		grid = g;
		tblRow = tbl1;
		tblRow.setVisibility(View.GONE);
		activity = i;
		
		try
		{
			// If opening the database throws, the error is only printed and construction goes on;
			// favourite actions then fall into their own catch blocks.
			dbAdapter = new DBAdapter(i);
			dbAdapter.open();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		playItem = new ActionItem(ID_play, "Play Ringtone", i.getResources()
				.getDrawable(R.drawable.ic_media_play));
		favItem = new ActionItem(ID_fav, "Set as Fav Ringtone", i.getResources()
				.getDrawable(R.drawable.fav));
		ringtoneItem = new ActionItem(ID_SET_RINGTONE, "Set Default Ringtone", i.getResources()
				.getDrawable(R.drawable.ringtone));
		alarmItem = new ActionItem(ID_SET_ALARM, "Set Default Alarm", i
				.getResources().getDrawable(R.drawable.alarm_drawable));
		notificationItem = new ActionItem(ID_NOTIFICATION, "Set Default Notification", i
				.getResources().getDrawable(R.drawable.notification));
		saveItem = new ActionItem(ID_SAVE, "Save Ringtone", i.getResources()
				.getDrawable(R.drawable.save));
		ratingItem = new ActionItem(ID_RATING, "Rating App", i.getResources().getDrawable(R.drawable.rating_image));
		
		// The order of these adds fixes each item's popup position, which the switch below maps to
		// actions: 0 play, 1 favourite, 2 ringtone, 3 alarm, 4 notification, 5 save, 6 rating.
		quickAction = new QuickAction(i, 1);
		quickAction.addActionItem(playItem);
		quickAction.addActionItem(favItem);
		quickAction.addActionItem(ringtoneItem);
		quickAction.addActionItem(alarmItem);
		quickAction.addActionItem(notificationItem);
		quickAction.addActionItem(saveItem);
		quickAction.addActionItem(ratingItem);
		

		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
		{
			public void onItemClick(QuickAction source, int pos, int actionId)
			{
				switch (pos)
				{
					case 0:// PLAY RINGTONE
						try
						{
							// Reads from p, the list passed in, at the index stored by the last
							// menu-icon click.
							SetterGetter sObj = p.get(arrayClickPosition);
							
							tblRow.setVisibility(View.VISIBLE);
							ringtonesName.setVisibility(View.VISIBLE);
							ringtonesName.setSelected(true);
							ringtonesName.setText(sObj.getRingtoneName()+" is playing.\nFor more option click on Grid.");
							// An android.resource URI built from the package name and the entry's
							// raw id lets the media player open the bundled sound.
							Uri path = Uri.parse("android.resource://com.obralix.iphone2017/"+sObj.getRingtoneRawAddress());
							
							try
							{
								// Reset first so the shared player can take a new source whatever
								// state the previous sound left it in; prepare runs synchronously
								// before start.
								RingtoneActivity.mediaPlayer.reset();
								RingtoneActivity.mediaPlayer.setDataSource(activity,path);
								RingtoneActivity.mediaPlayer.prepare();
								RingtoneActivity.mediaPlayer.start();
								
							}
							catch (IllegalStateException e)
							{
								e.printStackTrace();
							}
						}
						catch (IllegalArgumentException e)
						{
							e.printStackTrace();
						}
						catch (IllegalStateException e)
						{
							e.printStackTrace();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						
						break;
						
					case 1:// SET AS FAVORITE
						try
						{
							SetterGetter sObj = p.get(arrayClickPosition);
							// Status is stored as the text "0" or "1"; only "0" goes on to the
							// database update, and the list entry is marked "1" only when the
							// update reports at least one changed row.
							if(Integer.parseInt(sObj.getStatus())==0)
							{
								long i = dbAdapter.updateRingtoneStatus(sObj.getRingtoneName(), "1");
								if(i>0)
								{
									Toast.makeText(activity, "The Song is set as favorite!", Toast.LENGTH_LONG).show();
									sObj.setStatus("1");
									p.set(arrayClickPosition, sObj);
								}
								
								
								
							}
							else
							{
								Toast.makeText(activity, "The Song is already favorite!", Toast.LENGTH_LONG).show();
							}
							
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
					case 2:// TO SET DEFAULT RINGTONE
						try
						{
							// The second argument picks the default to set; saveas uses the name
							// stored in ringtoneTitle for the file.
							if (saveas(songRawId,0))
							{
								Toast.makeText(activity, "The Song is set as Ringtone!",
										Toast.LENGTH_LONG).show();
							}
						}
						catch (Exception e)
						{
							
							e.printStackTrace();
						}
						
						break;

					case 3:// TO SET DEFAULT ALARM
						try
						{
							if (saveas(songRawId,1))
							{
								Toast.makeText(activity, "The Song is set as Alarm!", Toast.LENGTH_LONG).show();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						break;

					case 4:// TO SET DEFAULT NOTIFICATION
						try
						{
							if (saveas(songRawId,2))
							{
								Toast.makeText(activity, "The Song is set as Notification!", Toast.LENGTH_LONG).show();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						break;
						
					case 5:// SAVE RINGTONE TO SD CARD
						try
						{
							String RingtonesPath = Environment.getExternalStorageDirectory()+"/"+ "Your Ringtones";
							File f = new File(RingtonesPath);
							// mkdirs returns false when the folder already exists, so the
							// isDirectory check lets the copy go ahead for an existing folder as
							// well.
							if (f.mkdirs() || f.isDirectory())
							{
								String file_name = ringtoneTitle+".mp3";
								String destinationPath = RingtonesPath+File.separator+file_name;
								CopyRAWtoSDCard(songRawId, destinationPath);
							}
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						break;
						
					case 6:// RATING ITEMS
						try
						{
							// Opens the app's store listing through whichever app handles
							// ACTION_VIEW for that URI.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri
									.parse("https://play.google.com/store/apps/details?id=com.obralix.iphone2017"));
							activity.startActivity(intent);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						break;

					default:
						break;
				}
			}
		});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener()
		{
			public void onDismiss()
			{
				
			}
		});
	}

	protected void showToast(String msg)
	{
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Streams a raw resource into the given file in 1024-byte chunks and shows a toast when done.
	 * For a 2500-byte resource the loop writes 1024, 1024 and 452 bytes, then read returns -1 and
	 * the loop ends. Both streams are closed in the finally block even if a read or write throws;
	 * the exception then reaches the caller.
	 */
	private void CopyRAWtoSDCard(int id, String path) throws IOException
	{
		FileOutputStream out = new FileOutputStream(path);
		InputStream in = activity.getResources().openRawResource(id);
		byte[] buff = new byte[1024];
		int read = 0;
		try
		{
			while ((read = in.read(buff)) > 0)
			{
				out.write(buff, 0, read);
			}
			
			Toast.makeText(activity, "Ringtone Saved in SD Card!",Toast.LENGTH_SHORT).show();
		}
		finally
		{
			in.close();
			out.close();
		}
	}

	/**
	 * Writes the raw resource to the ringtones folder on external storage, registers it with the
	 * media store, and makes it the default sound chosen by position: 0 ringtone, 1 alarm, 2
	 * notification. Any other value only writes and registers the file. Returns false if reading
	 * the resource, writing the file, or the media store or default-sound steps fail.
	 */
	public boolean saveas(int ressound, int position) 
	{
		InputStream fIn = activity.getResources().openRawResource(ressound);
		
		byte[] buffer = null;
		try
		{

			// The buffer is sized by available() and filled with one read call, so the bytes
			// written below are what that single read returned.
			int size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();
		}
		catch (IOException e)
		{
			return false;
		}

		String path = Environment.getExternalStorageDirectory().getAbsolutePath();

		String outstr = path + "/" + "media" + "/" + "audio" + "/"
				+ "ringtones" + "/";

		String new_song_name = ringtoneTitle+".mp3";
		

		// Creates the ringtones folder under external storage on first use so the FileOutputStream
		// below can create the file.
		if (!new File(outstr).exists()) 
		{
			new File(outstr).mkdirs();
		}

		
		// try-with-resources closes the stream whether the write succeeds or fails; any failure
		// here makes saveas return false before the media store is touched.
		try (FileOutputStream save = new FileOutputStream(outstr + new_song_name))
		{
			save.write(buffer);
			save.flush();
		}
		catch (FileNotFoundException e1)
		{
			return false;
		}
		catch (IOException e1)
		{
			return false;
		}

		try
		{
			// Asks the media scanner to index the new file.
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri
					.parse("file://" + outstr + new_song_name)));

			File k = new File(outstr, new_song_name);

			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "saintotitle");
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			values.put(MediaStore.Audio.Media.ARTIST, "cssounds");
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			values.put(MediaStore.Audio.Media.IS_MUSIC, true);

			Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

			// Deletes any media store row already pointing at this path before inserting, so
			// saving the same name twice leaves one row, not two.
			activity.getContentResolver().delete(uri,MediaStore.MediaColumns.DATA + "=\""+ k.getAbsolutePath() + "\"", null);

			// The URI of the new row is what the default-sound calls below store for the chosen
			// type.
			Uri newUri = activity.getContentResolver().insert(uri, values);

			if (position == 1)//SET DEFAULT ALARM
			{
				RingtoneManager.setActualDefaultRingtoneUri(activity,RingtoneManager.TYPE_ALARM, newUri);
			}
			
			else if (position == 2)//SET DEFAULT NOTIFICATION
			{
				RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION,newUri);
			}
			else if (position == 0)//SET DEFAULT RINGTONE
			{
				RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE,newUri);
			}
			
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	
	}

	
	/**
	 * One cell per entry in the shared list.
	 */
	@Override
	public int getCount()
	{
		return pojo.size();
	}

	@Override
	public Object getItem(int position)
	{
		return 0;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	/**
	 * Caches a cell's child views in the view's tag so recycled cells skip repeated findViewById
	 * lookups.
	 */
	static class ViewHolder
	{
		TextView name;
		ImageView play, quickActionIV,ivFav;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup parent)
	{
		ViewHolder holder;
		// Inflates and wires up a new cell only when there is no recycled view; the play and
		// favourite icons start hidden.
		if (v == null)
		{
			LayoutInflater vi = LayoutInflater.from(activity);
			v = vi.inflate(R.layout.child_gridview_ringtone, null);
			holder = new ViewHolder();
			holder.play = v.findViewById(R.id.ivPlay);
			holder.play.setVisibility(View.GONE);
			holder.quickActionIV = v.findViewById(R.id.ivQuickAction);
			holder.ivFav = v.findViewById(R.id.ivFav);
			holder.ivFav.setVisibility(View.GONE);
			
			holder.name = v.findViewById(R.id.tvRingtoneName);
			v.setTag(holder);
		}
		else
			holder = (ViewHolder) v.getTag();
		
		SetterGetter sg = pojo.get(position);
		// Each bind stamps the current position as the id of the cell and its icons, because views
		// are recycled; the listeners below recover the list index through v.getId().
		holder.play.setId(position);

		holder.quickActionIV.setId(position);
		holder.ivFav.setId(position);
		v.setId(position);
		
		// Shows the filled or empty favourite icon from the entry's status, "1" meaning favourite.
		if(Integer.parseInt(sg.getStatus())==1)//if current song is favorite
			holder.ivFav.setBackgroundResource(R.drawable.fav);
		else
			holder.ivFav.setBackgroundResource(R.drawable.unfav);
		// Final copy so the anonymous listener can repaint this cell's favourite icon.
		final ViewHolder holderRef = holder;
		
		holder.ivFav.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				try
				{
					SetterGetter sObj = pojo.get(v.getId());
					
					// Toggles the flag: "0" becomes "1" and any other value becomes "0". The icon,
					// the toast and the list entry change only when the database update returns a
					// count above zero.
					if(Integer.parseInt(sObj.getStatus())==0)//0=not favorite,1=favorite
					{
						long i = dbAdapter.updateRingtoneStatus(sObj.getRingtoneName(), "1");
						if(i>0)
						{
							holderRef.ivFav.setBackgroundResource(R.drawable.fav);
							Toast.makeText(activity, "The Song is set as favorite!", Toast.LENGTH_LONG).show();
							sObj.setStatus("1");
							pojo.set(v.getId(), sObj);
						}
					}
					else
					{
						long i = dbAdapter.updateRingtoneStatus(sObj.getRingtoneName(), "0");
						if(i>0)
						{
							holderRef.ivFav.setBackgroundResource(R.drawable.unfav);
							Toast.makeText(activity, "The Song is set as unfavorite!", Toast.LENGTH_LONG).show();
							sObj.setStatus("0");
							pojo.set(v.getId(), sObj);
						}
					}
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		holder.quickActionIV.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Saves this cell's index, raw id and name for the popup handler, then anchors the
				// popup to the tapped icon.
				SetterGetter sObj = pojo.get(v.getId());
				arrayClickPosition = v.getId();
				songRawId = sObj.getRingtoneRawAddress();
				ringtoneTitle=sObj.getRingtoneName();
				quickAction.show(v);
			}
		});
		
		holder.play.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				try
				{
					SetterGetter sObj = pojo.get(v.getId());
				
					// Shows the banner row and the playing message, then plays the sound through
					// the same reset, set source, prepare and start order as the popup's play
					// action.
					tblRow.setVisibility(View.VISIBLE);
					ringtonesName.setVisibility(View.VISIBLE);
					ringtonesName.setSelected(true);
					ringtonesName.setText(sObj.getRingtoneName()+" is playing.\nFor more option click on Grid.");
					Uri path = Uri.parse("android.resource://com.obralix.iphone2017/"+sObj.getRingtoneRawAddress());
					
					try
					{
						RingtoneActivity.mediaPlayer.reset();
						RingtoneActivity.mediaPlayer.setDataSource(activity,path);
						RingtoneActivity.mediaPlayer.prepare();
						RingtoneActivity.mediaPlayer.start();
						
					}
					catch (IllegalStateException e)
					{
						e.printStackTrace();
					}
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		});
		
		holder.name.setText(pojo.get(position).getRingtoneName());

		v.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				try
				{
					// Passes the entry's name, raw resource id and status text to PlayDetails as
					// extras.
					Intent i = new Intent();
					i.setClass(activity, PlayDetails.class);
					SetterGetter sObj = pojo.get(v.getId());
					i.putExtra("KEY_RingtoneName", sObj.getRingtoneName());
					i.putExtra("KEY_RingtoneAddress", sObj.getRingtoneRawAddress());
					i.putExtra("KEY_Status", sObj.getStatus());
					activity.startActivity(i);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});
		return v;
	}

	
	/**
	 * Attaches to the given text view a horizontal slide from an offset of 100 to -1000 pixels
	 * lasting 2000 ms, restarting from the beginning without end.
	 */
	public void setAnimation(TextView tv)
	{
		Animation animationToLeft = new TranslateAnimation(100, -1000, 0,0); 
		animationToLeft.setDuration(2000);
		animationToLeft.setRepeatMode(Animation.RESTART);
		animationToLeft.setRepeatCount(Animation.INFINITE);
		
		Animation animationToRight = new TranslateAnimation(-1000, 1000, 0,0); 
		animationToRight.setDuration(25000);
		animationToRight.setRepeatMode(Animation.RESTART);
		animationToRight.setRepeatCount(Animation.INFINITE);
		
		tv.setAnimation(animationToLeft);
	}
}
