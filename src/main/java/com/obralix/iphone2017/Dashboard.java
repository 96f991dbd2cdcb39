/*
 * Home screen activity that starts the StartApp SDK and splash, loads one native ad into a
 * clickable image and, on first run, fills the ringtone table from two parallel static arrays. Its
 * buttons go through setActivityForIntent, btnShare and btnRate. When a network is available, each
 * shows an interstitial and defers the real action to the listener's adHidden callback.
 * adNotDisplayed also calls adHidden, so the action still runs when no ad appears. The
 * interstitial receives this activity's pause, resume and back events, and the database adapter
 * opened in onCreate is closed in onDestroy.
 */
package com.obralix.iphone2017;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.melodiustonesapps.Database.DBAdapter;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.IOException;
import java.util.ArrayList;

public class Dashboard extends Activity{
	
	/**
	 * Single interstitial shared by every button handler; the lifecycle overrides below forward to
	 * it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	/**
	 * Stays null until the first native ad arrives; freeAppClick checks for null before reporting
	 * a click.
	 */
	private NativeAdDetails nativeAd = null;
	/**
	 * Null until onCreate looks it up, so the ad callback checks it before drawing.
	 */
	private ImageView imgFreeApp= null;
	/**
	 * Called once the native ad request completes. It takes the first ad, reports the impression,
	 * then enables the image and shows the ad's downloaded bitmap. A failed request leaves the
	 * image as the layout defined it.
	 */
	private AdEventListener nativeAdListener = new AdEventListener() {
		@Override
		public void onReceiveAd(Ad ad) {
			ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
			// An empty list leaves nativeAd unchanged, which is null on the first load, so nothing
			// is shown or reported.
			if (!nativeAdsList.isEmpty()) {
				nativeAd = nativeAdsList.get(0);
			}
			if (nativeAd != null) {
				nativeAd.sendImpression(Dashboard.this);
				if (imgFreeApp != null) {
					imgFreeApp.setEnabled(true);
					imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
				}
			}
		}
		@Override
		public void onFailedToReceiveAd(Ad ad) {
		}
	};
	

	DBAdapter dbAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before content is added, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The SDK is initialised before the splash and both ad objects are used.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		
		try{
            // The splash receives savedInstanceState. Any exception is printed so that the layout
            // below is still set.
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.DEEP_BLUE)
                            .setAppName(getString(R.string.app_name))
                            .setLogo(R.drawable.splash_icon)
                            .setOrientation(SplashConfig.Orientation.PORTRAIT)
            );
        }catch(Exception e){
            e.printStackTrace();
        }
		
		setContentView(R.layout.activity_dashboard);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The image is found before the ad request starts, so the callback normally has a view to
		// fill.
		imgFreeApp = findViewById(R.id.imgFreeApp);
		
		// Asks for one 150x150 native ad with its bitmap, and delivers the result to
		// nativeAdListener.
		startAppNativeAd.loadAd(
                new NativeAdPreferences()
                        .setAdsNumber(1) // Load only one ad
                        .setAutoBitmapDownload(true) // Download the ad image bitmap too
                        .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150),
                nativeAdListener);
				
		
		// Open errors are only printed, so the screen still appears.
		try{
			dbAdapter = new DBAdapter(this);
			dbAdapter.open();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		// The table is seeded only when the count cursor has no rows, which means first launch;
		// later launches skip the inserts. The cursor is closed before the inserts.
		try{
			Cursor rows = dbAdapter.getTableRowCount();
			boolean empty = rows.getCount()<=0;
			rows.close();
			if(empty){
				// The bound comes from ringToneName but the loop also indexes ringTone, so both
				// arrays must keep the same length and order. For i=0 it inserts "a_circuit_ios7",
				// String.valueOf(R.raw.a_circuit_ios7) and "0". The id is stored as decimal text,
				// which FavoritesActivity parses back from column 3.
				for(int i=0; i<ringToneName.length; i++){
					dbAdapter.insertRingtonesList(ringToneName[i], String.valueOf(ringTone[i]), "0");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Names stored in the table, matched by index to the raw resource ids in ringTone.
	 */
	static String[] ringToneName = {
	 "a_circuit_ios7",
	 "a_ios_7_apple",
	 "a_ios_7_silk_ringtone",
	 "a_iphone_5_original",
	 "a_iphone_5s",
	 "a_iphone_6",
	 "a_iphone_6_ringtone",
	 "a_iphone_6s",
	 "a_iphone_7_leaked_2017",
	 "a_iphone_sms",
	 "a_iphone_sms_new",
	 "a_iphone6_clock_alert1",
	 "a_new_ios_remix",
	 "a_night_owl_ios_7",
	 "a_radiate_ios_7",
	 "a_sencha_ios_7",
	 "a_summit_ios_7",
	 "a_twinkle_ios_7",
     "iphone6sr",
     "iphonesoft",
     "apex",
     "apple dub",
     "apple i phone 6",
     "assi wecker",
     "bailando",
     "bamboo",
     "blues",
     "boing",
     "breathing",
     "by the ocean",
     "chalky",
     "constellation",
     "cosmic",
     "crystals",
     "death of apple",
     "flow",
     "getdown",
     "getitright",
     "goingtogetyou",
     "google nexus 7",
     "groovy",
     "guitar 2012",
     "hyperspace",
     "i phone 4s 2012 new",
     "i phone4s whistle",
     "illumination",
     "iphone 4s hq",
     "iphone 5 original",
     "iphone 5s 5c",
     "iphone 5s tune",
     "iphone 6 new",
     "knocking",
     "laser alarm",
     "meditation",
     "musicbox",
     "new iphone",
     "playful",
     "raindrops sms",
     "riverflow",
     "softest tone",
     "space",
     "stargaze",
     "starrynight",
     "summit",
     "sunnyday",
     "teasersms",
     "tension",
     "tingle",
     "viptone",
     "waves"
	};
	
	
	/**
	 * Raw audio resource ids, in the same order as ringToneName.
	 */
	static int[] ringTone = {
	 R.raw.a_circuit_ios7,
	 R.raw.a_ios_7_apple,
	 R.raw.a_ios_7_silk_ringtone,
	 R.raw.a_iphone_5_original,
	 R.raw.a_iphone_5s,
	 R.raw.a_iphone_6,
	 R.raw.a_iphone_6_ringtone,
	 R.raw.a_iphone_6s,
	 R.raw.a_iphone_7_leaked_2017,
	 R.raw.a_iphone_sms,
	 R.raw.a_iphone_sms_new,
	 R.raw.a_iphone6_clock_alert1,
	 R.raw.a_new_ios_remix,
	 R.raw.a_night_owl_ios_7,
	 R.raw.a_radiate_ios_7,
	 R.raw.a_sencha_ios_7,
	 R.raw.a_summit_ios_7,
	 R.raw.a_twinkle_ios_7,
	 R.raw.iphone6sr,
     R.raw.iphonesoft,
     R.raw.apex,
     R.raw.apple_dub,
     R.raw.apple_i_phone_6,
     R.raw.assi_wecker,
     R.raw.bailando,
     R.raw.bamboo,
     R.raw.blues,
     R.raw.boing,
     R.raw.breathing,
     R.raw.by_the_ocean,
     R.raw.chalky,
     R.raw.constellation,
     R.raw.cosmic,
     R.raw.crystals,
     R.raw.death_of_apple,
     R.raw.flow,
     R.raw.getdown,
     R.raw.getitright,
     R.raw.goingtogetyou,
     R.raw.google_nexus_7,
     R.raw.groovy,
     R.raw.guitar_2012,
     R.raw.hyperspace,
     R.raw.i_phone_4s_2012_new,
     R.raw.i_phone4s_whistle,
     R.raw.illumination,
     R.raw.iphone_4s_hq,
     R.raw.iphone_5_original,
     R.raw.iphone_5s_5c,
     R.raw.iphone_5s_tune,
     R.raw.iphone_6_new,
     R.raw.knocking,
     R.raw.laser_alarm,
     R.raw.meditation,
     R.raw.musicbox,
     R.raw.new_iphone,
     R.raw.playful,
     R.raw.raindrops_sms,
     R.raw.riverflow,
     R.raw.softest_tone,
     R.raw.space,
     R.raw.stargaze,
     R.raw.starrynight,
     R.raw.summit,
     R.raw.sunnyday,
     R.raw.teasersms,
     R.raw.tension,
     R.raw.tingle,
     R.raw.viptone,
     R.raw.waves
	};
	/**
	 * Takes a View so it can be used as a click handler; it opens the ringtone list behind the
	 * interstitial.
	 */
	public void btnRingtone(View view){
		setActivityForIntent(new Intent(Dashboard.this, RingtoneActivity.class));
	}
	
	public void btnFavorite(View view){
		setActivityForIntent(new Intent(Dashboard.this, FavoritesActivity.class));
	}
	
	public void btnRecommended(View view){
		setActivityForIntent(new Intent(Dashboard.this, RecomendedActivity.class));
	}
	
	/**
	 * Online, the share chooser opens when the interstitial is hidden or could not be displayed.
	 * Offline, a toast is shown and nothing is shared.
	 */
	public void btnShare(View view){
		try{
			if(isNetworkAvailable()){
				startAppAd.showAd(new AdDisplayListener() {
					@Override
					public void adHidden( Ad ad) {
						// A plain-text share intent with a subject and a recommendation text,
						// wrapped in a chooser titled "Choose one to share app".
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_SUBJECT, "Ringtones App");
						String sAux = "\nLet me recommend you this application\n\n";
						sAux = sAux + "https://play.google.com/store/apps/details?id=com.obralix.iphone2017 \n\n";
						i.putExtra(Intent.EXTRA_TEXT, sAux);
						startActivity(Intent.createChooser(i, "Choose one to share app"));
					}
					@Override
					public void adDisplayed( Ad ad) {
					}
					@Override
					public void adClicked(Ad ad) {
					}
					@Override
					public void adNotDisplayed(Ad ad) {
						// Falls through to adHidden, so the chooser still opens when no
						// interstitial can be shown.
						adHidden(ad);
					}
				});
			}else{
				// Offline, only this toast appears and nothing is shared.
				showToast("Network is not available. Please try again later.");
			}	
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Online, the store page opens after the interstitial closes, or when none could be displayed.
	 * Offline, it opens at once.
	 */
	public void btnRate(View view){
		// The if has no braces, so the whole showAd call is its single statement.
		if(isNetworkAvailable())
			startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adHidden( Ad ad) {
					try{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obralix.iphone2017")));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				@Override
				public void adDisplayed( Ad ad) {
				}
				@Override
				public void adClicked(Ad ad) {
				}
				@Override
				public void adNotDisplayed(Ad ad) {
					adHidden(ad);
				}
			});
		else{
			try{
				// Printed exceptions cover cases such as no app being able to handle the VIEW
				// intent.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obralix.iphone2017")));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reports a click on the loaded native ad; before an ad has arrived it does nothing.
	 */
	public void freeAppClick(View view){
		if (nativeAd != null) {
            nativeAd.sendClick(this);
        }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		try{
			// Forwarded to the interstitial so it can track this activity's pause and resume.
			startAppAd.onPause();
		}catch(Exception e){
			
		}
	}
	    
	@Override
	public void onDestroy() {
		super.onDestroy();
		dbAdapter.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		try{
			startAppAd.onResume();
		}catch(Exception e){
			
		}
	}

	@Override
	public void onBackPressed() {
		try{
			// The ad object gets the back event before the default handling finishes the activity.
			startAppAd.onBackPressed();
		}catch(Exception e){
			
		}
		super.onBackPressed();
	}
	
	/**
	 * True only when an active network exists and is connected. getActiveNetworkInfo returns null
	 * when there is no active network, which makes this false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
	
	public void alertDialogNetwork() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Dashboard.this);
		myAlertDialog.setTitle("Info");
		myAlertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
		// The empty listener adds nothing; the OK button just dismisses the dialog.
		myAlertDialog.setPositiveButton("OK",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		myAlertDialog.show();
	}
	
	private void showToast(String string){
    	// Uses the application context and the long duration.
    	Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
    }
	
	/**
	 * Online, the target activity starts when the interstitial is hidden or could not be
	 * displayed. Offline, it starts immediately.
	 */
	private void setActivityForIntent(final Intent desire){
		if(isNetworkAvailable())
			startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adHidden( Ad ad) {
					// desire is final so that this anonymous listener can capture it.
					startActivity(desire);
				}
				@Override
				public void adDisplayed( Ad ad) {
				}
				@Override
				public void adClicked(Ad ad) {
				}
				@Override
				public void adNotDisplayed(Ad ad) {
					// Delegating here means navigation still happens when no ad is displayed.
					adHidden(ad);
				}
			});
		else
			startActivity(desire);
	}
}
