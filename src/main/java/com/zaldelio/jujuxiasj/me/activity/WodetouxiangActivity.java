/*
 * Settings screen that shows a picture and a name read from CommonUtil, opens several sub-screens,
 * lets the user replace the picture and lets the user choose one of two delivery modes. A new
 * picture comes from the camera, written to a timestamped file whose path is kept in
 * mCurrentPhotoPath, or from the gallery. Either way onActivityResult passes the path to
 * setPicToView, which scales and encodes the picture and starts PicCommitTask, whose background
 * work runs httpPostData with isFs set to 1. A delivery choice goes through ExeLoadTask, which
 * fills the userMap field before MessageCheckLoadTask posts it through httpJson and reports the
 * result in a toast. mCurrentPhotoPath is saved with the instance state so that a camera capture
 * survives the activity being recreated.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.common.PictureUtil;
import com.zaldelio.jujuxiasj.me.wdtx.DpxxActivity;
import com.zaldelio.jujuxiasj.me.wdtx.KcsActivity;
import com.zaldelio.jujuxiasj.me.wdtx.MmxgActivity;
import com.zaldelio.jujuxiasj.me.wdtx.ZtyyActivity;
import com.zaldelio.jujuxiasj.views.CustomDialog;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WodetouxiangActivity extends BaseActivity {
	private ImageView iv_wdtx_fanhui, iv_wdtx_txsz;
	private TextView tv_wdtx_fanhui, tv_me_wdtx_dm;
	private RelativeLayout rl_wdtx_txsz, rl_wdtx_dpxg, rl_wdtx_mmxg, rl_wdtx_ztyy, rl_wdtx_kcs, rl_pssz, rl_szpsf;
	/**
	 * Request parameters built by ExeLoadTask on the UI thread and read by httpJson on the
	 * background thread; they must be filled before MessageCheckLoadTask starts.
	 */
	private Map<String, String> userMap = null;
	private PicCommitTask mPicCommitTask = null;
	private Button bt_tpxz_xj, bt_tpxz_tk;
	/**
	 * Checked index in the delivery dialog: seeded from CommonUtil.getPsfs each time the dialog
	 * opens and updated on every tap, even if the dialog is then cancelled.
	 */
	private int singleSelectedId = 0;
	/**
	 * Chooses the request httpPostData sends: 1 uploads the picture and 0 sends the delivery
	 * setting; any other value sends nothing and leaves the result null.
	 */
	private int isFs = 0;
	private MessageCheckLoadTask messageCheckLoadTask = null;
	/** 照相走你 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	/** 相册选择照片 */
	private static final int PHOTO_REQUEST_GALLERY = 2;
	/**
	 * Picture encoded by PictureUtil.TwoBitmapToString, sent as the pic parameter.
	 */
	private String mBackImgString = null;
	/**
	 * Path of the picture being handled. createImageFile sets it before the camera starts,
	 * setPicToView replaces it with the gallery path, and it is kept across recreation under the
	 * mIdBackImgPath key.
	 */
	private String mCurrentPhotoPath = null;
	private Bitmap mBackBitmap;

	/**
	 * True when the last result came from the gallery; it only decides which toast setPicToView
	 * shows when decoding fails.
	 */
	private Boolean mAlbumSymbol = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodetouxiang);
		iv_wdtx_fanhui = (ImageView) findViewById(R.id.iv_wdtx_fanhui);
		tv_wdtx_fanhui = (TextView) findViewById(R.id.tv_wdtx_fanhui);
		tv_me_wdtx_dm = (TextView) findViewById(R.id.tv_me_wdtx_dm);
		iv_wdtx_txsz = (ImageView) findViewById(R.id.iv_wdtx_txsz);
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.display(iv_wdtx_txsz, CommonUtil.getZB_Pic(this));
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
		rl_pssz = (RelativeLayout) findViewById(R.id.rl_pssz);
		rl_wdtx_txsz = (RelativeLayout) findViewById(R.id.rl_wdtx_txsz);
		rl_wdtx_dpxg = (RelativeLayout) findViewById(R.id.rl_wdtx_dpxg);
		rl_wdtx_mmxg = (RelativeLayout) findViewById(R.id.rl_wdtx_mmxg);
		rl_wdtx_ztyy = (RelativeLayout) findViewById(R.id.rl_wdtx_ztyy);
		rl_wdtx_kcs = (RelativeLayout) findViewById(R.id.rl_wdtx_kcs);
		rl_szpsf = (RelativeLayout) findViewById(R.id.rl_szpsf);
		tv_me_wdtx_dm.setText(CommonUtil.getZB_Sname(this));
		iv_wdtx_fanhui.setOnClickListener(new btnOnClickListener());
		tv_wdtx_fanhui.setOnClickListener(new btnOnClickListener());
		rl_wdtx_dpxg.setOnClickListener(new btnOnClickListener());
		rl_wdtx_mmxg.setOnClickListener(new btnOnClickListener());
		rl_wdtx_ztyy.setOnClickListener(new btnOnClickListener());
		rl_wdtx_kcs.setOnClickListener(new btnOnClickListener());
		rl_wdtx_txsz.setOnClickListener(new btnOnClickListener());
		rl_pssz.setOnClickListener(new btnOnClickListener());
		rl_szpsf.setOnClickListener(new btnOnClickListener());
		// On recreation the saved path is decoded again, which restores the preview and the
		// encoded string without starting a new upload.
		if (savedInstanceState != null) {
			mCurrentPhotoPath = savedInstanceState.getString("mIdBackImgPath");
			if (mCurrentPhotoPath != null) {
				System.out.println("lisi ==test== " + mCurrentPhotoPath);
				mBackBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath);
				iv_wdtx_txsz.setImageBitmap(mBackBitmap);
				mBackImgString = PictureUtil.TwoBitmapToString(mBackBitmap);
			}
		}
	}

	/**
	 * Blocks on HttpGetJsonData.mHttpPostData, so it runs on PicCommitTask's background thread.
	 * With isFs 1 it posts storeid, the encoded pic and id. With isFs 0 it posts nstoreid and
	 * isnstore, which is "false" for choice 0 and "true" otherwise. The response's data field is
	 * then stored through CommonUtil: the picture value when code is "0000", or the chosen index
	 * when data is "True".
	 */
	private void httpPostData() {
		String httpResultString = null;
		if (isFs == 1) {
			Map<String, String> userMap = new HashMap<String, String>();
			userMap.put("storeid", new StringBuilder(String.valueOf(CommonUtil.getZB_StoreId(WodetouxiangActivity.this))).toString());
			userMap.put("pic", mBackImgString);
			userMap.put("id", new StringBuilder(String.valueOf(CommonUtil.getZB_Id(WodetouxiangActivity.this))).toString());
			System.out.println("photo    mBackImgString     " + mBackImgString);
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
					"https://open.store-service.example/api/nearbystore/picture");
			httpResultString = mGetJsonData.mHttpPostData();
		} else if (isFs == 0) {
			Map<String, String> userMap = new HashMap<String, String>();
			userMap.put("nstoreid", new StringBuilder(String.valueOf(CommonUtil.getZB_Id(WodetouxiangActivity.this))).toString());
			if (singleSelectedId == 0) {
				userMap.put("isnstore", "false");
			} else {
				userMap.put("isnstore", "true");
			}

			System.out.println("photo    mBackImgString     " + mBackImgString);
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
					"https://open.store-service.example/api/nearbystore/setdispatching");
			httpResultString = mGetJsonData.mHttpPostData();
		}

		System.out.println("test==return==content  " + httpResultString);
		JSONObject mFeedBackObject = null;
		// A null response skips parsing; a missing data or code key throws JSONException, which is
		// printed, and nothing is stored.
		if (httpResultString != null) {
			try {
				mFeedBackObject = new JSONObject(httpResultString);
				String str = mFeedBackObject.getString("data");
				if (isFs == 1 && "0000".equals(mFeedBackObject.getString("code"))) {
					CommonUtil.SetPhoto(WodetouxiangActivity.this, str);
				} else if (isFs == 0) {
					if ("True".equals(mFeedBackObject.getString("data"))&& mFeedBackObject!=null&&!"".equals(mFeedBackObject)) {
						CommonUtil.SetPsfs(WodetouxiangActivity.this, singleSelectedId);

					}
				}
				Log.i("fasffafafafafsfaf", "fafsfafafafafaasff" + str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (mFeedBackObject != null) {
			try {
				mFeedBackObject.getString("");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		System.out.println("wangwu   得到的json" + httpResultString);
	}

	/**
	 * 照相获取图片
	 */
	private void takePhoto() {
		// 跳转到调用系统相机
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		try {
			// createImageFile records mCurrentPhotoPath before the camera starts, so
			// onActivityResult knows which file the camera wrote. If an IOException is thrown it
			// is printed and the camera is not launched.
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
			startActivityForResult(takePictureIntent, PHOTO_REQUEST_TAKEPHOTO);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only builds the path in PictureUtil.getAlbumDir(); the camera app writes the file. The name
	 * comes from the yyyyMMdd_HHmmss pattern, so two captures in the same second map to the same
	 * name.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = sdf.format(new Date());
		String imageFileName = "dxe_" + timeStamp + ".jpg";

		File image = new File(PictureUtil.getAlbumDir(), imageFileName);
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * 相册得到文件路径
	 */
	private String albumGetPath(Intent data) {

		String path = null;

		// Resolves the Uri the gallery returns to a file path by reading the DATA column of the
		// first row. It returns null when data is null or the query gives no cursor.
		if (data != null) {
			Uri originalUri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };

			// 好像是android多媒体数据库的封装接口，具体的看Android文档
			Cursor cursor = managedQuery(originalUri, proj, null, null, null);

			if (cursor != null) {
				// 获得用户选择的图片路径所在列的索引值
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				path = cursor.getString(column_index);

			}
		}

		return path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each case sets mAlbumSymbol before setPicToView runs, so that a decoding failure shows
		// the toast that fits the source.
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:
			mAlbumSymbol = false;
			// On success the file is registered with the gallery and then shown; on cancel or
			// failure the file at the stored path is removed through PictureUtil.deleteTempFile.
			if (resultCode == RESULT_OK) {
				if (mCurrentPhotoPath != null) {
					System.out.println("tupan===路径" + mCurrentPhotoPath);
					PictureUtil.galleryAddPic(WodetouxiangActivity.this, mCurrentPhotoPath);
					setPicToView(mCurrentPhotoPath);
				}
			} else {
				if (mCurrentPhotoPath != null) {
					PictureUtil.deleteTempFile(mCurrentPhotoPath);
				}
			}

			break;
		case PHOTO_REQUEST_GALLERY:
			mAlbumSymbol = true;
			// resultCode is not checked here. A null Intent ends the case, and a path that cannot
			// be decoded ends in setPicToView's toast.
			if (data != null) {
				// 得到图片的全路径
				String picdata = albumGetPath(data);
				setPicToView(picdata);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Decodes a reduced bitmap from the path; if that gives null, a toast is shown and nothing is
	 * uploaded. Otherwise the preview is set, the bitmap is encoded, isFs is set to 1 so that
	 * httpPostData takes the upload branch, and PicCommitTask starts without a progress dialog.
	 */
	private void setPicToView(final String picdata) {
		mCurrentPhotoPath = picdata;
		mBackBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath);
		if (mBackBitmap == null) {
			if (mAlbumSymbol) {
				Toast.makeText(WodetouxiangActivity.this, "不支持云相册等，请从本地选择", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(WodetouxiangActivity.this, "请清理手机内存后，重新选择", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		iv_wdtx_txsz.setImageBitmap(mBackBitmap);
		mBackImgString = PictureUtil.TwoBitmapToString(mBackBitmap);
		isFs = 1;
		mPicCommitTask = new PicCommitTask(WodetouxiangActivity.this, false);
		mPicCommitTask.execute();

	}

	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
		// onCreate reads the same key from the same bundle; this call reads it again after the
		// views are restored.
		mCurrentPhotoPath = outState.getString("mIdBackImgPath");
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Keeps the camera's target path if the activity is destroyed while the camera is in
		// front.
		savedInstanceState.putString("mIdBackImgPath", mCurrentPhotoPath);
	}

	@SuppressLint("NewApi")
	class btnOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			Intent intent;
			switch (view.getId()) {
			case R.id.iv_wdtx_fanhui:
			case R.id.tv_wdtx_fanhui:
				WodetouxiangActivity.this.finish();
				break;
			case R.id.rl_wdtx_txsz:
				// isFs is set to 1 when the chooser opens, and setPicToView sets it again just
				// before the upload.
				isFs = 1;
				View v = LayoutInflater.from(WodetouxiangActivity.this).inflate(R.layout.xetp_dialog_item, null);
				final CustomDialog.Builder builder = new CustomDialog.Builder(WodetouxiangActivity.this);
				builder.setContentView(v);
				builder.setTitle("选择图片路径");
				bt_tpxz_xj = (Button) v.findViewById(R.id.bt_tpxz_xj);
				bt_tpxz_tk = (Button) v.findViewById(R.id.bt_tpxz_tk);
				bt_tpxz_xj.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						builder.dismiss();
						Toast.makeText(WodetouxiangActivity.this, "选择相机", Toast.LENGTH_LONG).show();
						takePhoto();
					}
				});
				bt_tpxz_tk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						builder.dismiss();
						Toast.makeText(WodetouxiangActivity.this, "选择图库", Toast.LENGTH_LONG).show();
						Intent mintent = new Intent(
								Intent.ACTION_PICK,
								(Uri) null);
						mintent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(mintent, PHOTO_REQUEST_GALLERY);
					}
				});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			case R.id.rl_wdtx_dpxg:
				intent = new Intent(WodetouxiangActivity.this, DpxxActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_wdtx_mmxg:
				intent = new Intent(WodetouxiangActivity.this, MmxgActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_wdtx_ztyy:
				intent = new Intent(WodetouxiangActivity.this, ZtyyActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_wdtx_kcs:
				intent = new Intent(WodetouxiangActivity.this, KcsActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_pssz:
				// Two choices, so singleSelectedId is 0 or 1. The checked index starts at the
				// stored value, which is assigned into singleSelectedId inside the same call.
				String[] s = new String[] { "自己配送", "上级配送" };
				AlertDialog.Builder builder1 = new AlertDialog.Builder(WodetouxiangActivity.this,
						AlertDialog.THEME_HOLO_LIGHT);
				builder1.setIcon(R.drawable.logo);
				builder1.setTitle("请选择店铺配送方式");
				builder1.setSingleChoiceItems(s, singleSelectedId = CommonUtil.getPsfs(WodetouxiangActivity.this), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						singleSelectedId = which;
					}
				});
				builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Confirming sets isFs to 0 and uses ExeLoadTask instead of PicCommitTask.
						isFs = 0;
						ExeLoadTask();
					}
				});
				builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder1.create().show();
				break;
			case R.id.rl_szpsf:
				intent = new Intent(WodetouxiangActivity.this, PsszActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Runs httpPostData in the background and then returns LoadViewTask's value. The response is
	 * parsed inside httpPostData, so onPostExecute adds no handling of its own.
	 */
	private class PicCommitTask extends LoadViewTask {
		public PicCommitTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			httpPostData();
			return super.doInBackground(arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

		}
	}

	/**
	 * Fills userMap before starting the task that reads it: nstoreid from stored values, isnstore
	 * "true" for choice 0 and "false" for choice 1, and nrunfee and nrate from CommonUtil. The
	 * task is created with its progress dialog on.
	 */
	private void ExeLoadTask() {
		userMap = new HashMap<String, String>();
		userMap.put("nstoreid", new StringBuilder(String.valueOf(CommonUtil.getZB_Id(WodetouxiangActivity.this))).toString());
		if (singleSelectedId == 0) {
			userMap.put("isnstore", "true");
		} else {
			userMap.put("isnstore", "false");
		}

		userMap.put("nrunfee", new StringBuilder(String.valueOf(CommonUtil.getZB_RunFee(WodetouxiangActivity.this))).toString());
		userMap.put("nrate", new StringBuilder(String.valueOf(CommonUtil.getZB_Rate(WodetouxiangActivity.this))).toString());
		messageCheckLoadTask = new MessageCheckLoadTask(this, true);
		messageCheckLoadTask.execute();
	}

	private class MessageCheckLoadTask extends LoadViewTask {
		public MessageCheckLoadTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpJson();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Clearing the field drops the reference to the finished task; ExeLoadTask creates a
			// new one each time.
			messageCheckLoadTask = null;
			String httpResultString = (String) result;
			if (httpResultString != null) {
				JSONObject mResultJsonObject;
				try {
					mResultJsonObject = new JSONObject(httpResultString);
					String mDataString = mResultJsonObject.getString("data");

					// Success requires data to equal "True", with that capital T; only then is the
					// choice stored. Any other data shows the failure toast, and a missing key
					// throws, so no toast is shown.
					if ("True".equals(mResultJsonObject.getString("data"))&& mDataString!=null&&!"".equals(mDataString)) {
						Toast.makeText(WodetouxiangActivity.this, "成功", Toast.LENGTH_LONG).show();
					    CommonUtil.SetPsfs(WodetouxiangActivity.this, singleSelectedId);
					}else{
						Toast.makeText(WodetouxiangActivity.this, "失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Called on the background thread; returns mHttpPostData's string unchanged, for onPostExecute
	 * to parse.
	 */
	private String httpJson() {
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
				"https://open.store-service.example/api/nearbystore/setdispatching");
		String httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("test   返回内容  " + httpResultString);
		return httpResultString;

	}
}
