/*
 * Decides by name alone whether a file is on the device, so any path or URL ending in the same
 * name maps to one file.
 */
package com.symerio.ringtone;

import android.os.Environment;

import java.io.File;

/**
 * Finds a ringtone's file in the folder that StartActivity fills.
 */
public class HTTPLocalStorage {
	/**
	 * Returns the full path of the URL's last segment in <external storage>/ringwm/ when that
	 * file exists, else null.
	 */
	public static String getLocalPictureFullPathOfTheURLIfExist(String url) {
		// With no slash, lastIndexOf gives -1 and the whole string is kept.
		String name = url.substring(url.lastIndexOf('/') + 1);
		File file = new File(Environment.getExternalStorageDirectory(), "ringwm/" + name);
		return file.exists() ? file.getAbsolutePath() : null;
	}
}
