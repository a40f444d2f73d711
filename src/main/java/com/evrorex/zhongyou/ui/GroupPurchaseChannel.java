/*
 * Shows a paged list of group-purchase items loaded from groupby/groupbylist.asp, with sorting,
 * filtering and a detail screen for a tapped item. Launch extras give the category name and
 * keyword and, when lid is "shaixuan", a set of key=value filter strings. processLogic and paixu
 * turn these into request parameters and share one callback, which parses the JSON reply into
 * group and fills the list. The callback advances page and re-arms key, and the scroll listener
 * reads jiazai to repeat whichever loader ran last; the sort dialog and the filter result both
 * reset page to 1 before reloading.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.adapter.TuanGoupindaoadapter;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TuanGouShangpin;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.ShaixuanUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupPurchaseChannel extends BaseActivity {
	private ListView listView;
	private Button spinner;
	/**
	 * Sort code sent as "so": 0 until the sort dialog is used, then the chosen list position plus
	 * one.
	 */
	private int paixuneirong;
	/**
	 * Set to the current instance in findViewById.
	 */
	public static GroupPurchaseChannel ins;
	/**
	 * True sends only category and keyword; bundleData sets it false once filter extras arrive,
	 * and nothing here sets it back.
	 */
	private boolean flag=true;
	private String shopname;
	 private String  keyword;
	 /**
	  * Which loader ran last, 1 for processLogic and 2 for paixu, so scroll loading repeats the
	  * same kind of request.
	  */
	 private int jiazai;
	 private TuanGoupindaoadapter adapter;
	 private ArrayList<Object> group = new ArrayList<Object>();// 保存从JSON解析获得的数据
	 /**
	  * Each filter string has the form key=value (the price filter may join several with &); an
	  * empty or one-character value is skipped. shuaixuan holds the server's searchwhr value.
	  */
	 private String tuangoulanmu = "st=3",tuangoufenlei="",
			 shangpinyuding="",jiageshaixuan="",shuaixuan;
	
	/**
	 * Next page number to request; the callback increments it only after a parsed response.
	 */
	private int page = 1;
	/**
	 * Gate for scroll loading: cleared when a load starts, set again by the callback.
	 */
	private boolean key=true;
	protected void onClickEvent(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {		
		case R.id.parameterFHButton1:
			finish();
			break;
		case R.id.button1:
			// The filter screen opens only after a response has supplied searchwhr, so an early
			// tap does nothing.
			if(shuaixuan!= null){
				intent.setClass(GroupPurchaseChannel.this, GroupShanxuan.class);
				intent.putExtra("shaixuan", shuaixuan);
				intent.putExtra("keyword", keyword);
				intent.putExtra("name", shopname);
				// The result counts only when it comes back with result code 196 (see
				// onActivityResult).
				startActivityForResult(intent, 197);
			}
			break;
		case R.id.groupChannelspinner1:
			// Sort dialog filled with the option list from ListViewTools.xuanze(3); picking an
			// entry reloads through paixu.
			MyDialog dialog=new MyDialog(this, ListViewTools.xuanze(3));
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		}
	}

	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);//取消程序标题
		setContentView(R.layout.activity_groupchannel);// 加载布局
		SysApplication.getInstance().addActivity(this);
	}
	protected void onDestroy() {
		// Resets the shared static filter selections (text fields to "", choice indices to -1) so
		// they do not outlive this screen.
		ShaixuanUtil.jiageshaixuan="";
		ShaixuanUtil.jiageshaixuantv="";
		ShaixuanUtil.jiageshaixuanval="";
		ShaixuanUtil.tgfl="";
		ShaixuanUtil.tgfltv="";
		ShaixuanUtil.tgflval="";
		ShaixuanUtil.tglm="";
		ShaixuanUtil.tglmtv="";
		ShaixuanUtil.tglmval="";
		ShaixuanUtil.tgyd="";
		ShaixuanUtil.tgydtv="";
		ShaixuanUtil.tgydval="";
		ShaixuanUtil.xuanze1=-1;
		ShaixuanUtil.xuanze2=-1;
		ShaixuanUtil.xuanze3=-1;
		ShaixuanUtil.xuanze4=-1;
		super.onDestroy();
	}
	protected void findViewById() {
		ins=this;
		Bundle extras = getIntent().getExtras();
		bundleData(extras);
		// Starts with an empty list, so the callback's first response takes the empty-list branch.
		group = new ArrayList<Object>(); // 解析用的
		Button btn_channel = (Button) findViewById(R.id.button1);
		btn_channel.setOnClickListener(this);
		
		Button btn_shanxuan = (Button) findViewById(R.id.parameterFHButton1);
		btn_shanxuan.setOnClickListener(this);
		spinner = (Button) findViewById(R.id.groupChannelspinner1);
		spinner.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.groupChannellistView1);
	}
	/**
	 * Overwrites a field only when its extra is present, so a later filter result that leaves out
	 * a filter keeps the earlier value. It is used both for launch extras and for the filter
	 * screen's result.
	 */
	private void bundleData(Bundle extras) {
		if (extras != null) {
			shopname = extras.getString("name");
			keyword = extras.getString("keyword");
			if (extras.getString("lid")!=null&&extras.getString("lid").equals("shaixuan")) {
				 flag =false;
				if (extras.getString("抢购分类")!=null) {
					tuangoufenlei=extras.getString("抢购分类");
					System.out.println("tuangoufenlei==="+tuangoufenlei);
				}if (extras.getString("商品预定")!=null) {
					shangpinyuding=extras.getString("商品预定");
				}
				if (extras.getString("价格筛选")!=null) {
					jiageshaixuan=extras.getString("价格筛选");
				}
				if (extras.getString("抢购栏目")!=null) {
					tuangoulanmu=extras.getString("抢购栏目");
				}
			}
		}
	}
	protected void processLogic() {
		// Marks processLogic as the loader for later scroll loads.
		jiazai=1;
		RequestVo rv = new RequestVo();
		if (this.flag) {
			rv.type = 1;
			rv.context = this;
			rv.requestUrl = "groupby/groupbylist.asp?";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("so", "" + paixuneirong);
			map.put("page", "" + page);
			map.put("scategory", shopname);
			map.put("skeyword", keyword);
			rv.requestDataMap = map;
		} else {
			rv.type = 1;
			rv.context = this;
			StringBuilder sb = new StringBuilder("groupby/groupbylist.asp?");
			// Drops the trailing '?', so this branch requests "groupby/groupbylist.asp"; paixu
			// keeps the '?'.
			sb.deleteCharAt(sb.length()-1);
			rv.requestUrl = sb.toString();
			HashMap<String, String> map = new HashMap<String, String>();
			if (jiageshaixuan!=null&&jiageshaixuan.length()>1) {
				// "k1=v1&k2=v2" becomes two map entries, k1→v1 and k2→v2; each part needs an '='
				// with a value after it.
				String[] sprices=jiageshaixuan.split("&");
				for (int i = 0; i < sprices.length; i++) {
					String[] split = sprices[i].split("=");
					map.put(split[0], split[1]);
				}
			}
			if (tuangoulanmu!=null&&tuangoulanmu.length()>1) {
				// With the default "st=3" this adds st→3.
				String[] tuangou=tuangoulanmu.split("=");
				map.put(tuangou[0], tuangou[1]);
			}else map.put("st", "1");
			map.put("scategory", shopname);
			if (tuangoufenlei!=null&&tuangoufenlei.length()>1) {
				String[] tuangou=tuangoufenlei.split("=");
				map.put(tuangou[0], tuangou[1]);
				System.out.println("tuangou[0]=="+tuangou[1]);
			}
			if (shangpinyuding!=null&&shangpinyuding.length()>1) {
				String[] tuangou=shangpinyuding.split("=");
				map.put(tuangou[0], tuangou[1]);
			}
			map.put("so", "" + paixuneirong);
			map.put("page", "" + page);
			map.put("skeyword", keyword);
			rv.requestDataMap = map;
		}
		super.getDataFromServer(rv, callback);
	}
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 // Only the filter screen's result code 196 with data reloads. Page goes back to 1 so the
		 // callback clears group and builds a new adapter.
		 if (resultCode==196&&data!=null) {
			 bundleData(data.getExtras());
			 page=1;
			 processLogic();
		 }
	 }
	@Override
	protected void setListener() {
		OnItemClickListener itemListener = new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				Intent i = new Intent(GroupPurchaseChannel.this,
						GroupDetail.class);
				// Position indexes group directly, so rows must stay in group's order.
				i.putExtra("id", ((TuanGouShangpin) group.get(position)).getId());
				GroupPurchaseChannel.this.startActivity(i);
			}
		};
		listView.setOnItemClickListener(itemListener);
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling stops with the last row visible and no load is
				// pending.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1&&key) {//加载更多
					if (jiazai==1) {
						GroupPurchaseChannel.this.processLogic();
					}else if (jiazai==2) {
						paixu(paixuneirong);
					}
					// Cleared after the request is issued, so further idle events at the bottom do
					// nothing until the callback sets key again.
					key=false;
				}
				}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private DataCallback callback = new DataCallback<String>() {
		@Override
		public void processData(String returnObj,boolean paramBoolean) {//paramBoolean没用
			String jsonStr = returnObj;
			System.out.println(jsonStr);
			// Both branches parse the same way; only the non-empty branch calls
			// notifyDataSetChanged on an error reply.
			if (group.size() > 0) {
				try {
					// A response of 30 characters or fewer is treated as a server error and leaves
					// page unchanged.
					if (jsonStr != null && jsonStr.length() > 30) {
						// Page 1 means a fresh query (first load, new sort or new filter), so
						// earlier rows are dropped before appending.
						if (page == 1)
							group.clear();
						TuanGouShangpin re = new TuanGouShangpin();
						JSONArray jsonArray = new JSONArray(jsonStr);
						JSONObject json1 = jsonArray.getJSONObject(0);
						// Items are read only when the error field is not "0"; "0" shows the
						// server's responsecode text instead.
						if (!json1.getString("error").equals("0")) {
							shuaixuan=json1.getString("searchwhr");
							JSONArray json2 = json1.getJSONArray("prolist");
							for (int i=0;i<json2.length();i++) {
								JSONObject json51 = json2.getJSONObject(i);
								group.add(new Jiexi().parseReadXml(json51, re));
							}
							if (page == 1) {
								// A new adapter is built for page 1; later pages only notify,
								// which relies on the adapter from an earlier page 1.
								adapter=new TuanGoupindaoadapter(GroupPurchaseChannel.this, group, listView);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							// page advances only after a parsed response. key is re-armed here and on
							// a failed load, so only an error response stops further scroll loading.
							page++;
							key=true;
						} else {
							Toast.makeText(GroupPurchaseChannel.this,
									json1.getString("responsecode"),
									2000).show();
							// Refreshes the adapter already built for the current rows.
							adapter.notifyDataSetChanged();
						}
					} else {
						key=true;
						Toast.makeText(GroupPurchaseChannel.this,
								R.string.server_erro, 2000).show();
					}
				} catch (Exception e) {
					key=true;
					Toast.makeText(GroupPurchaseChannel.this, "网络异常",
							2000).show();
					e.printStackTrace();
				}
			} else {
				try {
					// The list is still empty here, so a page-1 reply is expected; the page test
					// still guards the clear.
					if (jsonStr != null && jsonStr.length() > 30) {
						if (page == 1)
							group.clear();
						TuanGouShangpin re = new TuanGouShangpin();
						JSONArray jsonArray = new JSONArray(jsonStr);
						JSONObject json1 = jsonArray.getJSONObject(0);
						if (!json1.getString("error").equals("0")) {
							shuaixuan=json1.getString("searchwhr");
							JSONArray json2 = json1.getJSONArray("prolist");
							for (int i=0;i<json2.length();i++) {
								JSONObject json51 = json2.getJSONObject(i);
								group.add(new Jiexi().parseReadXml(json51, re));
							}
							if (page == 1) {
								adapter=new TuanGoupindaoadapter(GroupPurchaseChannel.this, group, listView);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							// Same paging rule as the non-empty branch: advance only after a
							// parsed page.
							page++;
							key=true;
						} else
							Toast.makeText(GroupPurchaseChannel.this,
									json1.getString("responsecode"),
									2000).show();
					} else {
						key=true;
						Toast.makeText(GroupPurchaseChannel.this,
								R.string.server_erro, 2000).show();
					}
				} catch (Exception e) {
					key=true;
					Toast.makeText(GroupPurchaseChannel.this, "网络异常",
							2000).show();
					e.printStackTrace();
				}
			}

		}
	};
	/**
	 * Loads with sort code ink and the current page, and sets jiazai to 2 so scroll loading
	 * repeats the sorted query. In filter mode it sends the same filters as processLogic, but adds
	 * no default st and keeps the '?' in the URL.
	 */
	private void paixu(int ink) {
		jiazai=2;
		RequestVo rv = new RequestVo();
		if (this.flag) {
			rv.type = 1;
			rv.context = this;
			rv.requestUrl = "groupby/groupbylist.asp?";
			HashMap<String, String> map = new HashMap<String, String>();
			// Uses the ink argument; callers pass paixuneirong, so this matches the stored sort.
			map.put("so", "" + ink);
			map.put("page", "" + page);
			map.put("scategory", shopname);
			map.put("skeyword", keyword);
			rv.requestDataMap = map;
		} else {
			rv.type = 1;
			rv.context = this;
			rv.requestUrl = "groupby/groupbylist.asp?";
			HashMap<String, String> map = new HashMap<String, String>();
			if (jiageshaixuan!=null&&jiageshaixuan.length()>1) {
				String[] sprices=jiageshaixuan.split("&");
				for (int i = 0; i < sprices.length; i++) {
					String[] split = sprices[i].split("=");
					map.put(split[0], split[1]);
				}
			}
			if (tuangoulanmu!=null&&tuangoulanmu.length()>1) {
				String[] tuangou=tuangoulanmu.split("=");
				map.put(tuangou[0], tuangou[1]);
			}
			if (tuangoufenlei!=null&&tuangoufenlei.length()>1) {
				String[] tuangou=tuangoufenlei.split("=");
				map.put(tuangou[0], tuangou[1]);
			}
			if (shangpinyuding!=null&&shangpinyuding.length()>1) {
				String[] tuangou=shangpinyuding.split("=");
				map.put(tuangou[0], tuangou[1]);
			}
			map.put("so", "" + ink);
			map.put("page", "" + page);
			map.put("scategory", shopname);
			map.put("skeyword", keyword);
			rv.requestDataMap = map;
		}
		super.getDataFromServer(rv, callback);
	}
	  /**
	   * Sort picker built on MyBargainDialog; onFillList binds the option list to list_dialog and
	   * applies the choice to the outer activity's state.
	   */
	  class MyDialog extends MyBargainDialog {
		private Context context;	
        private List<String> list;
        public MyDialog(Context context, List<String> list) {
			super(context, list);
			this.context = context;
			this.list=list;
		}
		@Override
		protected void onFillList() {			 
			 ListView mylistView=(ListView) findViewById(R.id.list_dialog);
			 final  MyDialogAdapter adapter=new MyDialogAdapter(context, list);
			 mylistView.setAdapter(adapter);
				mylistView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Picking the first option sets page to 1 and paixuneirong to 1, then
						// requests so=1, page=1. The callback then replaces the list and moves
						// page to 2.
						page = 1;
						spinner.setText(list.get(position));
						paixuneirong=(position+1);
						paixu(paixuneirong);
						MyDialog.this.dismiss();
					}
				});
		}
	}
}
