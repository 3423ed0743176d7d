/*
 * Holds at most one Bluetooth socket to a printer and reports its lifecycle to a Handler. connect
 * closes any old socket, stores the new one in mSocket and connects on a new thread. connected and
 * failed then run under the object lock and act only for the socket that is still current. write
 * sends bytes only in STATE_CONNECTED and drops to STATE_NONE on an I/O error. The print helpers
 * wrap ESC/POS commands in write.
 */
package com.zaldelio.jujuxiasj.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙打印机 (SPP) 连接: 在线程里连接, 连上后把 ESC/POS 数据写给打印机. 状态变化 (0 无连接, 2 正在连接,
 * 3 已连接), 设备名和出错提示按 PrintDataActivity 的消息类型发给 Handler.
 */
public class PrintDataService {
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final int STATE_NONE = 0;
	private static final int STATE_CONNECTING = 2;
	private static final int STATE_CONNECTED = 3;

	private Handler mHandler;
	private BluetoothSocket mSocket;
	private OutputStream mOutStream;
	private int mState = STATE_NONE;

	public PrintDataService(Context context, Handler handler) {
		mHandler = handler;
	}

	/**
	 * 之后的消息发给 handler (新打开的界面).
	 */
	public synchronized void setHandler(Handler handler) {
		mHandler = handler;
	}

	public synchronized int getState() {
		return mState;
	}

	/**
	 * Every state change is also posted to mHandler, so the handler given to the constructor or
	 * setHandler must not be null.
	 */
	private synchronized void setState(int state) {
		mState = state;
		mHandler.obtainMessage(PrintDataActivity.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	/**
	 * 断开当前连接, 在线程里连接 device.
	 */
	public synchronized void connect(final BluetoothDevice device) {
		close();
		setState(STATE_CONNECTING);
		try {
			mSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
		} catch (IOException e) {
			// Passing null matches mSocket, which close() left null and the failed create never
			// set, so this failure is still reported.
			failed(null, "无法连接打印机");
			return;
		}
		// The socket is copied to a final local so the thread's later checks compare its own
		// socket, not whatever mSocket holds by then.
		final BluetoothSocket socket = mSocket;
		new Thread() {
			@Override
			public void run() {
				try {
					// 搜索设备会拖慢连接
					BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
					socket.connect();
					connected(socket, device);
				} catch (IOException e) {
					failed(socket, "无法连接打印机");
				}
			}
		}.start();
	}

	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) throws IOException {
		// stop() 或新的 connect() 已经放弃了这个连接
		if (socket != mSocket) {
			socket.close();
			return;
		}
		mOutStream = socket.getOutputStream();
		// 先发设备名, 界面在已连接时要显示它
		Message msg = mHandler.obtainMessage(PrintDataActivity.MESSAGE_DEVICE_NAME);
		Bundle bundle = new Bundle();
		bundle.putString(PrintDataActivity.DEVICE_NAME, device.getName());
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		setState(STATE_CONNECTED);
	}

	private synchronized void failed(BluetoothSocket socket, String toast) {
		// stop() 或新的 connect() 已经放弃了这个连接
		if (socket != mSocket) {
			return;
		}
		close();
		setState(STATE_NONE);
		Message msg = mHandler.obtainMessage(PrintDataActivity.MESSAGE_TOAST);
		Bundle bundle = new Bundle();
		bundle.putString(PrintDataActivity.TOAST, toast);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * 已连接时把数据写给打印机, 写不出去算断开.
	 */
	public synchronized void write(byte[] out) {
		if (mState != STATE_CONNECTED) {
			return;
		}
		try {
			mOutStream.write(out);
			mOutStream.flush();
		} catch (IOException e) {
			failed(mSocket, "打印机连接已断开");
		}
	}

	/**
	 * 字号 GS ! n: 0 正常, 1 倍宽倍高, 2 三倍宽高.
	 */
	public void printSize(int size) {
		// size * 0x11 puts the same factor in both nibbles: 1 gives 0x11 and 2 gives 0x22.
		write(new byte[] { 0x1D, 0x21, (byte) (size * 0x11) });
	}

	/**
	 * 对齐 ESC a n.
	 */
	public void printLeft() {
		write(new byte[] { 0x1B, 0x61, 0 });
	}

	public void printCenter() {
		write(new byte[] { 0x1B, 0x61, 1 });
	}

	public void printRight() {
		write(new byte[] { 0x1B, 0x61, 2 });
	}

	public synchronized void stop() {
		close();
		setState(STATE_NONE);
	}

	private void close() {
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Both fields are cleared even if close threw, so connected and failed see no current
		// socket afterwards.
		mSocket = null;
		mOutStream = null;
	}
}
