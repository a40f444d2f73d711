/*
 * Lists the auctions the signed-in user has taken part in, one page per request, and opens
 * BargainDetail for a tapped row. processLogic asks for the current page; callback parses the
 * reply's pro array into list, attaches the adapter on page 1 or refreshes it afterwards, and
 * advances page. The scroll listener requests the next page when scrolling stops on the last row,
 * using mark so only one request is outstanding. The adapter turns numeric status codes into
 * labels.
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

/*
 * 抢购商品
 * */
public class PersonalCenterBargainPanicGoods extends BaseActivity {
	private Button button1;// 返回按钮
	private ListView listView;
	private canyuqianggoudapter adapter;
	private User user;
	/**
	 * Next page to request, starting at 1; it advances only after a page parses successfully.
	 */
	private int page = 1;// 分页参数
	/**
	 * True when another page may be requested. processLogic clears it and only a successful reply
	 * or a failed request sets it again, so after error "0" scrolling loads no more
	 * pages.
	 */
	private boolean mark = true;// 控制滚动加载数据
	/**
	 * Holds QiangouTejiaShangpin objects typed as Object; the adapter and the click handler cast
	 * them back.
	 */
	private ArrayList<Object> list = new ArrayList<Object>();

	@Override
	protected void onClickEvent(View paramView) {
		switch (paramView.getId()) {
		// 点击返回按钮关闭界面
		case R.id.panicBargainGoodsFHButton1:
			finish();
			break;
		}
	}

	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.panicBargainGoodsFHButton1);
		button1.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.panicBargainGoodslistView1);

	}

	@Override
	protected void loadViewLayout() {
		// requestWindowFeature has to run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterbargainpanic);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication app = FramworkApplication.getInstance();
		user = app.getUser_2();
	}

	@Override
	protected void processLogic() {

		final String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/auction/participateauction.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		map.put("page", page + "");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);

	}

	@Override
	protected void setListener() {
		// 界面滑动加载数据
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Fires only when scrolling stops with the final row visible; with 20 rows loaded,
				// getLastVisiblePosition must be 19.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					if (mark) {
						processLogic();
						// mark is cleared right after the request is issued, so further idle
						// scrolls do nothing until callback sets it again.
						mark = false;
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		// 点击listview传递值到竞拍详细界面
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped row's position, used directly as the index into list.
				QiangouTejiaShangpin to = (QiangouTejiaShangpin) list
						.get(arg2);
				Intent intent = new Intent(
						PersonalCenterBargainPanicGoods.this,
						BargainDetail.class);
				intent.putExtra("id", to.getId());
				startActivity(intent);

			}
		});

	}

	// 判断数据是否存在
	private DataCallback<String> callback = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			try {
				String jsonStr = returnObj;
				JSONArray json_ = null;
				JSONObject json;
				if (jsonStr == null || jsonStr.equals("")) {
					// A failed request re-enables scrolling but leaves page unchanged, so the same
					// page is requested again.
					mark = true;
					Toast.makeText(PersonalCenterBargainPanicGoods.this,
							R.string.server_erro, 2000).show();
				} else {
					// A page 1 reply replaces any earlier rows; later pages append.
					if (page == 1) {
						list.clear();
					}
					QiangouTejiaShangpin re = new QiangouTejiaShangpin();
					json = new JSONArray(jsonStr).getJSONObject(0);
					// Error "0" shows the server message and leaves mark false, so scrolling
					// requests no further pages.
					if (json.getString("error").equals("0")) {
						Toast.makeText(PersonalCenterBargainPanicGoods.this,
								json.getString("responsecode"), 2000).show();
					} else {
						json_ = json.getJSONArray("pro");
						for (int i = 0; i < json_.length(); i++) {
							JSONObject json1 = json_.getJSONObject(i);
							list.add(new Jiexi()
									.parseReadXml(json1, re));
						}
						// The adapter is created only for page 1; later pages refresh that same
						// instance.
						if (page == 1) {
							adapter = new canyuqianggoudapter();
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();

						}
						// For example, after page 1 parses, page becomes 2 and the next scroll to
						// the end requests page 2.
						page++;
						mark = true;
					}
				}
			} catch (Exception e) {
				// A parse failure also re-enables scrolling without advancing page.
				mark = true;
				Toast.makeText(PersonalCenterBargainPanicGoods.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}

		}
	};

	public class canyuqianggoudapter extends BaseAdapter {

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public boolean isEnabled(int position) {

			return true;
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
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.panicbargains, null);

				holder.id = (TextView) convertView.findViewById(R.id.id);// 商品id
				holder.name = (TextView) convertView.findViewById(R.id.name);// 名称
				holder.jiage = (TextView) convertView.findViewById(R.id.jiage);// 价格
				holder.zhuangtai = (TextView) convertView
						.findViewById(R.id.zhuangtai);// 状态
				holder.shijian = (TextView) convertView
						.findViewById(R.id.shijian);// 时间
				holder.fukuanzhuangtai = (TextView) convertView
						.findViewById(R.id.fukuanzhuangtai);// 付款状态

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			final QiangouTejiaShangpin liebiao = (QiangouTejiaShangpin) list
					.get(position);
			holder.id.setText(liebiao.getId());
			holder.name.setText(liebiao.getName());
			holder.jiage.setText("￥"+liebiao.getPrice());
			// Codes 0 to 4 become cancelled, won, leading, out and behind; any other code sets
			// nothing, so a reused row keeps its previous label.
			if (liebiao.getStatus().equals("0")) {
				holder.zhuangtai.setText("取消");
			}else if(liebiao.getStatus().equals("1")){
				holder.zhuangtai.setText("胜出");
			}else if(liebiao.getStatus().equals("2")){
				holder.zhuangtai.setText("领先");
			}else if(liebiao.getStatus().equals("3")){
				holder.zhuangtai.setText("出局");
			}else if(liebiao.getStatus().equals("4")){
				holder.zhuangtai.setText("落后");
			}
			holder.shijian.setText(liebiao.getTime());
			// Payment status is shown as the server sent it.
			holder.fukuanzhuangtai.setText(liebiao.getPaymentstatus());

			return convertView;
		}

		class Holder {
			TextView id;// id
			TextView name;// 名称
			TextView jiage;// 价格
			TextView zhuangtai;// 状态
			TextView shijian;// 时间
			TextView fukuanzhuangtai;// 付款状态
		}
	}
}
