/*
 * Binds the goods list of SppxActivity: each row shows name, spec, price, a picture and a set-top
 * button. Tapping the button stores the store id and goods id in userMap, and a
 * MessageCheckLoadTask posts them to the settop endpoint in the background. When the response's
 * data field is "True" it shows a toast and sends message 159 to the handler given by the
 * activity, which reloads the list. Within this class the list only changes through addAll and
 * clear.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.common.Xutils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SppxAdapter extends BaseAdapter {
	private Context context;
	private List<StoreCommodity> CommodityList;
	private Handler mHandle = null;

	/**
	 * A null list is replaced by a new empty ArrayList so getCount, addAll and clear work; a
	 * non-null list is kept as the adapter's own list.
	 */
	public SppxAdapter(Context context, List<StoreCommodity> CommodityList,
			Handler mHandle) {
		this.context = context;
		if (CommodityList == null) {
			this.CommodityList = new ArrayList<StoreCommodity>();
		} else {
			this.CommodityList = CommodityList;
		}
		this.mHandle = mHandle;
	}

	public int getCount() {
		return CommodityList != null ? CommodityList.size() : 0;
	}

	public StoreCommodity getItem(int arg0) {
		return CommodityList.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Recycled rows reuse the ViewHolder stored in the view's tag, so findViewById runs only when
	 * a row is first inflated.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// 实例化viewhoder
			holder = new ViewHolder();
			// 加载布局文件并把这个布局文件转换成一个View对象
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_sppx_item, null);
			holder.tv_sppx_name = (TextView) convertView
					.findViewById(R.id.tv_sppx_name);
			holder.tv_sppx_guige = (TextView) convertView
					.findViewById(R.id.tv_sppx_guige);
			holder.tv_sppx_shoujia = (TextView) convertView
					.findViewById(R.id.tv_sppx_shoujia);
			holder.tv_sppx_zd = (TextView) convertView
					.findViewById(R.id.tv_sppx_zd);
			holder.iv_sppx_pic = (ImageView) convertView
					.findViewById(R.id.iv_sppx_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final StoreCommodity data = getItem(position);
		// A row whose item is null, prints as empty text or has no name is returned without being
		// filled.
		if (data == null || data.toString().length() <= 0
				|| data.getGoods_name() == null) {
		} else {
			holder.tv_sppx_name.setText(data.getGoods_name());
			holder.tv_sppx_guige.setText(data.getSpec());
			holder.tv_sppx_shoujia.setText(data.getPrice());
			// The image view's tag holds the picture URL it last loaded, so a recycled row already
			// showing the same URL does not start another load.
			if (!data.getPic().equals(holder.iv_sppx_pic.getTag())) {
				holder.iv_sppx_pic.setTag(data.getPic());
				BitmapDisplayConfig mConfig = new BitmapDisplayConfig();
				mConfig.setLoadFailedDrawable(context.getResources().getDrawable(
						R.drawable.jiazai));
				mConfig.setLoadingDrawable(context.getResources().getDrawable(
						R.drawable.jiazai));
				// Pictures are decoded to at most 100 by 100, with the jiazai drawable shown while
				// loading and on failure.
				BitmapSize size = new BitmapSize(100, 100);
				mConfig.setBitmapMaxSize(size);
				Xutils.bmpUtils.display(holder.iv_sppx_pic, data.getPic(),
						mConfig);
			}
			// The listener is replaced on every bind so it captures this row's item, not the one
			// the recycled view showed before.
			holder.tv_sppx_zd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// userMap is one field shared by all rows; each tap overwrites it and httpJson
					// reads it on the background thread.
					userMap = null;
					userMap = new HashMap<String, String>();
					userMap.put("storeid", CommonUtil.getSid(context));
					userMap.put("goodsid", data.getId());
					ExeLoadTask();
				}

			});
		}
		return convertView;
	}

	private Map<String, String> userMap = null;

	private void ExeLoadTask() {
		messageCheckLoadTask = new MessageCheckLoadTask(context, true);
		messageCheckLoadTask.execute();
	}

	/**
	 * Sends userMap as a POST through mHttpPostData and returns the raw response text.
	 */
	private String httpJson() {
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(context, userMap,
				"https://open.store-backend.example/api/goods/settop");
		String httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("test   返回内容  " + httpResultString);
		return httpResultString;
	}

	private MessageCheckLoadTask messageCheckLoadTask = null;

	/**
	 * 运行线程任务，网络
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
			messageCheckLoadTask = null;
			String httpResultString = (String) result;
			// A null response is skipped with no toast; a response without a data key throws
			// JSONException, which is only printed.
			if (httpResultString != null) {
				try {
					JSONObject mResultJsonObject = new JSONObject(
							httpResultString);
					String mDataString = mResultJsonObject.getString("data");
					// Success needs data to be exactly "True"; any other value, such as "true" or
					// "False", shows the failure toast.
					if ("True".equals(mResultJsonObject.getString("data"))
							&& mDataString!=null
							&& !"".equals(mDataString)) {
						Toast.makeText(context, "成功", Toast.LENGTH_LONG).show();
						Message msg = new Message();
						msg.what = 159;
						mHandle.sendMessage(msg);
					} else {
						Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * A null list is ignored; otherwise the items are appended after the existing ones and the
	 * view is notified.
	 */
	public void addAll(List<StoreCommodity> commodityList) {
		if (commodityList != null) {
			this.CommodityList.addAll(commodityList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Does not notify on its own; in SppxActivity it is always followed by addAll and
	 * notifyDataSetChanged.
	 */
	public void clear() {
		if (CommodityList != null) {
			this.CommodityList.clear();
		}
	}

	class ViewHolder {

		TextView tv_sppx_zd;
		TextView tv_sppx_name;
		TextView tv_sppx_guige;
		TextView tv_sppx_shoujia;
		ImageView iv_sppx_pic;
	}

}
