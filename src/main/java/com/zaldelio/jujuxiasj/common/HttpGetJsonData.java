/*
 * Fetches text from one URL with one parameter map, both fixed at construction, by handing the
 * request to HttpUtil. mHttpGetData reads the GET stream with CommonUtil.inputStream2String, and
 * mHttpPostData decodes the POST entity as UTF-8. Each returns the text, or null when there is no
 * network or the request fails.
 */
package com.zaldelio.jujuxiasj.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

public class HttpGetJsonData
{
	/** 上下文信息 */
	private Context mContext = null;

	/** 关键字肩上的参数(最后的参数) */
	private Map<String, String> mMap = null;

	/** 返回给界面的json数据 */
	private String jsonString = null;

	private String murl = null;

	/**
	 * 
	 * 构造函数
	 * 
	 * @param context
	 *            上下文信息
	 * @param map
	 *            请求参数
	 * @param url
	 *            请求地址
	 */
	public HttpGetJsonData(Context context, Map<String, String> map, String url)
	{
		this.mContext = context;
		this.mMap = map;
		this.murl = url;
	}

	/**
	 * 
	 * 下载数据
	 * 
	 * @return
	 */
	public String mHttpGetData()
	{
		// 新建httpUtil
		HttpUtil httpUtil = new HttpUtil(this.mContext);
		// 请求数据
		InputStream inputStream = httpUtil.SAXDoGet(murl, mMap);
		if (inputStream != null)
		{
			try
			{
				// jsonString is a field, so if a later call on the same instance fails, the text
				// of the earlier call is returned rather than null.
				jsonString = CommonUtil.inputStream2String(inputStream);
				WftLog.i("HttpGetJsonData", "wangxiaoming---inputStream:::" + jsonString);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return jsonString;

	}

	public String mHttpPostData()
	{
		// 新建httpUtil
		HttpUtil httpUtil = new HttpUtil(this.mContext);
		HttpResponse httpResponse = httpUtil.doPostJson(murl, mMap);

		if (httpResponse != null)
		{
			try
			{
				// The body is read whatever the status code, since doPostJson also returns error
				// responses.
				jsonString = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		WftLog.i("HttpGetJsonData", "test========" + jsonString);
		return jsonString;

	}
}
