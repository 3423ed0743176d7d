/*
 * Downloads an APK in the background, shows its progress in an ongoing notification, then opens
 * the system installer on it. onStartCommand builds the channel, views and builder that
 * showProgress reuses, posts 0%, and starts a thread that downloads from MainActivity.URL and then
 * stops the service. On an IO error the notice turns into a dismissable failure message and
 * nothing is installed.
 */
package com.zaldelio.jujuxiasj.zdgx;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.zaldelio.jujuxiasj.MainActivity;
import com.zaldelio.jujuxiasj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 (MainActivity.URL), 通知栏显示进度, 下载完交给系统安装, 然后停止.
 */
public class UpdateService extends Service {
	private static final int NOTIFY_ID = 2;
	private static final String CHANNEL_ID = "update";
	private NotificationManager manager;
	private NotificationCompat.Builder builder;
	private RemoteViews views;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
		}
		views = new RemoteViews(getPackageName(), R.layout.notify_update_layout);
		builder = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.logo).setContent(views).setOngoing(true);
		showProgress(0);
		new Thread() {
			@Override
			public void run() {
				download(MainActivity.URL);
				// This runs after success or failure alike, since download catches its IOException
				// and returns.
				stopSelf();
			}
		}.start();
		// If the process is killed mid-download, the system does not restart the service.
		return START_NOT_STICKY;
	}

	private void showProgress(int progress) {
		views.setProgressBar(R.id.progressbar, 100, progress, false);
		views.setTextViewText(R.id.tv_progress, progress + "%");
		manager.notify(NOTIFY_ID, builder.build());
	}

	private void download(String url) {
		File dir = getExternalFilesDir(null);
		File file = new File(dir != null ? dir : getCacheDir(), "update.apk");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// This is -1 when the server sends no length; the length > 0 test below then skips all
			// progress updates.
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long done = 0;
			int shown = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				// The percent is computed in long so large files cannot overflow, and it is posted
				// only when it rises. For example, 60,000 of 5,000,000 bytes gives 1, so at most
				// 100 updates are sent.
				if (length > 0 && done * 100 / length > shown) {
					shown = (int) (done * 100 / length);
					showProgress(shown);
				}
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			views.setTextViewText(R.id.tv_progress, "下载失败");
			manager.notify(NOTIFY_ID, builder.setOngoing(false).build());
			return;
		}
		manager.cancel(NOTIFY_ID);
		// API 24 起不能把 file: 地址交给别的应用, 改由 FileProvider 给出 content: 地址
		Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK is required to start an activity from a service; the grant lets the installer
		// read the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}
}
