/*
 * Test helpers that set up what the app expects from the device, launch StartActivity, follow it
 * to SplashActivity, and pump the main looper while background work runs.
 */
package com.symerio.ringtone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part: storage mounted, media known to the player, the launcher started.
 */
class Host {
	// Launches StartActivity and lets its 100 ms pass.
	static StartActivity launch() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every data source gets an empty media info, so Robolectric's MediaPlayer can prepare and
		// start any path.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return start;
	}

	// Starts the activity that the launch asked for.
	static SplashActivity screen() {
		return Robolectric.buildActivity(SplashActivity.class,
				shadowOf(launch()).getNextStartedActivity()).setup().get();
	}

	// Lets background downloads finish, for 5 s at most.
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Sleeping gives pool threads time to work, and idling the main looper then runs the
		// results they posted.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
