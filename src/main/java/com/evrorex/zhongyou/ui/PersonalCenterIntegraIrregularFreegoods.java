/*
 * Loads the signed-in member's free-gift list from the server and lets them claim a gift or its
 * vouchers from each row. processLogic sends an act=list request, and callback parses the reply's
 * gift array into the shared list, then attaches a new adapter that reads that list. Each row's
 * claim buttons call lingqu with type "1" for the gift or "2" for the vouchers. callbacks then
 * shows the result, and confirming its dialog calls processLogic again. findViewById needs the
 * layout set in loadViewLayout, and both request methods need the user read there.
 */
package com.evrorex.zhongyou.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.DaijinQUAN;
import com.evrorex.zhongyou.bean.MianfeiZengpin;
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

public class PersonalCenterIntegraIrregularFreegoods extends BaseActivity {

	private ListView listView;
	private Button button1;
	private User user;
    /**
     * Filled by callback and read directly by the adapter, so the two always show the same data.
     */
    private ArrayList<Object> list;
    private mianfeizengpinadapter adapter;
	private ImageLoader imageLoar;
	private DisplayImageOptions options;
	@Override
	protected void setListener() {
		

	}

	@Override
	protected void findViewById() {
		button1 = (Button)findViewById(R.id.integralIrregularForFreegoodFHButton1);
		button1.setOnClickListener(this);
	      // Created here, before any request, so callback can clear and refill it.
	      list = new ArrayList<Object>();
		listView = (ListView)findViewById(R.id.freegoodsgridView1);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();
		imageLoar = ImageLoader.getInstance();

		imageLoar.init(config);
		// The placeholder drawable is shown while loading, on failure and for an empty URI. Images
		// are cached in memory and on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo)
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();
		
	}

	@Override
	protected void loadViewLayout() {
		// Android requires window features to be requested before setContentView, or it throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.personalcenterintegralirregularforfreegood);
		SysApplication.getInstance().addActivity(PersonalCenterIntegraIrregularFreegoods.this);
		FramworkApplication app = FramworkApplication.getInstance();
		// processLogic and lingqu both call user.getMd5key(), so they depend on this user being
		// set.
		user = app.getUser_2();
	}

	@Override
	protected void onClickEvent(View paramView) {
		switch (paramView.getId()) {
		case R.id.integralIrregularForFreegoodFHButton1:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void processLogic() {
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;// 上下文
		rv.requestUrl = "member/gift/gift.asp?";// 访问的地址
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "list");
		map.put("key", key);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}
	
	/**
	 * The type and gift id come from the adapter: "1" claims the gift itself and "2" claims its
	 * vouchers. The reply goes to callbacks, not callback.
	 */
	private void lingqu(String type,String id){
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;// 上下文
		rv.requestUrl = "member/gift/gift.asp?";// 访问的地址
		HashMap<String, String> map = new HashMap<String, String>();	
		map.put("key", key);
		map.put("act", "get");
		map.put("type", type);
		map.put("id", id);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callbacks);
	}
	
	/**
	 * Expects a JSON array whose first object holds a "gift" array plus "error" and "responsecode"
	 * strings.
	 */
	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			
			try{
				String jsonStr = paramObject;
				Log.d("jsonStr==",String.valueOf(jsonStr));
				if(jsonStr != null && !jsonStr.equals("")){
					JSONArray json = new JSONArray(jsonStr);
					MianfeiZengpin no = new MianfeiZengpin();
					JSONObject json1 = json.getJSONObject(0);
					JSONArray json2 = json1.getJSONArray("gift");
					System.out.println("json2.length() ==" +json2.length()+"================"+json2);
					// With an empty gift array the list and adapter are left as they were, so
					// earlier rows stay on screen.
					if(json2.length() > 0){
						list.clear();
						for (int i = 0; i < json2.length(); i++) {
							JSONObject json21 = json2.getJSONObject(i);
							System.out.println("json21=="+json21);
							Jiexi jx = new Jiexi();
							// Each element is parsed against the same MianfeiZengpin instance no,
							// and the returned object is what gets stored.
							Object bean = jx.parseReadXml(json21, no);
							list.add(bean);
						}
						// A new adapter is set on every successful load instead of notifying the
						// old one.
						adapter = new mianfeizengpinadapter();
						listView.setAdapter(adapter);
					}
					
					// The message is only toasted when error is "0". Other error values still show
					// the list with no message.
					if(json1.getString("error").equals("0")){
						Toast.makeText(PersonalCenterIntegraIrregularFreegoods.this,json1.getString("responsecode") , 2000).show();
					}
				}else {
					Toast.makeText(PersonalCenterIntegraIrregularFreegoods.this, R.string.server_erro, 2000).show();
				}
				
				
				
				
			}catch(Exception e){
				Toast.makeText(PersonalCenterIntegraIrregularFreegoods.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
			
		}
	};
	
	/**
	 * Handles the reply to a claim request sent by lingqu.
	 */
	private DataCallback<String> callbacks = new DataCallback<String>() {

	
		
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			
			try{
				String jsonStr = paramObject;
				
				if(jsonStr != null && !jsonStr.equals("")){
					new DaijinQUAN();
					JSONArray json = new JSONArray(jsonStr);
				
					JSONObject json1 = json.getJSONObject(0);
					// An error of "0" only shows a toast. Any other value opens a dialog with the
					// server message, and confirming it reloads the list so the claim buttons
					// match the new state.
					if(json1.getString("error").equals("0")){
						Toast.makeText(PersonalCenterIntegraIrregularFreegoods.this,json1.getString("responsecode") , 2000).show();
					}else{
						// reload the gift list once the dialog is confirmed
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){  
		     			     @Override  
		     			     public void onClick(DialogInterface dialog, int which) {  
		     			    	 processLogic();
		     			     }  
		     			    };  
		     			   CommonUtil.showInfoDialog(PersonalCenterIntegraIrregularFreegoods.this, json1.getString("responsecode"), "提示", "确定",listener);
					}
				}else {
					Toast.makeText(PersonalCenterIntegraIrregularFreegoods.this, R.string.server_erro, 2000).show();
				}
				
				
				
				
			}catch(Exception e){
				Toast.makeText(PersonalCenterIntegraIrregularFreegoods.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
			
		}
	};
	 /**
	  * Reads list live, so the row count and contents follow whatever callback last stored.
	  */
	 public class mianfeizengpinadapter extends BaseAdapter{

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			
			// This Holder is only kept when a new row is inflated; a recycled row uses the one
			// stored in its tag.
			Holder holder = new Holder();
			
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.freegoodsitem, null);
				holder.giftIV = (ImageView)convertView.findViewById(R.id.giftIV);
				holder.dengji = (TextView)convertView.findViewById(R.id.dengji);
				holder.lingquGift = (TextView)convertView.findViewById(R.id.lingquGift);
				holder.giftNameTV = (TextView)convertView.findViewById(R.id.giftNameTV);
				holder.djjTV = (TextView)convertView.findViewById(R.id.djjTV);
				holder.lingquVoucher = (TextView)convertView.findViewById(R.id.lingquVoucher);
				convertView.setTag(holder);
			}else{
				holder= (Holder)convertView.getTag();
			}
			
			// The cast relies on the parser having returned MianfeiZengpin objects.
			final  MianfeiZengpin zengpin = (MianfeiZengpin)list.get(position);
			
				holder.dengji.setText("等级"+zengpin.getGrade());
				holder.giftNameTV.setText(zengpin.getName());
				holder.djjTV.setText(zengpin.getDjjval()+"元代金卷 × "+zengpin.getDjjnum());
				// Only a state of exactly "1" shows the gift claim button. Any other value hides
				// it, and the voucher button follows djjstate the same way.
				if(zengpin.getState().equals("1")){
					holder.lingquGift.setVisibility(View.VISIBLE);
				}else{
					holder.lingquGift.setVisibility(View.GONE);
				}
				   if(zengpin.getDjjstate().equals("1")){
					   holder.lingquVoucher.setVisibility(View.VISIBLE);
				   }else{
					   holder.lingquVoucher.setVisibility(View.GONE);
				   }
				   // Both listeners are set again on every bind, so a recycled row claims for its
				   // current item's id rather than a previous one.
				   holder.lingquVoucher.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						lingqu("2", zengpin.getId());
					}
				});
				   holder.lingquGift.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						lingqu("1", zengpin.getId());
						
					}
				});
				
				// Clears any background left from a recycled row before the loader shows the stub
				// and then this item's picture.
				holder.giftIV.setBackgroundDrawable(null);
				imageLoar.displayImage(zengpin.getPic(), holder.giftIV, options);
			
			return convertView;
		}

		@Override
		public long getItemId(int arg0) {
			// The item id is simply the position.
			return arg0;
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	    /**
	     * Caches a row's views so recycled rows skip repeated findViewById lookups.
	     */
	    class Holder{
	    	ImageView giftIV;
	    	TextView dengji;
	    	TextView lingquGift;
	    	TextView giftNameTV;
	    	TextView djjTV;
	    	TextView lingquVoucher;
	    }
    }
}
