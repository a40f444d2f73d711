/*
 * Shows the user's points-change log as a list that loads one more page each time the user scrolls
 * to the bottom. processLogic sends the user's md5 key and the current page to
 * member/gift/integrallog.asp. The callback parses the log array into list and binds it through
 * the inner adapter, which shows a row number, point amount, note and time. page and mark are
 * shared between the scroll listener and the callback: page chooses the next page, and mark holds
 * back a new request while one is pending. user is set in loadViewLayout, which must run before
 * the first request.
 */
package com.evrorex.zhongyou.ui;

import android.util.Log;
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
 * 积分变更信息
 */
public class PersonalCenterIntegralsChange extends BaseActivity {
	private Button button1;
	private Jifenbiangengdapter adapter;
    private ListView listView;
    /**
     * Rows for the adapter, each with TradeIntegral, note and time keys. The list is cleared when
     * a page-1 reply arrives and appended to otherwise.
     */
    private ArrayList<Map<String, String>> list;
    private User user;
    /**
     * Next page to request. It rises by one only after a reply whose log array was read, so a
     * reply that fails leaves the same page to be requested again.
     */
    private int page = 1;
    /**
     * False while a request is pending. The callback sets it back to true after rows are added, on
     * an empty reply, and on an exception.
     */
    private boolean mark = true;

    
	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegralschange);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = (FramworkApplication) FramworkApplication
				.getInstance();
		user = application.getUser_2();
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.integralsChangeFHButton1:
			finish();
			break;
        default:
            break;
		}
	}

	@Override
	protected void findViewById() {
		button1=(Button) findViewById(R.id.integralsChangeFHButton1);
		button1.setOnClickListener(this);
        list=new ArrayList<Map<String,String>>();
        listView=(ListView)findViewById(R.id.intergralchangelistView1);
	}
	
	private BaseActivity.DataCallback callback = new BaseActivity.DataCallback<String>() {
		@SuppressWarnings("unused")
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			String jsonStr = returnObj;
			try{
                // Logs the raw reply. String.valueOf turns a null reply into the text "null"
                // rather than passing null to Log.
                Log.d("jsonStr==", String.valueOf(jsonStr));
				if (jsonStr!=null&&!jsonStr.equals("")) {
                    // Because the list is cleared before parsing, a page-1 reply that then fails
                    // to parse still leaves the list empty.
                    if(page==1){
                        list.clear();
                    }
					JSONArray array = new JSONArray(jsonStr) ;			    
				    JSONObject obj=array.getJSONObject(0);
				    // An error value of "0" shows the server's responsecode text and reads no
				    // rows; any other value reads the log array.
				    if(obj.getString("error").equals("0")){
				    	Toast.makeText(PersonalCenterIntegralsChange.this, obj.getString("responsecode"), 2000).show();	
				    }else{
				    	JSONArray array1=obj.getJSONArray("log");
				    	for (int i = 0; i < array1.length(); i++) {
				    		JSONObject obj1=array1.getJSONObject(i);
				    		Map<String, String>map=new HashMap<String, String>();
				    		map.put("TradeIntegral",obj1.getString("TradeIntegral"));
				    		map.put("note",obj1.getString("note"));
				    		map.put("time", obj1.getString("time"));
				    		list.add(map);
				    		}
                        // Page 1 attaches a new adapter, and later pages notify the existing one,
                        // which exists only once page 1 has loaded.
                        if(page==1) {
                            adapter=new Jifenbiangengdapter();
                            listView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                        page++;
                        mark=true;
				    } 
				}else{
					mark=true;
					Toast.makeText(PersonalCenterIntegralsChange.this, R.string.server_erro, 2000).show();
				    }
				}catch(Exception e){
					mark=true;
					Toast.makeText(PersonalCenterIntegralsChange.this,  "网络异常", 2000).show();
				    e.printStackTrace();
						          }
	}};
	@Override
	protected void processLogic() {
		String key=user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type=1;
		requestVo.context = this;
		requestVo.requestUrl ="member/gift/integrallog.asp?";
		HashMap<String, String> requestDataMap ;
		requestDataMap = new HashMap<String, String>();
		// The key is sent as Key and the page number as page, for example page=3 after two pages
		// have loaded.
		requestDataMap.put("Key", key);
        requestDataMap.put("page", page+"");
		requestVo.requestDataMap =requestDataMap;
		super.getDataFromServer(requestVo, this.callback);
		
	}

	@Override
	protected void setListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Requests more only when scrolling comes to rest with the last row visible.
                if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&view.getLastVisiblePosition()==view.getCount()-1){
                    if(mark){
                        processLogic();
                        mark=false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
	}
	

	/**
	 * Fills the biaogeintergralchange row layout, reusing each inflated row through a Holder kept
	 * in its tag.
	 */
	public class Jifenbiangengdapter extends BaseAdapter{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
				R.layout.biaogeintergralchange, null);
			    holder.xuhao = (TextView) convertView
						.findViewById(R.id.baogeintergralchangetextView1);
				holder.jifen = (TextView) convertView
						.findViewById(R.id.baogeintergralchangetextView2);
				holder.shuoming = (TextView) convertView
						.findViewById(R.id.baogeintergralchangetextView3);
				holder.shijian=(TextView) convertView
						.findViewById(R.id.baogeintergralchangetextView4);
			convertView.setTag(holder);
			
			} else {
					holder = (Holder) convertView.getTag();
					    }
			// The first cell shows the zero-based list position, so the first row reads "0" and
			// the eleventh reads "10".
			holder.xuhao.setText(position+"");
			holder.jifen.setText(list.get(position).get("TradeIntegral"));
			holder.shuoming.setText(list.get(position).get("note"));
			holder.shijian.setText(list.get(position).get("time"));
			return convertView;
			}
		class Holder {
			    TextView xuhao;
			    TextView jifen;
			    TextView shuoming;
				TextView shijian;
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
