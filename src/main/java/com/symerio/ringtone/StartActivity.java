package com.symerio.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.symerio.ringtone.car.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

public class StartActivity extends Activity {
	MyDataBaseAdapter m_MyDatabaseHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// The database stays open for copyResToSdcard, which inserts one row per copied ringtone,
		// and is closed once the copy is done.
		m_MyDatabaseHelper = new MyDataBaseAdapter(this);
		m_MyDatabaseHelper.open();

		// The handler uses the main looper, so the copy runs on the UI thread once onCreate has
		// returned and the splash layout is set, 100 ms later.
		JumpHandler mhandler = new JumpHandler();
		Message msg = new Message();
		mhandler.sendMessageDelayed(msg, 100);
	}

	public String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir == null ? null : sdDir.getAbsolutePath();
	}

	public static String[] nameArray = new String[] { "Ringtone01", "Ringtone02",
			"Ringtone03", "Ringtone04", "Ringtone05", "Ringtone06",
			"Ringtone07", "Ringtone08", "Ringtone09", "Ringtone10",
			"Ringtone11", "Ringtone12", "Ringtone13", "Ringtone14",
			"Ringtone15", "Ringtone16", "Ringtone17", "Ringtone18",
			"Ringtone19", "Ringtone20", "Ringtone21", "Ringtone22",
			"Ringtone23", "Ringtone24", "Ringtone25", "Ringtone26",
			"Ringtone27", "Ringtone28", "Ringtone29", "Ringtone30",
			"Ringtone31", "Ringtone32", "Ringtone33", "Ringtone34",
			"Ringtone35", "Ringtone36", "Ringtone37", "Ringtone38",
			"Ringtone39", "Ringtone40", "Ringtone42", "Ringtone41" };

	/**
	 * The i-th field of R.raw is saved under the i-th entry of nameArray, so the names must cover
	 * every raw resource. A failure on one resource is printed, no row is recorded for it, and the
	 * loop moves on to the next.
	 */
	public void copyResToSdcard(String pathName) {
		String sdCard = getSDPath();
		// Without mounted storage nothing is copied.
		if (sdCard == null) {
			return;
		}
		Field[] raw = R.raw.class.getFields();
		for (int i = 0; i < raw.length; i++) {
			Field r = raw[i];
			try {
				int id_music = getResources().getIdentifier(r.getName(), "raw",
						getPackageName());
				Log.e("name", r.getName());
				String path = sdCard + "/" + pathName + "/";

				String newName = nameArray[i] + ".mp3";
				path += newName;
				File file = new File(path);
				// 当文件不存在时，创建目录和文件
				if (!file.exists()) {
					File parentfile = file.getParentFile();
					parentfile.mkdirs();
					file.createNewFile();
				}
				// 当文件已存在时，先删除
				else {
					// FileOutputStream below creates the file again, so the target is always
					// written from empty.
					file.delete();
				}

				// 写文件到SD卡
				try (BufferedOutputStream out = new BufferedOutputStream(
						new FileOutputStream(file));

						// 从raw资源读取
						BufferedInputStream in = new BufferedInputStream(
								getResources().openRawResource(id_music))) {

					byte[] buff = new byte[20480];
					int len;
					// The loop ends on the first read that returns 0 or -1.
					while ((len = in.read(buff)) > 0) {
						out.write(buff, 0, len);// 将刚刚读到的内容写入
					}
					out.flush();
				}

				// The row is inserted once the file is written, so a failed copy records none.
				m_MyDatabaseHelper.insertData(nameArray[i], path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class JumpHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity finishes only after every resource has been copied.
			copyResToSdcard("ringwm");
			m_MyDatabaseHelper.close();
			Intent i = new Intent(StartActivity.this, SplashActivity.class);
			startActivity(i);
			StartActivity.this.finish();

		}
	}

}
