/*
 * Runs the app as a user would see it. It launches through Host, waits for the first wallpaper
 * thumbnail, draws the whole window into a PNG and prints each ringtone row's name and status.
 */
package com.symerio.ringtone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.symerio.ringtone.car.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Host does the host's part and launches the app, writes target/screen.png and prints the
 * ringtone rows. Run by `mvn -q test -Dtest=StartApp` with the stand-in wallpaper server up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity screen = Host.screen();
		ListView walls = screen.findViewById(R.id.wall_list);
		ImageView thumb = walls.getChildAt(0).findViewById(R.id.image0);
		// Without the wait the thumbnail would be blank in the picture; waitFor gives up after
		// about 5 s and the picture is drawn anyway.
		Host.waitFor(() -> thumb.getDrawable() != null);
		View decor = screen.getWindow().getDecorView();
		// NATIVE graphics mode makes draw render real pixels, and the bitmap takes the decor
		// view's laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
		ListView list = screen.findViewById(R.id.ringtone_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView name = row.findViewById(R.id.lv_item_appname);
			TextView status = row.findViewById(R.id.lv_item_packagename);
			System.out.println(name.getText() + " | " + status.getText());
		}
	}
}
