/*
 * Static helpers for photos: decode a file at reduced size, turn a bitmap into a Base64 JPEG
 * string, create the photo folder, ask the media scanner to index a file and delete a file.
 */
package com.zaldelio.jujuxiasj.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 拍照和相册图片: 缩小, 转字符串上传, 存放目录.
 */
public class PictureUtil {

	/**
	 * 按约 480x800 取样解码, 解不出时返回 null.
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds-only decode fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(filePath, options);
		if (options.outWidth > 480 || options.outHeight > 800) {
			// The smaller of the two rounded ratios is used: for 1000x900, round(2.08) = 2 and
			// round(1.125) = 1, so 1 is used and the image decodes at full size.
			options.inSampleSize = Math.min(Math.round(options.outWidth / 480f), Math.round(options.outHeight / 800f));
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 图片压缩成 JPEG 后的 Base64 字符串.
	 */
	public static String TwoBitmapToString(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality is 60, and NO_WRAP keeps the Base64 string on one line.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * 拍照存放目录 (外部存储 Pictures 下), 不存在则创建.
	 */
	public static File getAlbumDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dxe");
		dir.mkdirs();
		return dir;
	}

	/**
	 * 通知媒体库加入新照片.
	 */
	public static void galleryAddPic(Context context, String path) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(new File(path)));
		context.sendBroadcast(mediaScanIntent);
	}

	/**
	 * 删除拍照取消后留下的文件.
	 */
	public static void deleteTempFile(String path) {
		new File(path).delete();
	}
}
