package stub;

import static stub.Backend.arr;
import static stub.Backend.ok;
import static stub.Backend.page;
import static stub.Backend.state;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/** The backend stand-in's routes for login, version check, orders, notices and the services (courier, parcels, cleaning, nearby stores). */
final class Routes {
	private static final String TRUE = "True", FALSE = "False";

	static void register() {
		Backend.route("/api/nearbystore/login", p -> {
			JSONObject s = state.getJSONObject("shop");
			boolean good = s.getString("Phone").equals(p.get("phone")) && s.getString("Pwd").equals(p.get("pwd"));
			return !good ? Backend.fail("0001", "") : s.optBoolean("Restricted") ? Backend.fail("0002", "") : ok(s); // Restricted: 限制营业
		});
		Backend.route("/api/android/nstore", p -> ok(state.getJSONObject("version")));
		Backend.route("/download/shop-update.apk", p -> "stand-in update package\n".getBytes(StandardCharsets.UTF_8));
		Backend.route("/api/sysnotify/get", p -> ok(page(arr("notices"), p)));

		// orders: cstate 1 awaiting shipment, 2 delivering, 7 delivered, 3 completed, 4 refused
		Backend.route("/api/childorder/nstore", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject o : each("orders"))
				if (match(o, "cstate", p.get("state")) && match(o, "nstoreid", p.get("nstoreid"))) rows.put(o);
			return ok(page(rows, p));
		});
		Backend.route("/api/childorder/nstate", p -> {
			JSONObject o = find("orders", "child_no", p.get("childno"));
			String to = String.valueOf(p.get("state"));
			int i = Arrays.asList("2", "7", "3").indexOf(to);
			if (o == null || i < 0 || !o.getString("cstate").equals(new String[] { "1", "2", "7" }[i])) return ok(FALSE);
			o.put("cstate", to).put(new String[] { "ps_time", "sd_time", "qr_time" }[i], now());
			return ok(TRUE);
		});
		Backend.route("/api/store/refusechild", p -> {
			JSONObject o = find("orders", "child_no", p.get("childno"));
			if (o == null || !Arrays.asList("1", "2").contains(o.getString("cstate"))) return ok(FALSE);
			o.put("cstate", "4").put("creason", str(p.get("reason"))).put("refuse_time", now());
			return ok(TRUE);
		});
		Backend.route("/api/store/orderstate", p -> {
			JSONObject o = find("orders", "child_id", p.get("order"));
			if (o == null || str(p.get("state")).isEmpty()) return ok(FALSE);
			o.put("cstate", p.get("state"));
			return ok(TRUE);
		});

		// flash-courier orders: list state 1 awaiting acceptance, 2 picking up/delivering, 3 signed for, 4 refused and refunded
		Backend.route("/api/sendflash/liststore", p -> {
			List<String> texts = Arrays.asList(new String[][] { { "未支付", "已支付" }, { "取件配送中" }, { "已签收" }, { "据单退款" } }[Math.max(0, Math.min(3, Backend.num(p.get("state"), 1) - 1))]);
			JSONArray rows = new JSONArray();
			for (JSONObject o : each("courier"))
				if (texts.contains(o.getString("state")) && match(o, "order", p.get("order"))) rows.put(o);
			return ok(page(rows, p));
		});
		Backend.route("/api/sendflash/set", p -> {
			JSONObject o = find("courier", "order", p.get("order"));
			String to = String.valueOf(p.get("state"));
			if (o != null && "2".equals(to) && "已支付".equals(o.getString("state"))) o.put("state", "取件配送中");
			else if (o != null && "3".equals(to) && "取件配送中".equals(o.getString("state"))) o.put("state", "已签收").put("ddtime", now());
			else return ok(FALSE);
			return ok(TRUE);
		});
		Backend.route("/api/sendflash/refusesingle", p -> {
			JSONObject o = find("courier", "order", p.get("orderno"));
			if (o == null || !"已支付".equals(o.getString("state"))) return ok(FALSE);
			o.put("state", "据单退款");
			return ok(TRUE);
		});

		// parcels held at the shop
		Backend.route("/api/express/storeget", p -> ok(page(arr("parcels"), p)));
		Backend.route("/api/express/gs", p -> ok(arr("expressCompanies")));
		Backend.route("/api/express/add", p -> {
			if (!str(p.get("uphone")).matches("1\\d{10}")) return Backend.fail("0001", FALSE);
			if (str(p.get("eorder")).isEmpty() || find("parcels", "eorder", p.get("eorder")) != null) return ok(FALSE);
			JSONArray rows = new JSONArray().put(new JSONObject().put("id", String.valueOf(maxId("parcels", "id") + 1)).put("eorder", p.get("eorder"))
					.put("egs", str(p.get("egs"))).put("uphone", p.get("uphone")).put("uaddress", "").put("ssh_date", now()).put("ush_date", now()).put("ssd_date", ""));
			for (JSONObject o : each("parcels")) rows.put(o);
			state.put("parcels", rows);
			return ok(TRUE);
		});
		Backend.route("/api/express/setssddate", p -> {
			JSONObject o = find("parcels", "id", p.get("id"));
			if (o == null || o.getString("ush_date").isEmpty() || !o.getString("ssd_date").isEmpty()) return ok(FALSE);
			o.put("ssd_date", now());
			return ok(TRUE);
		});

		// home-cleaning orders: list state 0 pending, 1 completed, 2 refused
		Backend.route("/api/jzbj/liststore", p -> {
			String text = new String[] { "待处理", "已完成", "已拒绝" }[Math.max(0, Math.min(2, Backend.num(p.get("state"), 0)))];
			JSONArray rows = new JSONArray();
			for (JSONObject o : each("cleaning"))
				if (text.equals(o.getString("state")) && match(o, "order", p.get("order"))) rows.put(o);
			return ok(page(rows, p));
		});
		Backend.route("/api/jzbj/completed", p -> {
			JSONObject o = find("cleaning", "order", p.get("order"));
			if (o == null || !"待处理".equals(o.getString("state"))) return ok(FALSE);
			o.put("state", "已完成").put("wctime", now());
			return ok(TRUE);
		});
		Backend.route("/api/jzbj/refuse", p -> {
			JSONObject o = find("cleaning", "order", p.get("order"));
			if (o == null || !"待处理".equals(o.getString("state"))) return ok(FALSE);
			o.put("state", "已拒绝");
			return ok(TRUE);
		});

		// nearby stores attached to this shop
		Backend.route("/api/nearbystore/getdata", p -> {
			JSONArray rows = arr("nearbyStores");
			return ok(new JSONObject().put("count", rows.length()).put("size", rows.length()).put("list", rows));
		});
		Backend.route("/api/nearbystore/add", p -> {
			if (str(p.get("sname")).isEmpty() || str(p.get("phone")).isEmpty()) return ok(FALSE);
			int id = maxId("nearbyStores", "Id") + 1;
			String pic = "";
			if (!str(p.get("pic")).isEmpty()) {
				pic = "/img/nstore-" + id + ".png";
				Backend.putImage(pic, Base64.getMimeDecoder().decode(p.get("pic")));
				pic = Backend.url(pic);
			}
			arr("nearbyStores").put(new JSONObject().put("Id", id).put("StoreId", Backend.num(p.get("storeid"), state.getJSONObject("shop").getInt("StoreId")))
					.put("SName", p.get("sname")).put("STime", str(p.get("stime"))).put("ETime", str(p.get("etime"))).put("Address", str(p.get("address")))
					.put("Phone", p.get("phone")).put("Pwd", str(p.get("pwd"))).put("BankName", str(p.get("bname"))).put("BankInfo", str(p.get("binfo")))
					.put("BankCard", str(p.get("bcard"))).put("Notice", str(p.get("notice"))).put("State", p.getOrDefault("state", "1")).put("AddTime", now())
					.put("Pic", pic).put("Rate", str(p.get("rate"))));
			return ok(TRUE);
		});
	}

	static List<JSONObject> each(String key) throws Exception {
		JSONArray a = arr(key);
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	static JSONObject find(String key, String field, String value) throws Exception {
		for (JSONObject o : each(key)) if (o.getString(field).equals(value)) return o;
		return null;
	}

	/** An empty or absent filter matches every row. */
	private static boolean match(JSONObject o, String field, String value) throws Exception {
		return value == null || value.isEmpty() || o.getString(field).equals(value);
	}

	private static int maxId(String key, String field) throws Exception {
		int m = 0;
		for (JSONObject o : each(key)) m = Math.max(m, o.getInt(field));
		return m;
	}

	private static String str(String s) { return s == null ? "" : s; }

	static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
}
