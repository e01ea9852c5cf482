package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the Mobile Ads banner, which no registry here serves: a plain visible banner
 * showing the word "Ad". It loads nothing.
 */
public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.YELLOW);
		setPadding(40, 10, 40, 10);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Requests nothing here, while the library's banner fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
