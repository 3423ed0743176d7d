/*
 * Turns a bitmap into printer raster bytes, one band per 24 pixel rows.
 */
package com.zaldelio.jujuxiasj.common;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 图片转 ESC/POS 位图指令.
 */
public class PicFromPrintUtils {

	/**
	 * 每 24 行一条, 每条为 ESC * 33 nL nH (24 点双密度) 加每列 3 字节, 以换行结束. 深色点打印, 浅色和透明不打印.
	 */
	public static byte[] draw2PxPoint(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		// Each band needs 5 header bytes, 3 bytes per column and a line feed. A 100 by 30 bitmap
		// gives 2 bands of 6 + 300 = 306 bytes, 612 in all.
		byte[] data = new byte[(height + 23) / 24 * (6 + width * 3)];
		int k = 0;
		for (int top = 0; top < height; top += 24) {
			data[k++] = 0x1B;
			data[k++] = 0x2A;
			data[k++] = 33;
			data[k++] = (byte) (width % 256);
			data[k++] = (byte) (width / 256);
			for (int x = 0; x < width; x++) {
				for (int b = 0; b < 24; b += 8) {
					byte dots = 0;
					for (int bit = 0; bit < 8; bit++) {
						int y = top + b + bit;
						if (y < height && isBlack(bmp.getPixel(x, y))) {
							// Bit 7 is the top row of each byte, so rows below the bitmap in the
							// last band stay 0.
							dots |= 0x80 >> bit;
						}
					}
					data[k++] = dots;
				}
			}
			data[k++] = 10;
		}
		return data;
	}

	private static boolean isBlack(int pixel) {
		int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
		return Color.alpha(pixel) >= 128 && gray < 128;
	}
}
