/*
 * Wallpaper rows reuse the same record with the image URL as both title and link and status 0, as
 * SplashActivity builds them.
 */
package com.symerio.ringtone;

/**
 * Holds the row type that the lists share through AD.
 */
public class HtmlUtil {
	public static class TVSeries {
		public String title;
		public String link;
		// 0 not downloaded, 1 downloading, 2 on the device.
		public int status;

		public TVSeries(String title, String link, int status) {
			this.title = title;
			this.link = link;
			this.status = status;
		}
	}
}
