/*
 * Shows an existing commodity passed in the launching intent under "commodity1" and lets the user
 * edit its name, spec, buy price, sale price, stock, new flag, state, category and picture, then
 * posts the changes to the modifygoods endpoint. A background fetch of the store's categories maps
 * the commodity's category id to a label and to daleiid. The user can pick another category
 * through ZdyAddDialogActivity, which uses request code 3 and result code 123. A new picture comes
 * from the camera or the gallery and is turned by PictureUtil into mBackImgString. On submit the
 * fields are gathered into userMap, and MessageCheckLoadTask posts that map on a background
 * thread. mCurrentPhotoPath is saved across recreation so that a camera result can still find its
 * file.
 */
package com.zaldelio.jujuxiasj.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.zaldelio.jujuxiasj.common.HttpUtil;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.common.PictureUtil;
import com.zaldelio.jujuxiasj.common.Xutils;
import com.zaldelio.jujuxiasj.me.fjsj.category;
import com.zaldelio.jujuxiasj.me.spkgl.Commodity_fjsj;
import com.zaldelio.jujuxiasj.views.CustomDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class SpxqActivity extends BaseActivity {
	private ImageView iv_zdy_fanhui,iv_zdy_pic;
	private TextView tv_zdy_fanhui,tv_zdi_fl;
	private EditText ed_ady_name,ed_ady_guige,ed_ady_jinjia,ed_ady_shoujia,ed_zdy_kc;
	private Button  btn_zdy_tj;
	private Button bt_tpxz_xj, bt_tpxz_tk;
	/**
	 * Bound by ViewUtils.inject; its checked state mirrors gisnew.
	 */
	@ViewInject(R.id.checkBox1)
	private CheckBox CheckBox1;
	@ViewInject(R.id.radioButton1)
	private RadioButton radioButton1;
	@ViewInject(R.id.radioButton2)
	private RadioButton radioButton2;
	/**
	 * Request codes for the picture sources; code 3 is used separately for the category picker.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	
	@ViewInject(R.id.radioGroup1_fjsj)
	private RadioGroup radioGroup1;
	/**
	 * Holds the running submit task; onPostExecute sets it back to null.
	 */
	private MessageCheckLoadTask messageCheckLoadTask = null;
	/**
	 * Built fresh on each submit on the UI thread, then read by httpJson on the task's background
	 * thread.
	 */
	private Map<String, String> userMap = null;
	/**
	 * -1 means no category is known yet; submit is refused until the category fetch matches one or
	 * the picker returns one.
	 */
	private int daleiid = -1;
	private List<category> categories;
	private Bitmap mBackBitmap;
	/**
	 * Encoded new picture sent as gpic; while null, an empty gpic is sent.
	 */
	private String mBackImgString = null;
	/**
	 * File of the camera output or of the picked gallery image; saved and restored under
	 * "mIdBackImgPath".
	 */
	private String mCurrentPhotoPath = null;
	/**
	 * True when the last picture came from the gallery; it only selects which error toast
	 * setPicToView shows.
	 */
	private Boolean mAlbumSymbol = false;
	private String id;
	/**
	 * 1 for radioButton1 and 2 for radioButton2; starts at 1.
	 */
	private int gstate=1;
	private boolean gisnew=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zdyaddsp);
		// Must run after setContentView so the annotated fields resolve before their listeners are
		// attached below.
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
		Intent intent = this.getIntent();
		intent.getExtras();
		final Commodity_fjsj commodity = (Commodity_fjsj) intent
				.getSerializableExtra("commodity1");
		if (commodity != null) {
			id = commodity.getId();

			// The flag is compared as the string "true"; any other value unchecks the box and
			// clears gisnew.
			if (commodity.getGIsNew().equals("true")) {
				CheckBox1.setChecked(true);
			} else {
				CheckBox1.setChecked(false);
				gisnew = false;
			}

			// State "1" selects radioButton1, and any other value selects radioButton2 and gstate
			// 2. The radio group listener is not attached yet, so gstate is set here directly.
			if (commodity.getGState().equals("1")) {
				radioButton1.setChecked(true);
			} else {
				radioButton2.setChecked(true);
				gstate = 2;
			}
		}
		// The current picture is only displayed from its URL, so mBackImgString stays null and an
		// empty gpic is sent unless a new picture is chosen.
		Xutils.bmpUtils.display(iv_zdy_pic, commodity.getGPic());
		ed_ady_name.setText(commodity.getGName());
		ed_ady_jinjia.setText(commodity.getGBuyIn());
		ed_ady_shoujia.setText(commodity.getGPrice());
			ed_zdy_kc.setText(commodity.getGStock());
		ed_ady_guige.setText(commodity.getGSpec());
		// Fetches the store's category list off the UI thread; onPostExecute then runs on the UI
		// thread, where it can set the label.
		new AsyncTask<String, Void, List<category>>() {
			@Override
			protected List<category> doInBackground(String... params) {
				String jsonStr = HttpUtil.getJsonStrFromNet(params[0]);
				System.out.println("jsonStr====aaa" + jsonStr);
				categories = JsonUtil.listcategory(jsonStr);
				return categories;
			}

			@Override
			protected void onPostExecute(List<category> result) {
				if (!result.isEmpty()) {
					categories = result;

					for (int i = 0; i < result.size(); i++) {
						System.out.println("commodity.getNearByCategoryId()=="
								+ commodity.getNearByCategoryId());
						System.out.println("result.get(i).getId()==="
								+ result.get(i).getId());
						// Matches by string, turning the numeric id into text; for example, id 5
						// becomes "5". If nothing matches, daleiid stays -1 and submit asks for a
						// category.
						if (commodity.getNearByCategoryId().equals(
								result.get(i).getId() + "")) {
							tv_zdi_fl.setText(result.get(i).getCtype());
							daleiid = result.get(i).getId();
						}
					}
				}
			}

		}.execute("https://open.shop.example/api/nearbystore/getcategory?nstoreid=" + CommonUtil.getZB_Id(this));
		// Attached after the initial setChecked, so only later user changes update gisnew.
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

		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radioButton1) {
					gstate = 1;
					Toast.makeText(SpxqActivity.this, gstate + "", Toast.LENGTH_SHORT).show();
				} else if (checkedId == R.id.radioButton2) {
					gstate = 2;
					Toast.makeText(SpxqActivity.this, gstate + "", Toast.LENGTH_SHORT).show();
				}

			}
		});
		// After recreation the saved path is used to rebuild the preview bitmap and the encoded
		// string, so a chosen picture is not lost.
		if (savedInstanceState != null) {
			// 得到图片对应的路径
			mCurrentPhotoPath = savedInstanceState.getString("mIdBackImgPath");
			// 判断图片不为空后回复图片
			if (mCurrentPhotoPath != null) {
				System.out.println("zhangsan ==test== " + mCurrentPhotoPath);
				mBackBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath);
				iv_zdy_pic.setImageBitmap(mBackBitmap);
				mBackImgString = PictureUtil.TwoBitmapToString(mBackBitmap);
			}
		}

	}

	// 调用系统相机
	private void takePhoto() {
		// Gives the camera a file to write into through EXTRA_OUTPUT; createImageFile has already
		// stored that path in mCurrentPhotoPath, so the result intent's data is not needed.
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile( createImageFile()));
			startActivityForResult(takePictureIntent, PHOTO_REQUEST_TAKEPHOTO);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 生成图片JPEG路径
	private File createImageFile() throws IOException {
		// 时间格式为"yyyyMMdd_HHmmss"
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = dateFormat.format(new Date());
		String imageFileName = "dxe_" + timeStamp + ".jpg";
		File image = new File(PictureUtil.getAlbumDir(), imageFileName);
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	// 获取从相册选择图片的路径
	private String albumGetPath(Intent data) {
		String path = null; // 图片路径
		if (data != null) {
			// 外部的图片路径
			Uri originalUri = data.getData();
			// 获得图片的路径
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(originalUri, proj, null, null, null);
			if(cursor ==null){
				return path;
			}
			// 读取第一行的文件路径
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		}
		return path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 判断回调返回图片
		case PHOTO_REQUEST_TAKEPHOTO:
			// On success the file is added to the gallery and shown; on cancel the prepared file
			// is deleted.
			mAlbumSymbol = false;
			if (resultCode == RESULT_OK) {
				if (mCurrentPhotoPath != null) {
					System.out.println("tupan===路径"+mCurrentPhotoPath);
					PictureUtil.galleryAddPic(this, mCurrentPhotoPath);
					setPicToView(mCurrentPhotoPath);
				}
			} else {
				if (mCurrentPhotoPath != null) {
					PictureUtil.deleteTempFile(mCurrentPhotoPath);
				}
			}
			break;
		// 相册
		case PHOTO_REQUEST_GALLERY:
			// The path can be null; setPicToView then gets a null bitmap and shows the gallery
			// toast.
			mAlbumSymbol = true;
			if (data != null) {
				setPicToView(albumGetPath(data));
			}
			break;
		// Result from the category picker; 123 is the code ZdyAddDialogActivity sets on confirm,
		// so a cancelled picker leaves the category unchanged.
		case 3:
			if (resultCode == 123) {
				Bundle extras = data.getExtras();
				category dalei = (category) extras.getSerializable("dalei");
				daleiid = dalei.getId();
				tv_zdi_fl.setText(dalei.getCtype());
				
			}
			break;

		default:
			break;
		}
	}

	// 显示图片
	private void setPicToView(String picdata) {
		// Stores the path again so that a gallery choice is also saved across recreation.
		mCurrentPhotoPath=picdata;
		mBackBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath);
		// A null bitmap only triggers a toast; the view and the string are still set from it
		// below.
		if (mBackBitmap == null) {
			if (mAlbumSymbol) {
				Toast.makeText(this, "不支持云相册等，请从本地选择", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "请清理手机内存后，重新选择", Toast.LENGTH_SHORT).show();
			}
		}
		iv_zdy_pic.setImageBitmap(mBackBitmap);
		mBackImgString = PictureUtil.TwoBitmapToString(mBackBitmap);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate and reads the same key that onSaveInstanceState writes.
		mCurrentPhotoPath = savedInstanceState.getString("mIdBackImgPath");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera app can cause this activity to be recreated, and onActivityResult then needs
		// this path to find the photo.
		outState.putString("mIdBackImgPath", mCurrentPhotoPath);
	}

	/**
	 * 执行提交商品修改
	 */
	private void ExeLoadTask() {

		// Passes true as isShowDialog to LoadViewTask; this task's onPostExecute clears the
		// reference when it is done.
		messageCheckLoadTask = new MessageCheckLoadTask(this, true);
		messageCheckLoadTask.execute();

	}

	/**
	 * 线程执行请求方法
	 */
	private String httpJson() {
		// Runs on the task's background thread and posts the userMap built by the submit click.
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
				"https://open.shop.example/api/nearbystore/modifygoods");
		String httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("test   返回内容  " + httpResultString);
		return httpResultString;

	}

	/**
	 * 异步执行提交商品修改
	 */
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
			// Cleared first, so the reference is gone whatever the response holds.
			messageCheckLoadTask = null;
			String httpResultString = (String) result;
			if (httpResultString != null) {
				try {
					JSONObject mResultJsonObject = new JSONObject(
							httpResultString);
					String mDataString = mResultJsonObject.getString("data");
					// Success only when "data" is exactly "True"; the activity then finishes. Any
					// other value shows a failure toast, a parse error is only logged, and a null
					// response shows nothing.
					if ("True".equals(mResultJsonObject.getString("data"))) {
						if (mDataString != null && !"".equals(mDataString)) {
							Toast.makeText(SpxqActivity.this, "成功",
									Toast.LENGTH_LONG).show();
							finish();
						} else {
							Toast.makeText(SpxqActivity.this, "失败",
									Toast.LENGTH_LONG).show();
						}

					} else {
						Toast.makeText(SpxqActivity.this, "失败",
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Shared by the five clickable views and dispatched by view id.
	 */
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// 点击返回
			case R.id.iv_zdy_fanhui:
			case R.id.tv_zdy_fanhui:
				finish();
				break;
			// 商品分类
			case R.id.tv_zdi_fl:
				Intent intent = new Intent(SpxqActivity.this,
						ZdyAddDialogActivity.class);
				// Request code 3 is handled in onActivityResult to take the chosen category.
				startActivityForResult(intent, 3);
				break;

			// 点击图片
			case R.id.iv_zdy_pic:
				// 图片选择
				final View v = LayoutInflater.from(SpxqActivity.this)
						.inflate(R.layout.xetp_dialog_item, null);
				//创建自定义dialog
				final CustomDialog dialog = new CustomDialog(SpxqActivity.this);
				final CustomDialog.Builder builder = new CustomDialog.Builder(
						SpxqActivity.this,dialog);
				builder.setContentView(v);
				builder.setTitle("选择图片路径");

				bt_tpxz_xj = (Button) v.findViewById(R.id.bt_tpxz_xj);
				bt_tpxz_tk = (Button) v.findViewById(R.id.bt_tpxz_tk);
				bt_tpxz_xj.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						Toast.makeText(SpxqActivity.this, "选择相机", Toast.LENGTH_LONG)
								.show();
						takePhoto();
					}
				});
				bt_tpxz_tk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						Toast.makeText(SpxqActivity.this, "选择图库", Toast.LENGTH_LONG)
								.show();
						//本地图库图片
						Intent mintent = new Intent(
								Intent.ACTION_PICK, null);
						mintent.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						startActivityForResult(mintent,
								PHOTO_REQUEST_GALLERY);
					}
				});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						});
				builder.create().show();
				break;
			case R.id.btn_zdy_tj:
				if (daleiid == -1) {
					Toast.makeText(SpxqActivity.this, "请选择分类", Toast.LENGTH_LONG).show();
				} else {
					System.out.println("张  商品 图片   " + mBackImgString);
					// All five text fields must be non-empty; only their length is checked, not
					// whether the prices or stock are numeric.
					if (ed_ady_name.getText().toString().length()>0&&ed_ady_guige.getText().toString().length()>0
							&&ed_ady_jinjia.getText().toString().length()>0&&ed_ady_shoujia.getText().toString().length()>0
							&&ed_zdy_kc.getText().toString().length()>0) {
						userMap = null;
						// A new map on each submit, so values from an earlier attempt do not carry
						// over.
						userMap = new HashMap<String, String>();
						userMap.put("id", id + "");
						userMap.put("nstoreid",
								CommonUtil.getZB_Id(SpxqActivity.this) + "");
						if (mBackImgString != null) {
							userMap.put("gpic", mBackImgString + "");
						} else {
							userMap.put("gpic", "");
						}
						userMap.put("gname", ed_ady_name.getText().toString());
						userMap.put("gbuyin", ed_ady_jinjia.getText()
								.toString());
						userMap.put("gprice", ed_ady_shoujia.getText()
								.toString());
						userMap.put("gstock", ed_zdy_kc.getText().toString());
							// The category id comes from the initial match or from the picker.
							userMap.put("ncid", daleiid + "");
						userMap.put("gstate", gstate + "");
						// Sent as the text "true" or "false".
						userMap.put("gisnew", gisnew + "");
						userMap.put("gspec", ed_ady_guige.getText().toString());
						System.out.println(userMap.toString() + "userMap");

						ExeLoadTask();

					} else {
						Toast.makeText(SpxqActivity.this, "不能为空", Toast.LENGTH_LONG).show();	
					}


				}
			// When the submit case ends, control falls through to this default case, which does
			// nothing.
			default:
				break;
			}
		}
	}
}
