/*
 * Shows a paged list of goods that can be bought with points and lets a logged-in user add one to
 * the points cart. processLogic requests the page held in page. callback parses the reply into
 * dingdan and creates or refreshes shouchangAdapter. The scroll listener asks for the next page
 * once the last row is visible and key allows it. Each row's button either sends the item through
 * tijiao, whose reply callbacks shows as a toast or a cart dialog, or opens LoginActivity when no
 * user is stored.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.JifenHuangouShangpin;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.SysApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterIntegralForGoods extends BaseActivity {
	private Button button1;
	private ListView listView;
	private User user;
	private ImageLoader imageLoar;
	private DisplayImageOptions options;
	shouchangAdapter adapter;
	private FramworkApplication app;
	private  int intpage=1;
	/**
	 * Rows shared by the adapter and the page callback; pages are only appended and never cleared,
	 * so the list grows as the user scrolls.
	 */
	private ArrayList<Object> dingdan=new ArrayList<Object>();
	/**
	 * Next page to request, starting at 1; it advances only after a reply parses without an error
	 * flag or exception.
	 */
	private int page=1;
	/**
	 * Gate the scroll listener checks before asking for another page; it is cleared when a request
	 * is sent.
	 */
	private boolean key=true;
	
	
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {

		case R.id.integralExchangeGoodFHButton1:
	          finish();
			break;	
	
		}
	}
	
	
	@Override
	protected void findViewById() {
		button1=(Button)findViewById(R.id.integralExchangeGoodFHButton1);
		button1.setOnClickListener(this);
		listView=(ListView)findViewById(R.id.integralsExchangeGoodlistView1);
		
		
		//初始化图片加载
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
						.build();
		      		imageLoar=ImageLoader.getInstance();
		      		imageLoar.init(config);
		      		// The placeholder drawable covers loading, failure and empty URIs, bitmaps are
		      		// cached in memory and on disk, and images fade in over 300 ms.
		      		options = new DisplayImageOptions.Builder()
		      		
		      	    .showStubImage(R.drawable.goods_info_photo)      	
					.showImageOnFail(R.drawable.goods_info_photo)
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageForEmptyUri(R.drawable.goods_info_photo)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.displayer(new FadeInBitmapDisplayer(300))
					.imageScaleType(ImageScaleType.EXACTLY)
					.build();
	}

	@Override
	protected void loadViewLayout() {
		// The window feature must be requested before setContentView, and this layout must be set
		// before findViewById looks up its views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除android系统默认的title
		setContentView(R.layout.personalcenterintegralsforgoods);
		SysApplication.getInstance().addActivity(this);// 保存当前activity;
		CommonUtil.activitys.add(this);
		app = FramworkApplication.getInstance();
	}

	@Override
	protected void processLogic() {
		RequestVo rv = new RequestVo();
		rv.type=1;
		rv.context = this;
		rv.requestUrl = "member/gift/integralPro.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		// Sends the current page, so a reply that did not advance page causes the same page to be
		// fetched again on the next scroll.
		map.put("page",page+"");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires only when scrolling stops with the final row visible; for example, with 20
				// rows loaded that means getLastVisiblePosition() is 19.
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&view.getLastVisiblePosition() == (view.getCount() - 1)&&key)
				{
               processLogic();
               // key becomes true again after a page parses successfully or the request fails. An
               // error reply leaves it false, so paging stops from then on.
               key=false;
				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		
	}
	private DataCallback callback=new DataCallback<String> (){
		@Override
		public void processData(String returnObj, boolean flag) {
			try{
				String  jsonStr=returnObj;
				// Re-enables paging without advancing page, so the same page is retried on a later
				// scroll.
				if(jsonStr==null||jsonStr.equals("")){
					key=true;
					Toast.makeText(PersonalCenterIntegralForGoods.this, "暂无数据", 2000).show();
				}else{
					//获得数据
					
					JifenHuangouShangpin re=new JifenHuangouShangpin();
					// The reply is a JSON array whose first object carries error, responsecode
					// and, on success, the pro array of goods.
					JSONArray t1 = new JSONArray (jsonStr);
					JSONObject json1 = t1.getJSONObject(0);
					// An error value of "0" marks failure; the early return skips both the page
					// increment and the key reset.
					if(json1.getString("error").equals("0")){
						Toast.makeText(PersonalCenterIntegralForGoods.this, json1.getString("responsecode"), 2000).show();
						return;
					}
					JSONArray   json2= json1.getJSONArray("pro");
					for(int i=0;i<json2.length();i++){
						JSONObject json21 =json2.getJSONObject(i);
						// Each pro element is mapped by Jiexi onto the single re instance created
						// above and the result is appended.
						dingdan.add(new Jiexi().parseReadXml(json21, re));
					}
					// First page: page is 1, so a new adapter is attached; after page becomes 2,
					// later pages only notify the existing adapter.
					if(page==1){
						adapter = new shouchangAdapter ();
						listView.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
				// Runs even when pro is empty, so an empty page still moves the counter forward.
				page++;
				key=true;
				}
			}catch(Exception e){
				// Any parse failure, such as a missing error key, re-enables paging with page
				// unchanged.
				key=true;
				Toast.makeText(PersonalCenterIntegralForGoods.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	}; 
	
private DataCallback callbacks=new DataCallback<String> (){
		
		@Override
		public void processData(String returnObj, boolean flag) {
		try{
			String  jsonStr=returnObj;
			if(jsonStr==null||jsonStr.equals("")){
				Toast.makeText(PersonalCenterIntegralForGoods.this, "暂无数据", 2000).show();
			}else{
				JifenHuangouShangpin re=new JifenHuangouShangpin();
				JSONArray t1 = new JSONArray (jsonStr);
				JSONObject json1 = t1.getJSONObject(0);
				// Here too "0" means failure and responsecode is shown as is; any other value
				// means the add succeeded and its message goes to the dialog.
				if(json1.getString("error").equals("0")){
					Toast.makeText(PersonalCenterIntegralForGoods.this, json1.getString("responsecode"), 2000).show();
				}else{
					//页面跳转，文字提示
					dialog(json1.getString("responsecode"));
				}
			}
		}catch(Exception e){
			Toast.makeText(PersonalCenterIntegralForGoods.this, "网络异常", 2000).show();
			e.printStackTrace();
		}
		}
	}; 
	/**
	 * Expects user to be non-null; the only caller checks this after reading the user from the
	 * application.
	 */
	private void tijiao(String id,String cate){
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type=1;
		rv.context = this;
		rv.requestUrl="member/gift/integralpro1.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cate", cate);
		map.put("act", "add");
		map.put("id",id);
		map.put("key",key);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callbacks);
	}
	 public class shouchangAdapter extends BaseAdapter {

			
			@Override
			public int getCount() {
				return dingdan.size();
			}

			@Override
			public Object getItem(int position) {
				return dingdan.get(position);
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final Holder holder;
				// Rows are recycled: a new view is inflated only when none is passed in, and its
				// Holder is kept as the tag for later reuse.
				if (convertView==null) {
					holder = new Holder();
					convertView = LayoutInflater.from(context).inflate(R.layout.intergralforgoods, null);
				
					holder.name=(TextView)convertView.findViewById(R.id.name);
					holder.jiage=(TextView)convertView.findViewById(R.id.jiage);
					holder.jifen=(TextView)convertView.findViewById(R.id.jifen);
					holder.pic=(ImageView)convertView.findViewById(R.id.pic);
					holder.huangou=(Button)convertView.findViewById(R.id.huangou);
					convertView.setTag(holder);
				}else {

					holder = (Holder) convertView.getTag();
				}
				final JifenHuangouShangpin liebiao=(JifenHuangouShangpin)dingdan.get(position);
				// Clears any background left on a recycled image view before the new image loads.
				holder.pic.setBackgroundDrawable(null);
				 imageLoar.displayImage(liebiao.getPic(),holder.pic,options);
				// The listener is replaced on every bind so a recycled row's button acts on the
				// item now at this position.
				holder.huangou.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// The user is read again on each click, so a login
											// finished after this screen opened is picked up.
											user = app.getUser_2();
											if(user!=null){
												tijiao(liebiao.getId(), liebiao.getBigcate());
											}
											else{
												Intent intent = new Intent(PersonalCenterIntegralForGoods.this,LoginActivity.class);
												startActivity(intent.putExtra("ss", ""));
											}
										}
									});
				
				holder.name.setText(liebiao.getName());
				holder.jifen.setText(liebiao.getJf());
				// The price is shown after a yuan sign, while the points value is shown as
				// returned.
				holder.jiage.setText("￥"+liebiao.getPrice());
				
				return convertView;
			}
			
			class Holder {
				public TextView jiage,name,jifen;
			     public Button huangou;
				 public ImageView pic;
				 
			}
		}
	
	protected void dialog(String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Confirming opens the points cart screen and then closes the dialog;
						// there is no negative button.
						Intent intent = new Intent(PersonalCenterIntegralForGoods.this,PersonalCenterIntegralForGoodsCart.class);
						startActivity(intent);
						
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	
}
