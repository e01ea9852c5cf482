package com.nvnewvinny.adstatistics;

import android.app.Activity;

/**
 * Stand-in for the ad-statistics service, which can't be had here: it answers at once that ads
 * are shown, with placeholder unit ids.
 */
public class ADCtrl {
	public static void checkTwoSelf(Activity activity, ADNotifyTwoID notify) {
		notify.adNotify(true, "placeholder-banner", "placeholder-interstitial");
	}
}
