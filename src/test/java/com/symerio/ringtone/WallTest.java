/*
 * Checks the wallpaper list and the Wall screen against a local HTTP server started fresh for each
 * test. It covers thumbnails two to a row that open Wall for the tapped URL, setting the
 * downloaded image as system wallpaper, doing nothing when the image never arrives, and where the
 * banner goes for each ad type.
 */
package com.symerio.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.symerio.ringtone.car.R;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallTest {
	HttpServer server;
	String base;

	// Serves one image at /wall.png; any other path answers 404.
	@Before
	public void serve() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("stubs/walls/wall1.png"));
		// Port 0 lets the system pick a free port, and base is read back from the bound address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The query in /wall.png?i is not part of the path, so every thumbnail URL gets these
		// bytes while each stays a distinct cache key.
		server.createContext("/wall.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void thumbnailsShowTwoARowAndATapOpensWall() throws Exception {
		SplashActivity screen = Robolectric.setupActivity(SplashActivity.class);
		assertEquals(screen.getResources().getStringArray(R.array.walls)[2], AD.tvListWall.get(2).link);
		for (int i = 0; i < AD.tvListWall.size(); i++) {
			// Links are pointed at the server after setup, and notifyDataSetChanged makes the list
			// rebind with them.
			AD.tvListWall.get(i).link = base + "/wall.png?" + i;
		}
		ListView walls = screen.findViewById(R.id.wall_list);
		WallListAdapter adapter = (WallListAdapter) walls.getAdapter();
		adapter.notifyDataSetChanged();
		// Waits for the third image, which row 1 shows first because each row holds two
		// thumbnails.
		Host.waitFor(() -> adapter.imageDownloader.getBitmapFromCache(AD.tvListWall.get(2).link) != null);
		assertEquals(AD.tvListWall.size() / 2, walls.getCount());
		ImageView third = walls.getChildAt(1).findViewById(R.id.image0);
		assertSame(adapter.imageDownloader.getBitmapFromCache(AD.tvListWall.get(2).link),
				((BitmapDrawable) third.getDrawable()).getBitmap());
		third.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Wall.class.getName(), next.getComponent().getClassName());
		// The tap leaves the chosen URL in AD.url, which Wall then loads.
		assertEquals(base + "/wall.png?2", AD.url);
	}

	@Test
	public void buttonSetsTheImageAsWallpaper() throws Exception {
		AD.url = base + "/wall.png";
		Wall wall = Robolectric.setupActivity(Wall.class);
		ImageView image = wall.findViewById(R.id.image);
		Host.waitFor(() -> image.getDrawable() != null);
		wall.findViewById(R.id.button).performClick();
		assertSame(wall.imageDownloader.getBitmapFromCache(AD.url),
				shadowOf(WallpaperManager.getInstance(wall)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("Successfully set wallpaper", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buttonDoesNothingBeforeTheImageIsThere() throws Exception {
		AD.url = base + "/missing.png";
		Wall wall = Robolectric.setupActivity(Wall.class);
		// The 404 makes openStream throw, so the task returns null and the view stays empty; the
		// sleep and idle give that time to happen.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ImageView) wall.findViewById(R.id.image)).getDrawable());
		wall.findViewById(R.id.button).performClick();
		assertNull(shadowOf(WallpaperManager.getInstance(wall)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// No toast at all shows the button returned before setting anything.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerShowsAtTheTopWhenAdsAreShown() {
		AD.url = base + "/wall.png";
		// Type 1 runs first, then 0; each round builds a new Wall with the AD values current then.
		for (int type = 1; type >= 0; type--) {
			AD.adType = type;
			Wall wall = Robolectric.setupActivity(Wall.class);
			assertTrue(AD.isShowAd);
			ViewGroup content = wall.findViewById(android.R.id.content);
			View last = content.getChildAt(content.getChildCount() - 1);
			// Only ad type 0 adds the banner as the content's last child, placed at the top
			// centre.
			assertEquals(type == 0, last instanceof AdView);
			if (type == 0) {
				assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP,
						((FrameLayout.LayoutParams) last.getLayoutParams()).gravity);
			}
		}
	}
}
