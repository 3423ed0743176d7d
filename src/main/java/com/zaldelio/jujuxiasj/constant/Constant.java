/*
 * Holds the app's fixed strings: a server base address, the endpoint addresses built on it,
 * storage key names and a network timeout. Nothing here runs at runtime. Each value is a
 * compile-time constant that the compiler copies into any class that uses it, so a change here
 * only takes effect in classes rebuilt with it. Endpoint addresses ending in an "=" query
 * parameter, such as the account balance and the store category addresses, expect the caller to
 * append the id. Some pairs of constants resolve to the same path.
 */
package com.zaldelio.jujuxiasj.constant;

/**
 * 常量类
 */
public class Constant {
	/**
	 * Every endpoint below is this base followed by a path, so changing it moves all requests to
	 * another server together.
	 */
	public final static String URL="https://open.merchant-api.example";
	public final static String LOGIN_URL=URL+"/api/store/login";//登录
	public final static String MSG_URL_SEND=URL+"/api/user/sendcode";//获取验证码
	/**
	 * These plain names are not built from URL; they serve as keys or labels, so changing one
	 * stops the code from finding values stored under the old name.
	 */
	public final static String ZBSJXINXI="zhoubianshangjiaxinxi";
	public static final String TUI_SONG = "TuiSong";
	public static final String SHANGHU = "shanghujson";
	public final static String LOGIN_TOKEN = "SJLoginToken";

	/**
	 * Name of the preferences file; renaming it makes the app read a different, initially empty
	 * file.
	 */
	public static final String SHAREDPREFERENCES_NAME = "user_message_pref_dxesj";

	/**
	 * 1000 ms times 3 times 60 gives 180000 ms, which is three minutes.
	 */
	public static final int 	CONNECTION_TIMEOUT = 1000 * 3 * 60;//Refer:一般的3分钟时间

	/**
	 * The misspelled key text must stay the same, or an address or name saved under it will no
	 * longer be found.
	 */
	public static final String BLUETOOTH_NAME = "buletoothname";
	public static final String BLUETOOTH_ADDRESS = "buletoothaddress";

	public final static String XITONG_TONGZHI=URL+"/api/sysnotify/get";//"系统通知"

	public final static String GAIBIAN_ORDER_STATE =URL+"/api/store/orderstate"; //修改订单状态

	public final static String REDIAN_URL =URL+"/api/goods/sethot"; //热点上传
	public final static String TJSP_URL =URL+"/api/goods/addbystock";//添加商品
	public final static String QISHIPE_URL =URL+"/api/nearbystore/SetPickingInfo";//启示配
	public final static String PSQD_URL =URL+"/api/nearbystore/setdispatching";//配送签到
	public final static String GONGGAO_URL =URL+"/api/nearbystore/setnotice";//公告
	public final static String ZHANGDAN_URL =URL+"/api/nearbystore/bill";//欢迎页面账单
	/**
	 * Ends in "nstoreid=", so the store id has to be appended before the request is sent.
	 */
	public final static String ZHYE_URL =URL+"/api/nearbystore/balance?nstoreid=";//账户余额
	public final static String YYSJ_URL =URL+"/api/nearbystore/modifyopeninghours";//营业时间
	public final static String  XIUGAI_MIMA =URL+"/api/nearbystore/modifypwd";//修改密码
	public final static String ICONME_URL =URL+"/api/nearbystore/yye"; //iconme页面
	public final static String ICONME_TIXIAN_URL =URL+"/api/nearbystore/balancetx"; //提现申请提交
	public final static String BZTX_URL =URL+"/api/coupon/txbill"; //别人提现
	/**
	 * Its path differs from TIXIAN_JILU_URL below, even though both comments say withdrawal
	 * records.
	 */
	public final static String TXJL_URL =URL+"/api/NearbyStore/TxNotes"; //提现记录
	public final static String YINGLI_JU_URL =URL+"/api/store/orderprofit"; //店家盈利界面
	public final static String XGSP_URL =URL+"/api/goods/modifybyself"; //修改商品
	public final static String SPPX_URL =URL+"/api/goods/settop"; //商品排序
	public final static String TUIJIAN_URL =URL+"/api/goods/setpropose"; //商品推荐
	/**
	 * Resolves to the same path as HUOQU_FANKUI_YIJIAN_URL, so changing one does not change the
	 * other.
	 */
	public final static String FANKUI_URL =URL+"/api/store/feedbackus"; //意见反馈
	public final static String GXBB_URL =URL+"/api/android/nstore"; //检查更新
	public static final String SHANGHU_QUEREN_URL = URL+ "/api/express/setssddate";//商户确认签收日期
	public static final String HUOQU_FANKUI_YIJIAN_URL = URL+ "/api/store/feedbackus";//获取反馈意见
	public static final String HUOQU_ZHANGDAN_URL = URL+ "/api/store/bill";//获取账单
	public static final String HUOQU_KUAI_GONGSI_URL = URL+ "/api/express/gs";//获取快递公司
	public static final String TIAN_JIA_KUAIDI_URL = URL+ "/api/express/add";//添加快递
	public static final String TIXIAN_JILU_URL = URL+ "/api/store/txrecording";//提现记录
	public static final String HUO_QU_KUAIDI_URL = URL+ "/api/express/storeget";//获取快递
	public static final String YFSZ_URL = URL+"/api/store/setfare";//运费设置
	public static final String DAIFAZHANG_YONGHU_URL = URL+"/api/store/growinguser";//代发账户
	public static final String JUJUE_ORDER_URL = URL+"/api/store/refusechild";//拒绝订单
	/**
	 * This group has no comments; what each one does can only be read from its path under the
	 * stock, goods and nearbystore areas.
	 */
	public static final String CATEGORY_URL = URL+"/api/stock/category";
	public static final String CATEGORY_GOODS_URL = URL+"/api/stock/categorygoods";
	public static final String ZDY_ADD_URL = URL+"/api/goods/addbyliberty";
	public static final String BENZHOU_YINGYE_URL = URL+"/api/store/weekrurnover";
	public static final String SYFJSJ_URL = URL+"/api/nearbystore/getdata";
	public static final String TJFJSJ_URL = URL+"/api/nearbystore/add";
	public static final String XGFJSJ_URL = URL+"/api/nearbystore/modify";
	public static final String HQFJSJSPFL_URL = URL+"/api/nearbystore/getcategory";
	public static final String TJFJSJSPFL_URL = URL+"/api/nearbystore/addcategory";
	public static final String SCFJSJSPFL_URL = URL+"/api/nearbystore/delcategory";
	public static final String XGFJSJSPFL_URL = URL+"/api/nearbystore/modifycategory";
	public static final String TJSJSP_URL = URL+"/api/nearbystore/addgoods";//添加商家商品
	public static final String HQFJSJSP_URL = URL+"/api/nearbystore/getgoods";//获取附近商家商品
	public static final String FJSJXGSP_URL = URL+"/api/nearbystore/modifygoods";//修改附近商家商品
	/**
	 * Same path as TOU_XIANG on the next line; the two are separate constants with the same value.
	 */
	public static final String TXFJSJ_URL = URL+"/api/nearbystore/picture";//图片获取
	public static final String TOU_XIANG = URL+"/api/nearbystore/picture";//头像
	public static final String KCS_URL = URL+"/api/nearbystore/islockstock";//锁定库存
	public static final String YINGYE_ZHUANGTAI = URL+"/api/nearbystore/setstate";//营业状态
	public static final String FJSJDL_URL = URL+"/api/nearbystore/login";//附近商家登录
	/**
	 * These three share the jzbj path and differ only in the last segment: list, completed and
	 * refuse.
	 */
	public static final String JZBJ_ORDER_LIST = URL+"/api/jzbj/liststore";//急订单列表
	public static final String JZBJ_ORDER_WC = URL+"/api/jzbj/completed";//急订单完成
	public static final String JZBJ_ORDER_JUDAN = URL+"/api/jzbj/refuse";//急订单拒绝
	public static final String DGFJSJ_URL = URL+"/api/nearbystore/getsingle";//单个附近商家获取
	public static final String SHANGJIA_SHANGPIN = URL+"/api/store/typegoods";//点单编辑界面分类列表显示

	/**
	 * The goods state, offer and goods-name search addresses also have no comments; only their
	 * paths describe them.
	 */
	public static final String SP_ZT_URL = URL+"/api/goods/setstate";
	public static final String SP_TJ_URL = URL+"/api/goods/setoffer";
	public static final String BD_SS_URL = URL+"/api/store/goodsname";
	//点单编辑商品界面得到1级目录信息
	public final static String SHANGPIN_FENLEI=URL+"/api/store/category?storeid=";
	public final static String COUPON_SC=URL+"/api/cashcoupon/create";
	public final static String COUPON_GIVE=URL+"/api/cashcoupon/send";
	public final static String COUPON_CHAKAN=URL+"/api/cashcoupon/get";
	public final static String GSBZ_URL=URL+"/api/coupon/bill";
	public final static String CHAXUN_ORDER_URL=URL+"/api/store/storeorder";//查询订单URL
	public final static String TIAOXINGMA=URL+"/api/stock/searchbarcode";//查询条形码
	public final static String SHANG_PINKU_SOU=URL+"/api/stock/searchgoods";//商品库搜索
	
	public final static String TIANXINGMA_URL=URL+"/api/stock/setbarcode";//商品上传

	/**
	 * The childorder pair separates querying orders from setting their state, using different last
	 * segments.
	 */
	public final static String ZB_CXDGDD=URL+"/api/childorder/nstore";//周边订单查询
	public final static String ZB_SZDDZT=URL+"/api/childorder/nstate";//周边订单状态设置
	 /**
	  * The sendflash group lists orders, sets them and refuses a single one, all under the same
	  * path prefix.
	  */
	 public final static String SS_DD=URL+"/api/sendflash/liststore";
	public final static String SS_DD_ZD=URL+"/api/sendflash/set";
	 public final static String SS_DD_JDTK=URL+"/api/sendflash/refusesingle";
}
