/*
 * Shows a paged list of discounted items from auction/list.asp, filtered by the category and
 * keyword passed in the intent. Three request builders feed one shared callback: processLogic
 * sends the plain query, paixu adds a sort order, and jiage adds price bounds. Each builder
 * records itself in jiazai, so the scroll listener can repeat the same kind of request for the
 * next page. The callback appends parsed items to shangchengliebiao, installs a new adapter when
 * page is 1 and otherwise only refreshes it. findViewById must run before setListener and
 * processLogic, because they use the views and the category it reads.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.adapter.TejiaLiebiaoAdapter;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TejiaLiebiao;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BargainsList extends BaseActivity{

	private ListView listView;
	private TextView titleTV;
	private Button button1;
	private Button paixu;
	private String shuaixuan;
	private Button shaixuan;
	private Button button;
	private String title;
	
	private ArrayList<Object> shangchengliebiao = new ArrayList<Object>();// 用来填充listview
	private int page = 1;							// 页数
	/**
	 * Paging gate. A scroll-triggered load clears it, and a successful parse or a failed request sets
	 * it again, so one page is never requested twice while a response is pending. After an error
	 * response it stays false until a later request succeeds.
	 */
	private boolean key = true;
	
	private String keyword;
	private String shopname;
	/**
	 * Records which builder ran last: 1 for processLogic, 2 for paixu, 3 for jiage. The scroll
	 * listener reads it to load the next page with the same parameters.
	 */
	private int jiazai;
	/**
	 * Sort order and price bounds start empty and persist across requests, and both paixu and
	 * jiage send all three. A sort chosen after a price range therefore keeps the range, and a
	 * range chosen after a sort keeps the sort.
	 */
	private String order="";
	private String sminprice="";
	private String smaxprice="";
	/**
	 * Label of the last chosen price range, kept so the scroll listener can rebuild sminprice and
	 * smaxprice for later pages.
	 */
	private String shangjiajiazai;
	
	@Override
	protected void onClickEvent(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.bargainListFHbutton1:	//返回
			finish();
			break;
		case R.id.bargainDetailFHButton1:	//筛选
			
			intent.setClass(BargainsList.this, GoodsScreeningActivity.class);
			intent.putExtra("name", "tejia");
			intent.putExtra("shuaixuan",shuaixuan );
			startActivity(intent);
			break;

		case R.id.bargainsSpinner1://筛选
			// The last argument sets what a tapped row does: 1 applies a price range taken from
			// the row's label, and the sort dialog below passes 0 to apply a sort order. The
			// button passed in gets the chosen label.
			MyDialog dialog1 = new MyDialog(BargainsList.this, ListViewTools.xuanze(8),shaixuan,1);
			dialog1.setCanceledOnTouchOutside(true);
			dialog1.show();
			break;
		case R.id.bargainsSpinner2://排序
			MyDialog dialog = new MyDialog(BargainsList.this, ListViewTools.xuanze(2),paixu,0);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		}
	}

	
	
	/**
	 * Option dialog shared by the price and sort buttons. Tapping a row resets paging, updates the
	 * matching button's text, sends a new request and closes the dialog.
	 */
	class MyDialog extends MyBargainDialog{
		
		private Context context;
		private int kind;
		private List<String> list;

		public MyDialog(Context context,List<String> list,Button button,int kind) {
			super(context,list);
			this.context = context;
			this.list=list;
			BargainsList.this.button = button;
			this.kind = kind;
		}
		
		@Override
		protected void onFillList() {
			
			ListView myListView = (ListView)findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(context ,list);
			myListView.setAdapter(adapter);
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Back to page 1, so the callback clears the old rows and installs a fresh
					// adapter instead of appending.
					page=1;
					if (kind == 0) {
						// Sort codes are 1-based row positions: tapping the third row sends order
						// "3".
						order = (position+1)+"";
						paixu.setText(list.get(position));
						paixu();
					} else {
						shangjiajiazai = list.get(position);
						shaixuan.setText(list.get(position));
						// A label such as "100-200" splits into sminprice "100" and smaxprice
						// "200". A label without "-" yields one part and takes the first branch.
						String[] str = list.get(position).split("-");
						if(str.length==1){
							sminprice = "10000";
							smaxprice = "";
							jiage();
						}else{
							sminprice = str[0];
							smaxprice = str[1];
							jiage();
						}
					}
					dismiss();
				}
			});
		}
	}
	
	/**
	 * 获取控件
	 * 
	 */
	@Override
	protected   void findViewById() {
		
		Bundle extras = getIntent().getExtras();
		// title, keyword and name come from the launching intent, and name is sent to the server
		// as scategory.
		title = extras.getString("title");
		keyword = extras.getString("keyword");
		System.out.println("keyword=========="+keyword);
		if(extras!=null){
			shopname = extras.getString("name");
		}
		
		 // 标题
		titleTV = (android.widget.TextView) findViewById(R.id.tv_topbar_title);
		titleTV.setText(title);
		
		button1 = (Button) findViewById(R.id.bargainListFHbutton1);//返回
		button1.setOnClickListener(this);
		
		shaixuan = (Button) findViewById(R.id.bargainsSpinner1);//筛选
		paixu = (Button) findViewById(R.id.bargainsSpinner2);//排序
		
		listView =(ListView) findViewById(R.id.bargainsListView1);
		
	}

	/**
	 * 加载界面
	 * 
	 */
	@Override
	protected   void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bargainslist);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected   void processLogic() {
		// Plain mode sends no order or price parameters.
		jiazai=1;
		RequestVo rv = new RequestVo();
		rv.type=1;
		rv.context=this;
		rv.requestUrl = "auction/list.asp?";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("scategory", shopname);
		map.put("skeyword", keyword);
		map.put("page", page+"");
		
		rv.requestDataMap=map;
		super.getDataFromServer(rv, callback);
	};
	
	private  DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject ,boolean paramBoolean) {
			
			String jsonStr = paramObject;
			System.out.println("jsonStr==========>>>>>>>>>>"+jsonStr);
			
			// Both branches parse the same way. Only this one, where rows already exist, refreshes
			// the adapter after an error response, because the adapter is assigned only after a
			// successful page-1 parse.
			if (shangchengliebiao.size() > 0) {
				
				try {
					if (jsonStr != null && jsonStr.length()>0) {
	
						// The clear happens before the error field is checked. An error response
						// to a page-1 request therefore still empties the list, and the refresh in
						// the error branch then shows it empty.
						if(page==1){
							shangchengliebiao.clear();
						}
						TejiaLiebiao tejia = new TejiaLiebiao();
						JSONArray json=new JSONArray(jsonStr);
						
						JSONObject json1=json.getJSONObject(0);
								
						// Here any error value other than "0" counts as success, and the rows are
						// read from prolist. A value of "0" shows the responsecode text instead.
						if(!json1.getString("error").equals("0")){
							
							JSONArray json2 = json1.getJSONArray("prolist");
							
							for(int i=0;i<json2.length();i++){
								JSONObject json21 = json2.getJSONObject(i);
								// Each prolist entry goes to Jiexi together with the same tejia
								// instance, and the result is added as a row. Item clicks later
								// cast these rows back to TejiaLiebiao.
								shangchengliebiao.add(new Jiexi().parseReadXml(json21,tejia));
							}
							
							if (page == 1) {
								// Page 1 installs a new adapter over the rebuilt list. Later pages
								// only notify the existing adapter about the appended rows.
								adapter = new TejiaLiebiaoAdapter(BargainsList.this, shangchengliebiao,BargainsList.this.listView);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							// The page advances only after a page parsed successfully; paging is
							// re-enabled then and after a failed request.
							page++;
							key=true;
						}else{
							Toast.makeText(BargainsList.this,json1.getString("responsecode"), 2000).show();
							adapter.notifyDataSetChanged();
						}
					}else{
						// A null or empty body re-opens paging without advancing page, so the next
						// scroll retries the same page.
						key=true;
						Toast.makeText(BargainsList.this, R.string.server_erro, 2000).show();
					}
				} catch (Exception e) {
					// Parse failures, such as a body that is not a JSON array, also re-open paging
					// with page unchanged.
					key=true;
					Toast.makeText(BargainsList.this, "网络异常", 2000).show();
					e.printStackTrace();
				}
				
				
			} else {
				
				try {
					if (jsonStr != null && jsonStr.length()>0) {

						if(page==1){
							shangchengliebiao.clear();
						}
						TejiaLiebiao tejia = new TejiaLiebiao();
						JSONArray json=new JSONArray(jsonStr);
						
						JSONObject json1=json.getJSONObject(0);
								
						if(!json1.getString("error").equals("0")){
							
							JSONArray json2 = json1.getJSONArray("prolist");
							
							for(int i=0;i<json2.length();i++){
								JSONObject json21 = json2.getJSONObject(i);
								shangchengliebiao.add(new Jiexi().parseReadXml(json21,tejia));
							}
							if (page == 1) {
								adapter = new TejiaLiebiaoAdapter(BargainsList.this, shangchengliebiao,BargainsList.this.listView);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							page++;
							key=true;
						}else{
							Toast.makeText(BargainsList.this,json1.getString("responsecode"), 2000).show();
						}
					}else{
						key=true;
						Toast.makeText(BargainsList.this, R.string.server_erro, 2000).show();
					}
				} catch (Exception e) {
					key=true;
					Toast.makeText(BargainsList.this, "网络异常", 2000).show();
					e.printStackTrace();
				}
			}
		}


	};
	
	TejiaLiebiaoAdapter adapter;



	/**
	 * 添加控件监听
	 * 
	 */
	@Override
	protected   void setListener() {
		shaixuan.setOnClickListener(this);//筛选
		paixu.setOnClickListener(this);//排序
		// Rows and shangchengliebiao share positions, so a tap opens the detail screen with the
		// matching item's id.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(BargainsList.this, BargainDetail.class);
				TejiaLiebiao tejia = (TejiaLiebiao) shangchengliebiao.get(position);
				System.out.println("特价实体类"+tejia.getToString());
				intent.putExtra("id", tejia.getId());
				startActivity(intent);
			}
		});
		
		//lsitview分页加载
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// Runs only when scrolling comes to rest with the last row on screen, not on every
				// scroll event.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
				
					if (key) {
						// Repeats whichever request mode last ran, using the current page, so a
						// chosen sort or price range carries over to later pages.
						if (jiazai == 1) {
							processLogic();
						} else if(jiazai==2){
							paixu();
						}else if(jiazai==3){
							// Bounds are re-derived from the stored label. An open-ended range is
							// recognised here, as in the dialog, by a label without "-".
							String[] str = shangjiajiazai.split("-");
							if(str.length==1){
								sminprice="10000";
								smaxprice="";
								jiage();
							}else{
								sminprice=str[0];
								smaxprice=str[1];
								jiage();
							}
						}
						// The gate closes after the request is sent, and the callback re-opens it.
						key = false;
					}
				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		
	};
	//排序加载msg接口
	private void paixu(){
		// Sends the current sort order together with any stored price bounds, for the current
		// page.
		jiazai=2;
		RequestVo rv = new RequestVo();
		rv.type=1;
		rv.context=this;
		rv.requestUrl = "auction/list.asp?";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("scategory", shopname);
		map.put("skeyword", keyword);
		map.put("order", order);
		map.put("page", page+"");
		map.put("sminprice", sminprice);
		map.put("smaxprice", smaxprice);
		rv.requestDataMap=map;
		super.getDataFromServer(rv, callback);
	};
	//筛选价格加载msg
	private void jiage(){
		// Sends the stored price bounds together with the current sort order. Scroll paging
		// re-enters here after rebuilding the bounds from the stored label.
		jiazai=3;
		RequestVo rv = new RequestVo();
		rv.type=1;
		rv.context=this;
		rv.requestUrl = "auction/list.asp?";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("scategory", shopname);
		map.put("skeyword", keyword);
		map.put("order", order);
		map.put("sminprice", sminprice);
		map.put("smaxprice", smaxprice);
		map.put("page", page+"");
		rv.requestDataMap=map;
		super.getDataFromServer(rv, callback);
	}
}
