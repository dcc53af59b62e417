/*
 * Collects the app's server addresses as static string fields in one place. It holds a base host
 * and an API prefix, then path constants grouped by screen: shop, blind boxes, coupons, personal
 * pages, login, orders and addresses. It also holds a few complete HTTPS page addresses for
 * agreements and help. No method is declared, so the class only supplies values. host and server
 * are the only non-final fields, so other code can reassign them while the app runs; every other
 * field is a fixed constant. Relative paths start with "/" and carry no host, while the h5 page
 * fields are full URLs.
 */
package com.calrelia.mall.utils.http;

public class HttpUrl {

    /**
     * Unlike every other field except server, this is not final, so the base address can be
     * switched at runtime; the relative paths below contain neither it nor the server prefix.
     */
    public static String host ="https://api.mall.example";
    /**
     * Kept apart from host; joining it with a path such as getBanner gives "/api_v1/banner/index".
     */
    public static  String server = "/api_v1";
    /**
     * Final, so its value is fixed for a build; changing the logging behaviour means editing this
     * line and rebuilding.
     */
    public static final boolean Log_Flag = false;//这个版本的info级别log是否输出（是否为发布版本）

    public static final String getBanner = "/banner/index";//获取顶部banner
    /**
     * Same value as lingqu2 further down; they are two separate fields, so editing one leaves the
     * other pointing at the old path.
     */
    public static final String lingquYhq = "/coupon/receive";//领取优惠券
    public static final String yhqList = "/coupon/couponActivity";//新人优惠券列表
    /**
     * The segment is written "SubstitutionShopV2" with a capital S, while getCate2 and
     * cateGoodsList use "substitutionShopV2"; these are different strings, so keep each exactly as
     * written.
     */
    public static final String getChildCate = "/SubstitutionShopV2/moreCate";//获取子分类
    public static final String getCate = "/substitutionShop/cate";//获取分类
    /**
     * Differs from getCate only by the V2 segment; both paths are kept as separate constants.
     */
    public static final String getCate2 = "/substitutionShopV2/cate";//获取分类
    public static final String cateGoodsList = "/substitutionShopV2/cateGoodsList";//分类商品列表
    public static final String getBanner_shop = "/substitutionShop/banner";//商城banner
    public static final String getAd = "/SubstitutionShop/advert";//商城广告位
    public static final String getGoods = "/substitutionShop/index";//获取普通商品列表
    /**
     * V2 counterpart of getGoods, and its segment is also capitalised, unlike getGoods.
     */
    public static final String getGoods2 = "/SubstitutionShopV2/index";//获取普通商品列表
    public static final String getGoodsDetail = "/substitutionShop/detail";//获取商品详情

    /**
     * Shares the goods-detail wording of getGoodsDetail but points under the manghe path instead
     * of substitutionShop.
     */
    public static final String getMangHeGoodsDetail = "/manghe/goodsDetail";//获取商品详情

    public static final String getMangHeList = "/manghe/hot_v2";//获取盲盒商城商品列表
    public static final String getMangHeDetail = "/manghe/detail";//盲盒详情
    public static final String getMangHeNew = "/manghe/newcomerWelfare";//新人福利信息展示



    public static final String getMangHeDanMu = "/manghe/bulletChat";//获取盲盒弹幕假数据
    public static final String goodOrderPreview = "/substitutionShop/orderPreview";//普通商品订单预览
    public static final String goodOrderConfirm = "/substitutionShop/orderConfirm";//普通商品订单提交

    /**
     * Uses "/Order/" with a capital O, as do orderpay_info, orderpaid, orderconfirm and orderPay,
     * whereas pay_status_query, use_chongchouka, orderOpen and orderTryYourLuck use lowercase
     * "/order/".
     */
    public static final String orderPreview = "/Order/preview";//订单预览
    public static final String getYhq = "/coupon/new_list";//获取优惠券
    public static final String getMycck = "/chongchouka/my";//我的充抽卡
    public static final String getcoupon=  "/coupon/index";
    public static final String searchGroup = "/substitutionShop/searchGroup"; //商品
    public static final String purchase = "/SubstitutionShopV2/purchase";//是否可购买
    public static final String payPrice = "/SubstitutionShopV2/payPrice";//兑换支付价格
    public static final String cashPay = "/SubstitutionShopV2/cashPay";//现金支付
    public static final String exchange = "/SubstitutionShopV2/exchange";//兑换支付
    public static final String cashPayConfirm = "/SubstitutionShopV2/cashPayConfirm";//现金支付确认接口
    public static final String shopPE = "/boxV2/shopPE";//商城商品搜索

    /**
     * One category path serves both the recommend and new-item tabs, whose lists then come from
     * recommendgetlists and tjrecommendgetlists.
     */
    public static final String recommendgetCate = "/recommend/getCate";//获取推荐和新品的分类
    // 推荐
    public static final String recommendgetlists = "/recommend/lists";//获取推荐列表
    //新品
    public static final String tjrecommendgetlists="/recommend/index" ;//获取新品列表

    public static final String selfMsg = "/balance/index";//余额信息等
    /*我的页面*/
    public static final String  myorder = "/Personal/order";//我的订单
    public static final String mycoupon = "/Personal/coupon";//我的优惠券
    public static final String choicecoupon = "/coupon/my";//选择优惠券
    public static final String collectionGood = "/substitutionShop/collection";//收藏或取消收藏商品
    /**
     * A complete URL that already includes a host and the /api_v1 prefix, unlike problem on the
     * next line, which is relative; reassigning host or server does not change this value.
     */
    public static final String cjwt="https://api.mall-h5.example/api_v1/h5/problem";//常见问题页面
    public static final String problem="/Personal/problem";//常见问题
    public static final String feedback="/Personal/feedback";//意见反馈
    public static final String customer="/Personal/customer";//联系客服
    public static final String myordercancellation="/Personal/cancellation";//取消订单
    public static final String orderDetails="/Personal/orderDetails";//订单详情
    public static final String afreshCard="/Personal/afreshCard";//重新拆卡接口
    public static final String confirmReceipt="/Personal/confirmReceipt";//确认收货
    public static final String myYuanqi="/Personal/rawGas";//原气值
    public static final String myYuanqirecord="/Personal/record";//原气值获取记录
    public static final String myYuanqiexchangeGoods="/Personal/exchangeGoods";//原气值兑换商品
    public static final String myYuanli="/Personal/force";//元力
    public static final String myYuanshi="/Personal/rough";//原石
    public static final String systemMessage="/Personal/systemMessage";//系统消息
    public static final String feedbackCate = "/Personal/feedbackCate";//意见反馈类型
    /*登录相关*/
    public static final String getCode = "/login/getVerificationCode";//获取验证码
    public static final String wxLogin = "/login/third_login";//微信登录或者手机号验证码登陆
    public static final String wxToken = "/weixin/get_access_token";//微信的token
    public static final String codeLogin = "/login/index"; //验证码登录
    public static final String onekeyLogin = "/Umeng/mobileVerify"; //一键登录
    public static final String bindPhone="/login/bind_phone";//绑定手机号
    /*下单支付*/
    public static final String pay_status_query ="/order/pay_status_query"; //是否抽打开卡牌
    public static final String addressList ="/User/address";//地址列表
    public static final String city_list ="/User/city_list";//全国省市区
    public static final String addAddress="/User/addAddress";//增加地址
    public static final String editAddress="/User/editAddress";//编辑地址
    public static final String delAddress="/User/delAddress";//删除地址
    public static final String cancellation="/User/cancellation";//注销用户
    public static final String orderpay_info="/Order/pay_info";//新的订单详情
    public static final String orderpaid="/Order/paid";//支付状态查看
    public static final String orderconfirm="/Order/confirm";//订单确认
    public static final String welcome_open = "/coupon/welcome_open";//开启新人福利修改数据等
    public static final String noviceWelfare = "/coupon/noviceWelfare";//新人福利里面优惠券信息
    public static final String noviceReceive = "/coupon/noviceReceive";//领取新人福利的接口

    /**
     * These agreement pages, like cjwt, are absolute h5 addresses outside host and server. yszc
     * and mjxz hold the same URLs that CustomXmlConfig writes as literals for its privacy links.
     */
    public static final String hyfwxy = "https://api.mall-h5.example/api_v1/h5/fuwu";//会员服务协议
    public static final String qbssm = "https://api.mall-h5.example/api_v1/h5/wallet";//钱包说明
    public static final String yszc = "https://api.mall-h5.example/api_v1/h5/yinsi";//隐私政策
    public static final String mjxz = "https://api.mall-h5.example/api_v1/h5/buyers";//买家须知
    public static final String yhxy = "https://api.mall-h5.example/api_v1/h5/xieyi";//用户协议
    public static final String ysssm = "https://api.mall-h5.example/api_v1/h5/rough";//原石说明
    public static final String ptfwxy = "https://api.mall-h5.example/api_v1/h5/platform";//平台服务协议

    //充抽卡里抽卡顺序,返回随机list集合
    public static final String boxIndex="/DuoXi/index";
    public static final String boxOpening="/DuoXi/boxOpening";
    public static final String getcck="/chongchouka/index";//获取充抽卡列表
    public static final String lingqucck="/chongchouka/receive";//领取充抽卡
    //登录页获取最新版本
    public static final String gengxin = "/version/index";
    //开盒新增优惠券弹框
    public static final String hwopen = "/coupon/hwopen";
    public static final String orderPay = "/Order/pay_type";//选择支付类型
    public static final String use_chongchouka = "/order/use_chongchouka";//积分商城使用充抽卡

    public static final String orderOpen = "/order/openbox";//开盒
    //banner2
    public static final String mangheShopImage = "/manghe/mangheShopImage";//商城banner2
    //拆盲盒消费者引导弹框
    public static final String orderTryYourLuck = "/order/tryYourLuck";
    //井字棋页面
    public static final String blindBoxLibrary = "/manghe/blindBoxLibrary"; //盲盒列表
    public static final String blindBoxCount = "/manghe/blindBoxCount"; //盲盒库存
    //盲盒店长待工作群路由
    public static final String qywx = "/manghe/enterpriseWechat";
    //新手引导
    public static final String buttonPrompt = "/box/buttonPrompt";
    public static final String packageTips = "/box/packageTips";
    public static final String boxPreview = "/manghe/boxPreview";
    public static final String boxpaid = "/box/paid";
    //盲盒活动横幅
    public static final String boxBanner="/box/activity";
    //代发货
    public static final String boxDeliverPreview = "/box/deliverPreview";
    public static final String boxConfirm = "/box/confirm";
    public static final String boxDel = "/box/del";
    public static final String boxHSConfirmRecovery = "/box/confirmRecovery";
    public static final String boxHSPreview = "/box/preview";
    public static final String boxHSPreviewDetail = "/box/previewDetail";
    //预览盲盒详情
    public static final String goodsSpec = "/manghe/goodsSpec";
    //推荐盲盒接口
    public static final String recommendBlindBox = "/manghe/recommendBlindBox";
    //试玩状态修改
    public static final String shiwanState = "/manghe/shiwanState";
    //掌柜已读未读
    public static final String H5Order = "/H5Order/h5OrderUnopened";
    //优惠券页面详情
    public static final String lingqu = "/coupon/receiveCoupon";//领取mangh优惠券列表
    public static final String lingqu2 = "/coupon/receive";//领取新人优惠券列表2
    public static final String search = "/search/search";//搜索接口


    public static final String searchTerms = "/search/searchTerms";//搜索词接口
    public static final String act = "/banner/activity";
    public static final String new_person = "/banner/new_person";//获取新人福利

    public static final String myCollection = "/Personal/myCollection";//我的收藏


}
