/*
 * Registration screen that collects nickname, name, sex, password twice, email, phone and SMS
 * code. It checks them in a fixed order and posts them to register.asp, and a separate button asks
 * the same endpoint for a code. After a successful code request, mark blocks repeats, and a
 * one-second MyCount timer relabels the code button from an end time two minutes ahead until that
 * time passes. processLogic reads channel and user ids from the application's stored push JSON so
 * they can be sent with the registration.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.util.SysApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ 注册界面
 */
public class RegisterActivity extends BaseActivity {

	private String xianzaishijian;
	private long l;
	private Button getRegisterCodeButton1;
	private String jieshushijian;
	/**
	 * True when a code may be requested; a successful code reply clears it and jisuanshijian sets
	 * it again once the stored end time passes.
	 */
	private boolean mark = true;
	/**
	 * Index chosen in the sex dialog, 0 for "女" and 1 for "男"; it starts at 1 and is sent as text
	 * with the registration.
	 */
	private int sex = 1;
	private MyCount myCount;
	/**
	 * Push channel and user ids filled by processLogic; they stay empty if no push data is stored
	 * or reading it throws.
	 */
	private String cCid = "";
	private String cUid = "";

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.registerFHButton1:
			finish();
			break;
		case R.id.getRegisterCodeButton1: // 获取验证码
			// While mark is false the click only shows a reminder, so no request goes out during
			// the wait.
			if (mark)
				getRegisterCode();
			else {
				Toast.makeText(this, "验证码已发送,请注意查收!", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.registerButton2: // 注册
			validation();
			break;
		case R.id.goodHanFormspinner1: // 选择性别
			Log.d("asd", "asd");
			new AlertDialog.Builder(this).setTitle("选择性别").setIcon(
					android.R.drawable.ic_dialog_info)
					.setSingleChoiceItems(new String[] { "女", "男" }, 0,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Looks the button up again because it is not kept in a field.
									Button btn = (Button) findViewById(R.id.goodHanFormspinner1);
									sex = which;
									switch (which) {
									case 0:
										btn.setText("女");
										break;
									case 1:
										btn.setText("男");
										break;

									default:
										break;
									}
									dialog.dismiss();

								}
							}).setNegativeButton("取消", null).show();
			break;
		default:
			break;
		}

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.register);
		SysApplication.getInstance().addActivity(this); // 将这个activity加入到栈里面

	}

	@Override
	protected void findViewById() {
		((Button) findViewById(R.id.registerFHButton1)).setOnClickListener(this);
		((Button) findViewById(R.id.registerButton2)).setOnClickListener(this);
		getRegisterCodeButton1 = (Button) findViewById(R.id.getRegisterCodeButton1);
		getRegisterCodeButton1.setOnClickListener(this);
		((Button) findViewById(R.id.goodHanFormspinner1))
				.setOnClickListener(this);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		FramworkApplication.getInstance();

		// Expected shape: an object whose "response_params" holds JSON text with "channel_id" and
		// "user_id". A missing key throws, the error is only logged, and any id not yet read stays
		// empty.
		String jsonstr = FramworkApplication.pushStr;
		try {
			if (!TextUtils.isEmpty(jsonstr)) {
				JSONObject obj = new JSONObject(jsonstr);
				JSONObject obj1 = new JSONObject(
						obj.getString("response_params"));
				cCid = obj1.getString("channel_id");
				cUid = obj1.getString("user_id");
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		if (myCount != null) {
			myCount.cancel();
			myCount = null;
		}
		super.onDestroy();
	}


	/**
	 * 获取验证码
	 */
	private void getRegisterCode() {
		// Spaces are removed inside the nickname as well as trimmed from its ends.
		String uname = ((EditText) findViewById(R.id.registerNick1)).getText()
				.toString().trim().replaceAll(" ", "");
		String photonum = ((EditText) findViewById(R.id.registerPh1)).getText()
				.toString().trim();
		if ("".equals(uname) || "".equals(photonum)) {
			Toast.makeText(this, R.string.tipregistercodel, Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(uname)) {
			Toast.makeText(RegisterActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else {// 验证手机号格式并请求验证码
			// A 1 followed by exactly ten digits, 11 in all; the anchors make find() test the
			// whole input.
			String usertel = "^1[0-9]{10}$";
			Pattern pat2 = Pattern.compile(usertel);
			Matcher mat2 = pat2.matcher(photonum);
			boolean rs2 = mat2.find();
			if (!rs2) {
				Toast.makeText(RegisterActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
			} else {
				RequestVo rv = new RequestVo();
				rv.type = 1;
				rv.context = RegisterActivity.this;
				rv.requestUrl = "register.asp?";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("act", "getyzm");
				map.put("uid", uname);
				map.put("tel", photonum);
				rv.requestDataMap = map;
				super.getDataFromServer(rv, new DataCallback<String>() {

					@Override
					public void processData(String paramObject,
							boolean paramBoolean) {
						String jsonStr = paramObject;
						try {
							Log.e("jsonStr", String.valueOf(jsonStr));
							// The reply must be a JSON array whose first object has "error"; 1
							// means the code was sent, and any other value shows the server's
							// "responsecode". A parse failure lands in the catch.
							if (null != jsonStr && !jsonStr.equals("")) {
								JSONArray ja = new JSONArray(jsonStr);
								JSONObject jo = new JSONObject(ja
										.getJSONObject(0).toString());
								int error = Integer.parseInt(jo.get("error")
										.toString());
								if (error == 1) {
									mark = false;
									Toast.makeText(RegisterActivity.this,
											"验证码已发送 请耐心等候...", Toast.LENGTH_SHORT).show();
									Calendar c = Calendar.getInstance();
									// Minute + 2 can pass 59, e.g. 10:59:30 gives "10:61:30",
									// which the default lenient parse in jisuanshijian reads as
									// 11:01:30.
									jieshushijian = String.valueOf(c
											.get(Calendar.YEAR))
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
									// About 27.8 hours at one tick per second, so the timer
									// outlasts the two-minute wait; the label follows
									// jisuanshijian.
									long flag1 = 100000000;
									long flag2 = 1000;

									// Cancel any earlier timer so only one updates the button.
									if (myCount != null) {
										myCount.cancel();
									}
									myCount = new MyCount(flag1, flag2);
									myCount.start();

								} else {
									Toast.makeText(RegisterActivity.this,
											jo.get("responsecode").toString(),
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(RegisterActivity.this,
										R.string.httpflunk, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(RegisterActivity.this,
									R.string.httpflunk2, Toast.LENGTH_SHORT).show();
						}
					}

				});
			}
		}
	}

	/**
	 * 验证
	 */
	private void validation() {
		String registerNick1 = ((EditText) findViewById(R.id.registerNick1))
				.getText().toString().trim().replaceAll(" ", "");
		if (TextUtils.isEmpty(registerNick1)) {// 验证用户名是否为空
			Toast.makeText(RegisterActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else {
			String registerName1 = ((EditText) findViewById(R.id.registerName1))
					.getText().toString().trim();
			// 验证2到20位的姓名
			if (registerName1.length() < 2 || registerName1.length() > 20) {
				Toast.makeText(RegisterActivity.this, "姓名格式不正确", Toast.LENGTH_SHORT).show();
			} else {
				if (registerName1.equals("")) {
					Toast.makeText(RegisterActivity.this, "请正确输入姓名", Toast.LENGTH_SHORT)
							.show();
				} else {
					// 验证密码
					String registerPsw1 = ((EditText) findViewById(R.id.registerPsw1))
							.getText().toString().trim();
					// \w covers letters, digits and underscore, 7 to 19 of them; e.g. "abc_1234"
					// (8 characters) passes and "abc123" (6) fails.
					String pswPattern = "^\\w{7,19}$";
					boolean rs2 = registerPsw1.matches(pswPattern);
					// An empty password gets its own message before the format message.
					if (registerPsw1.equals("")) {
						Toast.makeText(RegisterActivity.this, "请正确输入密码", Toast.LENGTH_SHORT)
								.show();
					} else {
						if (!rs2) {
							Toast.makeText(RegisterActivity.this, "密码格式不正确",
									Toast.LENGTH_SHORT).show();
						} else {
							// 验证密码是否一致

							String registerPswInde1 = ((EditText) findViewById(R.id.registerPswInde1))
									.getText().toString().trim();
							// Both fields are compared after trimming.
							if (!registerPswInde1.equals(registerPsw1)) {
								Toast.makeText(RegisterActivity.this,
										"两次输入的密码不一致", Toast.LENGTH_SHORT).show();
							} else {
								// 邮箱验证
								String registerEmail1 = ((EditText) findViewById(R.id.registerEmail1))
										.getText().toString().trim();
								String usermail = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+([a-zA-Z0-9]{2,4})+$";
								Pattern pat3 = Pattern.compile(usermail);
								Matcher mat3 = pat3.matcher(registerEmail1);
								boolean rs3 = mat3.matches();
								if (registerEmail1.equals("")) {
									Toast.makeText(RegisterActivity.this,
											"请正确输入邮箱", Toast.LENGTH_SHORT).show();
								} else {
									if (!rs3) {
										Toast.makeText(RegisterActivity.this,
												"邮箱格式不正确", Toast.LENGTH_SHORT).show();
									} else {
										// Here the phone only has to be non-empty; the 11-digit
										// pattern is applied in getRegisterCode.
										String registerPh1 = ((EditText) findViewById(R.id.registerPh1))
												.getText().toString().trim();
										if (registerPh1.equals("")) {
											Toast.makeText(
													RegisterActivity.this,
													"请正确输入电话号", Toast.LENGTH_SHORT).show();
										} else {
											String registerCode1 = ((EditText) findViewById(R.id.registerCode1))
													.getText().toString().trim();
											if (registerCode1.equals("")) {
												Toast.makeText(
														RegisterActivity.this,
														"请正确输入验证码", Toast.LENGTH_SHORT).show();
											} else {
												RequestVo rv = new RequestVo();
												rv.type = 1;
												rv.context = RegisterActivity.this;
												rv.requestUrl = "register.asp?";
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("act", "register");
												map.put("username",
														registerNick1);
												map.put("name", registerName1);
												// Sent as "0" or "1".
												map.put("sex", sex + "");
												map.put("password",
														registerPsw1);
												map.put("passwordsure",
														registerPswInde1);
												map.put("email", registerEmail1);
												map.put("phone", registerPh1);
												map.put("code", registerCode1);
												// These are empty strings when processLogic found no
												// push ids.
												map.put("ccid",cCid+"");
												map.put("cuid",cUid+"");

												rv.requestDataMap = map;
												super.getDataFromServer(rv,
														new DataCallback<String>() {

															@Override
															public void processData(
																	String paramObject,
																	boolean paramBoolean) {
																String jsonStr = paramObject;
																try {
																	Log.e("jsonStr",
																			jsonStr);
																	if (null != jsonStr
																			&& !jsonStr.equals("")) {
																		JSONArray ja = new JSONArray(
																				jsonStr);
																		JSONObject jo = new JSONObject(
																				ja.getJSONObject(
																						0)
																						.toString());
																		int error = Integer
																				.parseInt(jo
																						.get("error")
																						.toString());
																		// On success close the screen; otherwise show the
																		// server's "responsecode" text. An empty reply or a
																		// parse failure shows a failure string instead.
																		if (error == 1) {
																			Toast.makeText(
																					RegisterActivity.this,
																					"注册成功",
																					Toast.LENGTH_SHORT).show();
																			finish();
																		} else {
																			Toast.makeText(
																					RegisterActivity.this,
																					jo.get(
																							"responsecode")
																							.toString(),
																					Toast.LENGTH_SHORT)
																					.show();
																		}
																	} else {
																		Toast.makeText(
																				RegisterActivity.this,
																				R.string.httpflunk,
																				Toast.LENGTH_SHORT)
																				.show();
																	}
																} catch (Exception e) {
																	e.printStackTrace();
																	Toast.makeText(
																			RegisterActivity.this,
																			R.string.httpflunk2,
																			Toast.LENGTH_SHORT)
																			.show();
																}

															}

														});

											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * 计算时间
	 */

	private void jisuanshijian() {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Calendar c = Calendar.getInstance();
			xianzaishijian = String.valueOf(c.get(Calendar.YEAR)) + "-"
					+ (c.get(Calendar.MONTH) + 1) + "-"
					+ c.get(Calendar.DAY_OF_MONTH) + " "
					+ c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE)
					+ ":" + c.get(Calendar.SECOND);

			Date now = df.parse(xianzaishijian);
			Date date = df.parse(jieshushijian);
			// Both times come from the same "y-M-d H:m:s" pattern, so l is the remaining wait,
			// e.g. 45000 ms shows "45秒后 重新获取".
			l = date.getTime() - now.getTime();
			if (l > 0) {
				long day = l / (24 * 60 * 60 * 1000);
				long hour = (l / (60 * 60 * 1000) - day * 24);
				long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
				long s = (l / 1000);

				getRegisterCodeButton1.setText(s + "秒后 重新获取");
			} else {
				// Once the end time passes, allow a new request and restore the label.
				mark = true;
				getRegisterCodeButton1.setText("获取验证码");
			}

		} catch (ParseException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 
	 * 获取验证码 时间计时器封装
	 * 
	 * 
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

		/**
		 * Restores the label only; mark is set again only in jisuanshijian.
		 */
		@Override
		public void onFinish() {
			getRegisterCodeButton1.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick recomputes from the clock, so a late tick still shows the correct
			// remaining seconds.
			jisuanshijian();

		}
	}
}
