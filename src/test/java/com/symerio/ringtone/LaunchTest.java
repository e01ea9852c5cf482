/*
 * Checks StartActivity's hand-off. Launched twice, it still leaves one database row per raw
 * resource, each file copied byte for byte to ringwm under its name plus .mp3, and each launch
 * starts SplashActivity and finishes. With storage removed, it still starts SplashActivity.
 */
package com.symerio.ringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;

import com.symerio.ringtone.car.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchCopiesEachRingtoneOnceAndOpensTheList() throws Exception {
		StartActivity start = null;
		// A second launch would add duplicate rows if inserts did not replace by name, and the
		// count below catches that.
		for (int launch = 0; launch < 2; launch++) {
			start = Host.launch();
			Intent next = shadowOf(start).getNextStartedActivity();
			assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(start.isFinishing());
		}
		Field[] raw = R.raw.class.getFields();
		MyDataBaseAdapter db = new MyDataBaseAdapter(start);
		db.open();
		Cursor c = db.fetchAllData();
		assertEquals(raw.length, c.getCount());
		// Relies on nameArray, the fields of R.raw and the name-sorted rows sharing one order, so
		// index i pairs all three.
		for (int i = 0; i < raw.length; i++) {
			File file = new File(Environment.getExternalStorageDirectory(),
					"ringwm/" + StartActivity.nameArray[i] + ".mp3");
			c.moveToNext();
			assertEquals(StartActivity.nameArray[i], c.getString(0));
			assertEquals(file.getAbsolutePath(), c.getString(1));
			byte[] tone = start.getResources().openRawResource(raw[i].getInt(null)).readAllBytes();
			assertArrayEquals(tone, Files.readAllBytes(file.toPath()));
		}
	}

	@Test
	public void launchWithoutStorageStillOpensTheList() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Idling 100 ms lets StartActivity's delayed start run, as Host.launch does.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
	}
}
