/*
 * Advanced search screen. The user picks a channel, narrows the search through up to six category
 * buttons that unlock one after another, and submits a keyword. Category lists are JSON strings
 * cached in static FenxiangUtil fields; when all four are empty, reLoadCode fetches them and
 * mHandler then calls loadSpinner. Each category dialog stores the chosen item's code in a val
 * field and its child JSON in the next fenlei field, then reveals the next button. On submit,
 * tiqusousuobianma supplies the deepest chosen code, sousuo builds the query URL, a history row is
 * saved, and the target activity starts, all steered by the static SearchActivity.flag and
 * SearchActivity.URL.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.adapter.MySearchAdapter;
import com.evrorex.zhongyou.app.dao.RecentlySearchLisshiDAO;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.myview.MySearchDialog;
import com.evrorex.zhongyou.util.FenxiangUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GaojiSearch extends BaseActivity {
	private Button spinner1;
	private Button spinner2;
	private Button spinner3;
	private Button spinner4;
	private Button spinner5;
	private Button spinner6;
	private EditText search;
	private Button tijiao;
	private Button searchSpinner;
	private ImageButton searchSearchButton;
	private String fenlei;
	private Button dialogbuton;
	private String fenlei2;
	private String fenlei3;
	private String fenlei4;
	private String fenlei5;
	private String fenlei6;
	/**
	 * Channel labels for the channel picker; MyDialog1 maps their positions 0, 1, 2 to flags 0, 2,
	 * 3, so the order matters.
	 */
	private List<String> listadd;
	private static final int GETSUCCESS = 201;
	private Button button;
	/**
	 * Query path built by sousuo and saved as the history entry's imageUrl.
	 */
	private String URL;
	private String url;
	/**
	 * Short channel code set by sousuo ("sc", "tj", "tg", "zx") and saved as the history entry's
	 * cataId.
	 */
	private String pindao;
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
    private List<ResolveInfo> speechList;
    /**
     * Set in findViewById so MyDialog1 can call chongxinjiazai on the live screen.
     */
    public static GaojiSearch ins;
    private String val;
    private boolean key=true;
	@Override
	protected void onClickEvent(View paramView) {
		switch (paramView.getId()) {
		case R.id.searchSpinner:
			new MyDialog1(GaojiSearch.this, listadd, searchSpinner).show();
	
			break;
		// 第一个下拉框
		case R.id.spinner1:
			// The last argument is the level number that MyDialog's switch uses to decide which
			// val and fenlei fields to write.
			MyDialog dialog1 = new MyDialog(GaojiSearch.this,
					jsonjiexi(fenlei), spinner1, 2);
			dialog1.setCanceledOnTouchOutside(true);
			dialog1.show();
			break;
		// 第二个下拉框
		case R.id.spinner2:
			MyDialog dialog2 = new MyDialog(GaojiSearch.this,
					jsonjiexi(fenlei2), spinner2, 3);
			dialog2.setCanceledOnTouchOutside(true);
			dialog2.show();
			break;
		// 第三个下拉框
		case R.id.spinner3:
			MyDialog dialog3 = new MyDialog(GaojiSearch.this,
					jsonjiexi(fenlei3), spinner3, 4);
			dialog3.setCanceledOnTouchOutside(true);
			dialog3.show();
			break;
		// 第四个下拉框
		case R.id.spinner4:
			MyDialog dialog4 = new MyDialog(GaojiSearch.this,
					jsonjiexi(fenlei4), spinner4, 5);
			dialog4.setCanceledOnTouchOutside(true);
			dialog4.show();
			break;
		// 第五个下拉框
		case R.id.spinner5:
			MyDialog dialog5 = new MyDialog(GaojiSearch.this,
					jsonjiexi(fenlei5), spinner5, 6);
			dialog5.setCanceledOnTouchOutside(true);
			dialog5.show();
			break;
		case R.id.spinner6:
			MyDialog dialog6 = new MyDialog(GaojiSearch.this,
					jsonjiexi(fenlei6), spinner6, 7);
			dialog6.setCanceledOnTouchOutside(true);
			dialog6.show();
			break;
		// 语音搜索按钮
		case R.id.searchSearchButton:
			// speechList comes from findViewById, which asks the package manager for activities
			// that handle ACTION_RECOGNIZE_SPEECH. If it is empty, no recognizer is installed, so
			// an explanation dialog is shown instead.
			if (speechList.size() > 0) {
				Intent intent = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
						"Speech recognition demo");
				try {
					// The recognized text comes back through onActivityResult under this request
					// code.
					startActivityForResult(intent,
							VOICE_RECOGNITION_REQUEST_CODE);
				} catch (Exception e) {
					Toast.makeText(GaojiSearch.this, "启动语音识别失败",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(GaojiSearch.this);
				builder.setTitle("语音识别");
				builder.setMessage("您的手机暂不支持语音搜索功能,可以在各应用商店搜索“语音搜索”进行下载安装。");
				builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
				}
				});
				builder.show();
			}
			break;
		// 提交
		case R.id.tijiao:
			String keyword = search.getText().toString().trim();
			keyword.replaceAll(" ", "");
			// The keyword was trimmed above, so input made only of spaces counts as empty and just
			// shows a toast.
			if (!TextUtils.isEmpty(keyword)) {
				RecentlySearchLisshiDAO viewedDAO = new RecentlySearchLisshiDAO(GaojiSearch.this);
				RecentlyViewedEntity entity = new RecentlyViewedEntity();
				Intent intent = null;
				// The flag decides the target activity and the channel code put in entity.price.
				// Every branch sends the same deepest category code as "name" and stores it in
				// entity.score.
				switch (SearchActivity.flag) {
				case 0:
					intent = new Intent(GaojiSearch.this,
							GoodsListActivity.class);
					intent.putExtra("title", "搜索结果");
					intent.putExtra("keyword", keyword);
					intent.putExtra("name", tiqusousuobianma());
					entity.score = tiqusousuobianma();
					// price records the channel of the history entry: "1" shop, "2" group
					// purchase, "3" news, "4" special offers.
					entity.price = "1";
					break;
				case 1:
					intent = new Intent(GaojiSearch.this,
							BargainsList.class);
					intent.putExtra("title", "搜索结果");
					intent.putExtra("keyword", keyword);
					intent.putExtra("name", tiqusousuobianma());
					entity.score = tiqusousuobianma();
					entity.price = "4";
					break;
				case 2:
					intent = new Intent(GaojiSearch.this,
							GroupPurchaseChannel.class);
					intent.putExtra("keyword", keyword);
					intent.putExtra("name", tiqusousuobianma());
					entity.score = tiqusousuobianma();
					entity.price = "2";
					break;
				case 3:
					// 资讯搜索必须先选择分类
					if (TextUtils.isEmpty(tiqusousuobianma())) {
						Toast.makeText(GaojiSearch.this, "请选择分类", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					intent = new Intent(GaojiSearch.this,
							InformationChannel.class);
					intent.putExtra("title", "搜索结果");
					intent.putExtra("keyword", keyword);
					intent.putExtra("name", tiqusousuobianma());
					entity.score = tiqusousuobianma();
					entity.price = "3";
					break;
				default:
					break;
				}
				// Must run before URL and pindao are read, because sousuo sets both from the
				// current keyword and category choices. For example, with flag 0, code "12" and
				// keyword "tea", URL becomes SearchActivity.URL + "scategory=12&skeyword=tea".
				sousuo(SearchActivity.URL, SearchActivity.flag);
				// Deletes every pair of consecutive spaces from the built URL.
				URL = URL.replaceAll("  ", "");
				System.out.println("URL==" + URL);
				entity.id = keyword;
				entity.cataId = pindao;
				entity.imageUrl = URL;
				entity.name = keyword;
				// The keyword serves as both id and name of the history row, alongside the channel
				// code and query URL.
				viewedDAO.insertData(entity);
				// Sent after the insert so that any receiver of this action sees the new row.
				sendBroadcast(new Intent("com.evrorex.zhongyou.search.record"));
				startActivity(intent);
			} else {
				Toast.makeText(this, "没有搜索内容", 2000).show();
			}
			break;
		}
	}
	 
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only a successful result for the speech request is handled; a cancelled recognizer
			// leaves the search box as it was.
			if (requestCode == VOICE_RECOGNITION_REQUEST_CODE
					&& resultCode == RESULT_OK) {
				ArrayList<String> matches = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (matches.size() > 0) {
					Message msg = new Message();
					// Only the first candidate string is used.
					msg.obj = matches.get(0);
					jumpHandler.sendMessage(msg);
				}
			}
		}
		/**
		 * Puts the recognized text into the search box from the handler's message queue, not
		 * directly from the result callback.
		 */
		private Handler jumpHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				search.setText((String) msg.obj);
			}
		};
	/**
	 * Codes chosen at each category level; "" means that level has no choice, and tiqusousuobianma
	 * reads the deepest non-empty one.
	 */
	private String val1 = "";
	private String val2 = "";
	private String val3 = "";
	private String val4 = "";
	private String val5 = "";
	private String val6 = "";
	/*
	 * 重新去服务器获取分类代码
	 */
	private void reLoadCode()
	{
		// Requests getcate.htm. The reply must be a JSON array whose first object holds
		// cate[0].shop, auction, group and news, each itself a JSON string parsed later by
		// jsonjiexi.
		RequestVo rv = new RequestVo();
		rv.type = 0;
		rv.context = this;
		rv.requestUrl = "getcate.htm";
		super.getDataFromServer(rv, new DataCallback<String>(){

			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				try {
					String jsonStr = returnObj;
					Log.d("jsonStr", String.valueOf(jsonStr));
					if (jsonStr != null && !jsonStr.equals(""))
					{
						JSONArray jsonArray = new JSONArray(jsonStr);
						JSONObject ja=jsonArray.getJSONObject(0);
						FenxiangUtil.shopfenlei=ja.getJSONArray("cate").getJSONObject(0).getString("shop");//商城的
						FenxiangUtil.tejiafenlei=ja.getString("auction");//特价的
						FenxiangUtil.tuangoufenlei=ja.getString("group");//团购
						FenxiangUtil.zixunfenlei=ja.getString("news");
						// Filling the buttons is handed to mHandler rather than done inside this
						// callback.
						mHandler.sendEmptyMessage(GETSUCCESS);
					}else{
						Toast.makeText(GaojiSearch.this, R.string.server_erro, Toast.LENGTH_SHORT).show();
					}
			} catch (Exception e) {
				// A malformed reply or missing key ends up here as well, and the category buttons
				// stay hidden.
				Toast.makeText(GaojiSearch.this, "网络异常", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
				
			}
			
		});
	}
	/**
	 * Only GETSUCCESS is acted on; it loads the first-level button once categories have arrived.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GETSUCCESS:
				loadSpinner();
				break;
			}
		}
	};
	@Override
	protected void findViewById() {
		ins=this;
		// Lets MyDialog1 know it may call back into this screen through ins.
		SearchActivity.gaojikey=true;
		spinner1 = (Button) findViewById(R.id.spinner1);
		spinner2 = (Button) findViewById(R.id.spinner2);
		spinner3 = (Button) findViewById(R.id.spinner3);
		spinner4 = (Button) findViewById(R.id.spinner4);
		spinner5 = (Button) findViewById(R.id.spinner5);
		spinner6 = (Button) findViewById(R.id.spinner6);
		search = (EditText) findViewById(R.id.search);
		tijiao = (Button) findViewById(R.id.tijiao);
		searchSpinner = (Button) findViewById(R.id.searchSpinner);
		searchSpinner.setOnClickListener(this);
		searchSearchButton = (ImageButton) findViewById(R.id.searchSearchButton);
		PackageManager pm = getPackageManager();
        speechList = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		listadd = new ArrayList<String>();

		listadd.add("商城频道");
		listadd.add("聚时惠");
		listadd.add("资讯频道");
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gaojisearch);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		// 当activity刚被加载出来 先把所有spinner隐藏 再加载 fenlei 也就是第一个的列表
		spinner1.setVisibility(View.GONE);
		spinner2.setVisibility(View.GONE);
		spinner3.setVisibility(View.GONE);
		spinner4.setVisibility(View.GONE);
		spinner5.setVisibility(View.GONE);
		spinner6.setVisibility(View.GONE);
		// The server is asked only when all four cached strings are empty; if any one is set, the
		// cache is used as is.
		if (FenxiangUtil.shopfenlei.equals("")
			&& FenxiangUtil.tejiafenlei.equals("")
				&& FenxiangUtil.tuangoufenlei.equals("") 
					&& FenxiangUtil.zixunfenlei.equals(""))
		{
			reLoadCode();
		}else
		{
			loadSpinner();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Any flag other than 0, 1 or 2 falls through to the information channel's list. fenlei2 gets
	 * the first item's children only as a default; choosing an item in spinner1 replaces it.
	 */
	private void loadSpinner() {
		if (SearchActivity.flag == 0) {
			fenlei = FenxiangUtil.shopfenlei;
			fenlei2 = shujujiazai(fenlei, spinner1);
		} else if (SearchActivity.flag == 1) {
			fenlei = FenxiangUtil.tejiafenlei;
			fenlei2 = shujujiazai(fenlei, spinner1);
		} else if (SearchActivity.flag == 2) {
			fenlei = FenxiangUtil.tuangoufenlei;
			fenlei2 = shujujiazai(fenlei, spinner1);
		} else {
			fenlei = FenxiangUtil.zixunfenlei;
			fenlei2 = shujujiazai(fenlei, spinner1);

		}
		// Clears old codes so a category from an earlier channel never reaches the query.
		emptyClassify();
	}
	
	/**
	 * Clears the chosen codes but leaves button labels, visibility and the fenlei strings alone.
	 */
	private void emptyClassify(){
		val1 = "";
		val2 = "";
		val3 = "";
		val4 = "";
		val5 = "";
		val6 = "";
	}

	@Override
	protected void setListener() {
		spinner1.setOnClickListener(this);
		spinner2.setOnClickListener(this);
		spinner3.setOnClickListener(this);
		spinner4.setOnClickListener(this);
		spinner5.setOnClickListener(this);
		spinner6.setOnClickListener(this);
		tijiao.setOnClickListener(this);
		searchSearchButton.setOnClickListener(this);
	}

	/**
	 * Turns a JSON array of objects with displayname and val, plus optional cate, into maps. An
	 * array whose text is ten characters or fewer, such as "[]", gives an empty list. A missing
	 * displayname or val stops the loop, keeping the items already added. A missing cate leaves
	 * that key absent, so get("cate") returns null.
	 */
	private List<Map<String, String>> jsonjiexi(String str) {
		List<Map<String, String>> listmap = new ArrayList<Map<String, String>>();
		try {
			Log.d("======str=====", str);
			JSONArray json = new JSONArray(str);
			if (json.toString().length()>10) {
				for (int j = 0; j < json.length(); j++) {
					JSONObject json1 = json.getJSONObject(j);
					Map<String, String> map = new HashMap<String, String>();
					map.put("displayname", json1.getString("displayname"));
					map.put("val", json1.getString("val"));
					try {
						String cate=json1.getString("cate");
						map.put("cate",cate );
					} catch (Exception e) {
					}
					
					listmap.add(map);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listmap;
	}

	/**
	 * For a non-empty list, resets the button label, shows the button and returns the first item's
	 * cate, which may be null. For an empty list, it leaves the button untouched and returns "".
	 */
	private String shujujiazai(String str, Button button) {
		List<Map<String, String>> listmap = jsonjiexi(str);
		String s = "";
		if (listmap.size() > 0) {
			button.setText("请选择");
			button.setVisibility(View.VISIBLE);
			s = listmap.get(0).get("cate");
		}
		return s;
	}
	/**
	 * Returns the first entry's val, or "" when the JSON yields no entries.
	 */
	private String sousuobianma(String str) {
		List<Map<String, String>> listmap = jsonjiexi(str);
		String val = "";
		if (listmap.size() > 0) {
			val = listmap.get(0).get("val");
		}
		return val;
	}
	private void jiarushuju(int ink) {
	}

	/**
	 * Called through ins after a channel change: hides levels two to six and rebuilds spinner1
	 * from the new channel's JSON. It does not clear the val fields; MyDialog1 does that before
	 * calling it.
	 */
	public void chongxinjiazai() {
		spinner2.setVisibility(View.GONE);
		spinner3.setVisibility(View.GONE);
		spinner4.setVisibility(View.GONE);
		spinner5.setVisibility(View.GONE);
		spinner6.setVisibility(View.GONE);
		if (SearchActivity.flag==0) {
			fenlei = FenxiangUtil.shopfenlei;
			fenlei2 = shujujiazai(fenlei, spinner1);
		} else if (SearchActivity.flag==1) {
			fenlei = FenxiangUtil.tejiafenlei;
			fenlei2 = shujujiazai(fenlei, spinner1);
		} else if (SearchActivity.flag==2) {
			fenlei = FenxiangUtil.tuangoufenlei;
			fenlei2 = shujujiazai(fenlei, spinner1);
		} else {
			fenlei = FenxiangUtil.zixunfenlei;
			fenlei2 = shujujiazai(fenlei, spinner1);
		}
	}

	// 取最深一级已选择分类的编码
	private String tiqusousuobianma() {
		// For example, val1="", val2="5", val3="9" and the rest "" returns "9"; when all are empty
		// it returns "".
		return !val6.equals("")?val6:(!val5.equals("")?val5:(!val4.equals("")?val4:(!val3.equals("")?val3:(!val2.equals("")?val2:(!val1.equals("")?val1:""
				)))));
	}

	/**
	 * List dialog for one category level. The constructor writes its button into the activity's
	 * shared dialogbuton field, so the most recently built dialog decides which button gets
	 * relabelled.
	 */
	class MyDialog extends MySearchDialog {
		private Context context;
		private List<Map<String, String>> list;
		private int ink;

		public MyDialog(Context context, List<Map<String, String>> list,
				Button button, int ink) {
			super(context, list);
			this.context = context;
			this.list = list;
			dialogbuton = button;
			this.ink = ink;
		}

		@Override
		protected void onFillList() {
			ListView myListView1 = (ListView) findViewById(R.id.list_dialog);
			MySearchAdapter adapter = new MySearchAdapter(context, list);
			myListView1.setAdapter(adapter);
			myListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The label changes before the switch, whichever level this is.
					dialogbuton.setText(list.get(arg2).get("displayname"));
					// Each dialog's ink is one more than its spinner's number (spinner1 opens with
					// 2, spinner6 with 7). So spinner1's choice is stored in val2 and fills
					// spinner2, and so on. Case 1 is reached by none of the dialogs built in this
					// class, and ink 7 stores spinner6's choice in val6.
					switch (ink) {
					case 1:
						fenlei = list.get(arg2).get("cate");
						emptyClassify();
						val1=list.get(arg2).get("val");
						break;
					case 2:
						// Choosing at this level clears every deeper code and hides buttons three
						// to six, since their lists belonged to the old choice. If the item has no
						// cate, spinner2 is left as it was.
						fenlei2 = list.get(arg2).get("cate");
						val2=list.get(arg2).get("val");
						val3 = val4 = val5 = val6 = "";
						if (fenlei2 != null)
							fenlei3 = shujujiazai(fenlei2, spinner2);
						spinner3.setVisibility(View.GONE);
						spinner4.setVisibility(View.GONE);
						spinner5.setVisibility(View.GONE);
						spinner6.setVisibility(View.GONE);

						break;
					case 3:
						fenlei3 = list.get(arg2).get("cate");
						val3=list.get(arg2).get("val");
						val4 = val5 = val6 = "";
						if (fenlei3 != null)
							fenlei4 = shujujiazai(fenlei3, spinner3);
						spinner4.setVisibility(View.GONE);
						spinner5.setVisibility(View.GONE);
						spinner6.setVisibility(View.GONE);
						break;
					case 4:
						fenlei4 = list.get(arg2).get("cate");
						val4=list.get(arg2).get("val");
						val5 = val6 = "";
						if (fenlei4 != null)
							fenlei5 = shujujiazai(fenlei4, spinner4);
						spinner5.setVisibility(View.GONE);
						spinner6.setVisibility(View.GONE);
						break;
					case 5:
						fenlei5 = list.get(arg2).get("cate");
						val5=list.get(arg2).get("val");
						val6 = "";
						if (fenlei5 != null)
							fenlei6 = shujujiazai(fenlei5, spinner5);
						spinner6.setVisibility(View.GONE);
						break;
					case 6:
						fenlei6 = list.get(arg2).get("cate");
						val6=list.get(arg2).get("val");
						if (fenlei6 != null)
							shujujiazai(fenlei6, spinner6);
						break;
					// The last level has no button below it, so only the code is recorded.
					case 7:
						val6=list.get(arg2).get("val");
						break;
					}
					jiarushuju(ink);
					dismiss();
				}
			});
		}
	}

	/**
	 * Channel picker; its constructor stores the given button in the activity's button field,
	 * which the click handler relabels.
	 */
	class MyDialog1 extends MyBargainDialog {
		private Context context;
		private List<String> list;

		public MyDialog1(Context context, List<String> list, Button button1) {
			super(context, list);
			this.context = context;
			this.list = list;
			button = button1;
		}

		@Override
		protected void onFillList() {
			ListView myListView1 = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(context, list);
			myListView1.setAdapter(adapter);
			myListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					button.setText(listadd.get(arg2));
					// Codes are cleared before the flag changes, so a category from the old
					// channel is never paired with the new one.
					emptyClassify();
					// Position 0 selects shop (flag 0), 1 group purchase (flag 2), 2 news (flag
					// 3). Each URL prefix ends in "?" so sousuo can append parameters.
					if (arg2==0) {
						SearchActivity.flag=0;
						SearchActivity.URL="shop/collectionsort.asp?";
						Log.d("SearchActivity.URL", SearchActivity.URL);
					} else if (arg2==1) {
						SearchActivity.flag=2;
						SearchActivity.URL="groupby/groupbylist.asp?";
						Log.d("团购SearchActivity.URL", SearchActivity.URL);
					} else if (arg2==2) {
						SearchActivity.flag=3;
						SearchActivity.URL="news/newslist.asp?";
						Log.d("SearchActivity.URL", SearchActivity.URL);
					}
					// gaojikey is set to true in findViewById, so ins refers to this screen once
					// it has been built.
					if (SearchActivity.gaojikey) {
						ins.chongxinjiazai();
					}
					dismiss();
				}
			});
		}
	}

	/**
	 * Builds URL as prefix + category parameter + deepest code + "&skeyword=" + keyword, and sets
	 * pindao from ink. For example, ink 3, prefix "news/newslist.asp?", code "7" and keyword "a b"
	 * give "news/newslist.asp?categorycid=7&skeyword=ab". Any ink outside 0 to 3 leaves pindao
	 * unchanged.
	 */
	protected void sousuo(String urll, int ink) {
		String keyword = search.getText().toString().trim();
		// Spaces are removed first, then Uri.encode percent-encodes the rest, such as Chinese
		// characters, for the query string.
		keyword = Uri.encode(keyword.replaceAll(" ", ""));
		if (ink == 0 || ink == 1) {
			if (ink == 0) {
				pindao = "sc";
			}
			if (ink == 1) {
				pindao = "tj";
			}
			URL = urll + "scategory="
					+tiqusousuobianma()+"&skeyword="+keyword;
		} else {
			URL = urll + "scategory="
					+tiqusousuobianma()+"&skeyword="+keyword;
			if (ink == 2) {
				pindao = "tg";
			}
			if (ink == 3) {
				pindao = "zx";
				// The news channel replaces the "scategory" URL built just above with one using
				// "categorycid".
				URL = urll + "categorycid="
						+tiqusousuobianma()+"&skeyword="+keyword;
			}
		}
	}

}
