/*
 * Splash screen that labels the installed version and, when started with extras, asks the server
 * for the latest release before moving on. Unless the "class" extra is "MainActivity", it first
 * empties the province and city tables and reloads them from getcity.htm on a worker thread, which
 * ends by setting login_flag through MainActivity's static editor. The version callback compares
 * the server number with the installed one: a newer server build opens the update dialog,
 * otherwise the shared Timer opens IndexActivity after two seconds. Without extras no request is
 * sent, so nothing moves the user on from this screen.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.app.db.CityDB_Service;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.CityEntity;
import com.evrorex.zhongyou.bean.ProvinceEneity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoaddingActivity extends BaseActivity {
	public static int KAISHI = 1;

	public boolean intkey = true;
	/**
	 * Shared by the redirect, the update dialog's exit path and the back key; once cancel() has
	 * run, this Timer throws IllegalStateException on any further schedule call.
	 */
	Timer timer = new Timer();
	private String type;
	/**
	 * Taken from the server's "link" field and opened by the update dialog's positive button; null
	 * until the version callback has parsed a reply.
	 */
	private String url;

	private String version;
	private TextView version_tv;

	private Bundle extras;

	@Override
	protected void onClickEvent(View view) {

	}

	@Override
	protected void findViewById() {
		// Needs the layout set in loadViewLayout; getAppVersionName returns "" on failure, so the
		// label then reads just "V".
		version_tv = (TextView) findViewById(R.id.version_tv);
		version_tv.setText("V" + getAppVersionName(this));
		extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getString("class");
			// MainActivity sends "MainActivity" only when login_flag is already "true", so the
			// stored tables are kept; any other caller forces a full reload.
			if (!type.equals("MainActivity")) {
				FramworkApplication.isIndex = 1;
				CityDB_Service.getInstance().deleteProvince();
				CityDB_Service.getInstance().deleteCity();
				getCity();
				System.out.println("*******创建数据库******");
			}
			getVersion();
		}
	}

	private void getVersion() {
		RequestVo requestVo = new RequestVo();
		requestVo.type = 0;
		requestVo.context = this;
		requestVo.requestUrl = "app.asp?";
		super.getDataFromServerLogo(requestVo, callbacks);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.loadding);
		SysApplication.getInstance().addActivity(this);

	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void setListener() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Cancelling first keeps a pending two-second redirect from opening IndexActivity
			// after exit has been requested; the key still goes on to the superclass.
			timer.cancel();
			SysApplication.getInstance().exit();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	private BaseActivity.DataCallback<String> callbacks = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean paramBoolean) {

			try {
				String jsonStr = returnObj;

				if (jsonStr != null && !jsonStr.equals("")) {

					JSONArray mArray = new JSONArray(jsonStr);
					JSONObject mObject = mArray.getJSONObject(0);
					JSONObject osObject = mObject.getJSONArray("android")
							.getJSONObject(0);
					version = osObject.getString("version");
					Log.d("version", version);
					// Versions are compared as decimal numbers: server "1.3" against installed
					// "1.2" gives 1.3 > 1.2 and shows the dialog, while an equal or lower server
					// number takes the timed redirect. A non-numeric value throws, and the catch
					// below shows a toast with no redirect.
					double newversion = Double.parseDouble(version);

					double oldversion = Double.parseDouble(CommonUtil.getAppVersion(LoaddingActivity.this));
					Log.d("version1", newversion+"");
					Log.d("version2", oldversion+"");
					url = osObject.getString("link");
					if (newversion > oldversion ) {
						showUpdateDialog();
					} else {
						// Runs on the Timer's own thread after 2000 ms and cancels the timer once
						// done.
						timer.schedule(new TimerTask() {
							public void run() {
								Intent Mintent = new Intent(
										LoaddingActivity.this,
										IndexActivity.class);
								startActivity(Mintent);
								finish();
								timer.cancel();
							}
						}, 2000);

					}

				} else {
					Toast.makeText(LoaddingActivity.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(LoaddingActivity.this, "网络异常", 2000).show();
				e.printStackTrace();
			}

		}

	};

	/**
	 * Expects an array whose first element holds "address", a list of provinces, each with a
	 * "displayname" and a "city" list of "displayname"/"val" pairs.
	 */
	public void getCity() {
		RequestVo requestVo = new RequestVo();
		requestVo.type = 0;
		requestVo.context = this;
		requestVo.requestUrl = "getcity.htm";
		super.getDataFromServerLogo(requestVo,
				new BaseActivity.DataCallback<String>() {
					@Override
					public void processData(String returnObj, boolean paramBoolean) {
						try {
							String jsonStr = returnObj;
							if (jsonStr != null && !jsonStr.equals("")) {
								final ProvinceEneity province = new ProvinceEneity();
								final CityEntity city = new CityEntity();
								JSONArray mArray = new JSONArray(jsonStr);
								JSONObject mObject = new JSONObject(mArray.get(0)
										.toString());
								final JSONArray addressArray = mObject
										.getJSONArray("address");
								
								// The inserts run on this thread, so the callback returns at once
								// and closes the progress dialog before the import is done.
								Thread thread_1 = new Thread(new Runnable() {
									
									@Override
									public void run() {

										try {
											for (int i = 0; i < addressArray.length(); i++) {
												JSONObject addres = addressArray.getJSONObject(i);
												
												// Ids are list indexes as text and each city takes
												// its province's index, which ties the two tables
												// together: the second province gets "1", and so do
												// all its cities. The same two beans are refilled on
												// each pass before each insert.
												province.setId(i+"");
												province.setProvinaceName(addres
														.getString("displayname"));
												System.out.println("display省份======"+province.getProvinaceName());
												CityDB_Service.getInstance()
														.insertProvince(province);
												JSONArray cityArray = addres
														.getJSONArray("city");
												
												for (int j = 0; j < cityArray.length(); j++) {
													JSONObject cityobj = cityArray.getJSONObject(j);

													city.setId(i+ "");
													city.setCityName(cityobj.getString("displayname"));
													city.setVal(cityobj.getString("val"));
													CityDB_Service.getInstance().insertCity(city);
												}
											}
											// Reached only if every insert ran without an
											// exception; MainActivity reads this flag from
											// config_001, and the static editor must already have
											// been set by MainActivity.loadViewLayout.
											MainActivity.editor.putString("login_flag", "true");
											MainActivity.editor.commit();
										} catch (Exception e) {
											Log.e("LoaddingActivity", "city import failed", e);
										}
									}
								});
								thread_1.start();
								
							} else {
								Toast.makeText(LoaddingActivity.this,
										R.string.httpflunk, Toast.LENGTH_SHORT).show();
								closeProgressDialog();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(LoaddingActivity.this,
									R.string.httpflunk2, Toast.LENGTH_SHORT).show();

						}
						closeProgressDialog();
					}


				});

	}

	public void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("找到新版本");
		builder.setMessage("是否更新?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens the server link with ACTION_VIEW, then finishes the splash without going
				// on to IndexActivity.
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				startActivity(intent);
				finish();
			}
		});

		builder.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				timer.schedule(new TimerTask() {
					public void run() {
						SysApplication.getInstance().exit();
						finish();
					}
				}, 2000);
			}
		});

		AlertDialog noticeDialog = builder.create();
		noticeDialog.setCancelable(false);// 使返回键不管用
		// Consumes the search key by returning true; any other key returns false and gets the
		// dialog's default handling.
		noticeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				} else {
					return false; // 默认返回 false
				}
			}
		});

		noticeDialog.show();
	}

	/**
	 * Reads versionName for the on-screen label, e.g. "2.1" becomes "V2.1"; returns "" when the
	 * name is null or empty or the lookup throws.
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			int versionCode = pi.versionCode;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

}
