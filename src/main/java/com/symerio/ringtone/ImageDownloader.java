/*
 * Shows remote images in views: a cache hit is set at once, and a miss is decoded on the thread
 * pool. Then, in onPostExecute on the UI thread, the bitmap is cached and set only if the view
 * still wants that URL.
 */
package com.symerio.ringtone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fetches images over HTTP off the UI thread and keeps them by URL.
 */
public class ImageDownloader {
	// Written and read on the UI thread only.
	private final HashMap<String, Bitmap> mCache = new HashMap<String, Bitmap>();
	// The URL last asked for each view, so a recycled view shows only that image.
	private final Map<ImageView, String> mWanted = new WeakHashMap<ImageView, String>();

	/**
	 * Shows the image at url in imageView; a failed download leaves the view as it was.
	 */
	public void download(final String url, final ImageView imageView) {
		// Recorded before the cache check, so even a cache hit makes an older pending download for
		// this view skip it.
		mWanted.put(imageView, url);
		Bitmap bitmap = mCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try (InputStream in = new URL(url).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap == null) {
					return;
				}
				mCache.put(url, bitmap);
				// A recycled view that asked for another URL meanwhile keeps its newer image, but
				// this bitmap is still cached for later.
				if (url.equals(mWanted.get(imageView))) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public Bitmap getBitmapFromCache(String url) {
		return mCache.get(url);
	}
}
