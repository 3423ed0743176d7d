package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the shop backend: answers the app's API paths (any host) from in-memory state seeded from stubs/seed.json.
 * State keys from seed.json: "shop" (the shop account: the login record, Id/StoreId/SName/.../Pwd/State/Dispatching/LoginToken),
 * "version", "orders", "notices", "parcels", "expressCompanies", "courier", "cleaning", "nearbyStores".
 * The /api/ paths answer over https alone (over plain http they answer code 404); images and the update package answer on both.
 * Images: any /img/NAME.png is a small solid-colour PNG unless putImage stored bytes under that path.
 * System properties: stub.dir (the seed file's directory, default "stubs"), stub.keystore (default: stub-server.jks beside
 * javax.net.ssl.trustStore, else target/stub-server.jks; password changeit).
 */
public final class Backend {
	public interface Route { Object handle(Map<String, String> p) throws Exception; }

	public static JSONObject state;
	private static final Map<String, Route> routes = new ConcurrentHashMap<>();
	private static final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private static boolean started;

	private Backend() {}

	/**
	 * Once per class loader: seeds the state and registers the routes. The ports are bound once per JVM; the JVM-wide handler
	 * (a System property) passes each request to the copy of this class whose start() ran last, so each Robolectric sandbox
	 * is served from its own state while its tests run.
	 */
	public static synchronized void start() {
		if (started) {
			System.getProperties().put("stub.backend.handler", (HttpHandler) Backend::serve);
			return;
		}
		started = true;
		try {
			reset();
			Routes.register();
			MeRoutes.register();
			if (System.getProperties().put("stub.backend.handler", (HttpHandler) Backend::serve) != null) return;
			HttpHandler h = ex -> ((HttpHandler) System.getProperties().get("stub.backend.handler")).handle(ex);
			java.net.InetAddress ip = java.net.InetAddress.getByName("open.shop.example"); // this machine, as stubs/hosts says
			HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
			http.createContext("/", h);
			http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-backend"); t.setDaemon(true); return t; }));
			HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			https.createContext("/", h);
			https.setExecutor(http.getExecutor());
			http.start();
			https.start();
		} catch (Exception e) {
			System.getProperties().remove("stub.backend.handler");
			throw new RuntimeException("backend stand-in failed to start", e);
		}
	}

	public static synchronized void reset() {
		try {
			String dir = System.getProperty("stub.dir", "stubs");
			state = new JSONObject(new String(Files.readAllBytes(Paths.get(dir, "seed.json")), StandardCharsets.UTF_8));
			images.clear();
		} catch (Exception e) {
			throw new RuntimeException("backend stand-in: cannot read the seed", e);
		}
	}

	public static void route(String path, Route r) { routes.put(path, r); }

	public static JSONObject ok(Object data) { return fail("0000", data); }

	public static JSONObject fail(String code, Object data) {
		try {
			return new JSONObject().put("code", code).put("data", data == null ? "" : data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static JSONObject page(JSONArray rows, Map<String, String> p) {
		try {
			int size = num(p.get("size"), 10);
			int pg = Math.max(1, num(p.get("page"), 1));
			JSONArray list = new JSONArray();
			for (int i = (pg - 1) * size; i < rows.length() && i < pg * size; i++) list.put(rows.get(i));
			return new JSONObject().put("count", rows.length()).put("size", size).put("list", list);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static JSONArray arr(String key) {
		try {
			return state.getJSONArray(key);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String url(String path) { return "http://open.shop.example" + path; }

	public static void putImage(String path, byte[] bytes) { images.put(path, bytes); }

	static int num(String s, int def) {
		try {
			return s == null || s.isEmpty() ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body;
			String type = "application/json; charset=utf-8";
			Object out;
			if (images.containsKey(path)) out = images.get(path);
			else if (path.startsWith("/img/") && path.endsWith(".png")) out = png(path);
			else {
				Map<String, String> p = new HashMap<>();
				parse(ex.getRequestURI().getRawQuery(), p);
				byte[] in = readAll(ex.getRequestBody());
				String ct = ex.getRequestHeaders().getFirst("Content-Type");
				if (in.length > 0 && (ct == null || ct.contains("x-www-form-urlencoded"))) parse(new String(in, StandardCharsets.UTF_8), p);
				Route r = path.startsWith("/api/") && !(ex instanceof HttpsExchange) ? null : routes.get(path); // the API answers over TLS alone
				synchronized (Backend.class) {
					out = r == null ? fail("404", "") : r.handle(p);
				}
			}
			if (out instanceof byte[]) {
				body = (byte[]) out;
				type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
			} else body = String.valueOf(out).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream os = ex.getResponseBody()) { os.write(body); }
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				byte[] b = fail("9999", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static void parse(String q, Map<String, String> p) throws Exception {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
			p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) o.write(b, 0, n);
		return o.toByteArray();
	}

	private static SSLContext sslContext() throws Exception {
		String ks = System.getProperty("stub.keystore");
		if (ks == null) {
			String trust = System.getProperty("javax.net.ssl.trustStore");
			ks = trust != null ? Paths.get(trust).resolveSibling("stub-server.jks").toString() : "target/stub-server.jks";
		}
		KeyStore store = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, "changeit".toCharArray());
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(kmf.getKeyManagers(), null, null);
		return c;
	}

	/** A 16x16 PNG of one colour picked from the name. */
	static byte[] png(String name) throws Exception {
		int rgb = name.hashCode() & 0xffffff | 0x404040;
		byte[] raw = new byte[16 * (1 + 16 * 3)];
		for (int y = 0, i = 0; y < 16; y++) {
			raw[i++] = 0;
			for (int x = 0; x < 16; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] z = new byte[raw.length + 64];
		int zn = d.deflate(z);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		chunk(o, "IHDR", new byte[] { 0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0 }, 13);
		chunk(o, "IDAT", z, zn);
		chunk(o, "IEND", new byte[0], 0);
		return o.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream o, String type, byte[] data, int n) throws Exception {
		o.write(new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n });
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data, 0, n);
		o.write(t);
		o.write(data, 0, n);
		long c = crc.getValue();
		o.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend stand-in listening on 127.0.0.1:80 and :443");
		Thread.currentThread().join();
	}
}
