/*
 * Fetches the signed-in user's account summaries from the server and shows them as labelled lines
 * of text. processLogic sends the user's key. The callback parses the "shop" and "auction" arrays
 * of the first reply object into two lists. shuju then fills fifteen and fourteen text views from
 * the first entry of each list. Any exception on the way, including from shuju, ends in the
 * callback's catch and a generic network toast.
 */
package com.evrorex.zhongyou.ui;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.ShangchengZhanghu;
import com.evrorex.zhongyou.bean.TejiaXinxi;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterAccountCashScan extends BaseActivity {
	private Button button;
	//商城
	private TextView shangchengtext1;
	private TextView shangchengtext2;
	private TextView shangchengtext3;
	private TextView shangchengtext4;
	private TextView shangchengtext5;
	private TextView shangchengtext6;
	private TextView shangchengtext7;
	private TextView shangchengtext8;
	private TextView shangchengtext9;
	private TextView shangchengtext10;
	private TextView shangchengtext11;
	private TextView shangchengtext12;
	private TextView shangchengtext13;
	private TextView shangchengtext14;
	private TextView shangchengtext15;
	//特价
	private TextView tejiatext1;
	private TextView tejiatext2;
	private TextView tejiatext3;
	private TextView tejiatext4;
	private TextView tejiatext5;
	private TextView tejiatext6;
	private TextView tejiatext7;
	private TextView tejiatext8;
	private TextView tejiatext9;
	private TextView tejiatext10;
	private TextView tejiatext11;
	private TextView tejiatext12;
	private TextView tejiatext13;
	private TextView tejiatext14;
	private Button button2;
	private User user;
	/**
	 * Entries are appended on each reply and never cleared, and shuju reads only index 0, the
	 * first entry ever added.
	 */
	private List<Object> shangchengxinxi = new ArrayList<Object>();
	private List<Object> tejiazhanghuxinxi = new ArrayList<Object>();
	//商城账户信息
	private DataCallback callback = new DataCallback<String>() {
		@Override
		public void processData(String jsonStr, boolean paramBoolean) {
			try {
				if (jsonStr == null || jsonStr.equals("")) {
					// 网络无法连接 错误提示
					Toast.makeText(PersonalCenterAccountCashScan.this, R.string.server_erro, 2000).show();
				} else {
					ShangchengZhanghu re=new ShangchengZhanghu();
					TejiaXinxi ne=new TejiaXinxi();
					JSONArray jsonobject = new JSONArray(jsonStr);
					JSONObject json = jsonobject.getJSONObject(0);
					if (!json.getString("error").equals("0")) {
						JSONArray m_Array1 = json.getJSONArray("shop");
						for (int i = 0; i < m_Array1.length(); i++) {
							JSONObject json2 = m_Array1.getJSONObject(i);
							// The same re instance, created once per reply, is passed for every
							// element; the list stores whatever parseReadXml returns for it, and
							// the auction loop does the same with ne.
							shangchengxinxi.add(new Jiexi().parseReadXml(json2, re));
						}
						JSONArray m_Array2 = json.getJSONArray("auction");
						for (int i = 0; i < m_Array2.length(); i++) {
							JSONObject json2 = m_Array2.getJSONObject(i);
							tejiazhanghuxinxi.add(new Jiexi().parseReadXml(json2, ne));
						}
					} else {
						//后台抛出错误
						Toast.makeText(PersonalCenterAccountCashScan.this, json.getString("responsecode"), 2000).show();
						return;
					}
					// Runs inside the try, so an empty "shop" or "auction" array, where get(0)
					// fails, or a null flag string ends in the network toast rather than a crash.
					shuju();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterAccountCashScan.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	@Override
	protected void onClickEvent(View v) {
		// Finishes for any click, since button is the only view this class registers with the
		// listener.
		finish();
	}
	@Override
	protected void findViewById() {
		//标题栏第一个按钮
		button=(Button)findViewById(R.id.accountCashScanFHButton1);
		button.setOnClickListener(this);
		
		//商城
		shangchengtext1=(TextView)findViewById(R.id.textView1);
		
		shangchengtext2=(TextView)findViewById(R.id.textView2);
		shangchengtext3=(TextView)findViewById(R.id.textView3);
		shangchengtext4=(TextView)findViewById(R.id.textView4);
		shangchengtext5=(TextView)findViewById(R.id.textView5);
		shangchengtext6=(TextView)findViewById(R.id.textView6);
		shangchengtext7=(TextView)findViewById(R.id.textView7);
		shangchengtext8=(TextView)findViewById(R.id.textView8);
		shangchengtext9=(TextView)findViewById(R.id.textView9);
		shangchengtext10=(TextView)findViewById(R.id.textView10);
		shangchengtext11=(TextView)findViewById(R.id.textView11);
		shangchengtext12=(TextView)findViewById(R.id.textView12);
		shangchengtext13=(TextView)findViewById(R.id.textView13);
		shangchengtext14=(TextView)findViewById(R.id.textView14);
		shangchengtext15=(TextView)findViewById(R.id.textView15);
		//特价
		tejiatext1=(TextView)findViewById(R.id.textview1);
		tejiatext2=(TextView)findViewById(R.id.textview2);
		tejiatext3=(TextView)findViewById(R.id.textview3);
		tejiatext4=(TextView)findViewById(R.id.textview4);
		tejiatext5=(TextView)findViewById(R.id.textview5);
		tejiatext6=(TextView)findViewById(R.id.textview6);
		tejiatext7=(TextView)findViewById(R.id.textview7);
		tejiatext8=(TextView)findViewById(R.id.textview8);
		tejiatext9=(TextView)findViewById(R.id.textview9);
		tejiatext10=(TextView)findViewById(R.id.textview10);
		tejiatext11=(TextView)findViewById(R.id.textview11);
		tejiatext12=(TextView)findViewById(R.id.textview12);
		tejiatext13=(TextView)findViewById(R.id.textview13);
		tejiatext14=(TextView)findViewById(R.id.textview14);
		
	}
	@Override
	protected void loadViewLayout() {
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenteraccountcashscan);
		SysApplication.getInstance().addActivity(this);// 把当前Activity添加到SysApplication这个类里面
		FramworkApplication app = FramworkApplication.getInstance();
		user = app.getUser_2();
	}
	@Override
	protected void processLogic() {
		//调取商城信息
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = PersonalCenterAccountCashScan.this;
		requestVo.requestUrl = "member/acount/shop.asp?";
		// 封装请求参数
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		// 将请求参数保存在参数中
		requestVo.requestDataMap = map;
		// 系统自动完成Get/Post请求
		super.getDataFromServer(requestVo, callback);
	}
	@Override
	protected void setListener() {
		
	}
	//数据处理
	private void shuju(){
		//商城账户信息
		ShangchengZhanghu shangcheng=(ShangchengZhanghu) shangchengxinxi.get(0);
		shangchengtext1.setText("总余额："+shangcheng.getLeftfund()+" 元");
		shangchengtext2.setText("可用金额："+shangcheng.getUseablefund()+" 元");
		shangchengtext3.setText("暂不可用金额："+shangcheng.getUsefund()+" 元");
		shangchengtext4.setText("消费总金额（货款）："+shangcheng.getTradefund()+" 元");
		shangchengtext5.setText("被扣除消费金额："+shangcheng.getTradefunddeduct()+" 元");
		shangchengtext6.setText("有效消费金额："+shangcheng.getTradefundavailability()+" 元");
		shangchengtext7.setText("商城会员级别："+shangcheng.getLevel());
		shangchengtext8.setText("商城总订单数："+shangcheng.getAllordernum());
		shangchengtext9.setText("商城成功交易数："+shangcheng.getSucceedordernum());
		shangchengtext10.setText("商城未成功交易数："+shangcheng.getNoordernum());
		shangchengtext11.setText("商城尚未成交数："+shangcheng.getJourneyordernum());
		shangchengtext12.setText("聚时惠总订单数："+shangcheng.getGroupbuyordernum());
		shangchengtext13.setText("聚时惠成功交易数："+shangcheng.getGroupbuysucceedordernum());
		shangchengtext14.setText("聚时惠未成功交易数："+shangcheng.getGroupbuynoordernum());
		shangchengtext15.setText("聚时惠尚未成交数："+shangcheng.getGroupbuyjourneyordernum());
		//特价账户信息
		TejiaXinxi tejia=(TejiaXinxi) tejiazhanghuxinxi.get(0);
		// Each flag shows the positive wording only for the exact string "1"; any other value,
		// such as "0" or an empty string, shows the negative wording.
		if(tejia.getTelauth().equals("1")){
			tejiatext1.setText("电话是否认证：已认证");
		}else{
			tejiatext1.setText("电话是否认证：未认证");
		}
		if(tejia.getEmailauth().equals("1")){
			tejiatext2.setText("email是否认证：已认证");
		}else{
			tejiatext2.setText("email是否认证：未认证");
		}
		if(tejia.getCardauth().equals("1")){
			tejiatext3.setText("身份证是否认证：已认证");
		}else{
			tejiatext3.setText("身份证是否认证：未认证");
		}
		if(tejia.getStatus().equals("1")){
			tejiatext4.setText("抢购资格：正常");
		}else{
			tejiatext4.setText("抢购资格：已被取消");
		}
		// The remaining values are shown as returned, with no formatting or rounding.
		tejiatext5.setText("保证金："+tejia.getAuctionbail()+" 元");
		tejiatext6.setText("账户金额："+tejia.getAuctionbalance()+" 元");
		tejiatext7.setText("交易总金额："+tejia.getAuctiontradefund()+" 元");
		tejiatext8.setText("总抢购额度："+tejia.getAuctionprice()+" 元");
		tejiatext9.setText("暂不可用抢购额度："+tejia.getUseauctionprice()+" 元");
		tejiatext10.setText("可用抢购额度："+tejia.getUseableauctionprice()+" 元");
		tejiatext11.setText("抢购数："+tejia.getParticipateauction());
		tejiatext12.setText("取消数："+tejia.getParticipateauctioncancel());
		tejiatext13.setText("总交易单数："+tejia.getAuctiontradetimes());
		tejiatext14.setText("成功抢购但未生成交易单的商品："+tejia.getParticipateauctionnotpayment());
	}
}
