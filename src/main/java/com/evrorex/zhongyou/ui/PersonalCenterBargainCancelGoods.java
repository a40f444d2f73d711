/*
 * Shows a paged list of the logged-in user's cancelled bargain purchases and opens the bargain
 * detail for a tapped row. processLogic sends the user's md5 key, the current page and act 5 to
 * the auction endpoint. The callback reads the first object of the returned JSON array and appends
 * each "pro" entry to list. On page 1 it installs a new adapter; on later pages it refreshes the
 * existing one. The scroll listener calls processLogic again when the list stops at its last row,
 * and mark keeps those calls from overlapping.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.QiangouTejiaShangpin;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的特价抢购已取消商品
 */
public class PersonalCenterBargainCancelGoods extends BaseActivity { 
	private Button button1;
	private ListView listView;
	/**
	 * Rows shown by the adapter and read by the item click handler; a ListView position indexes
	 * straight into this list.
	 */
	private ArrayList<Object> list = new ArrayList<Object>();
	private User user;
	private quxiaotejiadapter adapter;
	/**
	 * Next page to request, starting at 1; it is incremented only after a response with rows, so a
	 * failed request asks for the same page again.
	 */
	private int page = 1 ;
	/**
	 * Gates loading on scroll: true allows the next scroll to the bottom to request a page. Only a
	 * successful response with rows or a failed request sets it back to true.
	 */
	private boolean mark = true;
	@Override
	protected void onClickEvent(View view) {
		// Only the back button is handled; it closes this screen.
		switch (view.getId()) {
			case R.id.cancelBargainGoodsFHButton1:
				PersonalCenterBargainCancelGoods.this. finish();
				break;
			default:
				break;
		}

	}
	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.cancelBargainGoodsFHButton1);
		button1.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.cancelBargainGoodslistView1);
	}

	@Override
	protected void loadViewLayout() {
		// requestWindowFeature has to be called before setContentView, or Android throws.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.personalcenterbargaincancel);
		SysApplication.getInstance().addActivity(this);
		//这里获取到登陆用户的信息
		FramworkApplication app=FramworkApplication.getInstance();
		// processLogic dereferences this user, so it has to be set here, and be non-null, before
		// any request is built.
		this.user=app.getUser_2();
	}

	@Override
	protected void processLogic() {
		String key=this.user.getMd5key();//得到md5
		RequestVo rv=new RequestVo();//新建数据访问实体  
		rv.type=1;//获取数据方式（get/post）
		rv.context=this;
		rv.requestUrl="member/auction/participateauction.asp?";//请求路径
		HashMap<String, String> map = new HashMap<String, String>();//存储请求参数用的集合
		map.put("key",key);//存储key到集合中
		map.put("page", page+"");//存储第几次请求到集合中
		map.put("act", "5");//存储act参数（已取消）
		rv.requestDataMap=map;//将集合中的参数存储到数据访问实体中
		// The response arrives in callback, which fills list and advances page.
		super.getDataFromServer(rv,callback);		
	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {  
            public void onScrollStateChanged(AbsListView view, int scrollState) {  
                //滑到底部自动加载数据
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
                        && view.getLastVisiblePosition() == view.getCount() - 1 
                        && mark) { 
                    // Fires only when scrolling stops with the last row visible. Clearing mark
                    // stops repeated idle events at the bottom from re-requesting. After an
                    // "error" of "0" it stays false, so scrolling no longer
                    // loads.
                    processLogic();
                    mark=false;
                } 
            }  
            @Override  
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {  
            } 
        }); 
		 listView.setOnItemClickListener(new  AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping opens BargainDetail with the item's id. The position maps directly onto
				// list because the adapter's getCount and getItem read the same list.
				QiangouTejiaShangpin to = (QiangouTejiaShangpin) list.get(position);
				//跳转到特价详情界面
				Intent intent = new Intent(PersonalCenterBargainCancelGoods.this,BargainDetail.class);
				//传递参数
				intent.putExtra("id", to.getId());
				startActivity(intent);
				}
			
		});
	}
	/*数据回调接口
	 * */
	private DataCallback callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try{
			String jsonStr=paramObject;
			if (jsonStr!=null&&!jsonStr.equals("")) {
				//判断是不是第一次访问数据
				if(page==1){
					//清空数据
					list.clear();
				}
			//QiangouTejiaShangpin为实体类
			QiangouTejiaShangpin re=new QiangouTejiaShangpin();
			//对服务器获取的数据，进行解析
			JSONObject json1 = new JSONArray(jsonStr).getJSONObject(0);
			// An "error" of "0" means there are no rows: only the server's responsecode is shown,
			// and neither page nor mark changes.
			String jsoner=json1.getString("error");
			//判断是否有数据
			if(!jsoner.equals("0")){
				JSONArray json2 = json1.getJSONArray("pro");
				for(int i=0;i<json2.length();i++){
					JSONObject json = json2.getJSONObject(i);
					// The same re template is passed for every entry; list stores whatever
					// parseReadXml returns.
					list.add(new Jiexi().parseReadXml(json, re));
				}
				// Example: a first response with 10 rows sets a new adapter and page becomes 2.
				// The next bottom scroll requests page 2, appends those rows, calls
				// notifyDataSetChanged and sets page to 3. Later pages only notify, so an earlier
				// page-1 success must already have set the adapter.
				if(page==1){
					adapter = new quxiaotejiadapter();
					listView.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
				page++;
				mark = true;
			}
			else{
				Toast.makeText(PersonalCenterBargainCancelGoods.this, json1.getString("responsecode"), 2000).show();
			}
			}
			else{
				// An empty body re-enables scroll loading, so a later scroll retries the same
				// page.
				mark = true;
				Toast.makeText(PersonalCenterBargainCancelGoods.this, R.string.server_erro, 2000).show();
			}
			}catch (Exception e) {
				// Any parsing or UI exception, for example a missing "error" or "pro" key, also
				// re-enables loading.
				mark = true;
				Toast.makeText(PersonalCenterBargainCancelGoods.this, "网络异常", 2000).show();
				e.printStackTrace();
			}

		}
	};
	/*ListView加载
	 * */
	public class quxiaotejiadapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh Holder is built on every call, but a recycled row replaces it with the one
			// stored in its tag.
			Holder holder = new Holder();
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.cancelbargains, null);
				holder.id = (TextView) convertView.findViewById(R.id.bargaincancelItemcheckBox1);
				holder.name = (TextView) convertView.findViewById(R.id.bargaincancelItemtextView6);
				holder.jiage = (TextView) convertView.findViewById(R.id.bargaincancelItemtextView7);
				holder.fukuanzhuangtai = (TextView) convertView.findViewById(R.id.bargaincancelItemtextView8);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			QiangouTejiaShangpin to = (QiangouTejiaShangpin) list.get(position);
			// Every field is rebound on each call because a recycled row still shows the text of
			// the item it last displayed.
			holder.id.setText(to.getId());
			holder.name.setText(to.getName());
			holder.jiage.setText("￥"+to.getPrice());
			holder.fukuanzhuangtai.setText(to.getPaymentstatus());
			return convertView;
		}
		/**
		 * Caches the row's views through setTag, so findViewById runs once per inflated row rather
		 * than on every bind.
		 */
		class Holder{
			TextView id;                  //商品ID
			TextView name;   			  //商品名称
			TextView jiage;				  //单价
			TextView fukuanzhuangtai;	  //付款状态
			TextView zhuangtai;
			TextView shijian;
			
		}
	}

}
