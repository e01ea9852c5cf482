/*
 * Shows the image at AD.url, loaded through an ImageDownloader, inside a horizontal scroll view,
 * and sets it as the device wallpaper when the button is tapped. The wallpaper is taken from the
 * downloader's cache for that same url. On creation the activity passes itself to
 * ADCtrl.checkTwoSelf as the ADNotifyTwoID listener, and its adNotify copies the reported values
 * into AD and may add a banner.
 */
package com.symerio.ringtone;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.symerio.ringtone.car.R;
import com.nvnewvinny.adstatistics.ADCtrl;
import com.nvnewvinny.adstatistics.ADNotifyTwoID;

import java.io.IOException;

public class Wall extends Activity implements ADNotifyTwoID{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wall);
		HorizontalScrollView hs = (HorizontalScrollView) findViewById(R.id.hs);

		hs.smoothScrollBy(-50, 0);
		
		ImageView image = (ImageView) findViewById(R.id.image);
				
		
		imageDownloader.download(AD.url,image);
		
		
		View mWall = findViewById(R.id.button);
		mWall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				WallpaperManager manager = WallpaperManager.getInstance(Wall.this);
				try {
					// When the cache holds no bitmap for AD.url, nothing is set and no toast
					// appears.
					Bitmap bmp = imageDownloader.getBitmapFromCache(AD.url);
					if(bmp!=null){
						manager.setBitmap(bmp);
						Toast.makeText(Wall.this, "Successfully set wallpaper", Toast.LENGTH_SHORT).show();
					}
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(Wall.this, "Failed to set wallpaper", Toast.LENGTH_SHORT).show();
				}
			}
		});
		ADCtrl.checkTwoSelf(this, this);
	}
	
	
	@Override
	public void adNotify(boolean isShowAd, String id, String idIn) {
		// These AD fields are stored before the check below, so they are updated even when no
		// banner is added.
		AD.isShowAd = isShowAd;
		AD.id = id;
		AD.inId = idIn;
		// A banner is built only when AD.adType is 0 and isShowAd is true.
		if (AD.adType == 0 && isShowAd) {
			AdView adView = new AdView(this);
			adView.setAdUnitId(AD.id);
			adView.setAdSize(AdSize.SMART_BANNER);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

			params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

			// addContentView places the banner over the existing layout, at the top and centred
			// horizontally.
			addContentView(adView, params);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("2C193A8B32F617FEC26F905AFCD57B18").build();
			adView.loadAd(adRequest);
		}

	}

	
	/**
	 * Field initializers run before onCreate's body, so this downloader already exists when
	 * download is called there.
	 */
	ImageDownloader imageDownloader = new ImageDownloader();
}
