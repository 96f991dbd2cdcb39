package com.melodiustonesapps.imageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their links off the UI thread and keeps each decoded bitmap in memory by link.
 * A bitmap is set only on a view whose tag still holds its link, so a recycled view is not given
 * another row's image.
 */
public class ImageLoader {

	private final Map<String, Bitmap> memoryCache = new ConcurrentHashMap<String, Bitmap>();
	/**
	 * At most three downloads run at once. Further calls wait in the queue.
	 */
	private final ExecutorService executorService = Executors.newFixedThreadPool(3);

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final Activity activity, final ImageView imageView) {
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			// A cached bitmap is set at once, with no tag check.
			imageView.setImageBitmap(cached);
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// decodeStream gives null for bytes that are not an image. Nothing is cached, so a
				// later call for the link tries again.
				if (bitmap == null) {
					return;
				}
				memoryCache.put(url, bitmap);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The view may have been rebound to another link during the download. The
						// bitmap stays cached either way.
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
