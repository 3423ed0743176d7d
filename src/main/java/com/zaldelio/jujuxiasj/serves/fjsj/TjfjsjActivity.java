/*
 * Gathers a store's details, a picture and opening hours, then sends them to a server and closes
 * the screen when the server reports success. A picture comes from the camera or the gallery
 * through onActivityResult. It is scaled and encoded into mBackImgString, and its path survives
 * activity recreation through the instance-state bundle. The hours dialog in MyOnClickListener
 * writes stime and etime. baocun checks the form and, after the user confirms, fills userMap.
 * MessageCheckLoadTask then sends userMap off the main thread through httpJson and handles the
 * JSON reply on the main thread.
 */
package com.zaldelio.jujuxiasj.serves.fjsj;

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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.zaldelio.jujuxiasj.me.Category;
import com.zaldelio.jujuxiasj.me.SubCategory;
import com.zaldelio.jujuxiasj.view.huadongview.LoopView;
import com.zaldelio.jujuxiasj.view.huadongview.OnItemSelectedListener;
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjfjsjActivity extends BaseActivity 
{
	/**
	 * Holds the running upload task; onPostExecute sets it back to null once the reply has been
	 * handled.
	 */
	private MessageCheckLoadTask messageCheckLoadTask = null;
	private EditText ed_fjsj_name,ed_fjsj_dizhi,ed_fjsj_dzshouji,ed_fjsj_tongzhi,ed_fjsj_dlmima,ed_fjsj_cfdlmima,ed_fjsj_shyhmc,ed_fjsj_shyhzhxx,ed_fjsj_fl,ed_fjsj_shyhkh;
	private RelativeLayout rl_fjsj_time;
	private ImageView iv_fjsj_pic;
	private TextView tv_fjsj_fl;
	/**
	 * Rebuilt as a new map each time the save dialog is confirmed, then read by httpJson on the
	 * task's background thread.
	 */
	private Map<String, String> userMap = null;
	private Button btn_zdy_tj;
	/**
	 * Sent as the "state" parameter; nothing in this class reassigns it, so the request always
	 * carries "1".
	 */
	private int zhuangtai = 1;
	/**
	 * The defaults match the wheels' start values and change only when the hours dialog is
	 * confirmed, so a save without opening the dialog sends 08:00 to 22:00.
	 */
	private String stime = "08:00";
	private String etime = "22:00";
	
	private Bitmap mBackBitmap;
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照的requestCode
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择的requestCode
	/**
	 * Encoded form of the chosen picture, produced by PictureUtil.TwoBitmapToString; baocun
	 * refuses to save while it is still null.
	 */
	private String mBackImgString = null;
	/**
	 * Path of either the camera's target file or the gallery image, and the only picture state
	 * kept in the instance-state bundle.
	 */
	private String mCurrentPhotoPath = null;
	private Button bt_tpxz_xj,bt_tpxz_tk;
	/**
	 * Records which source produced the last picture, so setPicToView can show the right message
	 * when decoding fails.
	 */
	private Boolean mAlbumSymbol = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tjfjsj);
		ed_fjsj_name = (EditText) findViewById(R.id.ed_fjsj_name);
		ed_fjsj_dizhi = (EditText) findViewById(R.id.ed_fjsj_dizhi);
		ed_fjsj_dzshouji = (EditText) findViewById(R.id.ed_fjsj_dzshouji);
		ed_fjsj_tongzhi = (EditText) findViewById(R.id.ed_fjsj_tongzhi);
		rl_fjsj_time = (RelativeLayout) findViewById(R.id.rl_fjsj_time);
		iv_fjsj_pic = (ImageView) findViewById(R.id.iv_fjsj_pic);
		tv_fjsj_fl = (TextView) findViewById(R.id.tv_fjsj_fl);
		
		ed_fjsj_dlmima = (EditText) findViewById(R.id.ed_fjsj_dlmima);
		ed_fjsj_cfdlmima = (EditText) findViewById(R.id.ed_fjsj_cfdlmima);
		ed_fjsj_shyhmc = (EditText) findViewById(R.id.ed_fjsj_shyhmc);
		ed_fjsj_shyhzhxx = (EditText) findViewById(R.id.ed_fjsj_shyhzhxx);
		ed_fjsj_fl = (EditText) findViewById(R.id.ed_fjsj_fl);
		ed_fjsj_shyhkh = (EditText) findViewById(R.id.ed_fjsj_shyhkh);
		
		iv_fjsj_pic.setOnClickListener(new MyOnClickListener());
		rl_fjsj_time.setOnClickListener(new MyOnClickListener());
		// After recreation, for example while the camera app was in front, the saved path rebuilds
		// the bitmap, the preview and the encoded string, so the picture is not lost.
		if (savedInstanceState != null)
		{
			mCurrentPhotoPath = savedInstanceState.getString("mIdBackImgPath");
			if (mCurrentPhotoPath != null)
			{
				System.out.println("devuser ==test== "  + mCurrentPhotoPath);
				mBackBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath);
				iv_fjsj_pic.setImageBitmap(mBackBitmap);
				mBackImgString = PictureUtil.TwoBitmapToString(mBackBitmap);
			}
		}
	}
	/**
	 * Checks run in order: a picture must exist, then all ten fields must be non-empty, then the
	 * two password fields must match; only then does a confirmation dialog appear.
	 */
	public void baocun(View view)
	{
		if (mBackImgString == null) {
			Toast.makeText(getApplication(), "请上传商品图片！", Toast.LENGTH_SHORT)
					.show();
		} else {
			System.out.println("devuser  商品 图片   " + mBackImgString);
			// Only the length is checked, so a field holding just spaces passes.
			if (ed_fjsj_name.getText().toString().length() > 0&&
					ed_fjsj_dizhi.getText().toString().length() > 0&&
					ed_fjsj_dzshouji.getText().toString().length() > 0&&
					ed_fjsj_tongzhi.getText().toString().length() > 0&&
					ed_fjsj_dlmima.getText().toString().length() > 0&&
					ed_fjsj_cfdlmima.getText().toString().length() > 0&&
					ed_fjsj_shyhmc.getText().toString().length() > 0&&
					ed_fjsj_shyhzhxx.getText().toString().length() > 0&&
					ed_fjsj_fl.getText().toString().length() > 0&&
					ed_fjsj_shyhkh.getText().toString().length() > 0) 
			{
				// Only ed_fjsj_dlmima is sent (as "pwd"); the repeat field exists only for this
				// comparison.
				if (!ed_fjsj_dlmima.getText().toString().equals(ed_fjsj_cfdlmima.getText().toString()))
				{
					Toast.makeText(TjfjsjActivity.this, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
				}
				else
				{
					CustomDialog.Builder builder = new CustomDialog.Builder(this);
					builder.setMessage("您确定要保存该商家信息吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) 
						{
							dialog.dismiss();
							// A fresh map per confirmation means a retried save never keeps values
							// from an earlier attempt.
							userMap = null;
							userMap = new HashMap<String, String>();
							userMap.put("storeid", CommonUtil.getSid(TjfjsjActivity.this));
							userMap.put("sname", ed_fjsj_name.getText().toString());
							userMap.put("stime", stime);
							userMap.put("etime", etime);
							userMap.put("address", ed_fjsj_dizhi.getText().toString());
							userMap.put("phone", ed_fjsj_dzshouji.getText().toString());
							userMap.put("notice", ed_fjsj_tongzhi.getText().toString());
							// The remaining keys come straight from the edit texts, while stime
							// and etime come from the last confirmed hours dialog.
							userMap.put("state", zhuangtai +"");
							userMap.put("pic", mBackImgString);
							
							userMap.put("pwd", ed_fjsj_dlmima.getText().toString());
							userMap.put("bname", ed_fjsj_shyhmc.getText().toString());
							userMap.put("binfo", ed_fjsj_shyhzhxx.getText().toString());
							userMap.put("bcard", ed_fjsj_shyhkh.getText().toString());
							userMap.put("rate", ed_fjsj_fl.getText().toString());
							// 只输出参数名，不输出密码和银行卡等内容
							System.out.println(userMap.keySet().toString() +"userMap");
							// The request starts only after userMap is fully filled, because
							// httpJson reads it from the background thread.
							ExeLoadTask();
						}
					});
					builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
			else {
				Toast.makeText(this, "不能为空", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	/**
	 * createImageFile runs before the camera starts and sets mCurrentPhotoPath, so the result
	 * handler knows where the photo was written; if it throws, the trace is printed and the camera
	 * is not opened.
	 */
	private void takePhoto()
	{
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		try
		{
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(createImageFile()));
			startActivityForResult(takePictureIntent, PHOTO_REQUEST_TAKEPHOTO);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private File createImageFile() throws IOException
	{
		// Create an image file name
		SimpleDateFormat timeStampFormat = new SimpleDateFormat(
				"yyyyMMdd_HHmmss");
		String timeStamp = timeStampFormat.format(new Date());
		// Names follow "dxe_" + yyyyMMdd_HHmmss + ".jpg", so two photos taken within the same
		// second get the same file name.
		String imageFileName = "dxe_" + timeStamp + ".jpg";

		File image = new File(PictureUtil.getAlbumDir(), imageFileName);
		// Storing the path here lets onActivityResult and onSaveInstanceState reach the file the
		// camera will fill.
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}
	/**
	 * Resolves the picked content Uri to a file path by querying the media store's DATA column; it
	 * returns null when data is null or the query yields no cursor.
	 */
	private String albumGetPath(final Intent data)
	{
		String picdataString = null;
		if (data != null)
		{
			Uri originalUri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			// 查询多媒体数据库中该图片的文件路径
			Cursor cursor = managedQuery(originalUri, proj, null, null, null);
			if (cursor != null) {
				// 获得图片路径所在列的索引值
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// 将光标移至开头
				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				picdataString = cursor.getString(column_index);
			}
		}
		return picdataString;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) 
		{
		case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
			// Marks a camera source so a decode failure suggests freeing memory rather than
			// choosing a local image.
			mAlbumSymbol = false;
			if (resultCode == RESULT_OK) {
				if (mCurrentPhotoPath != null) {
					System.out.println("tupan===路径" + mCurrentPhotoPath);
					PictureUtil.galleryAddPic(this, mCurrentPhotoPath);
					setPicToView(mCurrentPhotoPath);
				}
			} else {
				// A cancelled or failed capture deletes the file reserved in createImageFile so no
				// empty image is left in the album directory.
				if (mCurrentPhotoPath != null) {
					PictureUtil.deleteTempFile(mCurrentPhotoPath);
				}
			}
			break;
		case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
			mAlbumSymbol = true;
			// resultCode is not checked here; a cancelled pick that returns no Intent leaves the
			// current picture unchanged.
			if (data != null) {
				setPicToView(albumGetPath(data));
			}
			break;
		// Request code 3 with result 123 reads the serialized "dalei" and "xiaolei" extras and
		// only prints the category id.
		case 3:
			if (resultCode == 123) 
			{
				Bundle bundle = data.getExtras();
				Category categories = (Category) bundle.getSerializable("dalei");
				SubCategory xiaolei= (SubCategory) bundle.getSerializable("xiaolei");
				System.out.println("categories====" +categories.getId());
			}
			break;
		}
	}
	/**
	 * Updates the path, the bitmap, the preview and the encoded string together, so the preview
	 * and the uploaded picture always come from the same file.
	 */
	private void setPicToView(String picdata) {
		mCurrentPhotoPath = picdata;
		mBackBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath);
		// 图片读取失败时提示用户
		if (mBackBitmap == null) {
			// When decoding returns null, the message depends on mAlbumSymbol: gallery picks point
			// to cloud albums, camera shots point to low memory.
			if (mAlbumSymbol) {
				Toast.makeText(this, "不支持云相册等，请从本地选择",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "请清理手机内存后，重新选择",
						Toast.LENGTH_SHORT).show();
			}
		}
		iv_fjsj_pic.setImageBitmap(mBackBitmap);
		mBackImgString = PictureUtil.TwoBitmapToString(mBackBitmap);
	}

	@Override
	protected void onRestoreInstanceState(Bundle outState)
	{
		super.onRestoreInstanceState(outState);
		// Restores the path only; the bitmap and encoded string are rebuilt in onCreate from the
		// same "mIdBackImgPath" key.
		mCurrentPhotoPath = outState.getString("mIdBackImgPath");
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) 
	{
		super.onSaveInstanceState(savedInstanceState);
		// Saving the path covers the case where the activity is destroyed while the camera or
		// gallery is in front.
		savedInstanceState.putString("mIdBackImgPath", mCurrentPhotoPath);
	}
	private void ExeLoadTask() 
	{
		// A new task is created on every call because an AsyncTask-style task can run only once.
		messageCheckLoadTask = new MessageCheckLoadTask(this, true);
		messageCheckLoadTask.execute();
	}
	private class MessageCheckLoadTask extends LoadViewTask 
	{
		public MessageCheckLoadTask(Context context, boolean isShowDialog) 
		{
			super(context, isShowDialog);
		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		@Override
		protected Object doInBackground(Object... params) 
		{
			// The network call runs here, off the main thread, and its String result reaches
			// onPostExecute.
			return httpJson();
		}
		@Override
		protected void onPostExecute(Object result)
		{
			super.onPostExecute(result);
			messageCheckLoadTask = null;
			// A null result, for example from a failed request, skips all handling, so the user
			// gets no message and the screen stays open.
			String httpResultString = (String) result;
			if (httpResultString != null) 
			{
				try {
					JSONObject mResultJsonObject = new JSONObject(httpResultString);
					String mDataString = mResultJsonObject.getString("data");
					// Success needs the "data" field to equal exactly "True"; any other value,
					// such as an error text, is shown after "失败 ".
					if ("True".equals(mResultJsonObject.getString("data")) && mDataString != null && !("".equals(mDataString)))
					{
						Toast.makeText(TjfjsjActivity.this, "成功", Toast.LENGTH_LONG).show();
						finish();
					} 
					else 
					{
						Toast.makeText(TjfjsjActivity.this, "失败 " + mDataString, Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// A reply that is not JSON or has no "data" key lands here, so only a stack
					// trace is printed and no message is shown.
					e.printStackTrace();
				}
			}
		}
	}
	private String httpJson() 
	{
		// Sends the current userMap through HttpGetJsonData.mHttpPostData and returns the raw
		// response text, or whatever that call yields on failure.
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap, "https://open.shop-api.example/api/nearbystore/add");
		String httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("test   返回内容  " + httpResultString);
		return httpResultString;
	}

	/**
	 * Handles the two clickable areas: the picture opens a camera-or-gallery chooser, and the time
	 * row opens a bottom sheet with two hour wheels.
	 */
	class MyOnClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View arg0)
		{
			switch (arg0.getId()) 
			{
			case R.id.iv_fjsj_pic:		//选择图片路径
				// The chooser's two buttons each dismiss the dialog before starting their
				// activity, so the dialog is gone when the result returns.
				View v = LayoutInflater.from(TjfjsjActivity.this).inflate(R.layout.xetp_dialog_item, null);
				CustomDialog dialog1 = new CustomDialog(TjfjsjActivity.this);
				CustomDialog.Builder builder = new CustomDialog.Builder(TjfjsjActivity.this, dialog1);

				builder.setContentView(v);  
				builder.setTitle("选择图片路径");
				bt_tpxz_xj = (Button) v.findViewById(R.id.bt_tpxz_xj);
				bt_tpxz_tk = (Button) v.findViewById(R.id.bt_tpxz_tk);
				bt_tpxz_xj.setOnClickListener(new android.view.View.OnClickListener() 
				{
					@Override
					public void onClick(View arg0) 
					{
						builder.dismiss();
						Toast.makeText(TjfjsjActivity.this, "选择相机", Toast.LENGTH_LONG).show();
						takePhoto();
					}
				});
				bt_tpxz_tk.setOnClickListener(new android.view.View.OnClickListener() 
				{
					@Override
					public void onClick(View arg0) 
					{
						builder.dismiss();
						Toast.makeText(TjfjsjActivity.this, "选择图库", Toast.LENGTH_LONG).show();
						// ACTION_PICK on the external images Uri returns a content Uri, which
						// albumGetPath turns into a file path.
						Intent mintent = new Intent(
								Intent.ACTION_PICK, null);
						mintent.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						startActivityForResult(mintent, PHOTO_REQUEST_GALLERY);
					}
				});
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which){
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
			case R.id.rl_fjsj_time:
				// The wheels' picks start at their initial positions 7 and 21; stime and etime
				// take them only when the user confirms.
				final String[] picked = { "08:00", "22:00" };
				// The dialog is shown before its window content is set, so the layout replaces the
				// default AlertDialog body and its views can be found afterwards.
				final AlertDialog dialog =new AlertDialog.Builder(TjfjsjActivity.this).show();
				Window w = dialog.getWindow();
				w.setContentView(R.layout.dialog_yysj_item);
				WindowManager windowManager = getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				// The window is stretched to the display width and pinned to the bottom edge,
				// forming a bottom sheet.
				lp.width = display.getWidth(); // 设置宽度
				lp.gravity = Gravity.BOTTOM; 

				dialog.getWindow().setAttributes(lp);
				TextView tvQx = (TextView) dialog.findViewById(R.id.tv_dialog_songhuo_qx);
				TextView tvQd = (TextView) dialog.findViewById(R.id.tv_dialog_songhuo_qd);
				final RelativeLayout rl_dialog_kai = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_kai);
				final RelativeLayout rl_dialog_guan = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_guan);
				
				final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
				final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
				// Index k holds hour k+1: index 0 is "01:00", index 8 is "09:00", index 9 is
				// "10:00", and index 23 holds "23:59" instead of "24:00".
				final ArrayList<String> data = new ArrayList<String>();
		        for (int i = 1; i <= 24; i++) 
		        {		            
		            if(i<10)    data.add("0" + i + ":00");
		            else if(i!=24) data.add(i + ":00");
		            else data.add((i-1) + ":59");
		        }
		        // Same as data except the last entry, index 23, is "00:00".
		        final ArrayList<String> data1 = new ArrayList<String>();
		        for (int i = 1; i <= 24; i++) 
		        {		            
		            if(i<10)    data1.add("0" + i + ":00");
		            else if(i!=24) data1.add(i + ":00");
		            else data1.add("00:00");
		        }
		        final LoopView loopView  = new LoopView(TjfjsjActivity.this);
		        final LoopView loopView1 = new LoopView(TjfjsjActivity.this);
		        // The opening wheel in rl_dialog_kai uses data1, so it can end at "00:00", while
		        // the closing wheel in rl_dialog_guan uses data, so it can end at "23:59".
		        loopView.setItems(data1);
		        loopView1.setItems(data);
		        // Positions 7 and 21 show "08:00" and "22:00", the same values picked starts with
		        // above. The wheels and the picks therefore agree until the user scrolls.
		        loopView.setInitPosition(7);  //设置默认
		        loopView1.setInitPosition(21);	//设置默认
		        
		        loopView.setTextSize(22);
	        	loopView1.setTextSize(22);
		        rl_dialog_kai.addView(loopView, layoutParams1);
		    	rl_dialog_guan.addView(loopView1, layoutParams2);
		    	loopView.setListener(new OnItemSelectedListener() 
		    	{
			    	@Override
			    	public void onItemSelected(int index)  
					{
					    Log.d("debug", "Item " + index);
					    // Each wheel writes only its own slot of picked, so scrolling one wheel
					    // leaves the other pick as it was.
					    picked[0] = data1.get(index);
					}
			    });
		    	loopView1.setListener(new OnItemSelectedListener() 
		    	{
			    	@Override
			    	public void onItemSelected(int index) 
					{
					    Log.d("debug", "Item " + index);
					    picked[1] = data.get(index);
					}
			    });
		    	tvQd.setOnClickListener(new View.OnClickListener() 
		    	{
					@Override
					public void onClick(View arg0) 
					{
						dialog.dismiss();
						// Because picked is created fresh on each opening, confirming without
						// scrolling resets stime and etime to 08:00 and 22:00, even after other
						// hours were confirmed earlier.
						stime = picked[0];
						etime = picked[1];
						// The range appears in tv_fjsj_fl as start-end, for example "08:00-22:00".
						tv_fjsj_fl.setText(stime + "-" + etime);
					}
				});
		    	// Cancel only closes the dialog; stime and etime keep the hours last confirmed.
		    	tvQx.setOnClickListener(new View.OnClickListener() 
		    	{
					@Override
					public void onClick(View arg0) 
					{
						dialog.dismiss();
					}
				});
				break;
			default:
				break;
			}
		}
	}
}
