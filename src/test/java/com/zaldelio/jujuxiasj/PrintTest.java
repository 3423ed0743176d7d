package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zaldelio.jujuxiasj.activity.OrderXqActivity;
import com.zaldelio.jujuxiasj.bluetooth.DeviceListActivity;
import com.zaldelio.jujuxiasj.bluetooth.PrintDataActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.entity.Order;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

/** The printer is a Robolectric Bluetooth device; what the app writes to its socket is the paper. */
public class PrintTest extends AppTest {
	private static final String LINE = "- - - - - - - - - - - - - - -\n";
	private final ByteArrayOutputStream paper = new ByteArrayOutputStream();
	private BluetoothDevice printer;
	private InputStream sink;
	private Thread feed;

	@Before
	public void printer() throws Exception {
		OrderXqActivity.mService = null;
		PrintDataActivity.mService = null;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		printer = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(printer).setName("Printer58");
		shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
		// Robolectric gives every device the same socket, whose pipe holds 1 KB: keep emptying it as the printer would.
		sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
		feed = new Thread(() -> {
			try {
				while (true) {
					paper();
					Thread.sleep(5);
				}
			} catch (InterruptedException e) {
				// the test is over
			}
		});
		feed.setDaemon(true);
		feed.start();
	}

	@After
	public void stop() {
		feed.interrupt();
	}

	@Test
	public void printOrderOnChosenPrinter() throws Exception {
		OrdersTest.order("C2024050009").put("cmoney", "22.00").put("rmoney", "19.10");
		OrderXqActivity xq = details(login());
		xq.findViewById(R.id.rl_order_xq_right).performClick();
		follow(PrintDataActivity.class).finish(); // left at once, then opened again
		xq.findViewById(R.id.rl_order_xq_right).performClick();
		PrintDataActivity page = follow(PrintDataActivity.class);
		Button connect = (Button) page.findViewById(R.id.print_connect_btn);
		connect.performClick();
		shadowOf(page).clickMenuItem(R.id.scan);
		DeviceListActivity devices = follow(DeviceListActivity.class);
		ListView paired = (ListView) devices.findViewById(R.id.paired_devices);
		paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, shadowOf(devices).getResultCode(),
				shadowOf(devices).getResultIntent());
		waitUntil(() -> "已连接:Printer58".equals(connect.getText().toString()));
		assertEquals("Printer58 00:11:22:33:44:55", CommonUtil.getBluetoothName(page) + " " + CommonUtil.getBluetoothAddress(page));

		((RadioGroup) page.findViewById(R.id.radioGroup1)).findViewById(R.id.radio1).performClick();
		((RadioGroup) page.findViewById(R.id.radioGroup2)).findViewById(R.id.radio2).performClick();
		assertArrayEquals(new byte[] { 0x1B, 'a', 1, 0x1D, '!', 0x22 }, paper());

		page.findViewById(R.id.print_btn).performClick();
		assertTrue(printed(), printed().startsWith("\u001Ba\u0001\u001D!\"\u001D!\"\u001Ba\u0001订单列表 \n \n\u001D!\u0000\u001Ba\u0000商家 C2024050009\n" + LINE
				+ "商品                数量    价格\n苹果                   2    6.80\n" + LINE
				+ "运送费：5.00元\n优惠金额：2.90\n\n合计：19.10元\n" + LINE + "收货地址：幸福小区5栋1202\n谢谢惠顾\nwww.shop.example\n打印日期："));

		int before = paper().length;
		page.findViewById(R.id.print_img_btn).performClick();
		byte[] img = Arrays.copyOfRange(paper(), before, paper().length);
		assertTrue(new String(img, StandardCharsets.ISO_8859_1).endsWith("\u001DL\u001F\u0000 \n \n \n"));
		assertArrayEquals(new byte[] { '\n', '\n', 0, 0, 0, 0, 0, 0, 0, 0, 0x1B, '@', 0x1B, '3', 0, 0x1B, 'a', 1, 0x1B, '*', 33 }, Arrays.copyOf(img, 21));
		int width = (img[21] & 0xFF) + 256 * img[22], image = img.length - 18 - 4 - 6;
		assertTrue(width > 0 && image % (6 + 3 * width) == 0);

		shadowOf(page).clickMenuItem(R.id.disconnect);
		waitUntil(() -> "无连接".equals(connect.getText().toString()));
		assertEquals("", CommonUtil.getBluetoothName(page));
	}

	/** With a printer used before, the first tap connects and prints once connected; a long name gets a line of its own. */
	@Test
	public void quickPrintConnectsThenPrints() throws Exception {
		usedBefore();
		OrdersTest.order("C2024050009").getJSONArray("details").put(new JSONObject(OrdersTest.order("C2024050009").getJSONArray("details").getJSONObject(0).toString())
				.put("goods_name", "进口特级初榨橄榄油礼盒").put("num", "12").put("price", "128.00"));
		shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).blockConnect(); // the printer answers late
		OrderXqActivity xq = details(login());
		xq.findViewById(R.id.rl_order_xq_right).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog && wait.isShowing());
		shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).unblockConnect();
		waitUntil(() -> printed().endsWith("\n\n\n\n\n\n\n\n\n") && "连接至Printer58".equals(toast()));
		waitUntil(() -> true); // a second print, if any, would come now
		assertEquals(2, printed().split("订单列表").length);
		assertTrue(!wait.isShowing());
		assertTrue(printed(), printed().startsWith("\u001D!\"\u001Ba\u0001订单列表 \n \n\u001D!\u0000\u001Ba\u0000示例商城 C2024050009\n" + LINE
				+ "商品                数量    价格\n苹果                   2    6.80\n进口特级初榨橄榄油礼盒\n                      12  128.00\n" + LINE
				+ "运送费：5.00元\n优惠金额：0.00\n\n"));
		assertNull(nextStarted());
	}

	@Test
	public void printerTroubleLeadsToPrinterPage() throws Exception {
		usedBefore();
		printer.createRfcommSocketToServiceRecord(UUID.randomUUID()).close(); // the printer is off: connecting fails
		MainActivity main = login();
		OrderXqActivity xq = details(main);
		xq.findViewById(R.id.rl_order_xq_right).performClick();
		waitUntil(() -> "连接失败，请检查打印机是否开启".equals(toast()));
		assertEquals("", CommonUtil.getBluetoothName(xq) + CommonUtil.getBluetoothAddress(xq));
		xq.findViewById(R.id.rl_order_xq_right).performClick();
		assertEquals("C2024050009", ((Order) follow(PrintDataActivity.class).getIntent().getSerializableExtra("order")).getChild_no());
		assertEquals(0, paper().length);

		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		details(main).findViewById(R.id.rl_order_xq_right).performClick();
		PrintDataActivity page = follow(PrintDataActivity.class);
		assertEquals("您的设备不支持蓝牙", toast());
		assertTrue(page.isFinishing());
	}

	private static OrderXqActivity details(MainActivity main) {
		OrdersTest.open(OrdersTest.row(OrdersTest.tab(main, "ywc"), "幸福小区5栋1202"));
		return follow(OrderXqActivity.class);
	}

	private static void usedBefore() {
		Context app = RuntimeEnvironment.getApplication();
		CommonUtil.setBluetoothName(app, "Printer58");
		CommonUtil.setBluetoothAddress(app, "00:11:22:33:44:55");
	}

	/** All that the app has written to the printer so far. */
	private byte[] paper() {
		synchronized (paper) {
			try {
				for (int n; (n = sink.available()) > 0;) {
					byte[] b = new byte[n];
					paper.write(b, 0, sink.read(b));
				}
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			return paper.toByteArray();
		}
	}

	private String printed() {
		return new String(paper(), Charset.forName("GB2312"));
	}
}
