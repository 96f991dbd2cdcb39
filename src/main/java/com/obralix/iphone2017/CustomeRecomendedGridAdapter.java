/*
 * Grid adapter for recommended ringtones: each cell shows a name from ringToneNames and, when
 * tapped, opens the matching entry of ringToneUrls with an ACTION_VIEW intent through the
 * inflater's context. The two arrays are parallel and held in static fields, so a newly built
 * adapter replaces the arrays that any earlier one sees.
 */
package com.obralix.iphone2017;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomeRecomendedGridAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	public static String[] ringToneNames;
	public static String[] ringToneUrls;

	public CustomeRecomendedGridAdapter(LayoutInflater layoutInflater,
                                        String[] ringToneName, String[] ringToneUrl) {
		ringToneNames=ringToneName;
		ringToneUrls=ringToneUrl;
		inflater=layoutInflater;
	}

	@Override
	public int getCount() {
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when one is given; the listener is attached again each time so it
		// opens the URL for the current position.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.child_gridview, null);
		}
		ImageView play= convertView.findViewById(R.id.ivPlay);
		play.setBackgroundResource(R.drawable.ic_media_play     );
		TextView name= convertView.findViewById(R.id.tvRingtoneName);
		LinearLayout LLChildGridView=convertView.findViewById(R.id.LLChildGridView);
		name.setText(ringToneNames[position]);

		LLChildGridView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					// If no installed app handles the URL, startActivity throws, and the exception
					// is printed.
					Intent desire=new Intent(Intent.ACTION_VIEW, Uri.parse(ringToneUrls[position]));
					inflater.getContext().startActivity(desire);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}

}
