/*
 * Screen for adding one product: the user picks a picture from the camera or the gallery, picks a
 * category on ZdyAddDialogActivity, fills five text fields and submits. Picker results come back
 * through onActivityResult, which decodes the picture into mBackImgString or stores the category
 * id and name. On submit the click handler copies all values into userMap and starts
 * MessageCheckLoadTask, which posts the map in the background and closes the screen when the reply
 * reports success. The photo path is kept in saved state so a recreated activity can still show
 * the picture.
 */
package com.zaldelio.jujuxiasj.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.common.PictureUtil;
import com.zaldelio.jujuxiasj.me.fjsj.category;
import com.zaldelio.jujuxiasj.views.CustomDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZdyaddspActivity extends BaseActivity {
	/**
	 * Request codes for the two picture sources; the category picker uses the literal 3.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;

	/**
	 * Set while an upload runs and cleared in onPostExecute.
	 */
	private MessageCheckLoadTask messageCheckLoadTask = null;
	/**
	 * Rebuilt on each submit on the UI thread, then read by httpJson on the background thread.
	 */
	private Map<String, String> userMap = null;
	/**
	 * Encoded picture; while null, submit stops with a toast and sends nothing.
	 */
	private String mBackImgString = null;
	private Bitmap mBackBitmap;
	/**
	 * createImageFile sets this before the camera starts, so the camera result knows where the
	 * photo was written; it is saved under "mIdBackImgPath".
	 */
	private String mCurrentPhotoPath = null;
	/**
	 * Only chooses which toast text appears when the picture cannot be decoded.
	 */
	private Boolean mAlbumSymbol = false;
	/**
	 * 1 or 2 from the radio group; the default 1 matches radioButton1 being checked in onCreate.
	 */
	private int gstate = 1;
	private boolean gisnew = true;
	/**
	 * Stays 0 until the category picker returns, and 0 is then what gets sent.
	 */
	private int daleiid;

	private ImageView iv_zdy_fanhui;
	private TextView tv_zdy_fanhui;

	private TextView tv_zdi_fl;
	private Button btn_zdy_tj;
	private Button bt_tpxz_xj;
	private Button bt_tpxz_tk;
	private ImageView iv_zdy_pic;
	private EditText ed_ady_name, ed_ady_guige;
	private EditText ed_ady_jinjia, ed_ady_shoujia;
	private EditText ed_zdy_kc;
	/**
	 * These four fields are filled by ViewUtils.inject, so they are null until that call in
	 * onCreate.
	 */
	@ViewInject(R.id.checkBox1)
	private CheckBox CheckBox1;
	@ViewInject(R.id.radioButton1)
	private RadioButton radioButton1;
	@ViewInject(R.id.radioButton2)
	private RadioButton radioButton2;
	@ViewInject(R.id.radioGroup1_fjsj)
	private RadioGroup radioGroup1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zdyaddsp);
		// Must come after setContentView so the injected ids exist in the inflated layout.
		ViewUtils.inject(this);
		iv_zdy_fanhui = (ImageView) findViewById(R.id.iv_zdy_fanhui);
		tv_zdy_fanhui = (TextView) findViewById(R.id.tv_zdy_fanhui);
		tv_zdi_fl = (TextView) findViewById(R.id.tv_zdi_fl);
		iv_zdy_pic = (ImageView) findViewById(R.id.iv_zdy_pic);
		ed_ady_name = (EditText) findViewById(R.id.ed_ady_name);
		ed_ady_guige = (EditText) findViewById(R.id.ed_ady_guige);
		ed_ady_jinjia = (EditText) findViewById(R.id.ed_ady_jinjia);
		ed_ady_shoujia = (EditText) findViewById(R.id.ed_ady_shoujia);
		ed_zdy_kc = (EditText) findViewById(R.id.ed_zdy_kc);

		btn_zdy_tj = (Button) findViewById(R.id.btn_zdy_tj);
		tv_zdy_fanhui.setOnClickListener(new MyOnClickListener());
		iv_zdy_fanhui.setOnClickListener(new MyOnClickListener());
		iv_zdy_pic.setOnClickListener(new MyOnClickListener());
		tv_zdi_fl.setOnClickListener(new MyOnClickListener());
		btn_zdy_tj.setOnClickListener(new MyOnClickListener());
		// Checked before the listeners are attached, so neither listener fires here; the defaults
		// already match gisnew and gstate.
		CheckBox1.setChecked(true);
		radioButton1.setChecked(true);
		CheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					gisnew = true;
				} else {
					gisnew = false;
				}

			}
		});
		radioGroup1
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.radioButton1) {
							gstate = 1;
							Toast.makeText(ZdyaddspActivity.this,
									gstate + "", 0).show();

						} else if (checkedId == R.id.radioButton2) {
							gstate = 2;
							Toast.makeText(ZdyaddspActivity.this,
									gstate + "", 0).show();

						}

					}
				});
		// After a recreation, for example while the camera app was in front, the picture is
		// decoded again so mBackImgString is rebuilt.
		if (savedInstanceState != null) {
			mCurrentPhotoPath = savedInstanceState.getString("mIdBackImgPath");
			if (null != mCurrentPhotoPath) {

				System.out.println("zhangsan ==test== "
						+ mCurrentPhotoPath);

				mBackBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath);
				iv_zdy_pic.setImageBitmap(mBackBitmap);
				mBackImgString = PictureUtil
						.TwoBitmapToString(mBackBitmap);
			}
		}
	}

	/**
	 * createImageFile sets mCurrentPhotoPath as a side effect before the intent starts; on
	 * IOException no camera is launched.
	 */
	private void takePhoto() {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(createImageFile()));
			startActivityForResult(takePictureIntent,
					PHOTO_REQUEST_TAKEPHOTO);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private File createImageFile() throws IOException {
		// Names have second precision, so two shots in the same second get the same file name.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = format.format(new Date());
		String imageFileName = "dxe_" + timeStamp + ".jpg";
		File image = new File(PictureUtil.getAlbumDir(), imageFileName);
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * Looks up the file path in the DATA column of the returned content Uri; returns null when
	 * there is no intent or no cursor.
	 */
	private String albumGetPath(Intent data) {
		String imgPath = null;
		if (null != data) {
			Uri originalUri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(originalUri, proj, null, null, null);
			if (cursor != null) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				imgPath = cursor.getString(column_index);
			}
		}
		return imgPath;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:
			// Set before decoding so that setPicToView picks the matching error text.
			mAlbumSymbol = false;
			if (resultCode == RESULT_OK) {
				if (null != mCurrentPhotoPath) {
					System.out.println("tupan===路径" + mCurrentPhotoPath);
					PictureUtil.galleryAddPic(this, mCurrentPhotoPath);
					setPicToView(mCurrentPhotoPath);
				}
			} else {
				// Capture cancelled or failed: the empty output file made for the camera is
				// removed.
				if (null != mCurrentPhotoPath) {
					PictureUtil.deleteTempFile(mCurrentPhotoPath);
				}
			}
			break;
		case PHOTO_REQUEST_GALLERY:
			// Processed whenever an intent comes back, whatever the result code.
			mAlbumSymbol = true;
			if (data != null) {
				setPicToView(albumGetPath(data));
			}
			break;
		case 3:
			// The picker reports a choice with result code 123 and a Serializable "dalei"; other
			// codes keep the previous category. The case then falls into default, which only
			// breaks.
			if (resultCode == 123) {
				category dalei = (category) data.getExtras()
						.getSerializable("dalei");
				daleiid = dalei.getId();
				tv_zdi_fl.setText(dalei.getCtype());
			}
		default:
			break;
		}

	}

	/**
	 * When decoding fails a toast is shown, but the view and mBackImgString are still updated from
	 * the null bitmap.
	 */
	private void setPicToView(String picdata) {
		mCurrentPhotoPath = picdata;
		this.mBackBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath);
		if (null == mBackBitmap) {
			if (mAlbumSymbol) {
				Toast.makeText(this, "不支持云相册等，请从本地选择", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(this, "请清理手机内存后，重新选择", Toast.LENGTH_SHORT)
						.show();
			}
		}
		iv_zdy_pic.setImageBitmap(mBackBitmap);
		mBackImgString = PictureUtil.TwoBitmapToString(mBackBitmap);
	}

	/**
	 * Restores only the path; onCreate has already decoded the picture from the same bundle.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mCurrentPhotoPath = savedInstanceState.getString("mIdBackImgPath");
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mIdBackImgPath", mCurrentPhotoPath);
	}

	/**
	 * A new task is made on each submit, passing true as its isShowDialog argument.
	 */
	private void ExeLoadTask() {

		messageCheckLoadTask = new MessageCheckLoadTask(this, true);
		messageCheckLoadTask.execute();
	}

	/**
	 * Runs on the background thread; posts userMap and returns the raw reply body.
	 */
	private String httpJson() {
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(ZdyaddspActivity.this,
				userMap, "https://api.shopapp.example/api/nearbystore/addgoods");
		String httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("test   返回内容  " + httpResultString);

		return httpResultString;
	}

	private class MessageCheckLoadTask extends LoadViewTask {
		public MessageCheckLoadTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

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
			// Dropping the reference lets a later submit start a new task.
			messageCheckLoadTask = null;
			String httpResultString = null;
			JSONObject mResultJsonObject = null;
			httpResultString = (String) result;
			try {
				// A null reply shows nothing; a reply without "data" throws JSONException, which
				// is caught and only printed.
				if (null != httpResultString) {
					mResultJsonObject = new JSONObject(httpResultString);
					String mDataString = mResultJsonObject.getString("data");

					// Success only when "data" is the string "True": {"data":"True"} closes the
					// screen, while {"data":"False"} shows the failure toast and keeps the form.
					if ("True".equals(mResultJsonObject.getString("data"))
							&& null != mDataString && !"".equals(mDataString)) {
						Toast.makeText(ZdyaddspActivity.this, "成功", Toast.LENGTH_LONG).show();
						
						finish();

					} else {
						Toast.makeText(ZdyaddspActivity.this, "失败", Toast.LENGTH_LONG).show();
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * One listener class is shared by five views and dispatches on the clicked id.
	 */
	class MyOnClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			LayoutInflater inflater;
			switch (v.getId()) {

			// Dialog offering camera or gallery; each button dismisses the dialog before starting
			// its activity.
			case R.id.iv_zdy_pic:
				inflater = LayoutInflater.from(ZdyaddspActivity.this);
				final View dialogView = inflater.inflate(R.layout.xetp_dialog_item, null);
				final CustomDialog dialog = new CustomDialog(
						ZdyaddspActivity.this);
				final CustomDialog.Builder builder = new CustomDialog.Builder(
						ZdyaddspActivity.this, dialog);
				builder.setContentView(dialogView);
				builder.setTitle("选择图片路径");
				bt_tpxz_xj = (Button) dialogView.findViewById(R.id.bt_tpxz_xj);
				bt_tpxz_tk = (Button) dialogView.findViewById(R.id.bt_tpxz_tk);
				bt_tpxz_xj.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {

						case R.id.bt_tpxz_xj:
							builder.dismiss();
							Toast.makeText(ZdyaddspActivity.this, "选择相机", Toast.LENGTH_LONG)
									.show();
							takePhoto();
							break;

						default:
							break;
						}
					}
				});
				bt_tpxz_tk.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {

						case R.id.bt_tpxz_tk:
							builder.dismiss();
							Toast.makeText(ZdyaddspActivity.this, "选择图库", Toast.LENGTH_LONG)
									.show();
							// Picks from external images; the result arrives under
							// PHOTO_REQUEST_GALLERY.
							Intent mintent = new Intent(Intent.ACTION_PICK,
									null);
							mintent.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							startActivityForResult(mintent,
									PHOTO_REQUEST_GALLERY);
							break;

						default:
							break;
						}
					}
				});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			case R.id.tv_zdi_fl:

				// The chosen category comes back under request code 3.
				Intent intent = new Intent(ZdyaddspActivity.this,
						ZdyAddDialogActivity.class);
				startActivityForResult(intent, 3);
				break;
			case R.id.iv_zdy_fanhui:
			case R.id.tv_zdy_fanhui:
				finish();
				break;
			case R.id.btn_zdy_tj:
				// The picture is checked first; the text fields are only checked once a picture
				// exists.
				if (mBackImgString == null) {
					Toast.makeText(getApplication(), "请上传商品图片！",
							Toast.LENGTH_SHORT).show();
					break;

				} else {
					System.out.println("张  商品 图片   "+mBackImgString);
					// Checks only for length greater than zero, so a field holding just spaces
					// passes.
					if (ed_ady_name.getText().toString().length() > 0
							&& ed_ady_guige.getText().toString().length() > 0
							&& ed_ady_jinjia.getText().toString().length() > 0
							&& ed_ady_shoujia.getText().toString().length() > 0
							&& ed_zdy_kc.getText().toString().length() > 0) {

						

						// A fresh map on every submit; numbers are sent as text, so gstate 2 gives
						// "2", gisnew false gives "false", and an unchosen category gives "0".
						userMap = null;
						userMap = new HashMap<String, String>();
						userMap.put("nstoreid",
								CommonUtil.getZB_Id(ZdyaddspActivity.this)
										+ "");
						userMap.put("gpic", mBackImgString);
						userMap.put("gname", ed_ady_name.getText().toString());
						userMap.put("gbuyin", ed_ady_jinjia.getText()
								.toString());
						userMap.put("gprice", ed_ady_shoujia.getText()
								.toString());
						userMap.put("gstock", ed_zdy_kc.getText().toString());
						userMap.put("ncid", daleiid+"");
						userMap.put("gstate", gstate+"");
						userMap.put("gisnew", gisnew+"");
						userMap.put("gspec", ed_ady_guige.getText().toString());
						System.out.println(userMap.toString()+"userMap");
						ExeLoadTask();

					} else {
						Toast.makeText(ZdyaddspActivity.this, "不能为空", Toast.LENGTH_LONG).show();
					}
					break;
				}

			default:
				break;
			}
		}

	}
}
