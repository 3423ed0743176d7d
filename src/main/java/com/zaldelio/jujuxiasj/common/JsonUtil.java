/*
 * Turns JSON response strings into the app's entity objects. Each static method parses its input
 * with org.json, walks a "data" object or array, and copies named keys into constructors or
 * setters. Methods share no state, so they can be called in any order. On a parse error most list
 * parsers return whatever entries they finished before the failure. The page parsers return their
 * wrapper without a list attached, client returns a Client with no setters run, and listbill
 * returns null.
 */
package com.zaldelio.jujuxiasj.common;

import android.util.Log;

import com.zaldelio.jujuxiasj.entity.Assess;
import com.zaldelio.jujuxiasj.entity.Coupon;
import com.zaldelio.jujuxiasj.entity.Detail;
import com.zaldelio.jujuxiasj.entity.Order;
import com.zaldelio.jujuxiasj.income.bill;
import com.zaldelio.jujuxiasj.income.listbill;
import com.zaldelio.jujuxiasj.me.Category;
import com.zaldelio.jujuxiasj.me.SubCategory;
import com.zaldelio.jujuxiasj.me.Commodity;
import com.zaldelio.jujuxiasj.me.Commodity_data;
import com.zaldelio.jujuxiasj.me.activity.CashCoupon;
import com.zaldelio.jujuxiasj.me.fjsj.category;
import com.zaldelio.jujuxiasj.me.spkgl.Category_fl;
import com.zaldelio.jujuxiasj.me.spkgl.StoreCommodity;
import com.zaldelio.jujuxiasj.me.spkgl.StoreCommodity_data;
import com.zaldelio.jujuxiasj.me.spkgl.Commodity_fjsj;
import com.zaldelio.jujuxiasj.me.spkgl.Commodity_fjsj_data;
import com.zaldelio.jujuxiasj.serves.BaoJieOrderData;
import com.zaldelio.jujuxiasj.serves.fjsj.modify;
import com.zaldelio.jujuxiasj.serves.kdxx;
import com.zaldelio.jujuxiasj.zdgx.Client;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields; each call builds fresh result objects and keeps no
 * reference to them.
 */
public class JsonUtil {

	/**
	 * Parses a "data" array of categories with nested "sub" arrays. Each Category's sub-list
	 * starts with an entry that reuses the parent's id, followed by the "sub" items in server
	 * order. Example: {"data":[{"id":3,"name":"A","sub":[{"id":7,"name":"B"}]}]} yields one
	 * Category with id 3 and subs (3, "全部") and (7, "B").
	 */
	public static List<Category> CategoryList(String jsonStr) {
		List<Category> categoryList = new ArrayList<Category>();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			JSONArray arr = obj.getJSONArray("data");
			if (arr != null && arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					int id = jsonObj.getInt("id");
					String name = jsonObj.getString("name");
					// "sub" is required on every item: getJSONArray throws when the key is absent
					// or is not an array. That aborts the loop, so only the categories before that
					// item are returned.
					jsonObj.getJSONArray("sub");
					JSONArray mJsonArray = jsonObj.getJSONArray("sub");
					List<SubCategory> categoryList1 = new ArrayList<SubCategory>();
					// 第一个条目为全部类别
					SubCategory category2 = new SubCategory(id, "全部");
					categoryList1.add(category2);
					for(int j=0;j<mJsonArray.length();j++){
						JSONObject jsonObj1 = mJsonArray.getJSONObject(j);
						int pid = jsonObj1.getInt("id");
						String pname = jsonObj1.getString("name");
						SubCategory category1 = new SubCategory(pid, pname);
						categoryList1.add(category1);
					}
					Category category = new Category(id, name,categoryList1);
					categoryList.add(category);
				}
				return categoryList;
			}
		} catch (Exception e) {
			// All exceptions are caught here. The caller gets the list as filled so far, which is
			// empty when the outer "data" key itself is missing.
			e.printStackTrace();
		}
		return categoryList;
	}
	
	/**
	 * Same parsing as CategoryList, but each sub-list holds only the "sub" items, with no leading
	 * entry. An empty "sub" array gives an empty sub-list.
	 */
	public static List<Category> CategoryList1(String jsonStr) {
		List<Category> categoryList = new ArrayList<Category>();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			JSONArray arr = obj.getJSONArray("data");
			if (arr != null && arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					int id = jsonObj.getInt("id");
					String name = jsonObj.getString("name");
					jsonObj.getJSONArray("sub");
					JSONArray mJsonArray = jsonObj.getJSONArray("sub");
					List<SubCategory> categoryList1 = new ArrayList<SubCategory>();
					for(int j=0;j<mJsonArray.length();j++){
						JSONObject jsonObj1 = mJsonArray.getJSONObject(j);
						int pid = jsonObj1.getInt("id");
						String pname = jsonObj1.getString("name");
						SubCategory category1 = new SubCategory(pid, pname);
						categoryList1.add(category1);
					}
					Category category = new Category(id, name,categoryList1);
					categoryList.add(category);
				}
				return categoryList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return categoryList;
	}
	/**
	 * 解析商品列表
	 * 
	 * @param jsonStr
	 */
	public static Commodity_data parseShopGrid(String jsonStr) {
		// Reads a paged response of the form {"data":{"count":n,"list":[...]}}. Every item key is
		// read as a string and passed positionally to the Commodity constructor. Any missing key
		// throws and ends the parse.
		Commodity_data data = new Commodity_data();
		List<Commodity> commoditylist = new ArrayList<Commodity>();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			// 获取data中的list数组
			JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
			// count is stored before the items are read, so it stays set on the returned data even
			// when an item later fails.
			int totalpage = obj.getJSONObject("data").getInt("count");
			data.setCount(totalpage);
			if (arr != null && arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					String spid = jsonObj.getString("id");
					String goods_id = jsonObj.getString("goods_id");
					String goods_name = jsonObj.getString("goods_name");
					String spec = jsonObj.getString("spec");
					String pic = jsonObj.getString("pic");
					String stock = jsonObj.getString("stock");
					String old_price = jsonObj.getString("old_price");
					String price = jsonObj.getString("price");
					String state = jsonObj.getString("state");
					String exists = jsonObj.getString("exists");
					String is_hot = jsonObj.getString("is_hot");
					String is_propose = jsonObj.getString("is_propose");
					String is_offer = jsonObj.getString("is_offer");
					String category = jsonObj.getString("category");
					// "category" holds a nested object. getString returns its JSON text, which is
					// parsed again here. Its "pname" becomes the constructor's first category
					// argument and "name" the second.
					JSONObject catej = new JSONObject(category);
					String dalei = catej.getString("pname");
					String xiaolei = catej.getString("name");
					Commodity commodity = new Commodity(goods_id, spid, goods_name,
							spec, pic, stock, old_price, price, state, exists,
							is_hot, is_propose, is_offer,dalei,xiaolei);
					commoditylist.add(commodity);
				}
			}
			// The list is attached only after the whole loop succeeds. If any item fails, the
			// returned data has count set but gets no list from this call.
			data.setCommodityList(commoditylist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Parses {"data":{"list":[...]}} into CashCoupon objects through setters, one setter per key.
	 * All eight keys must be present on each item.
	 */
	public static List<CashCoupon> parseCashCoupon(String jsonStr) {
		List<CashCoupon> cashCoupons = new ArrayList<CashCoupon>();
		try {
			
			JSONObject obj = new JSONObject(jsonStr);
			// getString on an object value yields its JSON text, so "data" is parsed a second time
			// to reach "list". A "data" that is a plain string rather than JSON text would throw
			// here.
			JSONObject ob=new JSONObject(obj.getString("data"));
			JSONArray arr=ob.getJSONArray("list");
			
			System.out.println("王明"+obj);
			if (arr != null && arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObject = arr.getJSONObject(i);
					CashCoupon cashCoupon = new CashCoupon();
					// coupon表
					cashCoupon.setNo(jsonObject.getString("no"));
					cashCoupon.setMoney(jsonObject.getString("money"));
					cashCoupon.setCmoney(jsonObject.getString("cmoney"));
					cashCoupon.setUphone(jsonObject.getString("uphone"));
					cashCoupon.setState(jsonObject.getString("state"));
					cashCoupon.setAddtime(jsonObject.getString("addtime"));
					cashCoupon.setSendtime(jsonObject.getString("sendtime"));
					cashCoupon.setCashtime(jsonObject.getString("cashtime"));
					cashCoupons.add(cashCoupon);
					
				}

				return cashCoupons;
			}
	
		

		} catch (JSONException e) {
			// Only JSONException is caught, so any other runtime exception from parsing reaches
			// the caller. Coupons finished before a failure are still returned.
			e.printStackTrace();
		}
		return cashCoupons;
	}

	/**
	 * Parses {"data":{"list":[...]}} into Order objects. The scalar keys of each order are all
	 * required. "coupon", "details" and "assess" are also required keys, but an empty object "{}"
	 * in any of them skips that section.
	 */
	public static List<Order> parseOrder(String jsonStr) {
		List<Order> orders = new ArrayList<Order>();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			JSONObject ob=new JSONObject(obj.getString("data"));
			JSONArray arr=ob.getJSONArray("list");
			System.out.println("王明    "+obj);
			if (arr != null && arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObject = arr.getJSONObject(i);
					String child_id = jsonObject.getString("child_id");
					String child_no = jsonObject.getString("child_no");
					String order_id = jsonObject.getString("order_id");
					String is_store = jsonObject.getString("is_store");
					String nstoreid = jsonObject.getString("nstoreid");
					String nstore = jsonObject.getString("nstore");
					String nphone = jsonObject.getString("nphone");
					String nrate = jsonObject.getString("nrate");
					String cmoney = jsonObject.getString("cmoney");
					String jsmoney = jsonObject.getString("jsmoney");
					String rmoney = jsonObject.getString("rmoney");
					String picking_price = jsonObject.getString("picking_price");
					String cstate = jsonObject.getString("cstate");
					String user_name = jsonObject.getString("user_name");
					String user_phone = jsonObject.getString("user_phone");
					String address = jsonObject.getString("address");
					String picking_type = jsonObject.getString("picking_type");
					String order_time = jsonObject.getString("order_time");
					String pay_time = jsonObject.getString("pay_time");
					String cancel_time = jsonObject.getString("cancel_time");
					String refuse_time = jsonObject.getString("refuse_time");
					String ps_time = jsonObject.getString("ps_time");
					String uphone = jsonObject.getString("uphone");
					String remark = jsonObject.getString("remark");
					String sd_time = jsonObject.getString("sd_time");
					String dispatching = jsonObject.getString("dispatching");
					String qr_time = jsonObject.getString("qr_time");
					String creason = jsonObject.getString("creason");
					// The constructor's later arguments are not in the order the keys were read
					// (sd_time, qr_time, creason, dispatching, uphone, remark). Match any change
					// against Order's constructor signature, not against the lines above.
					Order order = new Order(child_id, child_no, order_id,
							is_store, nstoreid, nstore, nphone, nrate, cmoney, jsmoney,
							rmoney, picking_price, cstate, user_name, user_phone,
							address, picking_type, order_time, pay_time, cancel_time, refuse_time, ps_time, sd_time, qr_time, creason, dispatching, uphone, remark);
					//解析优惠券
					if (!"{}".equals(jsonObject.getString("coupon"))) {
						JSONObject cjJsonObject=new JSONObject(jsonObject.getString("coupon"));
						Coupon coupon=new Coupon();
						coupon.setMoney(cjJsonObject.getString("money"));
						coupon.setDiscount(cjJsonObject.getString("discount"));
						coupon.setPrice(cjJsonObject.getString("price"));
						coupon.setType(cjJsonObject.getString("type"));
						order.setCoupon(coupon);
					}
					
					List<Detail> details = new ArrayList<Detail>();
					// When "details" is not "{}" it must be an array, or getJSONArray throws. An
					// empty array "[]" passes this test, but the length check below means
					// setDetails is never called for it.
					if (!"{}".equals(jsonObject.getString("details"))) {
						JSONArray darr=jsonObject.getJSONArray("details");
						if (darr != null && darr.length() > 0) {
							for(int j=0;j<darr.length();j++){
								JSONObject dobj=darr.getJSONObject(j);
								Detail detail =new Detail();
								detail.setGoods_id(dobj.getString("goods_id"));
								detail.setGoods_name(dobj.getString("goods_name"));
								detail.setNum(dobj.getString("num"));
								detail.setGoods_pic(dobj.getString("goods_pic"));
								detail.setPrice(dobj.getString("price"));
								detail.setGoods_spec(dobj.getString("goods_spec"));
								detail.setOld_price(dobj.getString("old_price"));
								System.out.println("detail==="+detail.getGoods_name());											
								details.add(detail);
							}
							// Details are attached only when at least one was parsed. Otherwise
							// the Order keeps whatever details value its constructor set.
							order.setDetails(details);
						}
					}
					//解析评价
					if (!"{}".equals(jsonObject.getString("assess"))) {
						JSONObject aobj=new JSONObject(jsonObject.getString("assess"));
						Assess assess = new Assess();
						// service and speed are read with getInt, so a value that cannot be read
						// as a number throws. That discards the current order and every order
						// after it.
						assess.setService(aobj.getInt("service"));
						assess.setSpeed(aobj.getInt("speed"));
						assess.setContent(aobj.getString("content"));
						Log.i("dsadsadsads", "fsafsafsa"+assess.getService());
						order.setmAssess(assess);
					}
					// An order is added only after its coupon, details and assess sections all
					// parse. A failure in any section leaves it out of the result.
					orders.add(order);
				}

				return orders;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orders;
	}

	/**
	 * 解析商品列表
	 * 
	 * @param jsonStr
	 */
	public static StoreCommodity_data Commodity(String jsonStr) {
		// Reads {"data":{"count":n,"size":m,"list":[...]}} into a StoreCommodity_data page. Each
		// item becomes a StoreCommodity built from string keys plus the nested category's name and
		// pname.
		StoreCommodity_data data = new StoreCommodity_data();
		
		List<StoreCommodity> commodity1list = new ArrayList<StoreCommodity>();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			// 获取data中的list数组
			JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
			// count and size are set before the loop. A failing item therefore leaves them set
			// while the commodity list is never attached.
			int count = obj.getJSONObject("data").getInt("count");
			int size = obj.getJSONObject("data").getInt("size");
			data.setCount(count);
			data.setSize(size);
			if (arr != null && arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					String id = jsonObj.getString("id");
					String store_id = jsonObj.getString("store_id");
					String goods_name = jsonObj.getString("goods_name");
					String spec = jsonObj.getString("spec");
					String pic = jsonObj.getString("pic");
					String stock = jsonObj.getString("stock");	
					String price = jsonObj.getString("price");
					String state = jsonObj.getString("state");
					String old_price = jsonObj.getString("old_price");
					String is_discount = jsonObj.getString("is_discount");
					String limit_num = jsonObj.getString("limit_num");
					String open_time = jsonObj.getString("open_time");
					String close_time = jsonObj.getString("close_time");
					String sales = jsonObj.getString("sales");
					
					String is_hot = jsonObj.getString("is_hot");
					String is_propose = jsonObj.getString("is_propose");
					String is_offer = jsonObj.getString("is_offer");
		          
					// StoreCommodity takes the category name before pname, the reverse of the order
					// used in parseShopGrid.
					String category = jsonObj.getJSONObject("category").getString("name");
					String category1 = jsonObj.getJSONObject("category").getString("pname");
					StoreCommodity commodity = new StoreCommodity(id, store_id,
							goods_name, spec, pic, stock, price, state, old_price,is_discount,limit_num, 
							open_time, close_time, sales, is_hot, is_propose,
							is_offer,category,category1);
					commodity1list.add(commodity);
					
				}
			}
			data.setCommodityList(commodity1list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Parses a "data" array whose items use the keys "Id" and "CType". When the array is
	 * non-empty, the result starts with a fixed entry (0, "全部分类"). Example: two items yield three
	 * entries. An empty array yields an empty list with no leading entry.
	 */
	public static List<Category_fl> Category_fl_List(String jsonStr) {
		List<Category_fl> Category_fl_List = new ArrayList<Category_fl>();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			JSONArray arr = obj.getJSONArray("data");
			System.out.println("json========11"+arr);
			if (arr != null && arr.length() > 0) {
				
					// 第一个条目为全部分类
		Category_fl category2 = new Category_fl(0, "全部分类");
					// This leading entry is added before the loop. If a later item throws, the
					// caller still gets it, along with the entries parsed so far.
					Category_fl_List.add(category2);
					
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					int id = jsonObj.getInt("Id");					 
					String name = jsonObj.getString("CType");					
					Category_fl category = new Category_fl(id,
							name);
					Category_fl_List.add(category);
				}
				return Category_fl_List;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Category_fl_List;
	}
	
	
	//解析商品列表
	  public static List<StoreCommodity> parseHotGoods(String jsonStr) {
	    // Unlike Commodity, "data" here is the array itself, with no count or size wrapper. The
	    // same StoreCommodity constructor is used, so a flat list is returned instead of a page
	    // object.
	    List<StoreCommodity> commoditylist = new ArrayList<StoreCommodity>();
		  try {
			JSONObject obj = new JSONObject(jsonStr);
			JSONArray arr=obj.getJSONArray("data");
			if (arr != null && arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					String id = jsonObj.getString("id");
					String goods_name = jsonObj.getString("goods_name");
					String store_id = jsonObj.getString("store_id");
					String old_price = jsonObj.getString("old_price");
					String close_time = jsonObj.getString("close_time");
					String is_discount = jsonObj.getString("is_discount");
					String state = jsonObj.getString("state");
					String stock = jsonObj.getString("stock");
					String pic = jsonObj.getString("pic");
					String open_time = jsonObj.getString("open_time");
					String spec = jsonObj.getString("spec");

					String price = jsonObj.getString("price");
					String limit_num = jsonObj.getString("limit_num");
					String sales = jsonObj.getString("sales");
					String is_hot = jsonObj.getString("is_hot");
					String is_propose = jsonObj.getString("is_propose");
					String is_offer = jsonObj.getString("is_offer");
					// "category" must be a nested object. getJSONObject throws if it is a string,
					// so the parse stops at that item.
					String category = jsonObj.getJSONObject("category").getString("name");
					String category1 = jsonObj.getJSONObject("category").getString("pname");
					StoreCommodity commodity = new StoreCommodity(id, store_id,
							goods_name, spec, pic, stock, price, state, old_price,is_discount,limit_num, 
							open_time, close_time, sales, is_hot, is_propose,
							is_offer,category,category1);
					commoditylist.add(commodity);

				}
				return commoditylist;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return commoditylist;
	  }
	
	//快递订单信息列表
	  public static List<kdxx> KdxxList(String jsonStr) {
		// Parses {"data":{"list":[...]}} into kdxx objects. All nineteen keys are read as strings,
		// and each must exist on every item. The raw input is printed before parsing starts.
		List<kdxx> KdxxList=new ArrayList<kdxx>();
		try {
			JSONObject obj=new JSONObject(jsonStr);
			System.out.println("得到获取闪送列表"+jsonStr);
			JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
			if(arr != null && arr.length() > 0){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj=arr.getJSONObject(i);
					String order=jsonObj.getString("order");
					String jjname=jsonObj.getString("jjname");
					String jjuser=jsonObj.getString("jjuser");
					String jjphone=jsonObj.getString("jjphone");
					String jjaddress=jsonObj.getString("jjaddress");
					String sjuser=jsonObj.getString("sjuser");
					String sjphone=jsonObj.getString("sjphone");
					String sjaddress=jsonObj.getString("sjaddress");
					String remark=jsonObj.getString("remark");
					String qjtype=jsonObj.getString("qjtype");
					String qjtime=jsonObj.getString("qjtime");
					String ddtime=jsonObj.getString("ddtime");
					String price=jsonObj.getString("price");
					String state=jsonObj.getString("state");
					String paytime=jsonObj.getString("paytime");
					String paymoney=jsonObj.getString("paymoney");
					String ordertime=jsonObj.getString("ordertime");
					String distance=jsonObj.getString("distance");
					String weight=jsonObj.getString("weight");
					// Arguments are passed in the same order the keys were read. A reorder here
					// must follow kdxx's constructor.
					kdxx expressOrder=new kdxx(order, jjname, jjuser, jjphone, jjaddress, sjuser, sjphone, sjaddress, remark, qjtype, qjtime, ddtime, price, state, paytime, paymoney, ordertime, distance, weight);
					KdxxList.add(expressOrder);
				}
				return KdxxList;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return KdxxList;
	}
	  
	  /**
	   * 解析保洁订单
	   * */
	public static List<BaoJieOrderData> parseBaoJieOrder(String json){
		// Parses {"data":{"list":[...]}} into BaoJieOrderData through setters. All eleven keys
		// must be present on each item.
		List<BaoJieOrderData> baoJieOrderDatas=new ArrayList<BaoJieOrderData>();
		try {
			JSONObject jsonObject=new JSONObject(json);
			JSONArray array=jsonObject.getJSONObject("data").getJSONArray("list");
			if(array != null && array.length() > 0){
				for(int i=0;i<array.length();i++){
					JSONObject jsonData=array.getJSONObject(i);
					BaoJieOrderData baoJieOrderData=new BaoJieOrderData();
					baoJieOrderData.setAddress(jsonData.getString("address"));
					baoJieOrderData.setOrder(jsonData.getString("order"));
					baoJieOrderData.setOrdertime(jsonData.getString("ordertime"));
					baoJieOrderData.setPaymoney(jsonData.getString("paymoney"));
					baoJieOrderData.setPaytype(jsonData.getString("paytype"));
					baoJieOrderData.setPhone(jsonData.getString("phone"));
					baoJieOrderData.setSmtime(jsonData.getString("smtime"));
					baoJieOrderData.setState(jsonData.getString("state"));
					baoJieOrderData.setType(jsonData.getString("type"));
					baoJieOrderData.setWctime(jsonData.getString("wctime"));
					baoJieOrderData.setUname(jsonData.getString("uname"));
					baoJieOrderDatas.add(baoJieOrderData);
				}
				return baoJieOrderDatas;
			}
		} catch (JSONException e) {
			// Only JSONException is caught here. Orders filled before a failing item are still
			// returned, and other exceptions reach the caller.
			e.printStackTrace();
		}
		return baoJieOrderDatas;
	}

	
	//解析版本信息
	public static Client client(String json) {
		// Reads the object under "data" and requires "Version" as an int plus "Content" and "URL"
		// as strings.
		Client client=new Client();
		try {
			JSONObject obj=new JSONObject(json);

			int Version = obj.getJSONObject("data").getInt("Version");
			String Content = obj.getJSONObject("data").getString("Content");
			String URL = obj.getJSONObject("data").getString("URL");
			// The setters run only after all three reads succeed. On a failed read the returned
			// Client has none of them applied.
			client.setVersion(Version);
			client.setContent(Content);
			client.setURL(URL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return client;

	}
	//解析账单明细，解析失败时返回null
	public static listbill listbill(String jsonStr) {
		// Parses {"data":{"count":n,"size":m,"list":[...]}} into a listbill page of bill rows.
		// Unlike the other page parsers, any exception makes it return null, so callers must check
		// for null.
		listbill listbill1 = new listbill();
		List<bill> bills =new ArrayList<bill>();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			if(!obj.getJSONObject("data").equals("{}")){
				// 获取data中的list数组
				JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
			
				int count = obj.getJSONObject("data").getInt("count");
				int size = obj.getJSONObject("data").getInt("size");
				
				// count and size are set before the rows are read, but on a row failure the whole
				// object is dropped in favor of null.
				listbill1.setCount(count);
				listbill1.setSize(size);
				
				
			if (arr != null && arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					String orderno = jsonObj.getString("orderno");
					String storeid = jsonObj.getString("storeid");
					String type = jsonObj.getString("type");
					String money = jsonObj.getString("money");
					String balance = jsonObj.getString("balance");
					String date = jsonObj.getString("date");
														
					bill bill1 = new bill(orderno, storeid, type, money, balance, date);
					bills.add(bill1);
					
				}
				
			}
			// An empty "list" array still sets an empty bill list, so the caller gets a non-null
			// result with zero rows.
			listbill1.setBill(bills);
			return listbill1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached through the catch, after an exception has been printed.
		return null;
	}
	
	
	//解析商家信息修改 listmodify
	  public static List<modify> listmodify(String jsonStr) {
		// Parses {"data":{"list":[...]}} into modify objects. Id and StoreId are read with getInt
		// and the other fourteen keys as strings, in constructor order.
		List<modify> listmodifys=new ArrayList<modify>();
		try {
			        JSONObject obj = new JSONObject(jsonStr);
					JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
					if (arr != null && arr.length() > 0) {
				
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					// The keys here are capitalized, and JSON keys are case-sensitive, so "id" or
					// "storeId" would not match and the parse would stop.
					int Id = jsonObj.getInt("Id");
					int StoreId = jsonObj.getInt("StoreId");
					String SName = jsonObj.getString("SName");
					String STime = jsonObj.getString("STime");
					String ETime = jsonObj.getString("ETime");
					String Address = jsonObj.getString("Address");
					String Phone= jsonObj.getString("Phone");
					String Pwd = jsonObj.getString("Pwd");
					String BankName = jsonObj.getString("BankName");
					String BankInfo = jsonObj.getString("BankInfo");
					String BankCard = jsonObj.getString("BankCard");
					String Notice = jsonObj.getString("Notice");
					String State = jsonObj.getString("State");
					String AddTime = jsonObj.getString("AddTime");
					String Pic = jsonObj.getString("Pic");
					String Rate = jsonObj.getString("Rate");
					modify modify1 = new modify(
							Id,StoreId,SName,STime,ETime,Address,Phone,
							Pwd,BankName,BankInfo,BankCard,Notice,State,AddTime,Pic,Rate);
					listmodifys.add(modify1);
					
				}
				return listmodifys;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return listmodifys;
	  }
	  
	  
	//解析分类列表 listcategory
	  public static List<category> listcategory(String jsonStr) {
		  // Parses a "data" array of categories with the keys Id, NearbyStoreId, CType and
		  // AddTime. Id and NearbyStoreId are read as ints. Entries parsed before a failure are
		  // returned.
		  List<category> listcategorys=new ArrayList<category>();
			try {
						
						JSONObject obj = new JSONObject(jsonStr);
						JSONArray arr = obj.getJSONArray("data");
						if (arr != null && arr.length() > 0) {
					
					for (int i = 0; i < arr.length(); i++) {
						JSONObject jsonObj = arr.getJSONObject(i);
						int Id = jsonObj.getInt("Id");
						// Spelled "NearbyStoreId" with a lowercase b, while Commodity_fjsj_data
						// reads "NearByStoreId". Each key must match its own server payload
						// exactly.
						int  NearbyStoreId = jsonObj.getInt("NearbyStoreId"); 
						String CType = jsonObj.getString("CType");
						String AddTime  = jsonObj.getString("AddTime");
						category category1 = new category(
								Id,NearbyStoreId,CType,AddTime);
						listcategorys.add(category1);
						
					}
					return listcategorys;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		    return listcategorys;
		  }
	  
	  
	  
	  
	  
	public static Commodity_fjsj_data Commodity_fjsj_data(String jsonStr) {
		// Reads {"data":{"count":n,"size":m,"list":[...]}} into a Commodity_fjsj_data page. Every
		// item field, Id included, is read as a string and passed positionally to Commodity_fjsj.
		Commodity_fjsj_data data = new Commodity_fjsj_data();
		
		List<Commodity_fjsj> commodity1list = new ArrayList<Commodity_fjsj>();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			// 获取data中的list数组
			JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
			int count = obj.getJSONObject("data").getInt("count");
			int size = obj.getJSONObject("data").getInt("size");
			data.setCount(count);
			data.setSize(size);
			if (arr != null && arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					String Id = jsonObj.getString("Id");
					// This key uses a capital B ("NearByStoreId"), unlike listcategory, and JSON
					// keys are case-sensitive.
					String NearByStoreId = jsonObj.getString("NearByStoreId");
					String NearByCategoryId = jsonObj.getString("NearByCategoryId");
					String GName = jsonObj.getString("GName");
					String GPic = jsonObj.getString("GPic");
					String GBuyIn = jsonObj.getString("GBuyIn");
					String GPrice = jsonObj.getString("GPrice");
					String GSpec = jsonObj.getString("GSpec");
					String GStock = jsonObj.getString("GStock");
					String GState = jsonObj.getString("GState");

					String GIsNew = jsonObj.getString("GIsNew");
					String GAddTime = jsonObj.getString("GAddTime");
                    
					Commodity_fjsj Commodity_fjsj1 = new Commodity_fjsj(Id, NearByStoreId,
							NearByCategoryId, GName, GPic, GBuyIn, GPrice, GSpec, GStock, GState, GIsNew, GAddTime);
					commodity1list.add(Commodity_fjsj1);
					
				}
			}
			// The list is attached only when every item parses. After a failure the returned page
			// still has count and size set but no list from this call.
			data.setCommodity_fjsjlist(commodity1list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

}
