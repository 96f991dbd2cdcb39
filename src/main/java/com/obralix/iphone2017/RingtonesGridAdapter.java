/*
 * Binds each RingtonesAppPojo to a grid cell showing its name, its icon and an open or download
 * button. The icon is loaded from its link, or a bundled default is shown. The button's image and
 * click action both depend on whether the entry's package is installed on the device. An installed
 * app is launched; otherwise the entry's link opens in a viewer.
 */
package com.obralix.iphone2017;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melodiustonesapps.imageLoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public  class RingtonesGridAdapter extends BaseAdapter {

	private RecomendedActivity activity;
	PackageManager pm;
	List<ApplicationInfo> packages;
	ArrayList<RingtonesAppPojo> arrayPojo;
	
	public ImageLoader imageLoaderParent;
	
	public RingtonesGridAdapter(RecomendedActivity context,ArrayList<RingtonesAppPojo> arrayPojo) {
		this.arrayPojo=arrayPojo;
		activity=context;
		this.imageLoaderParent=new ImageLoader(context);
		pm=activity.getPackageManager();

		// This asks the package manager once, when the adapter is built, and logs the result.
		packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		Log.e("Installed package - ", packages.toString());
	}

	@Override
	public int getCount() {
		return arrayPojo.size();
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused as they are, so every field below is reset for the current
		// position.
		LayoutInflater li = LayoutInflater.from(activity);
		if (convertView == null)
			convertView = li.inflate(R.layout.child_gridview_download, null);
		final RingtonesAppPojo pojo = arrayPojo.get(position);
		ImageView ivOpenDownload = convertView
				.findViewById(R.id.ivOpenDownload);
		TextView name = convertView.findViewById(R.id.tvRingtoneName);
		ImageView appicon	=	convertView.findViewById(R.id.ivDefualt);
	     // A null or empty icon link clears the recycled view's tag and shows the default icon.
	     if (pojo.getApp_icon() != null && !pojo.getApp_icon().equals("")) {
				appicon.setTag(pojo.getApp_icon());
				imageLoaderParent.DisplayImage(pojo.getApp_icon(), activity, appicon);
		} else {
				appicon.setTag(null);
				appicon.setImageResource(R.drawable.app_icon);
		}
		name.setText(pojo.getRingToneName());
		try {
			// The check is repeated on click, so the action follows the install state at tap time,
			// not at bind time.
			if (isPackageInstalled(pojo.getPackageName())) {
				ivOpenDownload.setBackgroundResource(R.drawable.open);
			} else {
				ivOpenDownload.setBackgroundResource(R.drawable.download);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ivOpenDownload.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							if (isPackageInstalled(pojo.getPackageName())) {
								Intent LaunchIntent = pm
										.getLaunchIntentForPackage(pojo
												.getPackageName());
								activity.startActivity(LaunchIntent);
							} else {
								activity.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri.parse(pojo
												.getRingToneUrl())));
							}
						} catch (Exception e) {
							e.printStackTrace();
			}
		}
	});
	return convertView;
}
	/**
	 * The package counts as installed when getPackageInfo returns. A NameNotFoundException means
	 * it is not installed.
	 */
	private boolean isPackageInstalled(String packagename) {
		try {
			pm.getPackageInfo(packagename,
					PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
