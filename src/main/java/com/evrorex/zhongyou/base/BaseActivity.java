/*
 * Every screen inherits a fixed setup sequence, the shared navigation intents, click routing and a
 * small HTTP client. A request goes from getDataFromServer or getDataFromServerLogo into a
 * BaseTask thread that calls request. The result then returns to the UI thread, where any progress
 * dialog is closed and the callback gets the body with a flag that is true exactly when the body
 * is non-null. The intents are static, so each onCreate rebuilds them against the newest activity.
 */
package com.evrorex.zhongyou.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.LoginActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.SearchActivity;
import com.evrorex.zhongyou.ui.ShoppingCenterActivity;
import com.evrorex.zhongyou.util.UrlmainUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 所有界面的基类：onCreate依次调用loadViewLayout、findViewById、setListener、processLogic；
 * 点击事件交给onClickEvent；网络请求在子线程中执行，结果在UI线程交给DataCallback。
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	protected Context context;
	/** 首页、搜索、购物车、个人中心、登录（静态，GoodRecomment以类名引用gouwuche） */
	protected static Intent shouye, sousuo, gouwuche, gerenzhongxin, login;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		shouye = new Intent(this, IndexActivity.class);
		sousuo = new Intent(this, SearchActivity.class);
		gouwuche = new Intent(this, ShoppingCenterActivity.class);
		gerenzhongxin = new Intent(this, PersonalCenterActivity.class);
		login = new Intent(this, LoginActivity.class);
		loadViewLayout();
		findViewById();
		setListener();
		processLogic();
	}

	protected abstract void loadViewLayout();

	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void processLogic();

	protected abstract void onClickEvent(View v);

	@Override
	public void onClick(View v) {
		onClickEvent(v);
	}

	public interface DataCallback<T> {
		void processData(T paramObject, boolean paramBoolean);
	}

	/** 带进度框的请求 */
	protected void getDataFromServer(RequestVo vo, DataCallback<String> callBack) {
		// Only one dialog is kept: a second request made while one is showing reuses it, and the
		// first request to finish closes it for both.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = ProgressDialog.show(this, "请稍候", "正在加载数据...");
		}
		new BaseTask(vo, callBack).start();
	}

	/** 不带进度框的请求（启动页） */
	protected void getDataFromServerLogo(RequestVo vo, DataCallback<String> callBack) {
		new BaseTask(vo, callBack).start();
	}

	protected void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	/** 服务器地址：系统属性yuming优先，否则为UrlmainUtil.YUMING */
	protected static String yuming() {
		String yuming = System.getProperty("yuming");
		// A null or empty system property falls back to UrlmainUtil.YUMING, and requestUrl is
		// always appended to whichever base is chosen.
		return yuming != null && !yuming.equals("") ? yuming : UrlmainUtil.YUMING;
	}

	private class BaseTask extends Thread {
		private final RequestVo vo;
		private final DataCallback<String> callBack;

		BaseTask(RequestVo vo, DataCallback<String> callBack) {
			this.vo = vo;
			this.callBack = callBack;
		}

		@Override
		public void run() {
			final String result = request(vo);
			// The callback and the dialog touch views, so they run on the UI thread, after the
			// network call has finished off it.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					closeProgressDialog();
					callBack.processData(result, result != null);
				}
			});
		}
	}

	/** type 0为GET；type 1为POST，参数为requestDataMap（可为null），UTF-8表单编码。失败返回null */
	private static String request(RequestVo vo) {
		HttpURLConnection conn = null;
		try {
			// 地址里的中文等字符按UTF-8编码（如搜索关键字）
			conn = (HttpURLConnection) new URL(Uri.encode(yuming() + vo.requestUrl, ":/?&=%#+,;@")).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (vo.type == 1) {
				StringBuilder sb = new StringBuilder();
				if (vo.requestDataMap != null) {
					for (Map.Entry<String, String> e : vo.requestDataMap.entrySet()) {
						if (sb.length() > 0) {
							sb.append('&');
						}
						// Null values are sent as empty strings; a null key makes URLEncoder
						// throw, which ends in the catch and a null result.
						sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
					}
				}
				byte[] body = sb.toString().getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			// Any status other than 200, including 201 or 204, yields null exactly as a network
			// failure does.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			in.close();
			// The whole body is buffered in memory and decoded as UTF-8, whatever charset the
			// server declares.
			return bos.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
