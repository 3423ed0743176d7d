/*
 * Creates the shared HTTP and bitmap helpers once. init must run before the public fields are
 * read, or they stay null.
 */
package com.zaldelio.jujuxiasj.common;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

public class Xutils {
	public static HttpUtils httpUtils;
	public static BitmapUtils bmpUtils;
	public static void init(Context context){
		if(httpUtils==null){
			httpUtils=new HttpUtils();
		}
		if(bmpUtils==null){
			bmpUtils=new BitmapUtils(context);
		}
	}
}
