/*
 * Shows the gift records returned by member/gift/mygift.asp as a list that loads one more page
 * each time the user scrolls to the bottom. processLogic sends the user's md5 key and the current
 * page, and the callback parses the JSON reply into row maps in list and binds them through the
 * inner adapter. page and mark are shared between the scroll listener and the callback. page picks
 * which page to ask for next, and mark keeps a second request from starting while one is pending.
 * loadViewLayout must run before processLogic, because processLogic reads user.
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
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 中奖免单记录
 */
public class PersonalCenterIntegralMyPrizeandFreegood extends BaseActivity {
	private Button button1;
    private ListView listView;
    /**
     * Rows shown by the adapter, one map per gift with keys pic, name, gettimeend, timeend and
     * state. The list is cleared only when a page-1 reply arrives, so later pages append.
     */
    private ArrayList<Map<String, String>> list;
    private User user;
    private zhongjianmingdandapter adapter;
    /**
     * Next page number to request. It starts at 1 and rises by one after each reply that adds
     * rows, so after pages 1 and 2 have loaded it is 3.
     */
    private int page = 1;
    /**
     * True when no request is pending. The scroll listener clears it before requesting, and the
     * callback sets it back at the start of every reply, error replies included.
     */
    private boolean mark = true;

    
	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegralprizeanfreegood);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = (FramworkApplication) FramworkApplication
				.getInstance();
		// Holds the user whose md5 key processLogic sends. processLogic dereferences it, so it
		// must be set before the first request.
		user = application.getUser_2();
	}

	@Override
	protected void onClickEvent(View v) {
		switch(v.getId()){
            case R.id.integralMyPrizeFreeGoodFHButton1:
                finish();
                break;
		}		
	}

	@Override
	protected void findViewById() {
		 button1=(Button) findViewById(R.id.integralMyPrizeFreeGoodFHButton1);
	     button1.setOnClickListener(this);
        list=new ArrayList<Map<String,String>>();
        listView=(ListView)findViewById(R.id.integralMyPrizeFreeGoodlistView1);
	}
	
	/**
	 * Handles the server reply, which is a JSON array whose first object carries an error field.
	 * An error value of "0" shows that object's responsecode text; any other value reads its gift
	 * array. A null or empty body shows the server-error string, and a parse failure shows a
	 * network-error toast.
	 */
	private BaseActivity.DataCallback callback = new BaseActivity.DataCallback<String>() {
		@SuppressWarnings("unused")
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			try{
				String jsonStr = returnObj;
				// Reset before anything else, so every outcome, including the error branches
				// below, lets the next scroll trigger another request.
				mark=true;
				if (jsonStr!=null&&!jsonStr.equals("")) {
                    // A page-1 reply replaces the rows instead of appending to them.
                    if(page==1){
                        list.clear();
                    }
					JSONArray array = new JSONArray(jsonStr) ;			    
				    JSONObject obj=array.getJSONObject(0);
				    if(obj.getString("error").equals("0")){
				    	Toast.makeText(PersonalCenterIntegralMyPrizeandFreegood.this, obj.getString("responsecode"), 2000).show();	
				    }else{
				    	JSONArray array1=obj.getJSONArray("gift");
				    	for (int i = 0; i < array1.length(); i++) {
				    		JSONObject obj1=array1.getJSONObject(i);
				    		Map<String, String>map=new HashMap<String, String>();
				    		map.put("pic",obj1.getString("pic"));
				    		map.put("name",obj1.getString("name"));
				    		// The server's gettime value is stored under the gettimeend key, which
				    		// is the key the adapter reads.
				    		map.put("gettimeend", obj1.getString("gettime"));
				    		map.put("timeend",obj1.getString("timeend"));
				    		map.put("state",obj1.getString("state"));
				    		list.add(map);
				    		}
                        // The first page creates and attaches the adapter, and later pages only
                        // notify it. This relies on page 1 having loaded before any later page.
                        if(page==1) {
                            adapter=new zhongjianmingdandapter();
                            listView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                        // page advances only after rows are added. A failed or error
                        // response leaves the same page number.
                        page++;
				    } 
				}else{
					Toast.makeText(PersonalCenterIntegralMyPrizeandFreegood.this, R.string.server_erro, 2000).show();
				    }
				}catch(Exception e){
					Toast.makeText(PersonalCenterIntegralMyPrizeandFreegood.this,  "网络异常", 2000).show();
				    e.printStackTrace();
						          }
	}};
	@Override
	protected void processLogic() {
        // The request carries the current page. The callback sees the same page value when the
        // reply arrives, because page is only advanced there.
        String key=user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type=1;
		requestVo.context = this;
		requestVo.requestUrl ="member/gift/mygift.asp?";
        HashMap<String, String> requestDataMap ;
		requestDataMap = new HashMap<String, String>();
        requestDataMap.put("key",key);
        requestDataMap.put("Page",page+"");
		requestVo.requestDataMap =requestDataMap;
		super.getDataFromServer(requestVo, this.callback);
		
	}

	@Override
	protected void setListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&view.getLastVisiblePosition()==view.getCount()-1){
                    if(mark){
                        // Blocks further loads until the callback handles the response and sets
                        // mark back to true.
                        mark=false;
                        processLogic();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
		
		
	}
    /**
     * Binds name, gettimeend, timeend and state of each row into the
     * biaogeintergralmyprizefreegood layout, reusing each inflated row through a Holder stored in
     * its tag.
     */
    public class zhongjianmingdandapter extends BaseAdapter{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh Holder is made on every call, but it is replaced from the tag when
			// convertView is recycled, so only newly inflated rows keep it.
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
				R.layout.biaogeintergralmyprizefreegood, null);
			    holder.name = (TextView) convertView
						.findViewById(R.id.baogeintergralexchangeindenttextView1);
			    holder.gettimeend=(TextView) convertView
						.findViewById(R.id.baogeintergralexchangeindenttextView2);
				holder.timeend=(TextView) convertView
						.findViewById(R.id.baogeintergralexchangeindenttextView3);
				holder.state=(TextView) convertView
						.findViewById(R.id.baogeintergralexchangeindenttextView4);
			convertView.setTag(holder);
			
			} else {
					holder = (Holder) convertView.getTag();
					    }
			
			holder.name.setText(list.get(position).get("name"));
			holder.gettimeend.setText(list.get(position).get("gettimeend"));
			holder.timeend.setText(list.get(position).get("timeend"));
            holder.state.setText(list.get(position).get("state"));
			return convertView;
			}
		class Holder {
			    TextView name;
			    TextView gettimeend;
			    TextView timeend;
			    TextView state;
			    }
		@Override
		public long getItemId(int position) {
			return position;//返回索引
			}
		@Override
		public Object getItem(int position) {
			return list.get(position);//返回集合中的数据
		}
		@Override
		public int getCount() {
			return list.size();
			}
		
	}
}
