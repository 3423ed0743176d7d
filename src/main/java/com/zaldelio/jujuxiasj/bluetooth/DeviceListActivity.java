/*
 * Lets the user pick a Bluetooth device and hands its address back to the caller. onCreate fills
 * one list with bonded devices and registers a receiver. The scan button starts discovery; its
 * found-device broadcasts feed a second list until the finished broadcast restores the button. A
 * tap on either list cancels discovery, takes the address from the row and finishes with
 * RESULT_OK. Leaving any other way keeps the RESULT_CANCELED set at start. onDestroy stops
 * discovery and unregisters the receiver.
 */
package com.zaldelio.jujuxiasj.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

/**
 * 选择打印机: 列出已配对的设备, 可搜索附近的设备, 点选后以 EXTRA_DEVICE_ADDRESS 返回其地址.
 */
public class DeviceListActivity extends BaseActivity {
	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	private BluetoothAdapter mBtAdapter;
	private ArrayAdapter<String> mNewDevicesArrayAdapter;
	private TextView titleNewDevices;
	private Button scanButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);
		setResult(RESULT_CANCELED);

		titleNewDevices = (TextView) findViewById(R.id.title_new_devices);
		scanButton = (Button) findViewById(R.id.button_scan);
		scanButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doDiscovery();
			}
		});

		ArrayAdapter<String> pairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
		mNewDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
		ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
		pairedListView.setAdapter(pairedDevicesArrayAdapter);
		pairedListView.setOnItemClickListener(mDeviceClickListener);
		ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
		newDevicesListView.setOnItemClickListener(mDeviceClickListener);

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// The receiver is registered before any scan can start, so no found broadcast is missed;
		// onDestroy unregisters it to pair the two calls.
		registerReceiver(mReceiver, filter);

		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
			pairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
		}
		// The paired-list title is changed only when no bonded device exists; otherwise it keeps
		// its layout text.
		if (pairedDevicesArrayAdapter.isEmpty()) {
			((TextView) findViewById(R.id.title_paired_devices)).setText("没有已配对的设备");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBtAdapter.cancelDiscovery();
		unregisterReceiver(mReceiver);
	}

	private void doDiscovery() {
		scanButton.setVisibility(View.GONE);
		titleNewDevices.setText("正在搜索...");
		titleNewDevices.setVisibility(View.VISIBLE);
		mNewDevicesArrayAdapter.clear();
		// Cancelling first restarts a scan that is already running, and the list was just cleared,
		// so results from an earlier scan do not mix with this one.
		mBtAdapter.cancelDiscovery();
		mBtAdapter.startDiscovery();
	}

	// 每行是 "名称\n地址", 地址为最后 17 个字符
	private final AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> av, View v, int position, long id) {
			mBtAdapter.cancelDiscovery();
			String info = ((TextView) v).getText().toString();
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, info.substring(info.length() - 17));
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any action other than ACTION_FOUND is handled as the finished broadcast; this works
			// because the filter holds just these two actions.
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// 已配对的在上面的列表里
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
					mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
				}
			} else {
				// The title depends on whether discovery added any unbonded device, and the scan
				// button hidden in doDiscovery comes back.
				titleNewDevices.setText(mNewDevicesArrayAdapter.isEmpty() ? "没有发现设备" : "其他可用设备");
				scanButton.setVisibility(View.VISIBLE);
			}
		}
	};
}
