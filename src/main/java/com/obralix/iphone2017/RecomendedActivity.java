/*
 * Lists recommended ringtone apps in a grid, backed by a local database table that can be
 * refreshed from a remote JSON list. On create, rows are read from the database into the shared
 * arrayPojo list, which is handed to RingtonesGridAdapter. Tapping the refresh icon, if a network
 * is connected, runs GetRingtonesAppListInBackground. Its background step fetches the JSON and
 * replaces the table's rows. Its post-execute step rereads the table into the same list and
 * rebinds the grid.
 */
package com.obralix.iphone2017;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.melodiustonesapps.Database.DBAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecomendedActivity extends Activity {

	 public static final String ARG_SECTION_NUMBER = "section_number";
	 GridView gridView;
	 DBAdapter dbAdapter;
	 ArrayList<RingtonesAppPojo> arrayPojo;
	 ProgressDialog progressDialog;
	 Activity activity;
	 ImageView imgRefresh;
	 TableRow tbl1;
	 LinearLayout LLringtones;


	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	     setContentView(R.layout.ringtones_gridview);
	     tbl1=findViewById(R.id.tbl1);
   		 tbl1.setVisibility(View.VISIBLE);
   		imgRefresh=findViewById(R.id.imgRefresh);
   		imgRefresh.setVisibility(View.VISIBLE);
   		
   		// The adapter must be opened and the list created here, before getRingtonesAppData runs
   		// further down.
   		try {
			dbAdapter=new DBAdapter(this);
			dbAdapter.open();
			arrayPojo=new ArrayList<RingtonesAppPojo>();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
				e.printStackTrace();
		}
   		   		
   		//Refresh Button For Applications List
   		 imgRefresh.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(isNetworkAvailable(RecomendedActivity.this))
					{
					new GetRingtonesAppListInBackground().execute();
					}else{
						alertDialogNetwork("Info", "Internet not available, Cross check your internet connectivity and try again");
					}
				}
			});
   		 
   		gridView=findViewById(R.id.GVRingtones);
   		
   		getRingtonesAppData();
   		
   		 // An empty table leaves the grid with no adapter.
   		 if(arrayPojo.size()>0){
   			gridView.setAdapter(new RingtonesGridAdapter(this,arrayPojo));
		}else{
			gridView.setAdapter(null);
		}
	 }
	 /**
	  * Rebuilds arrayPojo from the database cursor, one RingtonesAppPojo per row; column 0 is not
	  * read. Clearing first keeps repeated calls from duplicating entries.
	  */
	 private void getRingtonesAppData(){
	 		arrayPojo.clear();
			Cursor cur=dbAdapter.getRingtonesList();
			cur.moveToFirst();
			if(cur.getCount()>0){
				for (int i = 0; i < cur.getCount(); i++) {
					cur.moveToPosition(i);
					RingtonesAppPojo pojo=new RingtonesAppPojo();
					pojo.setRingToneName(cur.getString(1));
					pojo.setRingToneUrl(cur.getString(2));
					pojo.setPackageName(cur.getString(3));
					pojo.setApp_icon(cur.getString(4));
				
					arrayPojo.add(pojo);
				}}
			// The cursor is closed here, so the data is copied into the pojos first.
			cur.close();
	 	}
	 public void showToast(String text) {
			Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
		}
	 /**
	  * Returns false when there is no active network, since getActiveNetworkInfo then returns
	  * null.
	  */
	 public boolean isNetworkAvailable(RecomendedActivity activity) {
			ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			return networkInfo != null && networkInfo.isConnected();
	 }
	 /**
	  * The OK button only closes the dialog.
	  */
	 public void alertDialogNetwork(String title,String msg) {
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setTitle(title);
			myAlertDialog.setMessage(msg);
			myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
			});
			myAlertDialog.show();
	 }
	 /**
	  * Reads the whole response body line by line, adding a newline after each line. On any
	  * exception the result stays the empty string, because json is assigned only after the full
	  * read. The connection is disconnected in every case.
	  */
	 public String getJsonData(String liveUrl) {
	  String json = "";
	  HttpURLConnection httpConn = null;
	  // http method call
	  try {
	   	  URL url = new URL(liveUrl);
	   	  StringBuilder response = new StringBuilder();
	   	  httpConn = (HttpURLConnection) url.openConnection();
	   	  BufferedReader rd = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
	   	  String line;
	   	  while ((line = rd.readLine()) != null){
	   		  response.append(line + '\n');
	   	  }
	   	  rd.close();
	   	  json	=	response.toString();
	  } catch (Exception ex) {
	   ex.printStackTrace();
	  } finally {
	   if (httpConn != null) {
	    httpConn.disconnect();
	   }
	  }
	  return json;
	 }
	 public void getRingtonesApplicationListJsonParser(String json) {
	  try {
		  // An empty or invalid body throws here, before the delete, so a failed fetch keeps the
		  // old rows.
		  JSONArray jsonArray = new JSONArray(json);
		  dbAdapter.DeleteTable("Ringtones");
		  // Each element must have all four keys. The first element missing one stops the loop,
		  // and rows inserted before it remain.
		  for (int i=0;i<jsonArray.length();i++)
		  {
			  JSONObject jsonObjectChild=jsonArray.getJSONObject(i);
			  dbAdapter.insertRingtonesList(jsonObjectChild.getString("RingtoneName"), jsonObjectChild.getString("Link"), jsonObjectChild.getString("PackageName"), jsonObjectChild.getString("AppIconLink"));
		  }
	  } catch (Exception ex) {
	   ex.printStackTrace();
	  }
	 }
	 /**
	  * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the dialog
	  * and grid are only touched there.
	  */
	 class GetRingtonesAppListInBackground extends AsyncTask<Void, Void, Void> {
		 
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = null;
				showToast("Ringtones Application list updated successfully. Please restart application.");
				getRingtonesAppData();
				if(arrayPojo.size()>0){
		   			// Clearing the adapter first forces the grid to rebind to the refreshed list.
		   			gridView.setAdapter(null);
		   			gridView.setAdapter(new RingtonesGridAdapter(RecomendedActivity.this,arrayPojo));
				}else{
					gridView.setAdapter(null);
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = new ProgressDialog(RecomendedActivity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("Loading...");
				progressDialog.setMessage("Updating Applications List. Please wait.");
				progressDialog.show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				getRingtonesApplicationListJsonParser(getJsonData("https://catalog.example/ws/ringtone_application_list.txt"));
						return null;
			}
		}
}
