/*
 * Shopping-cart screen that downloads the logged-in user's cart and shows it as an expandable list
 * with one group per seller and its products as children. processLogic starts every download.
 * callback parses the JSON into the parallel lists shangjiaming and shangjiachanpin and binds them
 * to ExListViewAdapter. Deleting, clearing and quantity changes all post to the same cart endpoint
 * and answer through callbacks. On success, callbacks reloads by calling processLogic again. The
 * grad field, set just before each request, decides whether a reply rebuilds the adapter, edits
 * the lists in place or only refreshes them.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.Shangpin;
import com.evrorex.zhongyou.bean.Shopping;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.SysApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.weibo.joechan.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingCenterActivity extends BaseActivity {
    private FramworkApplication app;
	private User user;
	/**
	 * When false, product rows show their delete button. Choosing the first entry of the edit menu
	 * clears it, and leaving edit mode sets it back to true.
	 */
	private boolean shanchuanniu=true;
	/**
	 * True while the edit button reads "编辑", so a click opens the edit menu. False while an edit
	 * action is in progress, so the next click only restores the normal state.
	 */
	private boolean bianjie=true;
	private LinearLayout imageView1, imageView2, imageView3, imageView4, imageView5;
	private Button btn1, btn2, btn3, btn4, btn5;
	private Button button3, button4;
	private AlertDialog alertDialog;
	private ExListViewAdapter adapter; 
	private MyDialog dialog2;
	private ImageLoader imageLoar;
	private DisplayImageOptions options;
	Timer timer = new Timer();
	private PopupWindow pwMyPopWindow;// popupwindow
	private int NUM_OF_VISIBLE_LIST_ROWS = 3;// 弹出菜单List中行数
	private ListView lvPopupList;// 弹出菜单List
    private TextView zongshuliang,fujiashuliang,xianliangshuliang,zhongyouwangshuliang;
	private ExpandableListView mListView;
	/**
	 * Group items, index-aligned with shangjiachanpin. The adapter keeps references to these same
	 * two lists, so clearing, refilling and calling notifyDataSetChanged updates the screen
	 * without a new adapter.
	 */
	private List<Object> shangjiaming=new ArrayList<Object>();
	List<ArrayList<Object>> shangjiachanpin=new ArrayList<ArrayList<Object>>();
	/**
	 * Which request is in flight: 1 for the first load or clear-all (rebuild or hide the list), 2
	 * for a single delete (remove the row locally first), 0 for a quantity change (reload only).
	 */
	private int grad=1;
	/**
	 * Group and child position of the row whose delete button was tapped; callbacks reads them
	 * when grad is 2.
	 */
	private int shuju1,shuju2;
	float x,y,upx,upy;
	/**
	 * mark is set before leaving for login or checkout so onRestart reloads the cart. mark1 is set
	 * during that reload so an empty-cart reply still refreshes the existing adapter.
	 */
	private boolean mark=false;
	private boolean mark1=false;
	/**
	 * Requests the cart list only when LoginActivity_id is "1" and a user is stored; otherwise it
	 * asks the user to log in. The user is cached in the field here, and delete and qingkong read
	 * it later.
	 */
	@Override
    protected void processLogic() {
			if (LoginActivity.LoginActivity_id.equals("1")) {
				user = app.getUser_2();
				if (user != null) {
					String key = user.getMd5key();
					RequestVo rv = new RequestVo();
					rv.type = 1;
					rv.context = this;
					rv.requestUrl = "shopcart/shoppingcart.asp?";
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("key", key);
					map.put("act", "list");
					rv.requestDataMap = map;
					super.getDataFromServer(rv, callback);
				}
			} else {
				dialog();
			}
    }
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("hah", "onResume");
	}
	@Override
	protected void onStart() {
		super.onStart();
		Log.d("hah", "onStart");
	}
	@Override
	protected void onPause() {
		super.onPause();
		Log.d("hah", "onPause");
	}
	@Override
	 protected void onRestart() {
	  super.onRestart();
	  // Reloads only after a trip to login or checkout. Clearing mark stops later restarts from
	  // sending more requests.
	  if (mark) {
		  mark1=true;
		  processLogic();
		  mark=false;
	  }
	  Log.d("hah", "onRestart");
	 }
    @Override
    protected void onClickEvent(View view) {
	    Intent intent=new Intent();
		switch (view.getId()) {
		case R.id.shopcenterFHButton1:
			finish();
			break;
		case R.id.shopcenterCLButton2:
			if (bianjie) {
				button4.setText("完成");
	    		// MyDialog's item handler gives this menu its meaning: position 0 shows the delete
	    		// buttons, position 1 clears the cart, and any other position cancels.
	    		dialog2 = new MyDialog(this, ListViewTools.xuanze(9));
				dialog2.setCanceledOnTouchOutside(false);
				dialog2.show();
			}else {
				button4.setText("编辑");
				bianjie=true;
				shanchuanniu=true;
				// The adapter exists only after a list reply has been parsed, so this refresh can
				// run before it exists; the catch absorbs that case.
				try {
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.contentradio0:// shouye
			startActivity(shouye);
			finish();
			break;
		case R.id.contentradio1:// 寻找
			startActivity(sousuo);
			finish();
			break;
		case R.id.contentradio3:
			if (LoginActivity.LoginActivity_id.equals("1")) {
				startActivity(gerenzhongxin);
			}else {
				startActivity(login);
			}
			break;
		case R.id.contentradio4://popupwindow 选项卡
			iniData();// 更多菜单 设置数据源
			iniPopupWindow();// 更多菜单 设置 是否显示
			if (pwMyPopWindow.isShowing()) {
				pwMyPopWindow.dismiss();// 关闭
			} else {
				// Puts the window's top-left at the button's x, and at a y that places the
				// window's bottom 5dp below the button's top. For example, a top of 1800px, a
				// window height of 138px and a 5dp value of 10px give 1800 − 138 + 10 = 1672.
				int[] location = new int[2];
				btn5.getLocationOnScreen(location);
				pwMyPopWindow.showAtLocation(btn5, Gravity.NO_GRAVITY,location[0],
						location[1] - pwMyPopWindow.getHeight() + DensityUtil.dip2px(this, 5));// 设置layout在PopupWindow中显示的位置
				pwMyPopWindow.update();
			}
			break;
		default:
			break;
		}
	}
    /**
	 * 获取购物车列表
	 */
    private DataCallback<String> callback = new DataCallback<String>() {
    	// Parses the cart reply: an array whose first object holds "error", plus either "shopcart"
    	// (with count and prolist) or "responsecode". Each prolist entry becomes one group, and
    	// its "pro" array becomes that group's children.
    	@Override
    	public void processData(String returnObj, boolean flag) {
    		try {
    			String jsonStr = returnObj;
    			if (jsonStr != null && !jsonStr.equals("")) {
    				// Both lists are emptied before parsing, so a reload replaces the old groups
    				// instead of adding to them.
    				shangjiaming.clear();
    				shangjiachanpin.clear();
    				JSONArray result = new JSONArray(jsonStr);
    				JSONObject json1 = (JSONObject) result.get(0);
    	  			// Only one Shangpin and one Shopping instance are created per reply, and each
    	  			// parseReadXml call receives the same instance.
    	  			Shangpin re = null;
    	  			Shopping ne=null;
    	    		re = new Shangpin();
    	    		 ne=new Shopping();
    				// Any error value not ending in "0" counts as a cart to show. For example, "1"
    				// is parsed, while "0" or "10" goes to the message branch.
    				if (!(json1.getString("error").endsWith("0"))) {
    					JSONObject json3=(JSONObject) json1.getJSONArray("shopcart").get(0);
    					zongshuliang.setText("购物车商品总数:"+json3.getString("count"));
    					JSONArray json4=json3.getJSONArray("prolist");
   					    for (int i = 0; i < json4.length(); i++) {
   					    	JSONObject json41 = (JSONObject) json4.get(i);
   					    	shangjiaming.add(new Jiexi().parseReadXml(json41,ne));
   					    	ArrayList<Object> shangpinjihe=new ArrayList<Object>();
   					    	JSONArray json42=json41.getJSONArray("pro");
   					    	for (int j = 0; j < json42.length(); j++) {
   					    		JSONObject json421 = (JSONObject) json42.get(j);
   					    		shangpinjihe.add(new Jiexi().parseReadXml(json421, re));
							 }
   					    	// Adds one extra entry after a seller's products. getChildView draws
   					    	// the last child of each group as the checkout row, so a seller with 2
   					    	// products has 3 children.
   					    	shangpinjihe.add(re);
   					    	shangjiachanpin.add(shangpinjihe);
							}
   					    // Only a grad-1 load builds a new adapter. Reloads after a delete or
   					    // quantity change reuse the existing adapter, which already holds these
   					    // refilled lists.
   					    if (grad==1) {
   					    	adapter = new ExListViewAdapter(ShoppingCenterActivity.this,shangjiaming,shangjiachanpin,mListView);
   		   	   	   			mListView.setAdapter(adapter);
   		   	   	   			// A cart from a single seller is expanded automatically; with several
   		   	   	   			// sellers, every group starts collapsed.
   		   	   	   			if (adapter.getGroupCount() == 1) {
   		   	   	   				mListView.expandGroup(0);
   		   	   	   			}
						}else {
							adapter.notifyDataSetChanged();
						}
    				}else {
    					Toast.makeText(ShoppingCenterActivity.this, json1.getString("responsecode"), 2000).show();
    					mListView.setVisibility(View.GONE);
    					// An empty cart reached through onRestart still refreshes the old adapter
    					// so stale rows are not kept.
    					if (mark1) {
    						adapter.notifyDataSetChanged();
						}
    					mark1=false;
    				}
    			} else {
    				Toast.makeText(ShoppingCenterActivity.this, R.string.server_erro, 2000).show();
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    };
    /**
     * 删除和清空
     */
    private DataCallback<String> callbacks = new DataCallback<String>() {
    	// Handles replies to delete, clear-all and quantity changes. Only an error value of
    	// exactly "1" counts as success, and only then is the list changed and reloaded.
    	@Override
    	public void processData(String returnObj, boolean flag) {
    		try {
    			String jsonStr = returnObj;
    			if (jsonStr != null && !jsonStr.equals("")) {
    				JSONArray result = new JSONArray(jsonStr);
    				JSONObject json1 = (JSONObject) result.get(0);
    				if (json1.getString("error").equals("1")) {
    					if (grad==1) {
    						mListView.setVisibility(View.GONE);
						}else if(grad==2) {
							// Removes the tapped product at once, before the server reload
							// arrives.
							shangjiachanpin.get(shuju1).remove(shuju2);
							// A size of 1 means only the trailing checkout entry is left. The
							// seller is then removed from both lists at the same index so they
							// stay aligned. For example, a group of 2 products plus the trailer
							// drops from 3 to 2 and stays; deleting its last product leaves 1 and
							// the group goes.
							if (shangjiachanpin.get(shuju1).size()==1) {
								shangjiachanpin.remove(shuju1);
								shangjiaming.remove(shuju1);
								if (shangjiachanpin.size()==0) {
									mListView.setVisibility(View.GONE);
								}
							}
							adapter.notifyDataSetChanged();
						}
    					closeProgressDialog();
              			// Fetches the cart again so counts and totals match the server. grad is
              			// still 0 or 2 here, so the reload reuses the adapter; after a clear-all
              			// it builds a new one.
              			processLogic();
    				}
    				// The server's responsecode is shown for both success and failure.
    				Toast.makeText(ShoppingCenterActivity.this, json1.getString("responsecode"), 2000).show();
    			} else {
    				Toast.makeText(ShoppingCenterActivity.this, R.string.server_erro, 2000).show();
    			}
    		} catch (Exception e) {
    			Toast.makeText(ShoppingCenterActivity.this,"网络异常", 2000).show();
    			e.printStackTrace();
    		}
    	}
    };
    @Override
    protected void findViewById() {
    	// The header holding the cart totals is added here, before callback first sets an adapter
    	// on this list.
    	mListView = (ExpandableListView) findViewById(R.id.ex_listview);
    	mListView.addHeaderView(addview());
		imageView1 = (LinearLayout) findViewById(R.id.contentImage1);
		imageView2 = (LinearLayout) findViewById(R.id.contentImage2);
		imageView3 = (LinearLayout) findViewById(R.id.contentImage3);
		imageView4 = (LinearLayout) findViewById(R.id.contentImage4);
		imageView5 = (LinearLayout) findViewById(R.id.contentImage5);
		btn1 = (Button) findViewById(R.id.contentradio0);
		btn2 = (Button) findViewById(R.id.contentradio1);
		btn3 = (Button) findViewById(R.id.contentradio2);
		btn4 = (Button) findViewById(R.id.contentradio3);
		btn5 = (Button) findViewById(R.id.contentradio4);
		// Marks the third tab as the current one.
		imageView3.setBackgroundResource(R.drawable.tabbar_n);
		btn3.setBackgroundResource(R.drawable.s_p_1);
		button3 = (Button) findViewById(R.id.shopcenterFHButton1);
		button4 = (Button) findViewById(R.id.shopcenterCLButton2);
		
    	// 配置图片缓存载入
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
		// Initialises the shared image loader with default settings; getChildView uses these
		// options for product pictures.
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo) // 设置图片下载期间显示的图片
				.showImageOnFail(R.drawable.goods_info_photo) // 设置图片加载/解码过程中错误时候显示的图片
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo) // 设置图片Uri为空时显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build(); // 创建配置过得DisplayImageOption对象
    }
    @SuppressWarnings("static-access")
	@Override
    protected void loadViewLayout() {
	    // The no-title feature has to be requested before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE); // 无title    
	    setContentView(R.layout.shopcenter);
	    SysApplication.getInstance().addActivity(this); 
	    // Stores the application object; processLogic and gaibianshangpinshuliang read the
	    // logged-in user from it.
	    app =FramworkApplication.getInstance();
    }
    @Override
	protected void setListener() {
		// The activity itself is the click listener for the five tab buttons and the back and edit
		// buttons.
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
	}
    /**
     * Inflates the list header and keeps its count views. Of these, only zongshuliang is filled,
     * with the cart total from callback.
     */
    private View addview() {
    	View convertView = LayoutInflater.from(this).inflate(R.layout.item_gouwucheshuoliang, null);
    	zongshuliang=(TextView)convertView.findViewById(R.id.zongshuliang);
    	fujiashuliang=(TextView)convertView.findViewById(R.id.fujiashuliang);
    	xianliangshuliang=(TextView)convertView.findViewById(R.id.xianliangshuliang);
    	zhongyouwangshuliang=(TextView)convertView.findViewById(R.id.zhongyoushuliang);
		return convertView;
	}
    private void delete(String id) {
	    // grad 2 makes callbacks remove the row at shuju1 and shuju2 locally. The delete button
	    // sets both fields before calling this method.
	    grad=2;
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "shopcart/shoppingcart.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "del");
		map.put("id", id);
		map.put("key", key);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callbacks);
	}
    private void qingkong() {
    	// Clear-all uses grad 1, so a success hides the list and the reload builds a new adapter.
    	// Edit mode is reset before the reply arrives.
    	grad=1;
    	String key = user.getMd5key();
    	RequestVo rv = new RequestVo();
    	rv.type = 1;
    	rv.context = this;
    	rv.requestUrl = "shopcart/shoppingcart.asp?";
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("act", "delall");
    	map.put("key", key);
    	rv.requestDataMap = map;
    	button4.setText("编辑");
		bianjie=true;
		shanchuanniu=true;
    	super.getDataFromServer(rv, callbacks);
    }
    private void gaibianshangpinshuliang(String id,String amount) {
    	// grad 0 means callbacks only reloads and changes no rows. The user is fetched again from
    	// the application before the request is built.
    	grad=0;
    	closeProgressDialog();
	    user = app.getUser_2();
		if (user != null) {
			String key = user.getMd5key();
			RequestVo rv = new RequestVo();
			rv.type = 1;
			rv.context = this;
			rv.requestUrl = "shopcart/shoppingcart.asp?";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("key", key);
			map.put("act", "upd");
			map.put("id", id);
			map.put("amount", amount);
			rv.requestDataMap = map;
			super.getDataFromServer(rv, callbacks);
		}
	}
	/**
	 * Opens a quantity editor prefilled with the current amount. inki is the product id that is
	 * sent with the new value.
	 */
	public void actionAlertDialog(final String inki,String num) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.gouwuchedialog,(ViewGroup) findViewById(R.id.myview));
		final EditText text = (EditText) layout.findViewById(R.id.edit);
		text.setText(num);
		Button queding = (Button) layout.findViewById(R.id.queding);
		Button quxiao = (Button) layout.findViewById(R.id.quxiao);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ShoppingCenterActivity.this);
		builder.setView(layout);
		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		// Sets the layout again with zero padding around it.
		alertDialog.setView(layout, 0, 0, 0, 0);
		alertDialog.show();
		// 确定
		queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an empty entry or exactly "0" after trimming is rejected; for example, " 0
				// " trims to "0" and is refused, while "3" is sent.
				if (text.getText().toString().trim().equals("")||text.getText().toString().trim().equals("0")) {
					Toast.makeText(ShoppingCenterActivity.this, "请正确填写数量", 2000).show();
				} else {
		               gaibianshangpinshuliang(inki, text.getText().toString().trim());
		        }
				// The dialog closes whether or not the value was sent.
				alertDialog.dismiss();
			}
		});
		// 取消
		quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}
	/**
	 * Login prompt. Confirming sets mark, so returning to this screen through onRestart loads the
	 * cart.
	 */
	private void dialog() {
		new AlertDialog.Builder(this)
		.setTitle("温馨提示")
		.setMessage("请先登录")
		.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							mark=true;
						 	Intent intentlogin = new Intent(
						 			ShoppingCenterActivity.this,LoginActivity.class);
						 	intentlogin.putExtra("id", 1);
						 	startActivity(intentlogin);
						}})
		.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
	                        dialog.dismiss();
                            }
						})
		.create().show();
	}
    
    /* *
     * 以下是popupwindow选项卡
     */
    List<Map<String, String>> moreList;// 弹出菜单List数据源
	/**
	 * 设置菜单List的数据源
	 */
	private void iniData() {
		// Builds the three menu labels under the key "share_key"; the item click listener matches
		// these same texts.
		moreList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("share_key", "商城");
		moreList.add(map);
		map = new HashMap<String, String>();
		map.put("share_key", "聚时惠");
		moreList.add(map);
		map = new HashMap<String, String>();
		map.put("share_key", "资讯");
		moreList.add(map);
	}

	/**
	 * 设置PopupWindow中的内容
	 */
	private void iniPopupWindow() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.task_detail_popupwindow,
				null);// 加载PopupWindow的View界面布局
		lvPopupList = (ListView) layout.findViewById(R.id.lv_popup_list);
		// A new popup window is built on every click and replaces the previous reference.
		pwMyPopWindow = new PopupWindow(layout);
		pwMyPopWindow.setFocusable(true);// 设置为true后，PopupWindow可获取焦点
		lvPopupList.setAdapter(new SimpleAdapter(this, moreList,
				R.layout.list_item_popupwindow,
				new String[] { "share_key" },
				new int[] { R.id.tv_list_item }));
		lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String x = (String) moreList.get(position).get("share_key");
				// == compares references. It matches here because the map values are the same
				// string literals placed in iniData, and Java interns string literals.
				if(x=="商城"){
					Intent shangchengpindao = new Intent(ShoppingCenterActivity.this,
						ShopChannelActivity.class);
	             	startActivity(shangchengpindao);
				}
				else if(x=="聚时惠"){
					Intent jushihuipindao = new Intent(ShoppingCenterActivity.this,
							GroupPurchaseChannel.class);
	             	startActivity(jushihuipindao);
				}
				else if(x=="资讯"){
					Intent zixunpindao = new Intent(ShoppingCenterActivity.this,
							InformationList.class);
	             	startActivity(zixunpindao);
				}
				pwMyPopWindow.dismiss();// 响应点击事件之后关闭Popup Window
			}
		});

		// The height is the list's unbounded measured height plus 6px, times the row constant. For
		// example, a measured height of 40px gives (40 + 6) × 3 = 138px.
		lvPopupList.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());// 设置宽度
		pwMyPopWindow.setHeight((lvPopupList.getMeasuredHeight() + 6)
				* NUM_OF_VISIBLE_LIST_ROWS);// 设置高度
		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bpush_top_bg));

		// Because the window is focusable and outside-touchable, a tap outside closes it.
		pwMyPopWindow.setOutsideTouchable(true);// 设置点击外部可消失
	}
	/**
	 * Groups are Shopping sellers. Each child list holds Shangpin products plus one trailing entry
	 * drawn as that seller's checkout row. Row buttons call back into the activity to delete,
	 * change quantities or check out.
	 */
	public class ExListViewAdapter extends BaseExpandableListAdapter {

		private Context context;
		private GroupViewHolder groupHolder;
		private ChildViewHolder childHolder;
		ExpandableListView mListView;
		private Shangpin cdata;  //子类数据类型
		private String gdata;   //父类数据类型

		// 组元素数据列表
		public List<Object> grouDatas;
		// 子元素列表数据
		public List<ArrayList<Object>> childDatas;

		public ExListViewAdapter(Context context, List<Object> shangjiaming,List<ArrayList<Object>> shangpinjihe,ExpandableListView mListView) {
			this.context = context;
			this.grouDatas = shangjiaming;
			this.childDatas = shangpinjihe;
			this.mListView = mListView;
		}
        public void delGroup(int groupIndex) {
        }
        /**
         * Creates a missing child list at that index before appending, so a null slot does not
         * fail.
         */
        public void addChild(int groupIndex, Shangpin cdata) {
        	if (childDatas.get(groupIndex) == null) {
        		ArrayList<Object> tempDatas = new ArrayList<Object>();
        		childDatas.set(groupIndex, tempDatas);
        	}

        	childDatas.get(groupIndex).add(cdata);
        }
        public void delChild(int groupIndex, int childIndex) {
        	if (childDatas != null) {
        		childDatas.get(groupIndex).size();
        	}
        }

		public int getGroupCount() {
			// A null group list counts as zero groups.
			return (grouDatas != null ? grouDatas.size() : 0);
		}

		public int getChildrenCount(int groupPosition) {
			int size = 0;
			// Gives zero children for an index past the end or a null list, so the view never asks
			// for rows that are not there.
			if (childDatas != null && childDatas.size() > groupPosition && childDatas.get(groupPosition) != null ) {
				int rowsize = childDatas.get(groupPosition).size();
				size = (childDatas != null ? childDatas.get(groupPosition).size() : 0);
			}
			return size;
		}

		public Object getGroup(int groupPosition) {
			return (grouDatas != null ? grouDatas.get(groupPosition) : null);
		}

		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public boolean hasStableIds() {
			return true;
		}
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		/**
		 * Reuses the row's holder through its tag. Shows "name(count)" with the part from the
		 * first "(" to the end in red. For example, "ShopA(3)" turns red from index 5.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			groupHolder = new GroupViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.ex_list_group_item, parent, false);
				groupHolder.nameTextView = (TextView) convertView.findViewById(R.id.group_name);
			    groupHolder.zongjia= (TextView) convertView.findViewById(R.id.zongjia);
			    convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupViewHolder) convertView.getTag();
			}
			final Shopping shangjia = (Shopping)grouDatas.get(groupPosition);
			String mNumber = shangjia.getDisplayname()+"("+ shangjia.getCount()+")";
			SpannableStringBuilder builder=new SpannableStringBuilder(mNumber);
	        builder.setSpan(new ForegroundColorSpan(Color.RED), mNumber.indexOf("("), mNumber.length(),  Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   //设置颜色
			groupHolder.nameTextView.setText(builder);
			groupHolder.zongjia.setText("￥"+shangjia.getAmount());
			return convertView;
		}
		/**
		 * The last child of a group is the checkout row (lin2). Every earlier child is a product
		 * row (lin1) with name, price, quantity, picture and delete button.
		 */
		public View getChildView(final int groupPosition, final int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
			childHolder = new ChildViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.ex_list_child_item, parent, false);
				childHolder.name = (TextView) convertView.findViewById(R.id.name);
				childHolder.jiage= (TextView) convertView.findViewById(R.id.jiage);
				childHolder.delete= (TextView) convertView.findViewById(R.id.delete);
				childHolder.shuliang= (TextView) convertView.findViewById(R.id.shuliang);
				childHolder.imageView = (ImageView) convertView.findViewById(R.id.imagepic);
				childHolder.jiesuan = (TextView) convertView.findViewById(R.id.jiesuangouwuche);
				childHolder.lin1 = (LinearLayout) convertView.findViewById(R.id.lin1);
				childHolder.lin2 = (LinearLayout) convertView.findViewById(R.id.lin2);
				convertView.setTag(childHolder);
			} else {
				childHolder = (ChildViewHolder) convertView.getTag();
			}
			// For a child list of size 3, positions 0 and 1 are products and position 2 is
			// checkout.
			if (childDatas.get(groupPosition).size()-1==childPosition) { //结算
				childHolder.lin1.setVisibility(View.GONE);
				childHolder.lin2.setVisibility(View.VISIBLE);
				final Shopping shangjia = (Shopping)grouDatas.get(groupPosition);
				childHolder.jiesuan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Set before leaving so the cart reloads when the user comes back.
						mark=true;
						// A seller whose lid is "1" opens GoodRecomment. Any other lid opens
						// ThirdPartyGoodHandForm with a "class" extra.
						if (shangjia.getLid().equals("1")) {
							startActivity(new Intent(ShoppingCenterActivity.this, GoodRecomment.class).putExtra("lid", shangjia.getLid()));
						}else {
							startActivity(new Intent(ShoppingCenterActivity.this, ThirdPartyGoodHandForm.class).putExtra("lid", shangjia.getLid())
									.putExtra("class", "GoodRecomment"));
						}
					}
				});
			}else {
				if (shanchuanniu==false) {
					childHolder.delete.setVisibility(View.VISIBLE);
				}else {
					childHolder.delete.setVisibility(View.GONE);
				}
				childHolder.lin1.setVisibility(View.VISIBLE);
				childHolder.lin2.setVisibility(View.GONE);
				// The cdata field is overwritten for each row drawn. Click handlers read the item
				// from childDatas again instead of using it.
				cdata = (Shangpin)childDatas.get(groupPosition).get(childPosition);
				String mName = cdata.getName()+cdata.getAttr();
				SpannableStringBuilder builder=new SpannableStringBuilder(mName);
				Log.d("mName.indexOf() ", mName.indexOf("(")+"");
				// Red colouring starts at the first "(" of name plus attribute, and only when one
				// exists.
				if(mName.indexOf("(")==-1){
					childHolder.name.setText(mName);
				}
				else{
				  builder.setSpan(new ForegroundColorSpan(Color.RED), mName.indexOf("("), mName.length(),  Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   //设置颜色
				  childHolder.name.setText(builder);
				}
				childHolder.jiage.setText("￥"+cdata.getPrice());
				childHolder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Shangpin shangpin = (Shangpin)childDatas.get(groupPosition).get(childPosition);
						// The positions are stored before the request so callbacks can remove
						// exactly this row once the server confirms.
						ShoppingCenterActivity.this.shuju1=groupPosition;
						ShoppingCenterActivity.this.shuju2=childPosition;
						delete(shangpin.getId());
					}
				});
				childHolder.shuliang.setText(cdata.getNum());
				// Rows without a picture URL hide the image. The load call below still runs, using
				// the empty-URI placeholder.
				if (cdata.getPic() == null||(cdata.getPic()).equals("")) {
               	   childHolder.imageView.setVisibility(View.GONE);
                  } else {
               	   childHolder.imageView.setVisibility(View.VISIBLE);
                  }
                  childHolder.imageView.setBackgroundDrawable(null);
                                           
                  imageLoar.displayImage(cdata.getPic(),childHolder.imageView, options);
  				  childHolder.shuliang.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the item again at click time so the dialog gets its id and its
						// current quantity.
						Shangpin shangpin = (Shangpin)childDatas.get(groupPosition).get(childPosition);
						actionAlertDialog(shangpin.getId(),shangpin.getNum());
					}
				});
			}	
			return convertView;
		}
		/* 父项的 ViewHolder */
		public class GroupViewHolder {
			private TextView nameTextView;
			private TextView zongjia;
		}
		/* 子项的Holder */
		public class ChildViewHolder {
			private TextView name;
        	private TextView jiage;
        	private TextView delete;
        	private TextView shuliang;
			private ImageView imageView;
			private TextView jiesuan;
			private LinearLayout lin1;
			private LinearLayout lin2;
		}
	}
    /**
     * Edit menu built on MyBargainDialog, shown from the edit button with its own list of options.
     */
    class MyDialog extends MyBargainDialog {
    	private Context context;
		private List<String> list;
    	public MyDialog(Context context,List<String> list) {
    		super(context, list);
			this.context=context;
			this.list=list;
		}
    	@Override
    	protected void onFillList() {
    	         ListView  myListView = (ListView) findViewById(R.id.list_dialog);
		     	MyDialogAdapter adapter2 = new MyDialogAdapter(context, list);
		    	myListView.setAdapter(adapter2);
		    	myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    		@Override
		    		public void onItemClick(AdapterView<?> parent, View view,
		    				int position, long id) {
		    			try {
						    	// Edit mode is entered for every choice; the cancel branch sets it
						    	// back.
						    	bianjie=false;
						    	if (position==0) {
						    		shanchuanniu=false;
						    		adapter.notifyDataSetChanged();
								}else if(position==1) {
									// Clear-all sends its request first, then redraws so the
									// delete buttons disappear right away.
									qingkong();
									try {
										adapter.notifyDataSetChanged();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}else {
									dialog2.dismiss();
									button4.setText("编辑");
									bianjie=true;
									shanchuanniu=true;
								}
						} catch (Exception e) {
							e.printStackTrace();
						}
		    			// The menu closes after any choice.
		    			MyDialog.this.dismiss();
		    		}	
		    	});
    	}
    }
}
