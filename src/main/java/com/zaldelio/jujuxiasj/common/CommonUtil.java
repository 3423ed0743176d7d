/*
 * Persists merchant, login, push and Bluetooth settings as strings and ints in several private
 * SharedPreferences files, and adds helpers for the current time, connectivity and reading a
 * stream into text. Each setter opens its file, writes one or more keys through a single editor
 * and commits synchronously; each getter reads one key back, with "" or 0 as the default when it
 * was never written. Values are shared by file name and exact key, so several getters read the
 * same stored value. setFjsjxinxi fills the "zhoubianshangjiaxinxi" file and then, through setSid,
 * setSname, setLname and setAddress, part of "shanghujson". HttpUtil's instance methods call
 * getNetState before requesting, and HttpGetJsonData reads GET bodies with inputStream2String.
 */
package com.zaldelio.jujuxiasj.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds no state of its own; every value lives in the preferences files under the literal file and
 * key names used below, so renaming a key or file leaves data already stored under the old name
 * unread.
 */
public class CommonUtil
{
	/**
	 * 取得当前日期(系统时间，格式："yyyy-MM-dd HH:mm";)
	 * 
	 */
	public static String GetCurrentTimeAll()
	{
		// A new formatter is built on each call, using the default locale and time zone; HH is a
		// 24-hour clock, so half past two in the afternoon comes out as "14:30" after the date
		// part, with seconds dropped.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// 获取系统当前时间
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * 网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getNetState(Context context)
	{
		// Any exception, such as a null context or a SecurityException when the app lacks
		// network-state permission, is turned into false, so callers never see a throw.
		try
		{
			boolean netstate = false;
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getSystemService can return null; netstate then stays false.
			if (connectivity != null)
			{
				// 获取网络连接管理的对象
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				// True needs all three checks: an active network exists, it reports available, and
				// it reports connected; a network that is available but still connecting gives
				// false.
				if (info != null && info.isAvailable())
				{
					// 判断当前网络是否已经连接
					if (info.isConnected() == true)
					{
						netstate = true;
					}
				}
			}
			return netstate;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Reads the stream to its end into memory and decodes all the bytes at once as UTF-8, so a
	 * multi-byte character split across two chunks still decodes correctly. The stream is not
	 * closed here, and an IOException from read propagates to the caller.
	 */
	public static String inputStream2String(InputStream in) throws IOException
	{
		ByteArrayOutputStream _copy = new ByteArrayOutputStream();
		int ch = 0;
		byte[] data = new byte[512];
		while (true)
		{
			// read may return fewer bytes than asked, so only ch bytes are copied. Example: a
			// 1300-byte body reads 512, 512 and 276 bytes, then -1 ends the loop; an empty stream
			// gives "".
			ch = in.read(data, 0, data.length);
			if (ch == -1)
				break;
			_copy.write(data, 0, ch);
		}
		return new String(_copy.toByteArray(), "utf-8");
	}

	/**
	 * Stores key "sid" in "shanghujson"; setFjsjxinxi calls this with the store id as text, so a
	 * store id of 1005 is saved as "1005", while getSid returns "" until some call stores it.
	 */
	public static void setSid(Context mContext, String sid)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("sid", sid);
		// commit blocks until the write to disk finishes; its boolean result is discarded.
		editor.commit();
	}

	public static String getSid(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);
		String id = preferences.getString("sid", "");
		return id;
	}

	/**
	 * Key "sname" (lowercase) in "shanghujson" is separate from "Sname" in
	 * "zhoubianshangjiaxinxi", though setFjsjxinxi writes the same name to both.
	 */
	public static void setSname(Context mContext, String sname)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("sname", sname);
		editor.commit();
	}

	public static String getSname(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);
		String id = preferences.getString("sname", "");
		return id;
	}

	/**
	 * setFjsjxinxi stores the contact here as "lname", the same value it stores as "Contact" in
	 * "zhoubianshangjiaxinxi".
	 */
	public static void setLname(Context mContext, String lname)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("lname", lname);
		editor.commit();
	}

	public static String getLname(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);
		String id = preferences.getString("lname", "");
		return id;
	}

	/**
	 * "kcs" is not written by setFjsjxinxi; only this setter fills it.
	 */
	public static void setKcs(Context mContext, String kcs)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("kcs", kcs);
		editor.commit();
	}

	public static String getKcs(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);
		String id = preferences.getString("kcs", "");
		return id;
	}

	// 保存登录用户信息

	public static void setSstate(Context mContext, String sstate)
	{
		// Key "State" is the same key setFjsjxinxi fills and getZB_State reads, so getSstate and
		// getZB_State return one value and the later write wins.
		SharedPreferences preferences = mContext
				.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("State", sstate);
		editor.commit();
	}

	public static String getSstate(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String id = preferences.getString("State", "");
		return id;
	}

	public static void setPhone(Context mContext, String phone)
	{
		// Key "Phone" is shared with setFjsjxinxi; getPhone and getZB_Phone read the same value.
		SharedPreferences preferences = mContext
				.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Phone", phone);
		editor.commit();
	}

	public static String getPhone(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String id = preferences.getString("Phone", "");
		return id;
	}

	public static void setPwd(Context mContext, String pwd)
	{
		// Key "Pwd" is shared with setFjsjxinxi; getPwd and getZB_Pwd read the same value.
		SharedPreferences preferences = mContext
				.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Pwd", pwd);
		editor.commit();
	}

	public static String getPwd(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String id = preferences.getString("Pwd", "");
		return id;
	}

	public static void setAddress(Context mContext, String address)
	{
		// Key "address" (lowercase) in "shanghujson" differs from "Address" in
		// "zhoubianshangjiaxinxi", which getZB_Address reads; setFjsjxinxi writes both, but this
		// setter alone updates only this one. The "address" key in "buletoothaddress" lives in
		// another file and does not clash.
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("address", address);
		editor.commit();
	}

	public static String getAddress(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);
		String id = preferences.getString("address", "");
		return id;
	}

	/**
	 * Reads "STime", the key SetTime and setFjsjxinxi write, so it returns what getZB_STime
	 * returns.
	 */
	public static String getOpen_time(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String id = preferences.getString("STime", "");
		return id;
	}

	/**
	 * Reads "Etime" with a lowercase t, matching SetTime and setFjsjxinxi; same value as
	 * getZB_Etime.
	 */
	public static String getClose_time(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String id = preferences.getString("Etime", "");
		return id;
	}

	// 商户信息
	public static void SetYoufei(Context mContext, String Limit, String Fare)
	{
		// Limit and Fare go under lowercase keys "limit" and "fare" and are applied together in
		// one commit.
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("limit", Limit);
		editor.putString("fare", Fare);
		editor.commit();
	}

	public static String getLimit(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);
		String id = preferences.getString("limit", "");
		return id;
	}

	public static String getFare(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("shanghujson", Context.MODE_PRIVATE);
		String id = preferences.getString("fare", "");
		return id;
	}

	public static void setLoginToken(Context context, String LoginToken)
	{
		// The "SJLoginToken" file holds only the key "logintoken"; getToken reads it back, "" when
		// no login has stored one.
		SharedPreferences preferences = context.getSharedPreferences("SJLoginToken", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("logintoken", LoginToken);
		editor.commit();
	}

	public static String getToken(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("SJLoginToken", Context.MODE_PRIVATE);
		String token = preferences.getString("logintoken", "");
		return token;
	}

	// 推送
	public static void setTuisong(Context context, String appid, String userId, String channelId, String requestId)
	{
		// The four values are committed together and read back one at a time by getTS_appid,
		// getTS_userId, getTS_channelId and getTS_requestId.
		SharedPreferences preferences = context.getSharedPreferences("TuiSong", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("appid", appid);
		editor.putString("userId", userId);
		editor.putString("channelId", channelId);
		editor.putString("requestId", requestId);
		editor.commit();
	}

	public static void setBluetoothName(Context context, String BluetoothName)
	{
		// The Bluetooth name and address each get their own file, "buletoothname" and
		// "buletoothaddress", each with a single key.
		SharedPreferences preferences = context.getSharedPreferences("buletoothname", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("name", BluetoothName);
		editor.commit();
	}

	public static String getBluetoothName(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("buletoothname", Context.MODE_PRIVATE);
		String token = preferences.getString("name", "");
		return token;
	}

	public static void setBluetoothAddress(Context context, String BluetoothAddress)
	{
		SharedPreferences preferences = context.getSharedPreferences("buletoothaddress", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("address", BluetoothAddress);
		editor.commit();
	}

	public static String getBluetoothAddress(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("buletoothaddress", Context.MODE_PRIVATE);
		String token = preferences.getString("address", "");
		return token;
	}

	public static String getTS_appid(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("TuiSong", Context.MODE_PRIVATE);
		String id = preferences.getString("appid", "");
		return id;
	}

	public static String getTS_userId(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("TuiSong", Context.MODE_PRIVATE);
		String id = preferences.getString("userId", "");
		return id;
	}

	public static String getTS_channelId(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("TuiSong", Context.MODE_PRIVATE);
		String id = preferences.getString("channelId", "");
		return id;
	}

	public static String getTS_requestId(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("TuiSong", Context.MODE_PRIVATE);
		String id = preferences.getString("requestId", "");
		return id;
	}

	public static void SetPhoto(Context mContext, String Pic)
	{
		// Key "Pic" is shared with setFjsjxinxi and read by both getPhoto and getZB_Pic.
		SharedPreferences preferences = mContext
				.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Pic", Pic);
		editor.commit();
	}

	/**
	 * 存放商户的详细信息
	 * 
	 * @param mContext
	 * @param id
	 * @param storeid
	 * @param sname
	 * @param stime
	 * @param etime
	 * @param address
	 * @param phone
	 * @param pwd
	 * @param bankname
	 * @param bankinfo
	 * @param bankcard
	 * @param notice
	 * @param state
	 * @param addtime
	 * @param pic
	 * @param rate
	 * @param contact
	 * @param RunFee
	 * @param StartingPrice
	 * @param PickingMoney
	 */
	public static void setFjsjxinxi(Context mContext, int id, int storeid, String sname, String stime, String etime,
			String address, String phone, String pwd, String bankname, String bankinfo, String bankcard, String notice,
			String state, String addtime, String pic, String rate, String contact, String RunFee,
			String StartingPrice, String PickingMoney)
	{
		// All twenty fields go to "zhoubianshangjiaxinxi" in one commit, id and storeid as ints
		// and the rest as strings; four of them are then mirrored into "shanghujson" through four
		// separate commits.
		SharedPreferences preferences = mContext
				.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();

		// "Id" and "StoreId" are stored with putInt, so they must be read with getInt as getZB_Id
		// and getZB_StoreId do; getString on these keys throws ClassCastException.
		editor.putInt("Id", id);
		editor.putInt("StoreId", storeid);
		editor.putString("Sname", sname);
		editor.putString("STime", stime);
		editor.putString("Etime", etime);
		editor.putString("Address", address);
		editor.putString("Phone", phone);
		editor.putString("Pwd", pwd);
		editor.putString("BankName", bankname);
		editor.putString("BankInfo", bankinfo);
		editor.putString("BankCard", bankcard);
		editor.putString("Notice", notice);
		editor.putString("State", state);
		editor.putString("AddTime", addtime);
		editor.putString("Pic", pic);
		editor.putString("Rate", rate);
		editor.putString("Contact", contact);
		editor.putString("RunFee", RunFee);
		editor.putString("StartingPrice", StartingPrice);
		editor.putString("PickingMoney", PickingMoney);
		editor.commit();
		// The mirror writes run only after the commit above; storeid is saved as decimal text, so
		// getSid and getZB_StoreId hold the same number as a string and as an int.
		setSid(mContext, String.valueOf(storeid));
		setSname(mContext, sname);
		// The contact is mirrored under "lname".
		setLname(mContext, contact);
		setAddress(mContext, address);

	}

	/**
	 * Overwrites the same two keys setFjsjxinxi writes, in one commit, leaving every other field
	 * unchanged.
	 */
	public static void SetPickingInfo(Context mContext, String StartingPrice, String PickingMoney)
	{
		SharedPreferences preferences = mContext
				.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("StartingPrice", StartingPrice);
		editor.putString("PickingMoney", PickingMoney);
		editor.commit();
	}

	public static String getZB_StartingPrice(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String contact = preferences.getString("StartingPrice", "");
		return contact;
	}

	public static String getZB_PickingMoney(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String contact = preferences.getString("PickingMoney", "");
		return contact;
	}

	public static String getZB_RunFee(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String contact = preferences.getString("RunFee", "");
		return contact;
	}

	public static String getZB_Contact(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String contact = preferences.getString("Contact", "");
		return contact;
	}

	/**
	 * 0 is returned when the key was never written, the same default as getZB_StoreId, so an unset
	 * id can't be told apart from a stored 0.
	 */
	public static int getZB_Id(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		int id = preferences.getInt("Id", 0);
		return id;
	}

	public static int getZB_StoreId(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		int storeid = preferences.getInt("StoreId", 0);
		return storeid;
	}

	public static String getZB_Sname(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String sname = preferences.getString("Sname", "");
		return sname;
	}

	/**
	 * Updates only "STime" and "Etime", the keys read by getOpen_time and getZB_STime, and by
	 * getClose_time and getZB_Etime.
	 */
	public static void SetTime(Context mContext, String open_time, String close_time)
	{
		SharedPreferences preferences = mContext
				.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("STime", open_time);
		editor.putString("Etime", close_time);
		editor.commit();
	}

	public static String getZB_STime(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String stime = preferences.getString("STime", "");
		return stime;
	}

	public static String getZB_Etime(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String etime = preferences.getString("Etime", "");
		return etime;
	}

	public static String getZB_Address(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String address = preferences.getString("Address", "");
		return address;
	}

	public static String getZB_Phone(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String phone = preferences.getString("Phone", "");
		return phone;
	}

	public static String getZB_Pwd(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String pwd = preferences.getString("Pwd", "");
		return pwd;
	}

	public static String getZB_BankName(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String bankname = preferences.getString("BankName", "");
		return bankname;
	}

	public static String getZB_BankInfo(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String bankinfo = preferences.getString("BankInfo", "");
		return bankinfo;
	}

	public static String getZB_BankCard(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String bankcard = preferences.getString("BankCard", "");
		return bankcard;
	}

	public static String getZB_Notice(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String notice = preferences.getString("Notice", "");
		return notice;
	}

	public static String getZB_State(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String state = preferences.getString("State", "");
		return state;
	}

	public static String getZB_AddTime(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String addtime = preferences.getString("AddTime", "");
		return addtime;
	}

	public static String getZB_Pic(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String pic = preferences.getString("Pic", "");
		return pic;
	}

	/**
	 * Same read as getZB_Pic: key "Pic" in "zhoubianshangjiaxinxi".
	 */
	public static String getPhoto(Context mContext)
	{
		SharedPreferences preferences = mContext.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String id = preferences.getString("Pic", "");
		return id;
	}

	public static String getZB_Rate(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		String rate = preferences.getString("Rate", "");
		return rate;
	}

	// 送货收费方式
	public static void SetPsfs(Context mContext, int psfs)
	{
		// Stored as an int; getPsfs returns 0 when unset, which can't be told apart from a stored
		// 0.
		SharedPreferences preferences = mContext
				.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);// 存放多种类型
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("psfs", psfs);
		editor.commit();
	}

	public static int getPsfs(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("zhoubianshangjiaxinxi", Context.MODE_PRIVATE);
		int ps = preferences.getInt("psfs", 0);
		return ps;
	}

}
