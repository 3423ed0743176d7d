/*
 * Shows one order passed in the Intent extra "order" and prints it as a text receipt on a
 * Bluetooth printer. onCreate fills the views from the order and hides the remark,
 * rejection-reason and rating sections when they have no data, and OrderXqAdapter lists the detail
 * lines. Tapping the print row does one of three things: it hands the order to PrintDataActivity,
 * it opens a PrintDataService connection to the printer address stored through CommonUtil, or it
 * writes the receipt. mHandler receives the service's messages, and a state-3 message runs the
 * print click again so the receipt goes out once connected. The printer name and address stored in
 * CommonUtil are shared by the click handler and the handler, and both clear them on failure.
 */
package com.zaldelio.jujuxiasj.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.adapter.OrderXqAdapter;
import com.zaldelio.jujuxiasj.bluetooth.PrintDataActivity;
import com.zaldelio.jujuxiasj.bluetooth.PrintDataService;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.BluetoothPrintFormatUtil;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.PicFromPrintUtils;
import com.zaldelio.jujuxiasj.entity.Detail;
import com.zaldelio.jujuxiasj.entity.Order;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderXqActivity extends BaseActivity {
    /**
     * Deserialized from the launching Intent; every view and the printed receipt are read from
     * this object, and it is forwarded to PrintDataActivity.
     */
    private Order order;
    private TextView tvOrder_no, tvXd, tvYy, tvWc, tvBz, tvPrice, tvYf, tvYh, tvReal, tvSname, tvSphone,
            tvSaddress, tvJd, tvPrint;
    private TextView tvZfZh, tvJrZfCs, tvYhZh, tv_order_xq_beizhuxq, tv_order_psfs;
    private ListView lv;
    private OrderXqAdapter orderXqAdapter;
    /**
     * Same list object as order.getDetails(); the adapter shows it, while the receipt re-reads
     * order.getDetails().
     */
    private List<Detail> details;
    private RelativeLayout rlPrint, rlJd, rl_order_xq_beizhu;
    private RatingBar rbFw, rbPs;
    private TextView tvPj;
    private LinearLayout liPj;
    /**
     * 蓝牙打印
     */
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Static, so one connection outlives and is shared across instances of this activity; the
     * click handler nulls it before opening PrintDataActivity so that a new service is built on
     * return.
     */
    public static PrintDataService mService = null;

    /**
     * Bundle key that the handler reads to get the connected printer's name.
     */
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    // Message types sent from the PrintDataService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    private static final int REQUEST_ENABLE_BT = 2;

    /**
     * Created by dialogShow just before a connection attempt and dismissed when
     * MESSAGE_DEVICE_NAME arrives.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order_xq);

        /**
         * 蓝牙相关设置
         */
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        tvOrder_no = (TextView) findViewById(R.id.tv_order_xq_order_hao);
        rl_order_xq_beizhu = (RelativeLayout) findViewById(R.id.rl_order_xq_beizhu);
        tv_order_xq_beizhuxq = (TextView) findViewById(R.id.tv_order_xq_beizhuxq);
        tvXd = (TextView) findViewById(R.id.tv_order_xq_xiadan);
        tvYy = (TextView) findViewById(R.id.tv_order_xq_peisong);
        tvWc = (TextView) findViewById(R.id.tv_order_xq_wancheng);
        tvBz = (TextView) findViewById(R.id.tv_order_xq_beizhu);
        tvPrice = (TextView) findViewById(R.id.tv_order_xq_price);
        tvYf = (TextView) findViewById(R.id.tv_order_xq_yunfei);
        tvYh = (TextView) findViewById(R.id.tv_order_xq_youhuiquan);
        tvReal = (TextView) findViewById(R.id.tv_order_xq_sf);
        tvSname = (TextView) findViewById(R.id.tv_order_xq_sname);
        tv_order_psfs = (TextView) findViewById(R.id.tv_order_psfs);
        tvSphone = (TextView) findViewById(R.id.tv_order_xq_sphone);
        tvSaddress = (TextView) findViewById(R.id.tv_order_xq_saddress);
        tvJd = (TextView) findViewById(R.id.tv_order_xq_judan_);
        rlJd = (RelativeLayout) findViewById(R.id.rl_order_xq_judan);
        tvPrint = (TextView) findViewById(R.id.tv_order_xq_right);
        lv = (ListView) findViewById(R.id.lv_order_xq_shangpin);
        rlPrint = (RelativeLayout) findViewById(R.id.rl_order_xq_right);
        liPj = (LinearLayout) findViewById(R.id.li_order_xq_pingjia);
        rbFw = (RatingBar) findViewById(R.id.bar_order_xq_fuwu);
        rbPs = (RatingBar) findViewById(R.id.bar_order_xq_peisong);
        tvPj = (TextView) findViewById(R.id.tv_order_xq_pingjia_content);
        tvZfZh = (TextView) findViewById(R.id.tv_order_xq_zifu_zhanghu);
        tvJrZfCs = (TextView) findViewById(R.id.tv_order_xq_jinrizhifu_cishu);
        tvYhZh = (TextView) findViewById(R.id.tv_order_xq_yonghu_zhanghu);

        Intent intent = getIntent();
        order = new Order();
        // If the extra is absent, order becomes null and the getRemark call below throws
        // NullPointerException.
        order = (Order) intent.getSerializableExtra("order");
        // TextUtils.isEmpty treats null and "" alike, so the whole remark row is hidden for
        // either.
        if (TextUtils.isEmpty(order.getRemark())) {
            rl_order_xq_beizhu.setVisibility(View.GONE);
        } else {
            tv_order_xq_beizhuxq.setText(order.getRemark());
        }

        // The rejection-reason row follows the same rule: it is hidden when the reason is null or
        // empty.
        if (TextUtils.isEmpty(order.getCreason())) {
            rlJd.setVisibility(View.GONE);
        } else {
            tvJd.setText(order.getCreason());
        }

        // 评价内容
        if ("3".equals(order.getCstate())) {
            if (order.getmAssess() == null) {
                liPj.setVisibility(View.GONE);
            } else {
                liPj.setVisibility(View.VISIBLE);
                // Service and speed scores go straight into each RatingBar's progress, so their
                // scale is whatever the layout gives the bars.
                rbFw.setProgress(order.getmAssess().getService());
                rbPs.setProgress(order.getmAssess().getSpeed());
                tvPj.setText(order.getmAssess().getContent());
            }
        } else {
            liPj.setVisibility(View.GONE);
        }
        tvOrder_no.setText(order.getChild_no());
        tvXd.setText(order.getOrder_time());
        tvYy.setText(order.getPicking_type());
        tvWc.setText(order.getSd_time());
        tv_order_psfs.setText(order.getDispatching());

        tvPrice.setText(order.getCmoney());
        tvReal.setText(order.getRmoney());
        tvSname.setText(order.getUser_name());
        tvSphone.setText(order.getUser_phone());
        tvSaddress.setText(order.getAddress());
        // The payer-account field reuses the customer's name shown in tvSname.
        tvZfZh.setText(order.getUser_name());
        tvYhZh.setText(order.getUphone());

        // The adapter holds this reference and is destroyed in onDestroy.
        details = order.getDetails();
        orderXqAdapter = new OrderXqAdapter(this, details);
        lv.setAdapter(orderXqAdapter);

        /**
         * 打印订单
         */
        rlPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no adapter or Bluetooth off, the stored printer name and address are cleared and the
                // order is handed to PrintDataActivity, so the next print starts from a fresh
                // device choice.
                if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                    /**
                     * 如果蓝牙没有打开,就记录一下,清空文件的蓝牙名字和蓝牙地址
                     */
                    CommonUtil.setBluetoothName(OrderXqActivity.this, "");
                    CommonUtil.setBluetoothAddress(OrderXqActivity.this, "");
                    System.out.println("王五  判断是否打开蓝牙的页面");
                    mService = null;
                    Intent intent = new Intent(OrderXqActivity.this, PrintDataActivity.class);
                    // The order travels with the Intent so PrintDataActivity can print it after
                    // the user picks a device.
                    intent.putExtra("order", order);
                    startActivity(intent);
                } else {

                    // A connection is only started when no service exists yet and an address is
                    // stored; the progress dialog stays up until MESSAGE_DEVICE_NAME closes it, and
                    // the order is printed when the state message says connected.
                    if (mService == null && !TextUtils.isEmpty(CommonUtil.getBluetoothAddress(OrderXqActivity.this))) {
                        // Passing mHandler routes the service's connection messages back to this
                        // activity.
                        mService = new PrintDataService(OrderXqActivity.this, mHandler);
                        // Get the BluetoothDevice object
                        String address = CommonUtil.getBluetoothAddress(OrderXqActivity.this);
                        // getRemoteDevice throws IllegalArgumentException if the stored string is
                        // not a valid Bluetooth address.
                        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                        // Attempt to connect to the device
                        mService.connect(device);
                        dialogShow();
                        // Nothing is printed on this tap; the state-3 message later calls
                        // performClick, which re-enters this handler with mService set.
                        return;
                    }

                    // Printing goes ahead only while a printer name is stored and the printer is
                    // connected; otherwise the service is dropped and PrintDataActivity is opened
                    // with this order.
                    if (!TextUtils.isEmpty(CommonUtil.getBluetoothName(OrderXqActivity.this)) && mService != null && mService.getState() == 3) {

                        // Timestamp for the receipt's print-date footer.
                        String time = CommonUtil.GetCurrentTimeAll();
                        StringBuffer customerMsgBuffer = new StringBuffer();
                        customerMsgBuffer.append("订单列表");
                        // The title is sent after size 2 and centering are set; size 0 and left
                        // alignment are set before the body.
                        mService.printSize(2);
                        mService.printCenter();
                        sendMessage(customerMsgBuffer.toString() + " \n");
                        sendMessage(" \n");
                        System.out.println(customerMsgBuffer.toString());

                        StringBuffer menuMsgBuffer = new StringBuffer();
                        menuMsgBuffer.append("示例商城 " + order.getChild_no() + "\n");
                        menuMsgBuffer.append("- - - - - - - - - - - - - - -\n");
                        mService.printSize(0);
                        mService.printLeft();
                        sendMessage(menuMsgBuffer.toString());
                        System.out.println(menuMsgBuffer.toString());

                        StringBuffer fenMenuMsgBuffer = new StringBuffer();
                        LinkedHashMap<String, LinkedList<String>> menuMsgMap = new LinkedHashMap<String, LinkedList<String>>();
                        LinkedList<String> menuList = new LinkedList<String>();
                        // Each detail line is flattened to "name$num$price", for example name Tea,
                        // num 2 and price 3.50 give "Tea$2$3.50". All lines go under the single
                        // key "" for printMenuMSG to lay out.
                        for (int i = 0; i < order.getDetails().size(); i++) {
                            menuList.add(order.getDetails().get(i).getGoods_name() + "$"
                                    + order.getDetails().get(i).getNum() + "$" + order.getDetails().get(i).getPrice());
                        }
                        menuMsgMap.put("", menuList);
                        // The discount printed is Cmoney minus Rmoney as exact decimals, e.g.
                        // "22.00" and "19.10" give "2.90"; BigDecimal throws NumberFormatException
                        // if either is not numeric.
                        fenMenuMsgBuffer.append(BluetoothPrintFormatUtil.printMenuMSG(menuMsgMap))
                                .append("- - - - - - - - - - - - - - -\n")
                                .append("运送费：" + order.getPicking_price() + "元" + "\n")
                                .append("优惠金额：" + String.valueOf(new BigDecimal(order.getCmoney()).subtract(new BigDecimal(order.getRmoney()))) + "\n\n")
                                .append("合计：" + order.getRmoney() + "元\n")
                                .append("- - - - - - - - - - - - - - -\n").append("收货地址：" + order.getAddress() + "\n")
                                .append("谢谢惠顾\n").append("www.shop.example\n")
                                .append("打印日期：" + time + "\n\n\n\n\n\n\n").append("\n\n");
                        // The footer text is written in one write call after the shared
                        // sendMessage check and encoding.
                        sendMessage(fenMenuMsgBuffer.toString());
                        System.out.println(fenMenuMsgBuffer.toString());
                        System.out.println("王五  最后的地方走了嘛");
                    } else {
                        System.out.println("王五    进来了吗");
                        // This branch is reached when no printer name is stored, when no service
                        // exists, or when the state is not 3. Dropping the service makes the next
                        // tap after returning start a new connection.
                        mService = null;
                        Intent intent = new Intent(OrderXqActivity.this, PrintDataActivity.class);
                        System.out.println("王五  判断蓝牙名称是否为空");
                        intent.putExtra("order", order);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * 适用于有图片的打印
     *
     * @param bmpLogo 传入的图片
     */
    private void sendMessage(Bitmap bmpLogo) {
        // This overload sends a picture. It refuses with a toast unless the state is 3, then
        // writes a fixed header, centers, writes the bitmap converted by
        // PicFromPrintUtils.draw2PxPoint, and ends with a four-byte command.
        if (mService.getState() != 3) {
            Toast.makeText(this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The array is zero-filled, so only indices 8 to 11 carry set bytes; indices 0 to 7
            // and 12 are sent as zeros.
            byte[] a = new byte[13];
            a[8] = 0x1b;
            a[9] = 0x40;
            a[10] = 0x1b;
            a[11] = 0x33;
            mService.write(a);
            mService.printCenter();
            byte[] bmpByteArray2 = PicFromPrintUtils.draw2PxPoint(bmpLogo);
            mService.write(bmpByteArray2);
            byte[] a1 = new byte[4];
            a1[0] = 0x1D;
            a1[1] = 0x4C; // 左偏移
            a1[2] = 0x1F; // 这里1F对应的是31
            a1[3] = 0X00;
            mService.write(a1);
        }
    }

    /**
     * The Handler that gets information back from the PrintDataService
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    // State 3 (connected) prints the order; 0 and 1 cause no action.
                    switch (msg.arg1) {
                        case 3:
                            rlPrint.performClick();
                            break;
                        case 1:
                            break;
                        case 0:
                            break;
                    }
                    break;
                case MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    String mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    Toast.makeText(getApplicationContext(), "连接至" + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    break;
                case MESSAGE_TOAST:
                    // Any MESSAGE_TOAST is shown as a connection failure whatever its payload.
                    // Clearing the stored name and address means the next tap skips the connect
                    // branch and, with an empty name, opens PrintDataActivity.
                    Toast.makeText(getApplicationContext(), "连接失败，请检查打印机是否开启", Toast.LENGTH_SHORT).show();
                    // 根据返回的状态值 重新对蓝牙名称进行记录
                    CommonUtil.setBluetoothName(OrderXqActivity.this, "");
                    CommonUtil.setBluetoothAddress(OrderXqActivity.this, "");
                    break;
            }
        }
    };

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sends a message.
     *
     * @param message A string of text to send.
     */
    private void sendMessage(String message) {
        // mService must be non-null when this is called. The state check here builds an Intent but
        // neither starts it nor stops the write below.
        if (mService.getState() != 3) {
            Intent intent = new Intent(OrderXqActivity.this, PrintDataActivity.class);
            // 把数据放进去
            intent.putExtra("order", order);
        }

        // Check that there's actually something to send
        if (message.length() > 0) {
            // Get the message bytes and tell the PrintDataService to write
            byte[] send;
            try {
                // The text is encoded as GB2312. If the runtime lacks that charset, it falls back
                // to the platform default encoding, which may print the Chinese text differently.
                send = message.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                send = message.getBytes();
            }
            mService.write(send);
        }
    }

    private void dialogShow() {
        // A new dialog is built on every connection attempt, replacing the field's previous
        // reference.
        progressDialog = new ProgressDialog(OrderXqActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.load_hint));
        progressDialog.setCancelable(true);
        // A touch outside does not close it, but the back key does, through setCancelable and the
        // key listener.
        progressDialog.setCanceledOnTouchOutside(false);
        // Every key-down dismisses the dialog and every key event is consumed because the listener
        // returns true, so no key reaches the dialog's default handling.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the adapter is released here; the static mService is left in place for later
        // instances.
        orderXqAdapter.destroy();
    }
}
