/*
 * Shows the user's shop favourites as a paged list and lets the user delete one item or clear them
 * all. processLogic requests a page, and callback parses the reply into dingdan and feeds
 * ShouChangAdapter. Scrolling to the bottom repeats the request with the next page number. The
 * edit button opens MyDialog, whose choices either set mark to show per-row delete buttons or call
 * qingkong. Single deletes and clear-all share callbacks; grad tells it which request it answers
 * and shanchu holds the row to drop.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.ShouChangShangpin;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 商城收藏夹
public class PersonalCenterShopAccountFavourites extends BaseActivity {

	/**
	 * Backing list shared by the adapter, both callbacks and the click handlers; its rows are the
	 * objects Jiexi builds from each reply item.
	 */
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	private Button button, button1;
	private ListView listView;
	private ShouChangAdapter adapter;
	/**
	 * Set by removeListItem to the position whose animation finished; nothing else in this class
	 * reads it.
	 */
	private int i = -1;
	private boolean mark = false; // 标记是否是编辑状态
	/**
	 * true while not editing, so the edit button opens the choice dialog; false while the button
	 * reads 完成, so a second tap ends editing.
	 */
	private boolean type = true;
	private MyDialog dialog2;// 弹出框
	/**
	 * Tells callbacks which request it answers: 2 after delete, 1 after qingkong.
	 */
	private int grad = 1;
	private User user;
	/**
	 * Next page to request; it starts at 1 and grows by one after each non-empty reply that parses
	 * without an exception.
	 */
	private int page = 1;
	/**
	 * Cleared when scrolling starts a page request and set again by every branch of callback, so
	 * scrolling starts one page request at a time.
	 */
	private boolean mark1 = true; // 是否允许加载下一页
    // 获取收藏列表
	private DataCallback<String> callback = new DataCallback<String>() {  
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonStr = paramObject;
				if (null != jsonStr && !jsonStr.equals("")) {
					
					Log.d("jsonStr", jsonStr);
					ShouChangShangpin re = new ShouChangShangpin();
					// The reply is a JSON array whose first object carries error, responsecode and
					// the pro array of items.
					JSONArray jsonObjs = new JSONArray(jsonStr);
					JSONObject jsonO = jsonObjs.getJSONObject(0);
					
					String responsecode = jsonO.getString("error");
					// Any error value other than "0" is read as a page of items; "0" only shows
					// responsecode as a toast.
					if (!responsecode.equals("0")) {
						// Only the first page replaces what the list held; later pages append to
						// it.
						if (page == 1) {
							dingdan.clear();
						}
						JSONArray arr1 = jsonO.getJSONArray("pro");
						for (int i = 0; i < arr1.length(); i++) {
							JSONObject arr2 = arr1.getJSONObject(i);
							Object obj = new Jiexi().parseReadXml(arr2, re);
							dingdan.add(obj);
						}
						// The adapter is set once over the dingdan list; later pages only
						// refresh it.
						if (adapter == null) {
							adapter = new ShouChangAdapter(
									PersonalCenterShopAccountFavourites.this, dingdan,
									listView);
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(PersonalCenterShopAccountFavourites.this,
								jsonO.getString("responsecode"), 2000).show();
					}
					// Advanced after an error reply too, so the next scroll asks for the following
					// page number.
					page++;
					mark1 = true;
				} else {
					mark1 = true;
					Toast.makeText(PersonalCenterShopAccountFavourites.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				mark1 = true;
				Toast.makeText(PersonalCenterShopAccountFavourites.this, "网络异常", 2000)
						.show();
				e.printStackTrace();
			}
			
		}
	};

	private DataCallback<String> callbacks = new DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonStr = paramObject;
				if (null != jsonStr && !jsonStr.equals("")) {
					JSONArray jsonObjs = new JSONArray(jsonStr);
					JSONObject jsonO = jsonObjs.getJSONObject(0);
					String responsecode = jsonO.getString("error");
					// Only an error value of "1" changes the list; any other reply just shows its
					// responsecode.
					if (responsecode.equals("1")) {
						if (grad == 2) {
							// shanchu is an int, so this removes by index, using the index that
							// delete recomputed for the tapped item.
							dingdan.remove(shanchu);
							adapter.notifyDataSetChanged();
							// Nothing in this class makes the list visible again once it is
							// hidden.
							if (dingdan.size() == 0) {
								listView.setVisibility(View.GONE);
							}
						} else {
							// Clear-all empties dingdan and hides the list view.
							dingdan.clear();
							adapter.notifyDataSetChanged();
							listView.setVisibility(View.GONE);
						}
					}
					Toast.makeText(PersonalCenterShopAccountFavourites.this,
							jsonO.getString("responsecode"), 2000).show();
				} else {
					Toast.makeText(PersonalCenterShopAccountFavourites.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterShopAccountFavourites.this, "网络异常",
						2000).show();
				e.printStackTrace();
			}
			
		}
	};

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.shopAccountFavouritesFHButton1:
			finish();
			break;

		case R.id.shopAccountFavouritesCLButton2:
			// With an empty list the edit button does nothing, which also keeps adapter from being
			// touched before it exists.
			if (dingdan.size() > 0) {
				if (type) {
					// 不可编辑
					dialog2 = new MyDialog(this, ListViewTools.xuanze(9));
					dialog2.setCanceledOnTouchOutside(false);
					dialog2.show();
					type = false;
					button1.setText("完成");
				} else {
					// 可编辑
					mark = false;
					adapter.notifyDataSetChanged();
					type = true;
					button1.setText("编辑");
				}
			}
			break;
		}
	}

	// 编辑删除
	class MyDialog extends MyBargainDialog {
		private Context context;
		private List<String> list;

		public MyDialog(Context context, List<String> list) {
			super(context, list);
			this.context = context;
			this.list = list;
		}

		@Override
		protected void onFillList() {
			// The choice list is set up each time onFillList runs. Choice 0 shows the delete
			// buttons, 1 clears all, and any other choice leaves edit mode. The dialog closes
			// after every choice.
			ListView listView1 = (ListView) this.findViewById(R.id.list_dialog);
			MyDialogAdapter adapter1 = new MyDialogAdapter(context, list);
			listView1.setAdapter(adapter1);
			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					try {
						if (arg2 == 0) {
							mark = true;
							adapter.notifyDataSetChanged();
						} else if (arg2 == 1) {
							// 执行清空
							qingkong();
							try {
								adapter.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// dialog2 is this same dialog; the dismiss after the try still runs as
							// well.
							dialog2.dismiss();
							button1.setText("编辑");
							type = true;
							mark = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					dismiss();
				}
			});
		}
	}

	/**
	 * data is the same list object as dingdan, so changes made by the callbacks appear after
	 * notifyDataSetChanged.
	 */
	public class ShouChangAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Object> data;
		private ListView listview;

		public ShouChangAdapter(Context context, ArrayList<Object> data,
				ListView listview) {
			this.context = context;
			this.data = data;
			this.listview = listview;
		}

		class Holder {
			TextView title, xiangqing, jiage, shichangjiage, delete;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh Holder is built on each call but replaced by the tagged one when convertView
			// is recycled.
			Holder holder = new Holder();

			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.favouritesitem, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.favouritestextView5);
				holder.xiangqing = (TextView) convertView
						.findViewById(R.id.favouritestextView8);
				holder.jiage = (TextView) convertView
						.findViewById(R.id.favouritestextView6);
				holder.shichangjiage = (TextView) convertView
						.findViewById(R.id.favouritestextView7);
				holder.delete = (TextView) convertView
						.findViewById(R.id.favouritesDelete);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Each row must be a ShouChangShangpin or the cast throws.
			final ShouChangShangpin liebiao = (ShouChangShangpin) data
					.get(position);
			holder.title.setText(liebiao.getName());
			holder.xiangqing.setText(liebiao.getCate());
			holder.jiage.setText("￥" + liebiao.getSellingprice());
			holder.shichangjiage.setText("￥" + liebiao.getMarketprice());

			// A row tap opens GoodDetail with the item's name and id as extras.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(
							PersonalCenterShopAccountFavourites.this,
							GoodDetail.class);
					intent.putExtra("name", liebiao.getName());
					intent.putExtra("id", liebiao.getId());
					startActivity(intent);

				}
			});

			// Visibility and listeners are set on every call because recycled views carry the
			// previous row's state.
			if (mark) {
				holder.delete.setVisibility(View.VISIBLE);
			} else {
				holder.delete.setVisibility(View.GONE);
			}
			holder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads dingdan, the same list as data, at the position captured when the row
					// was bound.
					ShouChangShangpin shangpin = (ShouChangShangpin) dingdan
							.get(position);
					// Stored before the request so delete knows which row to drop.
					shanchu = position;
					delete(shangpin.getId(), shangpin.getBigcate());
				}
			});
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public int getCount() {
			return data.size();
		}

	}

	@Override
	protected void findViewById() {
		button = (Button) this
				.findViewById(R.id.shopAccountFavouritesFHButton1);
		button.setOnClickListener(this);
		button1 = (Button) this
				.findViewById(R.id.shopAccountFavouritesCLButton2);
		button1.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.shopAccountFavouriteslistView1);
	}

	@Override
	protected void loadViewLayout() {
		// Must run before setContentView, since a window feature cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcentershopaccountfavourites);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication app = FramworkApplication.getInstance();
		// processLogic, delete and qingkong all read this user's md5 key.
		user = app.getUser_2();
	}

	@Override
	protected void processLogic() {
		// Sends act=list with the current page; the reply goes to callback.
		String key = user.getMd5key();

		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/shop/favourite.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "list");
		map.put("key", key);
		map.put("page", page + "");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 滚动到底部时加载下一页
					if (listView.getLastVisiblePosition() == listView.getCount() - 1
							&& mark1 == true) {
						// The request is started before mark1 is cleared; the flag then blocks
						// further page loads until callback sets it again.
						processLogic();
						mark1 = false;
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * Builds a layout animation in which each row fades in over 300 ms while sliding down over 500
	 * ms from one of its own heights above. Each following row starts 0.5 of the animation's
	 * duration after the previous one.
	 */
	private LayoutAnimationController getListAnim() {
		// 动画集
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		return controller;
	}

	private int shanchu;

	/**
	 * Plays item_anim on the row. When it ends, it stores the position in i and refreshes the
	 * adapter; it removes no data itself.
	 */
	protected void removeListItem(final View rowView, final int positon) {

		Animation anim = AnimationUtils.loadAnimation(
				rowView.getContext(), R.anim.item_anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 动画执行完毕后，记录位置并刷新列表
				i = positon;
				adapter.notifyDataSetChanged();
				animation.cancel();
			}
		});
		rowView.startAnimation(anim);
	}

	private void delete(String id, String cate) {
		// grad 2 routes the shared callbacks reply to its single-item branch.
		grad = 2;
		String key = user.getMd5key();

		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/shop/favourite.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "del");
		map.put("id", id);
		map.put("cate", cate);
		map.put("key", key);
		rv.requestDataMap = map;
		// The item is captured before the request so the reply can find its current index. For
		// example, an item tapped at position 3 is still found at 3 unless the list changed. If
		// the item is gone, indexOf gives -1 and remove throws into the catch in callbacks, which
		// shows 网络异常.
		final Object item = dingdan.get(shanchu);
		super.getDataFromServer(rv, new DataCallback<String>() {
			@Override
			public void processData(String paramObject, boolean paramBoolean) {
				shanchu = dingdan.indexOf(item);
				callbacks.processData(paramObject, paramBoolean);
			}
		});
	}

	// 清空
	private void qingkong() {
		// grad 1 routes the reply to the clear-all branch of callbacks.
		grad = 1;
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/shop/favourite.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "delall");
		map.put("key", key);
		rv.requestDataMap = map;
		// Edit mode is left before the reply arrives, whatever the outcome.
		type = true;
		button1.setText("编辑");
		mark = false;
		super.getDataFromServer(rv, callbacks);
	}
}
