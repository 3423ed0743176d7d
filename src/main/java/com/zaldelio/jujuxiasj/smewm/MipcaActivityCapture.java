/*
 * Scans a barcode from the live camera preview and returns its text. The camera is opened in
 * onResume and released in onPause. The preview starts only when both the camera and the surface
 * exist, so whichever of them arrives second calls startPreview. Each frame is rotated and
 * decoded, and frames without a code are dropped. The first hit stops the frames, beeps, and
 * finishes with RESULT_OK and the text under "result".
 */
package com.zaldelio.jujuxiasj.smewm;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

import java.io.IOException;

/**
 * 扫码: 相机预览的每一帧交给 ZXing 识别, 识别出后响一声, 以 "result" 返回条码内容.
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	private Camera.Size previewSize;
	private SurfaceHolder surfaceHolder;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open throws RuntimeException when the camera is busy and returns null when
			// there is no back camera; both cases end in the null check below.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		previewSize = camera.getParameters().getPreviewSize();
		// 竖屏显示, 帧数据在 onPreviewFrame 里同样转 90 度
		camera.setDisplayOrientation(90);
		camera.setPreviewCallback(this);
		if (surfaceHolder != null) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (camera != null) {
			startPreview();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the holder keeps onResume from starting a preview on a surface that is gone.
		surfaceHolder = null;
	}

	/**
	 * 帧为 NV21, 只用亮度部分; 顺时针转 90 度后与屏幕上看到的一致.
	 */
	public void onPreviewFrame(byte[] data, Camera camera) {
		int width = previewSize.width;
		int height = previewSize.height;
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rotates the frame 90 degrees clockwise: pixel (x, y) goes to row x, column
				// height-1-y. For a 640x480 frame, pixel (0, 0) lands at index 479, the top-right
				// of the 480-wide result.
				rotated[x * height + height - 1 - y] = data[y * width + x];
			}
		}
		Result result;
		try {
			// Width and height are swapped here because the rotated image is height pixels wide.
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false))));
		} catch (NotFoundException e) {
			return;
		} finally {
			// The reset runs on both paths, so nothing from this frame carries into the next.
			reader.reset();
		}
		// Removing the callback stops later frames from decoding again while the activity
		// finishes.
		camera.setPreviewCallback(null);
		MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
		if (beep != null) {
			beep.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			beep.start();
		}
		Intent intent = new Intent();
		intent.putExtra("result", result.getText());
		setResult(RESULT_OK, intent);
		finish();
	}
}
