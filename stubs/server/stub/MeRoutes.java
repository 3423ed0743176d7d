package stub;

import static stub.Backend.*;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Routes of the backend stand-in for the income tab and the "me" screens (balance, bills, withdrawals, profits, coupon
 * subsidy; the nearby store's goods and categories; the store's goods and the stock library; cash coupons, customers,
 * feedback; the shop's settings). State keys from seed.json: "balance", "bills", "withdrawals", "profits",
 * "subsidyBills", "goods", "goodsCategories", "storeGoods", "stock", "stockCategories", "coupons", "customers",
 * "feedback", "suggestions", "settings", "smsCodes". A seed date written "@-3 14:20:00" means three days before today.
 */
final class MeRoutes {
	private static final String[] KEYS = { "bills", "withdrawals", "profits", "subsidyBills", "goods", "goodsCategories",
			"storeGoods", "coupons", "customers", "feedback", "suggestions" };
	private static final Pattern REL = Pattern.compile("@(-?\\d+)(.*)");
	private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static JSONObject dated;
	private static int uploads;

	static void register() {
		// income
		r("/api/nearbystore/balance", p -> ok(state.getString("balance")));
		r("/api/nearbystore/yye", p -> {
			LocalDate today = LocalDate.now(), monday = today.with(DayOfWeek.MONDAY);
			double day = 0, week = 0;
			for (JSONObject b : rows("bills", o -> "1".equals(o.optString("Type")))) {
				LocalDate d = LocalDate.parse(b.getString("AddTime").substring(0, 10));
				if (d.equals(today)) day += num(b.getString("Money"));
				if (!d.isBefore(monday)) week += num(b.getString("Money"));
			}
			return ok(new JSONObject().put("today", money(day)).put("all", money(week)));
		});
		r("/api/nearbystore/balancetx", p -> {
			double m = amount(p.get("money")), b = num(state.getString("balance"));
			if (m <= 0 || m > b) return fail("0001", "余额不足");
			state.put("balance", money(b - m));
			first("withdrawals", new JSONObject().put("ApplyDate", now()).put("Money", money(m)).put("JJStateDESC", "审核中"));
			first("bills", new JSONObject().put("Id", next("bills", "Id")).put("ChildNo", "").put("Type", "2").put("TypeDesc", "提现")
					.put("Money", money(-m)).put("Balance", money(b - m)).put("AddTime", now()).put("Remark", "提现申请"));
			return ok("True");
		});
		r("/api/nearbystore/bill", p -> {
			JSONArray out = new JSONArray();
			for (JSONObject b : rows("bills", null))
				out.put(copy(b).put("StoreId", shop().get("StoreId")).put("NearbyStoreId", shop().get("Id")));
			return ok(page(out, p));
		});
		r("/api/NearbyStore/TxNotes", p -> ok(page(arr("withdrawals"), p)));
		r("/api/store/orderprofit", p -> {
			double t = 0;
			for (JSONObject o : rows("profits", null)) t += num(o.getString("order_profit"));
			return ok(page(arr("profits"), p).put("total_order_profit", money(t)));
		});
		r("/api/coupon/bill", p -> {
			String order = p.containsKey("order") ? p.get("order") : "";
			JSONArray out = new JSONArray();
			for (JSONObject b : rows("subsidyBills", o -> order.isEmpty() || order.equals(o.optString("orderno"))))
				out.put(copy(b).put("storeid", shop().get("StoreId")));
			return ok(page(out, p));
		});
		r("/api/coupon/txbill", p -> {
			JSONArray bills = arr("subsidyBills");
			double m = amount(p.get("money")), b = bills.length() == 0 ? 0 : num(bills.getJSONObject(0).getString("balance"));
			if (m <= 0 || m > b) return fail("0001", "补助余额不足");
			first("subsidyBills", new JSONObject().put("orderno", "TX" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
					.put("type", "余额提现").put("money", money(-m)).put("balance", money(b - m)).put("date", now()));
			return ok("True");
		});

		// the nearby store's own goods and their categories
		r("/api/nearbystore/getcategory", p -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : rows("goodsCategories", null)) out.put(copy(c).put("NearbyStoreId", shop().get("Id")));
			return ok(out);
		});
		r("/api/nearbystore/addcategory", p -> {
			arr("goodsCategories").put(new JSONObject().put("Id", next("goodsCategories", "Id")).put("CType", text(p, "ctype")).put("AddTime", now()));
			return ok("True");
		});
		r("/api/nearbystore/modifycategory", p -> {
			one("goodsCategories", "Id", p.get("id")).put("CType", text(p, "ctype"));
			return ok("True");
		});
		r("/api/nearbystore/delcategory", p -> {
			arr("goodsCategories").remove(index("goodsCategories", "Id", p.get("id")));
			return ok("True");
		});
		r("/api/nearbystore/getgoods", p -> {
			String st = p.get("state"), c = p.get("ncid");
			JSONArray out = new JSONArray();
			for (JSONObject g : rows("goods", o -> (st == null || st.isEmpty() || st.equals(o.optString("GState")))
					&& (c == null || c.isEmpty() || "0".equals(c) || c.equals(o.optString("NearByCategoryId")))))
				out.put(copy(g).put("NearByStoreId", shop().get("Id")).put("GPic", pic(g.getString("GPic"))));
			return ok(page(out, p));
		});
		r("/api/nearbystore/addgoods", p -> {
			JSONObject g = goods(p);
			arr("goods").put(g.put("Id", next("goods", "Id")).put("GPic", image(p.get("gpic"))).put("GAddTime", now()));
			return ok("True");
		});
		r("/api/nearbystore/modifygoods", p -> {
			JSONObject g = one("goods", "Id", p.get("id"));
			JSONObject f = goods(p);
			String gpic = p.get("gpic");
			f.put("GPic", gpic == null || gpic.isEmpty() ? g.getString("GPic") : image(gpic));
			for (int i = 0; i < f.names().length(); i++) g.put(f.names().getString(i), f.get(f.names().getString(i)));
			return ok("True");
		});

		// the store's goods taken from the stock library
		r("/api/store/category", p -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : rows("stockCategories", null)) {
				JSONArray sub = new JSONArray(), all = c.getJSONArray("sub");
				for (int i = 0; i < all.length(); i++) if (stocked(all.getJSONObject(i).getInt("id"))) sub.put(all.get(i));
				if (sub.length() > 0 || stocked(c.getInt("id")))
					out.put(new JSONObject().put("id", c.get("id")).put("name", c.get("name")).put("sub", sub));
			}
			return ok(out);
		});
		r("/api/store/typegoods", p -> {
			String st = p.get("state"), type = p.get("type");
			List<JSONObject> list = rows("storeGoods", o -> (st == null || st.isEmpty() || "0".equals(st) || st.equals(o.optString("state")))
					&& (type == null || type.isEmpty() || type.equals(o.optString("cid")) || type.equals(String.valueOf(parent(o.getInt("cid"))))));
			list.sort((a, b) -> b.optInt("top") - a.optInt("top"));
			JSONArray out = new JSONArray();
			for (JSONObject g : list) out.put(storeRow(g));
			return ok(page(out, p));
		});
		r("/api/store/goodsname", p -> {
			String name = p.containsKey("name") ? p.get("name") : "";
			JSONArray out = new JSONArray();
			for (JSONObject g : rows("storeGoods", o -> o.optString("goods_name").contains(name))) out.put(storeRow(g));
			return ok(out);
		});
		r("/api/goods/settop", p -> {
			int top = 0;
			for (JSONObject g : rows("storeGoods", null)) top = Math.max(top, g.optInt("top"));
			one("storeGoods", "id", p.get("goodsid")).put("top", top + 1);
			return ok("True");
		});
		r("/api/goods/sethot", p -> flag(p, "is_hot", p.get("hot")));
		r("/api/goods/setpropose", p -> flag(p, "is_propose", p.get("propose")));
		r("/api/goods/setoffer", p -> {
			String limit = String.valueOf(Integer.parseInt(text(p, "limit_num").trim()));
			one("storeGoods", "id", p.get("goodsid")).put("is_offer", "1").put("is_discount", "1")
					.put("offer_price", money(amount(p.get("price")))).put("limit_num", limit);
			return ok("True");
		});
		r("/api/goods/setstate", p -> {
			String s = String.valueOf(p.get("state"));
			JSONObject g = one("storeGoods", "id", p.get("goodsid"));
			if ("4".equals(s)) arr("storeGoods").remove(index("storeGoods", "id", p.get("goodsid")));
			else if ("5".equals(s)) g.put("is_offer", "0").put("is_discount", "0").put("offer_price", "").put("limit_num", "0");
			else if ("1".equals(s) || "2".equals(s)) g.put("state", s);
			else return fail("0001", "状态不正确");
			return ok("True");
		});
		r("/api/goods/addbystock", p -> {
			JSONObject s = one("stock", "id", p.get("stockid"));
			List<JSONObject> have = rows("storeGoods", o -> s.optString("id").equals(o.optString("stockid")));
			String stock = String.valueOf(Integer.parseInt(text(p, "stock").trim()));
			String price = money(amount(p.get("price"))), old = money(amount(p.get("old_price")));
			JSONObject g = have.isEmpty() ? new JSONObject() : have.get(0);
			if (have.isEmpty()) {
				g.put("id", next("storeGoods", "id")).put("stockid", s.get("id")).put("goods_name", s.get("goods_name")).put("spec", s.get("spec"))
						.put("pic", s.get("pic")).put("cid", s.get("cid")).put("is_discount", "0").put("limit_num", "0").put("offer_price", "")
						.put("open_time", "").put("close_time", "").put("sales", "0").put("is_hot", "0").put("is_propose", "0").put("is_offer", "0").put("top", 0);
				arr("storeGoods").put(g);
			}
			g.put("stock", stock).put("price", price).put("old_price", old).put("state", "1");
			return ok("True");
		});

		// the stock library
		r("/api/stock/category", p -> ok(arr("stockCategories")));
		r("/api/stock/categorygoods", p -> {
			String c = String.valueOf(p.get("cid"));
			return library(o -> c.equals(o.optString("cid")) || c.equals(String.valueOf(parent(o.getInt("cid")))), p);
		});
		r("/api/stock/searchgoods", p -> {
			String k = p.containsKey("keyword") ? p.get("keyword") : "";
			return library(o -> o.optString("goods_name").contains(k), p);
		});
		r("/api/stock/searchbarcode", p -> {
			String code = text(p, "barcode");
			return library(o -> code.equals(o.optString("barcode")), p);
		});
		r("/api/stock/setbarcode", p -> {
			one("stock", "id", p.get("id")).put("barcode", text(p, "barcode"));
			return ok("True");
		});

		// cash coupons and the customers they are sent to
		r("/api/cashcoupon/create", p -> {
			int n = Integer.parseInt(text(p, "num").trim());
			if (n < 1) return fail("0001", "数量不正确");
			String money = money(amount(p.get("money"))), cmoney = money(amount(p.get("cmoney")));
			for (int i = 0; i < n; i++)
				first("coupons", new JSONObject().put("no", String.valueOf(next("coupons", "no"))).put("money", money).put("cmoney", cmoney)
						.put("uphone", "").put("state", "0").put("addtime", now()).put("sendtime", "").put("cashtime", ""));
			return ok("True");
		});
		r("/api/cashcoupon/get", p -> {
			String st = p.get("state");
			List<JSONObject> list = rows("coupons", o -> st == null || st.isEmpty() || st.equals(o.optString("state")));
			return ok(page(new JSONArray(list), p));
		});
		r("/api/cashcoupon/send", p -> {
			String phone = text(p, "phone");
			JSONObject c = one("coupons", "no", p.get("no"));
			if (!"0".equals(c.optString("state"))) return fail("0001", "优惠券已发出");
			c.put("state", "1").put("uphone", phone).put("sendtime", now());
			return ok("True");
		});
		r("/api/store/growinguser", p -> {
			int day = Integer.parseInt(text(p, "day").trim());
			LocalDate today = LocalDate.now();
			List<JSONObject> list = rows("customers",
					o -> ChronoUnit.DAYS.between(LocalDate.parse(o.getString("last_time").substring(0, 10)), today) >= day);
			return ok(page(new JSONArray(list), p));
		});

		// feedback (a POST carries "content"; a GET with "phone" asks for the product suggestions)
		r("/api/store/feedbackus", p -> {
			if (p.containsKey("content")) {
				first("feedback", new JSONObject().put("content", text(p, "content")).put("date", now()));
				return ok(new JSONObject().put("sname", shop().get("SName")));
			}
			return ok(arr(p.containsKey("phone") ? "suggestions" : "feedback"));
		});

		// the shop's settings (the login record under "shop", and "settings" for what login does not carry)
		r("/api/nearbystore/modifyopeninghours", p -> {
			String s = hour(p, "stime"), e = hour(p, "etime");
			shop().put("STime", s).put("ETime", e);
			return ok("True");
		});
		r("/api/nearbystore/modifypwd", p -> {
			if (!shop().getString("Pwd").equals(p.get("oldPwd"))) return fail("0001", "原密码不正确");
			shop().put("Pwd", text(p, "pwd"));
			return ok("True");
		});
		r("/api/user/sendcode", p -> {
			String code = String.format("%06d", new Random().nextInt(1000000));
			state.getJSONObject("smsCodes").put(text(p, "phone"), code);
			return ok("True");
		});
		r("/api/nearbystore/setstate", p -> {
			String s = String.valueOf(p.get("state"));
			if (!"1".equals(s) && !"2".equals(s)) return fail("0001", "状态不正确");
			shop().put("State", s);
			return ok("True");
		});
		r("/api/nearbystore/setdispatching", p -> {
			shop().put("Dispatching", "true".equals(p.get("isnstore")) ? "0" : "1");
			return ok("True");
		});
		r("/api/nearbystore/SetPickingInfo", p -> {
			String start = money(amount(p.get("StartingPrice"))), picking = money(amount(p.get("PickingMoney")));
			shop().put("StartingPrice", start).put("PickingMoney", picking);
			return ok("True");
		});
		r("/api/nearbystore/setnotice", p -> {
			shop().put("Notice", p.containsKey("notice") ? p.get("notice") : "");
			return ok("True");
		});
		r("/api/nearbystore/picture", p -> {
			String img = image(p.get("pic"));
			shop().put("Pic", img);
			return ok(img);
		});
		r("/api/nearbystore/islockstock", p -> {
			String lock = String.valueOf(p.get("islock"));
			if (!"0".equals(lock) && !"1".equals(lock)) return fail("0001", "参数不正确");
			state.getJSONObject("settings").put("islock", lock);
			return ok("True");
		});
		r("/api/store/setfare", p -> {
			String limit = money(amount(p.get("limit"))), fare = money(amount(p.get("fare")));
			state.getJSONObject("settings").put("limit", limit).put("fare", fare);
			return ok("True");
		});
	}

	/** Registers a route that first resolves the seed's relative dates; a bad or missing parameter answers code 0001. */
	private static void r(String path, Route h) {
		route(path, p -> {
			dates();
			try {
				return h.handle(p);
			} catch (IllegalArgumentException e) {
				return fail("0001", String.valueOf(e.getMessage()));
			}
		});
	}

	private static void dates() throws Exception {
		if (dated == state) return;
		for (String k : KEYS) if (state.has(k)) resolve(state.get(k));
		dated = state;
	}

	private static Object resolve(Object v) throws Exception {
		if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			for (int i = 0; i < a.length(); i++) a.put(i, resolve(a.get(i)));
		} else if (v instanceof JSONObject) {
			JSONObject o = (JSONObject) v;
			JSONArray names = o.names();
			for (int i = 0; names != null && i < names.length(); i++) o.put(names.getString(i), resolve(o.get(names.getString(i))));
		} else if (v instanceof String) {
			Matcher m = REL.matcher((String) v);
			if (m.matches()) return LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + m.group(2);
		}
		return v;
	}

	private interface Test { boolean test(JSONObject o) throws Exception; }

	private static List<JSONObject> rows(String key, Test t) throws Exception {
		JSONArray a = arr(key);
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) if (t == null || t.test(a.getJSONObject(i))) out.add(a.getJSONObject(i));
		return out;
	}

	private static int index(String key, String field, String value) throws Exception {
		JSONArray a = arr(key);
		for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).optString(field).equals(value)) return i;
		throw new IllegalArgumentException("没有找到" + field + "=" + value);
	}

	private static JSONObject one(String key, String field, String value) throws Exception {
		return arr(key).getJSONObject(index(key, field, value));
	}

	/** Puts a row at the head of a list (the lists are newest first). */
	private static void first(String key, JSONObject row) throws Exception {
		JSONArray a = arr(key), b = new JSONArray().put(row);
		for (int i = 0; i < a.length(); i++) b.put(a.get(i));
		state.put(key, b);
	}

	private static long next(String key, String field) throws Exception {
		long max = 0;
		for (JSONObject o : rows(key, null)) max = Math.max(max, Long.parseLong(o.getString(field)));
		return max + 1;
	}

	private static JSONObject copy(JSONObject o) throws Exception { return new JSONObject(o.toString()); }

	private static JSONObject shop() throws Exception { return state.getJSONObject("shop"); }

	private static String now() { return LocalDateTime.now().format(TS); }

	private static String text(Map<String, String> p, String k) {
		String v = p.get(k);
		if (v == null || v.trim().isEmpty()) throw new IllegalArgumentException(k + "不能为空");
		return v;
	}

	private static String hour(Map<String, String> p, String k) {
		String v = text(p, k);
		if (!v.matches("\\d{2}:\\d{2}")) throw new IllegalArgumentException(k + "格式不正确");
		return v;
	}

	private static double num(String s) { return Double.parseDouble(String.valueOf(s).trim()); }

	/** A money amount as sent: a number, not negative. */
	private static double amount(String s) {
		double v = num(s);
		if (!(v >= 0) || Double.isInfinite(v)) throw new IllegalArgumentException("金额不正确");
		return v;
	}

	private static String money(double v) { return String.format(Locale.US, "%.2f", v); }

	/** Seed pictures are paths served by the stand-in; uploads are already absolute. */
	private static String pic(String s) { return s.startsWith("/") ? url(s) : s; }

	/** Stores a picture sent as Base64 and gives its URL. */
	private static String image(String b64) {
		byte[] bytes = b64 == null ? new byte[0] : Base64.getMimeDecoder().decode(b64);
		if (bytes.length == 0) throw new IllegalArgumentException("图片不能为空");
		String path = "/img/upload-" + (++uploads) + ".jpg";
		putImage(path, bytes);
		return url(path);
	}

	/** The editable fields of a nearby-store product, as sent. */
	private static JSONObject goods(Map<String, String> p) throws Exception {
		String cid = p.get("ncid") == null || p.get("ncid").isEmpty() ? "0" : p.get("ncid");
		if (!"0".equals(cid)) index("goodsCategories", "Id", cid);
		return new JSONObject().put("NearByCategoryId", Integer.parseInt(cid)).put("GName", text(p, "gname")).put("GSpec", text(p, "gspec"))
				.put("GBuyIn", money(amount(p.get("gbuyin")))).put("GPrice", money(amount(p.get("gprice"))))
				.put("GStock", String.valueOf(Integer.parseInt(text(p, "gstock").trim())))
				.put("GState", "2".equals(p.get("gstate")) ? "2" : "1").put("GIsNew", "true".equals(p.get("gisnew")) ? "true" : "false");
	}

	private static JSONObject flag(Map<String, String> p, String field, String v) throws Exception {
		if (!"0".equals(v) && !"1".equals(v)) return fail("0001", "参数不正确");
		one("storeGoods", "id", p.get("goodsid")).put(field, v);
		return ok("True");
	}

	/** The top category of a stock category id (itself when it is a top one). */
	private static int parent(int cid) throws Exception {
		for (JSONObject c : rows("stockCategories", null)) {
			if (c.getInt("id") == cid) return cid;
			JSONArray sub = c.getJSONArray("sub");
			for (int i = 0; i < sub.length(); i++) if (sub.getJSONObject(i).getInt("id") == cid) return c.getInt("id");
		}
		return cid;
	}

	/** {"name": category, "pname": its top category}. */
	private static JSONObject category(int cid) throws Exception {
		Map<Integer, String> names = new HashMap<>();
		for (JSONObject c : rows("stockCategories", null)) {
			names.put(c.getInt("id"), c.getString("name"));
			JSONArray sub = c.getJSONArray("sub");
			for (int i = 0; i < sub.length(); i++) names.put(sub.getJSONObject(i).getInt("id"), sub.getJSONObject(i).getString("name"));
		}
		return new JSONObject().put("name", names.getOrDefault(cid, "")).put("pname", names.getOrDefault(parent(cid), ""));
	}

	private static boolean stocked(int cid) throws Exception {
		return !rows("storeGoods", o -> o.getInt("cid") == cid || parent(o.getInt("cid")) == cid).isEmpty();
	}

	/** A store product as the store lists read it. */
	private static JSONObject storeRow(JSONObject g) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : new String[] { "id", "goods_name", "spec", "stock", "price", "state", "old_price", "is_discount", "limit_num",
				"open_time", "close_time", "sales", "is_hot", "is_propose", "is_offer" })
			o.put(k, g.get(k));
		return o.put("store_id", shop().get("StoreId")).put("pic", pic(g.getString("pic"))).put("category", category(g.getInt("cid")));
	}

	/** Stock library rows (60 to a page unless a size is sent), each with the store's own price, stock and flags when the store has it. */
	private static JSONObject library(Test t, Map<String, String> p) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject s : rows("stock", t)) {
			List<JSONObject> have = rows("storeGoods", o -> s.optString("id").equals(o.optString("stockid")));
			JSONObject g = have.isEmpty() ? null : have.get(0);
			JSONObject o = new JSONObject().put("id", s.get("id")).put("goods_id", s.get("id")).put("goods_name", s.get("goods_name"))
					.put("spec", s.get("spec")).put("pic", pic(s.getString("pic"))).put("barcode", s.get("barcode"))
					.put("category", category(s.getInt("cid"))).put("exists", g == null ? "False" : "True");
			for (String k : new String[] { "stock", "old_price", "price", "state", "is_hot", "is_propose", "is_offer" })
				o.put(k, g != null ? g.get(k) : s.has(k) ? s.get(k) : "0");
			out.put(o);
		}
		Map<String, String> q = new HashMap<>(p);
		q.putIfAbsent("size", "60");
		return ok(page(out, q));
	}
}
