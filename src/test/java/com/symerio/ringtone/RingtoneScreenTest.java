/*
 * Drives SplashActivity's ringtone list: row status text from whether the copied file is there;
 * tap to play, pause and switch; the set-as dialog for each sound type; and BinderData's text for
 * each status and its refusal of rows not downloaded.
 */
package com.symerio.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.symerio.ringtone.car.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingtoneScreenTest {
	/**
	 * Every row keeps its status text in lv_item_packagename.
	 */
	static String status(View row) {
		return ((TextView) row.findViewById(R.id.lv_item_packagename)).getText().toString();
	}

	@Test
	public void listShowsEachRingtoneAndWhetherItsFileIsThere() {
		Host.launch();
		// Deleting the third file after the launch makes that row's status 0 when the screen
		// rebuilds the list.
		new File(HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist("Ringtone03.mp3")).delete();
		SplashActivity screen = Robolectric.setupActivity(SplashActivity.class);
		ListView list = screen.findViewById(R.id.ringtone_list);
		// The list has one row per database row, three after the launch.
		assertEquals(3, list.getCount());
		HtmlUtil.TVSeries tv = AD.tvListSplash.get(1);
		assertEquals("Ringtone02", tv.title);
		assertEquals(HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist("Ringtone02.mp3"), tv.link);
		assertEquals("Tap to play/pause", status(list.getChildAt(1)));
		assertEquals("Tap to download", status(list.getChildAt(2)));
		// A row that is not downloaded returns before the player is touched.
		list.performItemClick(null, 2, 0);
		assertFalse(screen.player.isPlaying());
	}

	@Test
	public void tapPlaysPausesAndSwitches() {
		SplashActivity screen = Host.screen();
		ListView list = screen.findViewById(R.id.ringtone_list);
		list.performItemClick(null, 0, 0);
		assertTrue(screen.player.isPlaying());
		// The second tap on row 0 finds position == playing while playing, so it pauses; row 1
		// then resets the player to its own path.
		list.performItemClick(null, 0, 0);
		assertFalse(screen.player.isPlaying());
		list.performItemClick(null, 1, 0);
		assertTrue(screen.player.isPlaying());
		assertEquals(DataSource.toDataSource(AD.tvListSplash.get(1).link),
				shadowOf(screen.player).getDataSource());
	}

	@Test
	public void setAsMakesTheFileTheDefaultSoundOfEachType() {
		SplashActivity screen = Host.screen();
		ListView list = screen.findViewById(R.id.ringtone_list);
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
				RingtoneManager.TYPE_ALARM };
		// Items 0 to 2 map to ringtone, notification and alarm; item 3 is checked only by its
		// toast, the last one shown.
		for (int item = 0; item < 4; item++) {
			list.getChildAt(1).findViewById(R.id.filelist_quickaction_button).performClick();
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
			if (item < 3) {
				assertEquals(Uri.fromFile(new File(AD.tvListSplash.get(1).link)),
						RingtoneManager.getActualDefaultRingtoneUri(screen, types[item]));
			}
		}
		assertEquals("Never mind", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void binderDataShowsEachStatusAndRefusesWhatIsNotDownloaded() {
		SplashActivity screen = Robolectric.setupActivity(SplashActivity.class);
		BinderData data = new BinderData(screen, Arrays.asList(new HtmlUtil.TVSeries("a", "a", 0),
				new HtmlUtil.TVSeries("b", "b", 1), new HtmlUtil.TVSeries("c", "c", 2)));
		// Status 0, 1 and 2 give these three texts in turn.
		String[] texts = { "Tap to download", "Downloading…", "Tap to play/pause" };
		for (int i = 0; i < 3; i++) {
			assertEquals(texts[i], status(data.getView(i, null, null)));
		}
		// The set-as button on a status 0 row shows this toast.
		data.getView(0, null, null).findViewById(R.id.filelist_quickaction_button).performClick();
		assertEquals("You should download this ringtone first", ShadowToast.getTextOfLatestToast());
	}
}
