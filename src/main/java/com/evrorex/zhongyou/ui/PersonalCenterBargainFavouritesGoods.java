/*
 * Shows the signed-in user's favourited auction goods and lets them be removed one at a time or
 * all at once. processLogic requests the list; callback parses each entry of the reply's "pro"
 * array into dingdan and attaches shouchangAdapter, which renders rows from that same list. The
 * edit button opens MyDialog, whose choices change the shared mark, type and button2 text; mark
 * shows each row's delete button, which calls shanchu, while the delete-all choice calls qingkong.
 * Both deletions report through callbacks, which reads grad to choose between removing one entry
 * and clearing dingdan.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.evrorex.zhongyou.bean.TaijiaShangpinShouchangjia;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 我的收藏
 * */
public class PersonalCenterBargainFavouritesGoods extends BaseActivity {

	private Button button1, button2;
	private ListView listView;
	private shouchangAdapter adapter;
	private User user;
	/**
	 * Holds TaijiaShangpinShouchangjia objects typed as Object; the adapter, the row handlers and
	 * the delete reply handler cast entries back, so only that type may be added.
	 */
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	/**
	 * Index that callbacks removes when grad is 2; shanchu's reply handler resets it from the item
	 * id just before, so a row whose position moved still drops the matching entry.
	 */
	private int shanchu;// 记录移除的位置
	private boolean shanchuxuanxiang = true;
	private boolean mark = false;// 控制编辑按钮
	/**
	 * True while the button reads edit, so the next tap opens the dialog; false means the next tap
	 * leaves edit mode.
	 */
	private boolean type = true;
	/**
	 * Set to 2 by shanchu and 1 by qingkong; callbacks takes the single-removal branch only for 2
	 * and otherwise clears the whole list.
	 */
	private int grad = 1;// 判断是否删除商品
	private List<Map<String, Object>> list;
	private MyDialog dialog2;
	float x, y, upx, upy;

	@Override
	protected void onClickEvent(View paramView) {
		switch (paramView.getId()) {
		case R.id.bargainFavouritesFHButton1:
			finish();
			break;

		case R.id.bargainFavouritesCLButton2:
			// With nothing loaded the edit button does nothing; dingdan only gains entries in
			// callback's success path, which also creates adapter, so adapter is non-null past
			// this check.
			if (dingdan.size() > 0) {
				if (type == true) {
					// The option list comes from ListViewTools.xuanze(9); MyDialog maps its first
					// item to showing delete buttons, the second to delete-all and any other to
					// leaving edit mode.
					dialog2 = new MyDialog(this, ListViewTools.xuanze(9));
					dialog2.setCanceledOnTouchOutside(false);// 点击外部不关闭Dialog
					dialog2.show();
					type = false;
					button2.setText("完成");
				} else {
					// Second tap: re-render with mark false to hide every delete button and
					// restore the edit label.
					mark = false;
					adapter.notifyDataSetChanged();
					type = true;
					button2.setText("编辑");
				}
			}
			break;
		}
	}

	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.bargainFavouritesFHButton1);
		button1.setOnClickListener(this);
		button2 = (Button) findViewById(R.id.bargainFavouritesCLButton2);
		button2.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.bargainFavouriteslistView1);

	}

	@Override
	protected void loadViewLayout() {
		// requestWindowFeature has to run before setContentView, and findViewById depends on this
		// layout having been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterbargainfavourites);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication app = FramworkApplication.getInstance();
		// user supplies the md5 key sent with every request in this activity.
		user = app.getUser_2();
	}

	@Override
	protected void processLogic() {

		final String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		// act=list returns the favourites; the delete requests use act=del or act=delall against
		// the same script name in lower case.
		rv.requestUrl = "member/auction/Favourite.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		map.put("act", "list");
		rv.requestDataMap = map;
		// The reply goes to callback, which appends to dingdan without clearing it first.
		super.getDataFromServer(rv, callback);

	}

	@Override
	protected void setListener() {

	}

	// 判断数据是否存在
	private DataCallback<String> callback = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			try {
				String jsonStr = returnObj;
				System.out.println("jsonStr=======" + jsonStr);
				JSONArray json_;
				JSONObject json;
				// A null or empty reply leaves dingdan and the adapter untouched.
				if (jsonStr == null || jsonStr.equals("")) {
					Toast.makeText(PersonalCenterBargainFavouritesGoods.this,
							R.string.server_erro, 2000).show();
				} else {
					TaijiaShangpinShouchangjia re = new TaijiaShangpinShouchangjia();
					// The reply is a JSON array whose first object carries error, responsecode
					// and, on success, the pro array; error "0" means failure and only
					// responsecode is shown.
					json = new JSONArray(jsonStr).getJSONObject(0);
					if (json.getString("error").equals("0")) {
						Toast.makeText(PersonalCenterBargainFavouritesGoods.this,
								json.getString("responsecode"), 2000).show();
					} else {
						json_ = json.getJSONArray("pro");
						for (int i = 0; i < json_.length(); i++) {
							JSONObject json1 = json_.getJSONObject(i);
							// Every entry is parsed with the same re instance passed in; whatever
							// parseReadXml returns is what goes into dingdan.
							dingdan.add(new Jiexi()
									.parseReadXml(json1, re));
						}
						// The adapter is created only here, so it stays null until a list request
						// succeeds.
						adapter = new shouchangAdapter();
						listView.setAdapter(adapter);
					}

				}
			} catch (Exception e) {
				// JSON, missing-key and parse failures all end here and are reported as a network
				// error.
				Toast.makeText(PersonalCenterBargainFavouritesGoods.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}

		}
	};

	// 判断数据是否存在
	private DataCallback<String> callbacks = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			try {
				String jsonStr = returnObj;
				JSONObject json;
				if (jsonStr == null || jsonStr.equals("")) {
					Toast.makeText(PersonalCenterBargainFavouritesGoods.this,
							R.string.server_erro, 2000).show();
				} else {
					json = new JSONArray(jsonStr).getJSONObject(0);
					// For deletions error "1" means success, so both removal branches run only
					// then; responsecode is toasted either way.
					if (json.getString("error").equals("1")) {
						if (grad == 2) {
							// shanchu is looked up by id when the reply arrives.
							dingdan.remove(shanchu);
							adapter.notifyDataSetChanged();
							if (dingdan.size() == 0){
								// After the last single removal the list is hidden, and the edit
								// button becomes inert because dingdan is empty.
								listView.setVisibility(View.GONE);
								
							}
						} else {
							// Delete-all empties dingdan and hides the list.
							dingdan.clear();
							adapter.notifyDataSetChanged();
							listView.setVisibility(View.GONE);
						}
					}
					Toast.makeText(PersonalCenterBargainFavouritesGoods.this,
							json.getString("responsecode"), 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterBargainFavouritesGoods.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}

		}
	};

	/**
	 * Renders dingdan; getItemId is just the position, and each row's click handlers capture the
	 * position and item from the latest bind.
	 */
	public class shouchangAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return dingdan.size();
		}

		@Override
		public Object getItem(int position) {

			return dingdan.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			Holder holder = new Holder();
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.bargainfavouritesitme, null);

				holder.shopIdTV = (TextView) convertView
						.findViewById(R.id.shopIdTV);// 商品id
				holder.delete = (TextView) convertView
						.findViewById(R.id.favouritesDelete);// 删除按钮

				holder.shopNameTV = (TextView) convertView
						.findViewById(R.id.shopNameTV);// 商品标题
				holder.shopGradeTV = (TextView) convertView
						.findViewById(R.id.shopGradeTV);// 商品评分
				holder.startDateTV = (TextView) convertView
						.findViewById(R.id.startDateTV);// 开始时间
				holder.overDateTV = (TextView) convertView
						.findViewById(R.id.overDateTV);// 结束时间
				holder.statusTV = (TextView) convertView
						.findViewById(R.id.statusTV);// 状态

				// 设置缓存
				convertView.setTag(holder);
			}

			else {
				// Reused rows bring back the Holder stored in their tag on first inflation.
				holder = (Holder) convertView.getTag();
			}

			final TaijiaShangpinShouchangjia tejia = (TaijiaShangpinShouchangjia) dingdan
					.get(position);

			holder.shopIdTV.setText(tejia.getId());
			holder.shopNameTV.setText(tejia.getName());
			holder.shopGradeTV.setText(tejia.getGrade());
			holder.startDateTV.setText(tejia.getDatetimes());
			holder.overDateTV.setText(tejia.getDatetimee());
			holder.statusTV.setText(tejia.getStatus());
			// Tapping a row opens BargainDetail with the item's id under the extra key "id".
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							PersonalCenterBargainFavouritesGoods.this,
							BargainDetail.class);
					intent.putExtra("id", tejia.getId());
					startActivity(intent);
				}
			});
			// mark is read on every bind, so notifyDataSetChanged after changing it toggles the
			// delete buttons on all visible rows.
			if (mark) {
				holder.delete.setVisibility(View.VISIBLE);
			} else {
				holder.delete.setVisibility(View.GONE);
			}
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This bind-time position is provisional; shanchu's reply handler recomputes
					// the index from the id before anything is removed.
					shanchu = position;
					final TaijiaShangpinShouchangjia taijia = (TaijiaShangpinShouchangjia) dingdan
							.get(position);
					shanchu(taijia.getId());
				}
			});

			return convertView;
		}

		class Holder {
			TextView shopIdTV;
			TextView delete;
			TextView shopNameTV;
			TextView shopGradeTV;
			TextView startDateTV;
			TextView overDateTV;
			TextView statusTV;
		}
	}

	// 删除收藏的商品
	private void shanchu(final String shangpinid) {
		// Set before the request so callbacks, reached through the reply handler below, takes the
		// single-removal branch.
		grad = 2;
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/auction/favourite.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "del");
		map.put("id", shangpinid);
		map.put("key", key);
		rv.requestDataMap = map;
		// The handler looks the id up in dingdan and forwards to callbacks only if it is still
		// there; if it is gone, for example after a delete-all reply cleared the list, the reply
		// is dropped with no toast.
		super.getDataFromServer(rv, new DataCallback<String>() {
			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				for (int i = 0; i < dingdan.size(); i++) {
					if (shangpinid.equals(((TaijiaShangpinShouchangjia) dingdan.get(i)).getId())) {
						shanchu = i;
						grad = 2;
						callbacks.processData(returnObj, paramBoolean);
						return;
					}
				}
			}
		});
	}

	// 全部删除
	private void qingkong() {
		// grad 1 makes callbacks clear dingdan once the server reports error "1".
		grad = 1;
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/auction/favourite.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "delall");
		map.put("key", key);
		rv.requestDataMap = map;
		// Edit mode is left before the reply arrives, so the button reads edit again even if the
		// deletion fails.
		mark = false;
		type = true;
		button2.setText("编辑");
		super.getDataFromServer(rv, callbacks);

	}

	/**
	 * 移除数据以及动画
	 * 
	 */

	protected void removeListItem(View rowView, final int positon) {
		// Plays item_anim on the row, then deletes the item at positon through shanchu when the
		// animation ends.
		Animation animation = AnimationUtils.loadAnimation(rowView
				.getContext(), R.anim.item_anim);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				shanchu = positon;
				TaijiaShangpinShouchangjia liebiao = (TaijiaShangpinShouchangjia) dingdan
						.get(positon);
				shanchu(liebiao.getId());
				animation.cancel();

			}
		});

		rowView.startAnimation(animation);
	}

	/**
	 * Option dialog built on MyBargainDialog; it keeps the context and options so onFillList can
	 * build its adapter.
	 */
	class MyDialog extends MyBargainDialog {
		private List<String> list;
		private Context context;

		public MyDialog(Context context, List<String> list) {
			super(context, list);
			this.context = context;
			this.list = list;
		}

		@Override
		protected void onFillList() {

			ListView myListView = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter2 = new MyDialogAdapter(context, list);
			myListView.setAdapter(adapter2);
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						// Option 0 enters delete mode, 1 deletes all, any other leaves edit mode;
						// dismiss below runs in every case, even after an exception.
						if (position == 0) {

							mark = true;
							adapter.notifyDataSetChanged();

						} else if (position == 1) {
							qingkong();
							try {

								// qingkong already cleared mark, so this refresh hides the delete
								// buttons before the server answers.
								adapter.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
							

						} else {
							type = true;
							button2.setText("编辑");
							mark = false;
							dialog2.dismiss();
						}
					} catch (Exception e) {

						e.printStackTrace();
					}

					dismiss();
				}
			});
		}

	}

}
