/*
 * Drives a Bluetooth receipt printer. It connects through the static PrintDataService, shows
 * connection state from that service's handler messages, and prints either an order passed in the
 * intent or an image from assets. onCreate finishes at once when the device has no Bluetooth
 * adapter, and onStart asks to enable Bluetooth and either creates the service or hands it this
 * screen's handler. The options menu launches DeviceListActivity, and onActivityResult saves and
 * connects to the chosen address. Both sendMessage overloads write through the service only while
 * its state is 3, the connected state, and otherwise show a toast.
 */
package com.zaldelio.jujuxiasj.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.BluetoothPrintFormatUtil;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.PicFromPrintUtils;
import com.zaldelio.jujuxiasj.entity.Order;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class PrintDataActivity extends BaseActivity
{

    // 打印服务
    public static PrintDataService mService = null;
    // 按钮.
    private Button print_connect_btn;
    private EditText print_et;

    // 订单.
    private Order order;

    // 放置单选按钮
    private RadioGroup radioGroup1;
    private RadioGroup radioGroup2;

    // Key names received from the PrintDataService Handler
    public static final String DEVICE_NAME = "device_name";
    /**
     * These are the Bundle keys that mHandler reads from MESSAGE_DEVICE_NAME and MESSAGE_TOAST
     * messages.
     */
    public static final String TOAST = "toast";

    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * The request codes let onActivityResult tell the device picker's result apart from the
     * enable-Bluetooth prompt's result.
     */
    private static final int REQUEST_ENABLE_BT = 2;

    // Message types sent from the PrintDataService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * Only STATE_CHANGE, DEVICE_NAME and TOAST change anything here; READ and WRITE are accepted
     * and ignored.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    // Name of the connected device
    private String mConnectedDeviceName = null;


    // String buffer for outgoing messages
    private StringBuffer mOutStringBuffer;
    // Local Bluetooth adapter
    private BluetoothAdapter mBluetoothAdapter = null;

    // The Handler that gets information back from the PrintDataService
    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MESSAGE_STATE_CHANGE:
                    // 3: 已连接, 2: 正在连接, 0/1: 无连接
                    switch (msg.arg1)
                    {
                        // The name shown is the one saved by an earlier MESSAGE_DEVICE_NAME, and
                        // it is also stored through CommonUtil.setBluetoothName.
                        case 3:
                            print_connect_btn.setText("已连接:");
                            print_connect_btn.append(mConnectedDeviceName);
                            CommonUtil.setBluetoothName(PrintDataActivity.this, mConnectedDeviceName);
                            break;
                        case 2:
                            print_connect_btn.setText("正在连接...");
                            break;
                        case 1:
                        case 0:
                            print_connect_btn.setText("无连接");
                            // Losing the connection also resets the stored device name.
                            CommonUtil.setBluetoothName(PrintDataActivity.this, "");
                            break;
                    }
                    break;
                case MESSAGE_WRITE:
                    break;
                case MESSAGE_READ:
                    break;
                case MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    // This name must arrive before the state-3 message for the button to show it,
                    // since mConnectedDeviceName is set only here.
                    Toast.makeText(getApplicationContext(), "连接至" + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;
                case MESSAGE_TOAST:
                    Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printdata);

        // 获取本地蓝牙设备的引用
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 若果本地蓝牙设备为空
        if (mBluetoothAdapter == null)
        {
            // Without an adapter nothing here can work, so the screen closes.
            Toast.makeText(this, "您的设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            // 初始化控件名

            print_connect_btn = (Button) findViewById(R.id.print_connect_btn);

            radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
            radioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2);

            // This order is the only source of receipt content for the print button: its child_no,
            // details, prices and address.
            order = (Order) getIntent().getSerializableExtra("order");

            // 创建用于显示对齐方式的item监听器
            radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    // Both groups compare against the same radio0 to radio2 ids; the first group
                    // picks left, centre or right alignment and the second picks font size 0, 1 or
                    // 2. mService exists by then, because onStart runs before any tap.
                    switch (checkedId)
                    {
                        case R.id.radio0:
                            mService.printLeft();
                            break;
                        case R.id.radio1:
                            mService.printCenter();
                            break;
                        case R.id.radio2:
                            mService.printRight();
                            break;
                    }
                }
            });

            // 创建用于显示字体大小的item监听器
            radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    switch (checkedId)
                    {
                        case R.id.radio0:
                            mService.printSize(0);
                            break;
                        case R.id.radio1:
                            mService.printSize(1);
                            break;
                        case R.id.radio2:
                            mService.printSize(2);
                            break;
                    }
                }
            });

        }
    }



    @Override
    public void onStart()
    {
        super.onStart();
        // 检查蓝牙是否处于打开状态
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled())
        {
            CommonUtil.setBluetoothName(this, "");
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
        // Being static, the service is created only once and outlives this activity; later onStart
        // calls reuse it and have it report to this screen.
        if (mService == null)
        {
            // The service gets this activity and mHandler, so state changes come back as the
            // messages handled above.
            mService = new PrintDataService(this, mHandler);
        }
        else
        {
            // A reused service is pointed at this instance's handler, so its state messages reach
            // the current screen.
            mService.setHandler(mHandler);
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.option_menu, menu);
        return true;
    }



    // 响应事件
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 连接打印机
            case R.id.print_connect_btn:
                // The menu offers scan and disconnect, both handled in onOptionsItemSelected.
                openOptionsMenu();
                break;

            case R.id.print_out_btn:
                // This sends a space and a newline, one blank line of output.
                sendMessage(" \n");
                break;

            case R.id.print_btn:
                String time = CommonUtil.GetCurrentTimeAll();

                StringBuffer sb = new StringBuffer();

                sb.append("订单列表");

                // 打印标题
                mService.printSize(2);
                mService.printCenter();
                sendMessage(sb.toString() + " \n");
                sendMessage(" \n");
                System.out.println(sb.toString());

                // 打印水平线，店家
                StringBuffer sb1 = new StringBuffer();

                sb1.append("商家 " + order.getChild_no() + "\n");

                sb1.append("- - - - - - - - - - - - - - -\n");
                // Body text switches to size 0 and left alignment after the centred size-2 title.
                mService.printSize(0);
                mService.printLeft();
                sendMessage(sb1.toString());
                System.out.println(sb1.toString());

                StringBuffer sb2 = new StringBuffer();

                LinkedHashMap<String, LinkedList<String>> menuMsgMap = new LinkedHashMap<String, LinkedList<String>>();
                LinkedList<String> menuList = new LinkedList<String>();
                // Each detail becomes one name$num$price string, e.g. Tea with 2 items at 5 gives
                // Tea$2$5. printMenuMSG receives them all under a single empty-key group, and its
                // result is appended to sb2.
                for (int i = 0; i < order.getDetails().size(); i++)
                {
                    menuList.add(order.getDetails().get(i).getGoods_name() + "$"
                            + order.getDetails().get(i).getNum()
                            + "$" + order.getDetails().get(i).getPrice());
                }
                // Below, the discount is cmoney minus rmoney computed with BigDecimal, e.g. 30 and
                // 25.5 give 4.5, while the printed total is rmoney itself.
                menuMsgMap.put("", menuList);

                // 打印商品列表
                sb2.append(BluetoothPrintFormatUtil.printMenuMSG(menuMsgMap))
                // 打印水平线
                        .append("- - - - - - - - - - - - - - -\n")
                        // 打印运送费和优惠金额
                        .append("运送费：" + order.getPicking_price() + "元\n优惠金额：" + new BigDecimal(order.getCmoney()).subtract(new BigDecimal(order.getRmoney())) + "\n\n")
                        // 打印合计
                        .append("合计：" + order.getRmoney() + "元\n")
                        // 打印水平线
                        .append("- - - - - - - - - - - - - - -\n")
                        // 打印地址和打印底部广告信息
                        .append("收货地址：" + order.getAddress() + "\n").append("谢谢惠顾" + "\n")
                        .append("www.shop.example" + "\n").append("打印日期：" + time + "\n" + "\n" + "\n" + "\n" + "\n" + "\n" + "\n")
                        .append("\n" + "\n");

                // 打印商品列表
                sendMessage(sb2.toString());
                // The same receipt text is echoed to standard output as well as sent.
                System.out.println(sb2.toString());

                break;
            case R.id.print_img_btn:

                // 需要打印的内容换行显示
                sendMessage("\n");
                sendMessage("\n");

                /*
                 * 图片打印功能说明： 由assets文件夹中获取照片，通过BufferedInputStream获取数据流，decodeStream解析数据流并编辑为bitmap，sendMessage发送到蓝牙接口
                 */
                BufferedInputStream bis = null;
                try
                {
                    // If opening the asset fails, bis stays null and BitmapFactory.decodeStream
                    // returns null, which is then passed to sendMessage(Bitmap).
                    bis = new BufferedInputStream(getAssets().open("android.jpg"));
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(bis);
                sendMessage(bitmap);

                // Three blank lines follow the image.
                sendMessage(" \n");

                sendMessage(" \n");

                sendMessage(" \n");

                break;

        }

    }

    // 发送打印文字信息的方法
    private void sendMessage(String message)
    {
        // Check that we're actually connected before trying anything
        if (mService.getState() != 3)
        {
            // State 3 is the value the handler treats as connected; in any other state the message
            // is dropped with only a toast.
            Toast.makeText(this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check that there's actually something to send
        if (message.length() > 0)
        {
            byte[] send;
            try
            {
                // GB2312 gives the Chinese text its byte form; if the runtime lacks that charset,
                // the platform default is used instead.
                send = message.getBytes("GB2312");
            }
            catch (UnsupportedEncodingException e)
            {
                send = message.getBytes();
            }
            mService.write(send);

        }
    }

    // 发送打印图片信息的方法
    private void sendMessage(Bitmap bitmap)
    {
        // Check that we're actually connected before trying anything
        if (mService.getState() != 3)
        {
            Toast.makeText(this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Indices 8 to 11 are set and the other nine bytes stay zero; the whole 13-byte block
            // is written before the alignment call and the image bytes.
            byte[] send = new byte[13];
            send[8] = 0x1B;
            send[9] = 0x40;
            send[10] = 0x1B;
            send[11] = 0x33;
            mService.write(send);
            mService.printCenter();
            // PicFromPrintUtils.draw2PxPoint turns the bitmap into the byte array that is written
            // to the printer.
            byte[] draw2PxPoint = PicFromPrintUtils.draw2PxPoint(bitmap);
            mService.write(draw2PxPoint);
            // The fourth byte stays zero, and this trailer is written after the image data.
            byte[] nextline = new byte[4];
            nextline[0] = 29;
            nextline[1] = 'L';
            nextline[2] = 31;
            mService.write(nextline);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case REQUEST_CONNECT_DEVICE:
                // When DeviceListActivity returns with a device to connect
                if (resultCode == RESULT_OK)
                {
                    // Get the device MAC address
                    String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);

                    // 保存地址 下次默认连接
                    CommonUtil.setBluetoothAddress(this, address);

                    // Get the BluetoothDevice object
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                    // Attempt to connect to the device
                    mService.connect(device);
                    System.out.println("张三  " + address);
                    System.out.println("张三  " + address);
                    System.out.println("张三  " + address);
                }
                break;
            // Declining the prompt started in onStart finishes this screen.
            case REQUEST_ENABLE_BT:

                // When the request to enable Bluetooth returns
                if (resultCode == RESULT_OK)
                {
                    // Bluetooth is now enabled

                    Toast.makeText(this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // User did not enable Bluetooth or an error occurred
                    Toast.makeText(this, "蓝牙没有打开", Toast.LENGTH_SHORT).show();
                    finish();
                }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Intent serverIntent = null;
        switch (item.getItemId())
        {
            case R.id.scan:
                // Launch the DeviceListActivity to see devices and do scan
                serverIntent = new Intent(this, DeviceListActivity.class);
                // The picked device's address comes back to onActivityResult under
                // REQUEST_CONNECT_DEVICE.
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                return true;
            case R.id.disconnect:
                // Disconnect calls stop on the shared service, and the screen stays open.
                mService.stop();
                return true;

            default:
                break;
        }

        // Unhandled items return false, so the default menu handling applies.
        return false;
    }

}
