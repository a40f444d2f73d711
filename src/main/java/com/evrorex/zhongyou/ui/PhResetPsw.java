/*
 * Runs a two-step password recovery by phone. The first button checks the number and asks the
 * server for a verification code. The second button sends the number and the entered code so the
 * server sends the password. Both requests share one callback, and the key flag, set just before
 * each request, tells the callback which reply it is handling. After a code is sent, mark blocks
 * more requests, and a one-second MyCount timer rewrites the button label from a stored end time
 * until that time passes, which sets mark again.
 */
package com.evrorex.zhongyou.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.util.SysApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ 手机密码输入验证
 */
public class PhResetPsw extends BaseActivity {

	private EditText shoujihao, yanzhengma;
	private Button huoquyanzhengma, huoqumima;
	/**
	 * End of the resend wait, as "y-M-d H:m:s" text set two minutes after a successful code reply;
	 * it is parsed again on every tick.
	 */
	private String jieshushijian;
	/**
	 * Milliseconds left until jieshushijian, recomputed on each tick.
	 */
	private long l; // 获取验证码倒计时
	private MyCount myCount;
	private String xianzaishijian;
	/**
	 * False while a code request is the latest one sent, true while a password request is; the
	 * shared callback branches on it.
	 */
	private boolean key = false;
	/**
	 * True when a new code may be requested; a successful code reply clears it and jisuanshijian
	 * sets it again once the wait has run out.
	 */
	private boolean mark = true;

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.phResetButton1:
			// While mark is false the click only shows a reminder, so no second code request goes
			// out during the wait.
			if (mark) {
				if (huoquyanzhengtishi())
					huoquyanzhengma();
			} else {
				Toast.makeText(this, "验证码已发送,请注意查收!", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.phResetButton2:
			huoqumima();
			break;
		}
	}

	@Override
	protected void findViewById() {
		shoujihao = (EditText) findViewById(R.id.phReseteditText1);
		yanzhengma = (EditText) findViewById(R.id.phReseteditText2);
		huoquyanzhengma = (Button) findViewById(R.id.phResetButton1);
		huoqumima = (Button) findViewById(R.id.phResetButton2);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		huoquyanzhengma.setOnClickListener(this);
		huoqumima.setOnClickListener(this);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.phreset);
		SysApplication.getInstance().addActivity(this); // 将这个activity加入到栈里面

	}

	@Override
	protected void onDestroy() {
		// Cancel the timer so its ticks stop updating this activity's button after it is
		// destroyed.
		if (myCount != null) {
			myCount.cancel();
			myCount = null;
		}
		super.onDestroy();
	}

	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean flag) {
			try {
				String jsonStr = returnObj;
				// The reply must be a JSON array whose first object carries "error"; 1 means
				// success, and any other value shows the server's "responsecode" text. A reply
				// that fails to parse goes to the catch and shows the network error toast.
				if (null != jsonStr && !jsonStr.equals("")) {
					JSONArray ja = new JSONArray(jsonStr);
					JSONObject jo = new JSONObject(ja.getJSONObject(0)
							.toString());
					int error = Integer.parseInt(jo.get("error").toString());
					if (error == 1) {

						if (key) {
							Toast.makeText(PhResetPsw.this, "密码已发送 请耐心等候...",
									Toast.LENGTH_LONG).show();
							finish();
						} else {
							mark = false;
							Toast.makeText(PhResetPsw.this, "验证码已发送 请耐心等候...",
									Toast.LENGTH_LONG).show();
							Calendar c = Calendar.getInstance();

							// Minute + 2 can pass 59, e.g. 14:59:10 gives "14:61:10", which the
							// default lenient parse in jisuanshijian reads as 15:01:10.
							jieshushijian = String.valueOf(c.get(Calendar.YEAR))
									+ "-"
									+ (c.get(Calendar.MONTH) + 1)
									+ "-"
									+ c.get(Calendar.DAY_OF_MONTH)
									+ " "
									+ c.get(Calendar.HOUR_OF_DAY)
									+ ":"
									+ (c.get(Calendar.MINUTE) + 2)
									+ ":"
									+ c.get(Calendar.SECOND);
							// 100000000 ms is about 27.8 hours, so the timer keeps ticking every
							// second long after the two-minute wait; the label follows
							// jisuanshijian, not millisUntilFinished.
							long flag1 = 100000000;
							long flag2 = 1000;
							// Cancel any running timer first so only one updates the label.
							if (myCount != null)
								myCount.cancel();
							myCount = new MyCount(flag1, flag2);
							myCount.start();
						}

					} else {
						Toast.makeText(PhResetPsw.this,
								jo.get("responsecode").toString(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PhResetPsw.this, R.string.server_erro,
							2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PhResetPsw.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}

	};

	/**
	 * 获取验证码
	 */
	private void huoquyanzhengma() {
		// Mark this as a code request before sending, so the shared callback takes the code
		// branch.
		key = false;
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = PhResetPsw.this;
		rv.requestUrl = "getPwd.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "getyzm");
		map.put("val", shoujihao.getText().toString().trim());
		map.put("type", "1");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	/**
	 * 发送手机密码
	 */

	private void huoqumima() {
		if (yanzhengma.getText().toString().trim().equals("")
				|| yanzhengma.getText().toString().trim() == null) {
			Toast.makeText(PhResetPsw.this, "请输入验证码", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Set before sending so the reply is handled as the password step and closes the screen on
		// success.
		key = true;
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = PhResetPsw.this;
		rv.requestUrl = "getPwd.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "getpwd");
		map.put("val", shoujihao.getText().toString().trim());
		map.put("type", "1");
		map.put("validatecode", yanzhengma.getText().toString().trim());
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	/**
	 * 验证手机号是否合格
	 */
	private boolean huoquyanzhengtishi() {
		// This local shadows the field, so the check never changes the resend flag.
		boolean mark = true;
		// Only checks for exactly 11 characters after trimming; it does not check that they are
		// digits.
		if (!shoujihao.getText().toString().trim().equals("")
				&& shoujihao.getText().toString().trim().length() == 11) {

		} else {
			Toast.makeText(PhResetPsw.this, "您输入的手机号不正确", 2000).show();
			mark = false;
		}
		return mark;
	}

	/**
	 * 计算时间
	 */
	private void jisuanshijian() {
		// Both strings are built the same way and parsed with one pattern, so their difference l
		// is the remaining wait, e.g. 90000 ms gives "90秒后 重新获取".
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Calendar c = Calendar.getInstance();
			xianzaishijian = String.valueOf(c.get(Calendar.YEAR))
					+ "-"
					+ (c.get(Calendar.MONTH) + 1)
					+ "-"
					+ c.get(Calendar.DAY_OF_MONTH)
					+ " "
					+ c.get(Calendar.HOUR_OF_DAY)
					+ ":"
					+ c.get(Calendar.MINUTE)
					+ ":"
					+ c.get(Calendar.SECOND);
			Date now = df.parse(xianzaishijian);
			Date date = df.parse(jieshushijian);
			l = date.getTime() - now.getTime();
			if (l > 0) {
				long day = l / (24 * 60 * 60 * 1000);
				long hour = (l / (60 * 60 * 1000) - day * 24);
				long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
				long s = (l / 1000);

			
				huoquyanzhengma.setText(s + "秒后 重新获取");
			}else{
				// Once the end time is reached, allow a new request and restore the label.
				mark=true;
				huoquyanzhengma.setText("获取验证码");
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ticks every second only to call jisuanshijian; onFinish restores the label but leaves mark
	 * unchanged.
	 */
	public class MyCount extends CountDownTimer {
		private int year;
		private int mouth;
		private int day;
		private int hour;
		private int min;
		private int secend;

		/**
		 * @param millisInFuture
		 *            倒计时长，millisInFuture总时长
		 * @param countDownInterval
		 *            间隔时间，countDownInterval间隔
		 */
		public MyCount(long millisInFuture, long countDownInterval) {

			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
	          huoquyanzhengma.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			jisuanshijian();
		}
	}

}
