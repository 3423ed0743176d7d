// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: BitmapUtils, written from
// this app's callers. display() shows the loading drawable, fetches the image off the main thread
// (an http/https address with a GET, anything else as a local file path), decodes it no larger than
// the max size and shows it on an ImageView (as the background on other views), or shows the failed
// drawable. Decoded images are kept in a memory cache that clearCache() empties.
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapUtils {
	private final Context context;
	private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	// The last image asked for on each view: a late answer for a list row that now shows another item is dropped.
	private final Map<View, String> wanted = new WeakHashMap<View, String>();

	public BitmapUtils(Context context) {
		this.context = context;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		defaultConfig.setBitmapMaxSize(new BitmapSize(metrics.widthPixels, metrics.heightPixels));
	}

	public void configDefaultLoadFailedImage(int resId) {
		defaultConfig.setLoadFailedDrawable(context.getResources().getDrawable(resId));
	}

	public void display(View view, String uri) {
		display(view, uri, defaultConfig);
	}

	public void display(final View view, final String uri, final BitmapDisplayConfig config) {
		final BitmapSize max = config.getBitmapMaxSize() != null ? config.getBitmapMaxSize() : defaultConfig.getBitmapMaxSize();
		final String key = uri + "#" + max.getWidth() + "x" + max.getHeight();
		wanted.put(view, key);
		Bitmap cached = memoryCache.get(key);
		if (cached != null) {
			show(view, new BitmapDrawable(context.getResources(), cached));
			return;
		}
		show(view, config.getLoadingDrawable());
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					return load(uri, max);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					memoryCache.put(key, bitmap);
				}
				if (key.equals(wanted.get(view))) {
					Drawable failed = config.getLoadFailedDrawable() != null ? config.getLoadFailedDrawable() : defaultConfig.getLoadFailedDrawable();
					show(view, bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : failed);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void clearCache() {
		memoryCache.evictAll();
	}

	private static Bitmap load(String uri, BitmapSize max) throws IOException {
		InputStream in = uri.startsWith("http://") || uri.startsWith("https://") ? new URL(uri).openStream() : new FileInputStream(uri);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		byte[] data = out.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > max.getWidth() || options.outHeight / options.inSampleSize > max.getHeight()) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	@SuppressWarnings("deprecation")
	private static void show(View view, Drawable drawable) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
}
