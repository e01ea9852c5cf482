/*
 * Builds the ringtone list from the database, marking each row downloaded when its stored path
 * names a file in ringwm. It builds the wallpaper list from a resource array, and both lists live
 * in static fields of AD that the adapters and taps read. Taps drive one shared MediaPlayer, and
 * the setMy* methods make a file the system default for one sound type.
 */
package com.symerio.ringtone;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.symerio.ringtone.car.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The ringtone list with play/pause and set-as, above the wallpaper list.
 */
public class SplashActivity extends Activity implements AdapterView.OnItemClickListener {
	MediaPlayer player = new MediaPlayer();
	// The row whose file the player holds, or -1.
	int playing = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MyDataBaseAdapter db = new MyDataBaseAdapter(this);
		db.open();
		// A fresh list replaces any left in AD by an earlier screen, so rows never pile up across
		// launches.
		AD.tvListSplash = new ArrayList<HtmlUtil.TVSeries>();
		Cursor c = db.fetchAllData();
		while (c.moveToNext()) {
			String path = c.getString(1);
			// Only the stored path's last segment is looked up in ringwm, so status is 2 only when
			// that file exists right now, else 0.
			int status = HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(path) == null ? 0 : 2;
			AD.tvListSplash.add(new HtmlUtil.TVSeries(c.getString(0), path, status));
		}
		c.close();
		db.close();
		ListView list = (ListView) findViewById(R.id.ringtone_list);
		list.setAdapter(new BinderData(this, AD.tvListSplash));
		list.setOnItemClickListener(this);

		AD.tvListWall = new ArrayList<HtmlUtil.TVSeries>();
		for (String url : getResources().getStringArray(R.array.walls)) {
			AD.tvListWall.add(new HtmlUtil.TVSeries(url, url, 0));
		}
		((ListView) findViewById(R.id.wall_list)).setAdapter(new WallListAdapter(this));
	}

	/**
	 * A tap on the playing row pauses it; a tap on any other downloaded row plays that one from
	 * its start.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HtmlUtil.TVSeries tv = AD.tvListSplash.get(position);
		if (tv.status != 2) {
			return;
		}
		// A paused player at the same row falls through and restarts from the beginning, since
		// reset drops the old position.
		if (position == playing && player.isPlaying()) {
			player.pause();
			return;
		}
		try {
			// reset allows a new setDataSource from any state; on IOException, playing keeps its
			// old value.
			player.reset();
			player.setDataSource(tv.link);
			player.prepare();
			player.start();
			playing = position;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setMyRingtone(String path) {
		setMySound(path, RingtoneManager.TYPE_RINGTONE, "Ringtone set");
	}

	public void setMyNotification(String path) {
		setMySound(path, RingtoneManager.TYPE_NOTIFICATION, "Notification sound set");
	}

	public void setMyAlarm(String path) {
		setMySound(path, RingtoneManager.TYPE_ALARM, "Alarm sound set");
	}

	// Makes the file the default sound of the type.
	void setMySound(String path, int type, String done) {
		RingtoneManager.setActualDefaultRingtoneUri(this, type, Uri.fromFile(new File(path)));
		Toast.makeText(this, done, Toast.LENGTH_SHORT).show();
	}
}
