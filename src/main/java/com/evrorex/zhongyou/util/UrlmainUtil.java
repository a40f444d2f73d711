package com.evrorex.zhongyou.util;

/**
 * URL配置，接口路径相对于 YUMING
 */
public class UrlmainUtil {
	/********** 版本号更新 *********/
	public static final String version = "app.asp?";

	/** 域名 **/
	 public static final String YUMING = "https://app.shop.example/";

	/********** 首页分类数据 *********/
	/** 一级分类 **/
	public static final String yijifenlei = "cate.asp?";
	/** 城市选择 **/
	public static final String diqu = "getcity.htm";
	/** 商城渠道 **/
	public static final String SHOPCHANNEL = "shop/collectionsort.asp?";
	/** 下级分类 **/
	public static final String xiajifenlei = "getcatenext.asp?";

	/********** 首页推荐商品 *********/
	/** 首页 1 **/
	public static final String shouye = "default.asp?";

	/** 首页 2 **/
	public static final String shouye1 = "default1.asp?";

	/** 首页 3 **/
	public static final String shouye2 = "default2.asp?";

	/** 首页 4 **/
	public static final String shouye3 = "default3.asp?";

	/** 首页 5 **/
	public static final String shouye4 = "default4.asp?";

	/** 会员认证 **/
	public static final String CERTIFICATION = "member/certification.asp?";
	/** 登录**/
	public static final String LOGIN = "login.asp?";
	/** 退出登录**/
	public static final String LOGOUT = "loginout.asp?";
	/** 注册  **/
	public static final String REGISTER = "register.asp?";

	/**
	 * Adding to the cart uses the same string as piliangjiarugouwuche, goumaizuhe, tehuishangpin
	 * and the cart constants further down, so a map keyed by these values would keep a single
	 * entry for all of them.
	 */
	public static final String jiarugouwuche = "shopcart/shoppingcart.asp?";

	/**
	 * Batch add, combination purchase and special-offer items reuse the cart path unchanged.
	 */
	public static final String piliangjiarugouwuche = "shopcart/shoppingcart.asp?";
	public static final String goumaizuhe = "shopcart/shoppingcart.asp?";
	public static final String tehuishangpin = "shopcart/shoppingcart.asp?";
	/**
	 * News comments live under news/, while the member's own news questions sit under member/;
	 * both are joined to YUMING like the rest.
	 */
	public static final String zhixunpinlunliebiao = "news/commentlist.asp?";
	public static final String wodezixunpingjia = "member/newsques.asp?";
	/**
	 * Adding a favourite goes to a root-level page, while listing and deleting favourites share
	 * member/shop/favourite.asp?, so adding and removing use different paths.
	 */
	public static final String jiarushouchang = "AddFavourite.asp?";
	public static final String shouchang = "member/shop/favourite.asp?";
	public static final String shoucangshanchu = "member/shop/favourite.asp?";
	/**
	 * Listing and submitting questions share ques.asp?, which is also the value of
	 * shangchengpindaozixun further down.
	 */
	public static final String tiwenliebiao = "ques.asp?";
	public static final String wentitijiao = "ques.asp?";
	public static final String gerenxinxi = "member/index.asp?";
	/**
	 * Fetching personal info, changing info and changing the password all point at
	 * member/certification.asp?, the same path as CERTIFICATION.
	 */
	public static final String huoqugerenxinxi = "member/certification.asp?";
	public static final String INFOCHANGE = "member/certification.asp?";
	/**改变密码**/
	public static final String PWDCHANGE = "member/certification.asp?";
	
	/**
	 * Account transfer uses acount.asp in member/acount, the folder that also holds the balance
	 * page chakanzhanghujine.
	 */
	public static final String TRANSFERMONEY = "member/acount/acount.asp?";
	/**
	 * Winners list and coupon list both sit under member/gift/, like the points and gift constants
	 * further down.
	 */
	public static final String zhongjiangmingdan = "member/gift/zjmd.asp?";
	public static final String daijinjuan = "member/gift/couponlist.asp?";
	
	/**************购物车***********/
	public static final String gouwuchedingdan = "shopcart/payment.asp?";
	/**
	 * Changing quantity, deleting, clearing and listing the cart share the add-to-cart path; only
	 * gouwuchedingdan above points at the separate payment page.
	 */
	public static final String gouwuchegaibianshuliang = "shopcart/shoppingcart.asp?";
	public static final String gouwucheshanchu = "shopcart/shoppingcart.asp?";
	public static final String gouwucheqingkong = "shopcart/shoppingcart.asp?";
	public static final String gouwucheliebiao = "shopcart/shoppingcart.asp?";
	
	/** 找回密码 **/
	public static final String wangjimima = "getPwd.asp?";
	
	/*************团购***************/
	public static final String tuangouliebiao = "groupby/groupbylist.asp?";
	/** 团购商品详情 **/
	public static final String tuangoushangpinxiangqing = "groupby/Merchandise.asp?";
	/** 团购商品详情 参加**/
	public static final String canjiatuangou = "groupby/buy.asp?";
	/** 提交团购订单**/
	public static final String tijiaotuangoudingdan = "groupby/buyact.asp?";
	/**团购订单**/
	public static final String tuangoudingdan = "member/shop/GroupBuyOrder.asp?";
	/**团购订单详情**/
	public static final String tuangoudingdanxiangqing = "member/shop/GroupBuyOrderDetail.asp?";
	/**
	 * Cancelling a group-buy order uses the same path as the group-buy order detail above.
	 */
	public static final String groupquxiaodingdan = "member/shop/GroupBuyOrderDetail.asp?";
	/**
	 * Cancelling a shop order shares member/shop/OrderInfo.asp? with the order detail and
	 * shophuifudingdan below.
	 */
	public static final String shopquxiaodingdan = "member/shop/OrderInfo.asp?";
	/** 商品详情**/
	public static final String shangpinxiangqing = "shop/pro.asp?";

	/**--------------------------- 商城订单-----------------**/
	public static final String shangchengdingdan = "member/shop/Order.asp?";
	/**
	 * Order detail and shophuifudingdan carry the same string as shopquxiaodingdan above.
	 */
	public static final String shangchengdingdanxiangqing = "member/shop/OrderInfo.asp?";
	public static final String shophuifudingdan = "member/shop/OrderInfo.asp?";

	/****************** 拍卖 ********************************/
	/** 拍卖列表 **/
	public static final String tejiapindao = "auction/list.asp?";
	/** 拍卖商品详情页面 **/
	public static final String tejiashangpinxiangqing = "auction/merchandise.asp?";
	/** 支付             **/
	public static final String tejiazhifu = "auction/payment.asp?";
	/** 拍卖商品收藏 **/
	public static final String tejiashouchangjia = "member/auction/Favourite.asp?";
	/** 拍卖商品删除收藏 **/
	public static final String tejiashouchangjiashanchu = "member/auction/favourite.asp?";
	/** 拍卖交易记录 **/
	public static final String tejiajiaoyidan = "member/auction/TradeOrder.asp?";
	/** 拍卖交易详情 **/
	public static final String tejiajiaoyidanxiangqing = "member/auction/TradeOrderDetail.asp?";
	/****************积分兑换商品**********************/
	public static final String jifenhuanshangpin = "member/gift/integralPro.asp?";
	/** 积分兑换操作 **/
	public static final String jifenhuanshangpintijiao = "member/gift/integralpro1.asp?";

	/******************
	 * 兑换代金卷
	 ***************/
	public static final String jifenhuandaijinjuan = "member/barterreplacecertificate.asp?";
	/** 未付款的拍卖订单 **/
	public static final String tejiadingdan = "member/auction/AuctionNotPayment.asp?";

	/**
	 * 查询年度积分统计
	 */
	public static final String jifentongji = "member/gift/yearintegral.asp?";
	/**
	 * 积分变更记录
	 */
	public static final String jifenbiangeng = "member/gift/integrallog.asp?";
	/**
	 * 积分兑换订单
	 */
	public static final String jifenhuandingdan = "member/gift/integralorder.asp?";
	/** 积分兑换订单详情 **/
	public static final String jifenhuandingdanxiangqing = "member/gift/integralorderinfo.asp?";

	/** 我的赠品 **/
	public static final String wodezengpin = "member/gift/mygift.asp?";

	/** 获取积分商品的信息： **/
	public static final String jifendingdanhuoquxinxi = "member/gift/integralpro1.asp?";
	/** 积分商品操作 **/
	public static final String jifengouwudelete = "member/gift/integralpro1.asp?";

	/**
	 * 商城频道评论
	 */
	public static final String shangchengpindaopinglun = "shop/comment.asp?";
	/** 商城频道咨询 **/
	public static final String shangchengpindaozixun = "ques.asp?";
	/** 返回留言 **/
	public static final String liuyanfanhui = "member/more/comment.asp?";
	/** 我参与和咨询的商品 **/
	public static final String wocanyudeshangpinpingjia = "member/merchandiseques.asp?";

	/** 资讯列表 **/
	public static final String zixunpindao = "news/newslist.asp?";
	/** 提交评论 **/
	public static final String zixunpinglunshangchuan = "news/comment.asp?";
	/** 资讯详情 **/
	public static final String zixunxiangqing = "news/article.asp?";

	/** 提问列表 **/
	public static final String zixunguodewenti = "member/myques.asp?";
	/** 云服务 **/
	public static final String CLOUD = "cloud.asp?";
	/** 行业分类 **/
	public static final String fenlei = "getcate.htm";

	/** 免费赠品 **/
	public static final String mianfeizengpin = "member/gift/gift.asp?";

	/** 领取代金券 **/
	public static final String budingqilingqudaijinquan = "member/gift/coupon.asp?";

	/** 立即抢购 **/
	public static final String lijiqianggou = "auction/Act.asp?";

	/**
	 * Claiming a gift uses the same member/gift/gift.asp? as mianfeizengpin. member/LuckDraw.asp?
	 * and member/luckdraw.asp? below differ only by letter case, as do
	 * member/auction/Favourite.asp? and favourite.asp? above, so each pair is two distinct
	 * strings.
	 */
	public static final String budingqilingquzengpin = "member/gift/gift.asp?";

	/** 查询账户余额 **/
	public static final String chakanzhanghujine = "member/acount/shop.asp?";

	/** 点击抽奖 **/
	public static final String dianjichoujiang = "member/LuckDraw.asp?";

	/** 抽奖获取订单 **/
	public static final String choujianghuoqudingd = "member/luckdraw.asp?";

	/** 支付 **/
	public static final String pay="PaymentWayCooperate/payapimoblie/pay.aspx?";
	
	/** 开户银行获取 **/
	public static final String getBanks = "getbank.asp";
	
	
	/** 参与抢购特价商品**/
	public static final String canyuqianggoutejianshangpin = "member/auction/participateauction.asp?";
	
	
}
