/*
 * Lists the questions the signed-in user has asked, together with the support reply to each,
 * loaded page by page from member/myques.asp. Each request carries the user's key and the current
 * page. Each JSON row is handed to Jiexi.parseReadXml, and the object it returns is stored in
 * list. Reaching the last row while the list is idle starts the next request. The callback either
 * builds the adapter on the first page or refreshes it on later pages, then moves page forward.
 */
package com.evrorex.zhongyou.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.bean.ZixunWenti;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 咨询->个人中心->我的问题
 * 
 */
public class PersonalCenterInfoMyQuestions extends BaseActivity {
	private Button button1;
	private FramworkApplication app;
	private User user;
	private ListView listView;
	/**
	 * getView casts every element to ZixunWenti, so anything else stored here throws
	 * ClassCastException when its row is drawn.
	 */
	private ArrayList<Object> list;
	private wodewentiadapter adapter;
	/**
	 * Page to fetch next. It advances only after rows are added, so a failed or error reply leaves
	 * the same page to be fetched again.
	 */
	private int page=1; 
	/**
	 * Blocks further scroll-triggered requests until the pending reply succeeds or the request fails.
	 */
	private boolean mark=true;
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.infnMyQuestionsFhButton1:
			finish();
			break;

		default:
			break;
		}
	
	}

	@Override
	protected void findViewById() {
		button1=(Button) findViewById(R.id.infnMyQuestionsFhButton1);
		button1.setOnClickListener(this);
		app=FramworkApplication.getInstance();
		// processLogic reads user, so this method has to run before the first request.
		user=app.getUser_2();
		listView=(ListView)findViewById(R.id.infnMyQuestionslistView1);
		list=new ArrayList<Object>();
	}

	@Override
	protected void loadViewLayout() {
		// Window features are accepted only before setContentView, so the order of these two lines
		// matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterinfomyquestions);
		SysApplication.getInstance().addActivity(this);
	
	}

	@Override
	protected void processLogic() {
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type=1;
		rv.context=this;
		rv.requestUrl="member/myques.asp?";
		HashMap<String, String> map = new HashMap<String, String>();	
		map.put("key", key);
		// For example, after the first page loads, page is 2 and "2" is sent.
		map.put("page", page+"");
		rv.requestDataMap=map;
		super.getDataFromServer(rv, callback);	
	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// load the next page once the list stops at its last item
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition()==view.getCount()-1&&mark){
					// A successful reply or a failed request resets mark. After an error reply, reaching
					// the end no longer fetches more.
					processLogic();
					mark=false;

				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		
	}
	public class wodewentiadapter extends BaseAdapter{

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row replaces this Holder with the one saved in its tag, so the six
			// TextView lookups happen only when a row is first inflated.
			Holder holder=new Holder();
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.myquestionsitem, null);
				holder.title=(TextView) convertView.findViewById(R.id.title);
				holder.neirong=(TextView) convertView.findViewById(R.id.neirong);
				holder.kefu=(TextView) convertView.findViewById(R.id.kefu);
				holder.kefuming=(TextView) convertView.findViewById(R.id.kefuming);
				holder.shijian=(TextView) convertView.findViewById(R.id.shijian);
				holder.asktime=(TextView) convertView.findViewById(R.id.asktime);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
			ZixunWenti wenti =(ZixunWenti)list.get(position);
			holder.title.setText(wenti.getTitle());
			holder.neirong.setText(wenti.getContent());
			holder.asktime.setText(wenti.getAsktime());
			holder.shijian.setText(wenti.getReplytime());
			// The reply person's name is wrapped in corner brackets with a trailing colon; a name
			// A shows as 【A】：.
			holder.kefuming.setText("【"+wenti.getReplyperson()+"】：");
			holder.kefu.setText(wenti.getReplycontent());
			
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
		class Holder{
			TextView title;
			TextView neirong;
			TextView kefu;
			TextView kefuming;
			TextView shijian;
			TextView asktime;
		}
		
	}
	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			String jsonStr = returnObj;
			try {
				System.out.println("jsonStr========>>>"+jsonStr);
				if(null== jsonStr || jsonStr.equals("")){
					mark=true;
					Toast.makeText(PersonalCenterInfoMyQuestions.this,R.string.server_erro, 2000).show();
				}else{
					// The old rows are cleared before the reply is checked, so a page-1 error
					// leaves the list empty.
					if(page==1){
						list.clear();
					}
					// The same ZixunWenti instance is passed for every row; each entry added to
					// list is whatever parseReadXml returns.
					ZixunWenti re=new ZixunWenti();
					JSONArray arr = new JSONArray(jsonStr);
					JSONObject json1 = arr.getJSONObject(0);
					// Rows are parsed only when error differs from "0". A value of "0" shows
					// responsecode as a toast and does not reset mark.
					if(!json1.getString("error").equals("0")){
						JSONArray json2 = json1.getJSONArray("list");
						System.out.println("json2======="+json2);
						for(int i=0;i<json2.length();i++){
							JSONObject json = json2.getJSONObject(i);
							Object parseReadXml = new Jiexi().parseReadXml(json, re);
							list.add(parseReadXml);
						}
						// Only a page-1 success creates and attaches the adapter; later pages
						// refresh that one.
						if(page==1){
							adapter=new wodewentiadapter();
							listView.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
						
						page++;
						mark=true;
					}else{
						Toast.makeText(PersonalCenterInfoMyQuestions.this,json1.getString("responsecode"),2000).show();
					}	
			}
		 }catch (Exception e) {
			 // A parse failure or a cast problem lands here. Rows added before it remain in list,
			 // and mark is reset so the next scroll to the end retries this page.
			 mark=true;
			 Toast.makeText(PersonalCenterInfoMyQuestions.this,"网络异常",2000).show();
			 e.printStackTrace();	
		  }
		}
	};


	
	
	 
	
	
	
	
}
