/*
 * Sends HTTP GET and POST requests with Apache HttpClient and fetches XML over HttpURLConnection,
 * returning null instead of throwing on failure. Instance methods first call
 * CommonUtil.getNetState with the stored context, build query strings through buildUrl and
 * changeMapToNameValuePairsList, set connect and read timeouts, and then either buffer a 200
 * response (getInputStream), hand back the raw response (doPostJson) or parse it into a DOM with
 * newDocumentBuilder. The static methods skip the connectivity check and timeouts and fetch text,
 * bytes or a recompressed bitmap directly. Each request creates its own client, so no connection
 * state is shared between calls.
 */
package com.zaldelio.jujuxiasj.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressLint("NewApi")
public class HttpUtil
{
	private Context mContext;

	public HttpUtil(Context applicationContext)
	{
		this.mContext = applicationContext;
	}

	/**
	 * Leaves mContext null; getNetState then fails inside its try and returns false, so every
	 * instance request method returns null. Only the static methods are usable with an object
	 * built this way.
	 */
	public HttpUtil()
	{
	}

	/**
	 * 使用SAX解析http返回值
	 * */
	public InputStream SAXDoGet(String baseUrl, Map<String, String> paramMap)
	{
		if (!CommonUtil.getNetState(mContext))
		{
			return null;
		}
		// A stream comes back only for status 200; a non-200 status, a failed execute or a missing
		// network all give null, so callers can't tell these apart.
		String url = buildUrl(baseUrl, paramMap);
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams params = httpClient.getParams();
		// 180S连接超时
		HttpConnectionParams.setConnectionTimeout(params, 60000 * 3);
		// 180S读取返回超时
		HttpConnectionParams.setSoTimeout(params, 60000 * 3);
		HttpGet httpGet = new HttpGet(url);
		try
		{
			HttpResponse httpResponse = httpClient.execute(httpGet);
			InputStream ins = getInputStream(httpResponse);
			return ins;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * 得到http返回的 json数据
	 * 
	 * @param baseUrl
	 * @param paramMap
	 * @return
	 */
	public HttpResponse doPostJson(String baseUrl, Map<String, String> paramMap)
	{
		if (!CommonUtil.getNetState(mContext))
		{
			return null;
		}
		// Unlike SAXDoGet there is no status filter: a 404 or 500 response is returned as long as
		// its status line can be read, and the caller reads its entity. Parameters go as a UTF-8
		// URL-encoded form body; a null map sends a POST with no body.
		HttpPost httpPost = new HttpPost(baseUrl);
		HttpResponse httpResponse = null;
		try
		{
			if (paramMap != null)
			{
				List<NameValuePair> entry = changeMapToNameValuePairsList(paramMap);
				// 生成post的请求
				HttpEntity loginEntity = new UrlEncodedFormEntity(entry, "UTF-8");
				httpPost.setEntity(loginEntity);
			}
			HttpClient httpClient = new DefaultHttpClient();
			HttpParams params = httpClient.getParams();
			// 180S连接超时
			HttpConnectionParams.setConnectionTimeout(params, 60000 * 3);
			// 180S读取返回超时
			HttpConnectionParams.setSoTimeout(params, 60000 * 3);
			httpResponse = httpClient.execute(httpPost);
			httpResponse = checkHttpResponse(httpResponse);
			return httpResponse;
		}
		catch (UnsupportedEncodingException e)
		{
			return null;
		}
		catch (ClientProtocolException e)
		{
			return null;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * 能读出状态码时返回原响应，否则返回null
	 */
	private HttpResponse checkHttpResponse(HttpResponse httpResponse)
	{
		try
		{
			httpResponse.getStatusLine().getStatusCode();
			return httpResponse;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/***
	 * 
	 * 拼接URL
	 * 
	 * @param baseUrl
	 * @param paramMap
	 * @return
	 */
	public String buildUrl(String baseUrl, Map<String, String> paramMap)
	{
		String url;
		// The encoded pairs are appended after a literal "?", so baseUrl should carry no query
		// string already. Example: {a=1, b=x y} gives baseUrl + "?a=1&b=x+y" in the map's
		// iteration order; an empty map leaves a trailing "?".
		if (paramMap != null)
		{
			List<NameValuePair> entry = changeMapToNameValuePairsList(paramMap);
			// 生成请求URL
			String paramUrl = URLEncodedUtils.format(entry, "UTF-8");

			WftLog.i("Httputil", "test--wang:::paramUrl---" + paramUrl);
			url = baseUrl + "?" + paramUrl;
			WftLog.i("Httputil", "tttest---url:" + url);

		}
		else
		{
			url = baseUrl;
		}
		return url;
	}

	/**
	 * 将paramMap转换成NameValuePair列表，用来做url参数拼接
	 * 
	 * @param paramMap
	 * @return
	 */
	private List<NameValuePair> changeMapToNameValuePairsList(Map<String, String> paramMap)
	{
		// One pair per key, with the value looked up by key; the list follows the map's keySet
		// order, which for a HashMap is unspecified.
		Set<String> keySet = paramMap.keySet();
		List<NameValuePair> entry = new ArrayList<NameValuePair>();
		for (String key : keySet)
		{
			entry.add(new BasicNameValuePair(key, paramMap.get(key)));
		}
		return entry;
	}

	/**
	 * 使用DOM解析http返回值
	 * */

	public Document DOMDoGet(String baseUrl, Map<String, String> paramMap)
	{
		if (!CommonUtil.getNetState(mContext))
		{
			return null;
		}
		Document myDoc = null;
		String url = buildUrl(baseUrl, paramMap);
		HttpClient client = null;
		HttpParams params = null;
		HttpUriRequest request = null;
		HttpResponse resp = null;
		InputStream ins = null;
		HttpGet httpGet = null;

		client = new DefaultHttpClient();
		params = client.getParams();
		// 180S连接超时
		HttpConnectionParams.setConnectionTimeout(params, 60000 * 3);
		// 180S读取返回超时
		HttpConnectionParams.setSoTimeout(params, 60000 * 3);
		httpGet = new HttpGet(url);
		request = httpGet;

		try
		{
			// A non-200 status leaves ins null, so myDoc stays null and null is returned without
			// an exception; a malformed body throws from parse and also ends in null.
			resp = client.execute(request);
			ins = getInputStream(resp);
			if (ins != null)
			{
				DocumentBuilder myDocBuilder = newDocumentBuilder();
				myDoc = myDocBuilder.parse(new InputSource(ins));
			}
			return myDoc;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * 通过HTTPS获取并解析XML文档
	 * 
	 * @param urlIn
	 * @return
	 */
	public Document trustAllHost(String urlIn)
	{
		if (!CommonUtil.getNetState(mContext))
		{
			return null;
		}
		Document myDoc = null;

		SSLContext ctx = null;
		try
		{
			ctx = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			ctx.init(null, null, null);
		}
		catch (KeyManagementException | NoSuchAlgorithmException e1)
		{
		}

		// This sets the default factory for every HttpsURLConnection opened later in the process,
		// not only the one below.
		HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());

		try
		{
			URL url = new URL(urlIn);
			// The cast holds for both http and https URLs, since HttpsURLConnection extends
			// HttpURLConnection; for https the default factory set above applies.
			HttpURLConnection urlCon = (HttpURLConnection) url.openConnection();
			// 180S连接超时
			urlCon.setConnectTimeout(60000 * 3);
			// 180S读取返回超时
			urlCon.setReadTimeout(60000 * 3);
			InputStream inStream = urlCon.getInputStream();

			DocumentBuilder myDocBuilder = newDocumentBuilder();
			myDoc = myDocBuilder.parse(new InputSource(inStream));

			urlCon.disconnect(); // 关闭链接

		}
		catch (MalformedURLException e)
		{
			return null;
		}
		catch (IOException e)
		{
			return null;

		}
		catch (ParserConfigurationException e)
		{
			return null;

		}
		catch (SAXException e)
		{
			return null;
		}

		return myDoc;
	}

	/**
	 * 解析http返回的inputStream
	 * */
	private InputStream getInputStream(HttpResponse resp)
	{
		InputStream ins = null;
		try
		{
			String result = null;
			// The whole entity is read into a string before returning, so the response is fully
			// consumed and the stream handed back is in memory; any status other than 200 gives
			// null.
			int responseStatus = resp.getStatusLine().getStatusCode();
			if (responseStatus == 200)
			{
				result = EntityUtils.toString(resp.getEntity(), "utf-8");
				ins = new ByteArrayInputStream(result.getBytes());
			}
		}
		catch (Exception e)
		{
			return null;
		}
		return ins;
	}

	public static String getJsonStrFromNet(String path)
	{

		try
		{

			HttpClient httpClient = new DefaultHttpClient();

			HttpGet get = new HttpGet(path);

			HttpResponse response = httpClient.execute(get);
			if (response.getStatusLine().getStatusCode() == 200)
			{
				// The body is decoded as GBK, unlike the UTF-8 used elsewhere in this class; there
				// is no connectivity check and no explicit timeout. Null comes back for a non-200
				// status or any exception.
				return EntityUtils.toString(response.getEntity(), "gbk");
			}

		}
		catch (Exception e)
		{

			e.printStackTrace();

		}

		return null;

	}

	/**
	 * 通过网址加载图片
	 * 
	 * @param imgPath
	 * @param context
	 * 
	 * @return
	 */
	public static Bitmap loadImage(String imgPath, Context context)
	{
		Bitmap bitmap = null;

		byte[] data = getImgFromNet(imgPath);
		if (data != null)
		{

			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bm == null)
			{
				return null;
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// The first pass compresses at quality 50; the loop then retries from 90 downward in
			// steps of 10 while the result is over 100 KB.
			bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			int options = 100; // 压缩也是要消耗资源的，所以应该是改变options值，而不是一直压缩
			// Size is counted in whole kilobytes by integer division: 103,424 bytes gives 101 and
			// keeps looping, while 102,400 gives 100 and stops. options bottoms out at 0, after at
			// most ten retries, and the loop then ends whatever the size.
			while (baos.toByteArray().length / 1024 > 100 && options > 0)
			{ // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				baos.reset();// 重置baos即让下一个baos数据从头开始
				options -= 10;// 每次都减少10
				bm.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

			// The returned bitmap is decoded from the recompressed JPEG bytes, not the downloaded
			// ones, so it carries JPEG loss.
			bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

			Log.i("aaa", "从网络端获得数据。。。");
			return bitmap;
		}

		return bitmap;
	}

	/**
	 * 通过网址加载二进制图片
	 * 
	 * @param path
	 * @return
	 */
	public static byte[] getImgFromNet(String path)
	{
		try
		{

			HttpClient httpClient = new DefaultHttpClient();

			HttpGet get = new HttpGet(path);

			HttpResponse response = httpClient.execute(get);
			if (response.getStatusLine().getStatusCode() == 200)
			{
				// The entire body is read into memory; null comes back for a non-200 status or any
				// exception, which loadImage treats as no image.
				byte[] data = EntityUtils.toByteArray(response.getEntity());

				return data;
			}

		}
		catch (Exception e)
		{

			e.printStackTrace();

		}

		return null;

	}

	/**
	 * 创建不加载外部实体的DocumentBuilder
	 */
	private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (ParserConfigurationException e)
		{
			// 解析器不支持这些特性时沿用默认设置
		}
		// A fresh factory is made on each call, so the feature settings above apply only to this
		// builder.
		return factory.newDocumentBuilder();
	}
}
