/*
 * Shows whether the user's phone is verified and lets them verify one in two steps: request a
 * verification code for a typed number, then submit that code. All three requests go to the same
 * server endpoint with the user's key and are told apart by the act and flag values. The mark
 * field gates code requests. A CountDownTimer ticks every second to show how long until another
 * code may be requested, and sets mark back once the two-minute window ends. After a successful
 * verification, a dialog reloads the status through processLogic.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.util.SysApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterAlertRecognisePhone extends BaseActivity {
    /**
     * True while a new code may be requested. getcode's success callback sets it false, and
     * jisuanshijian sets it back once the resend window has passed.
     */
    private boolean mark = true;
    private EditText recognisePhoneeditText1;
    private EditText recognisePhoneeditText2;
    private FramworkApplication app;
    private User user;
    /**
     * Set from the cached user by processLogic and by getcode; commit sends whatever value is held
     * here.
     */
    private String key = null;
    private String tel;
    private String code = null;
    private TextView recognisePhonetextView2;
    private Button huoquyanzheng;
    /**
     * Milliseconds from the current time to jieshushijian, recomputed on each tick.
     */
    private long l;
    /**
     * End of the resend window, stored as a yyyy-MM-dd HH:mm:ss style string without zero padding
     * and parsed on every tick by jisuanshijian.
     */
    private String jieshushijian;
    private String xianzaishijian;
    private MyCount myCount;

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.recognisePhoneFHButton1:
                finish();
                break;
            case R.id.recognisePhoneButton1:
                //认证
                commit();
                break;
        }
    }

    @Override
    protected void loadViewLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personalcenteralertrecognisephone);
        SysApplication.getInstance().addActivity(this);
        app = FramworkApplication.getInstance();
    }

    @Override
    protected void findViewById() {
        ((Button) findViewById(R.id.recognisePhoneFHButton1)).setOnClickListener(this);
        recognisePhonetextView2 = (TextView) findViewById(R.id.recognisePhonetextView2);
        recognisePhoneeditText1 = (EditText) findViewById(R.id.recognisePhoneeditText1);
        recognisePhoneeditText2 = (EditText) findViewById(R.id.recognisePhoneeditText2);
        huoquyanzheng = (Button) findViewById(R.id.huoquyanzheng);
    }

    /**
     * Needs findViewById to have run first, since the code button's listener is attached to the
     * huoquyanzheng field assigned there.
     */
    @Override
    protected void setListener() {
        ((Button) findViewById(R.id.recognisePhoneButton1)).setOnClickListener(this);

        //获取验证码
        huoquyanzheng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("mark", mark + "");
                // While a code is pending, a tap only repeats the "already sent" notice instead of
                // sending another request.
                if (mark) {
                    getcode();

                } else {
                    Toast.makeText(PersonalCenterAlertRecognisePhone.this, "验证码已发送,请注意查收!", Toast.LENGTH_LONG).show();

                }

            }
        });
    }

    @Override
    protected void processLogic() {

        // Queries the status with act=authentication. It also reruns from tsdialog's confirm
        // button to refresh the label after a successful verification.
        user = app.getUser_2();
        key = user.getMd5key();
        RequestVo rv = new RequestVo();
        rv.type = 1;
        rv.context = this;
        rv.requestUrl = "member/certification.asp?";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("act", "authentication");
        map.put("key", key);
        rv.requestDataMap = map;
        super.getDataFromServer(rv, new DataCallback<String>() {

            @Override
            public void processData(String returnObj, boolean isSuccess) {
                String jsonStr = returnObj;
                try {
                    Log.d("--------", String.valueOf(jsonStr));
                    if (jsonStr != null && !jsonStr.equals("")) {
                        User user_2 = new User();
                        JSONArray ja = new JSONArray(jsonStr);
                        JSONObject jo = new JSONObject(ja.get(0).toString());
                        // An error value of "0" means unverified. Any other value shows the phone
                        // as verified, together with the tel returned.
                        if (jo.getString("error").equals("0")) {
                            recognisePhonetextView2.setText("未认证");
                        } else {
                            recognisePhonetextView2.setText("已认证(" + jo.getString("tel") + ")");
                            closeProgressDialog();
                        }

                    } else {
                        Toast.makeText(PersonalCenterAlertRecognisePhone.this, R.string.server_erro, Toast.LENGTH_SHORT).show();
                        closeProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PersonalCenterAlertRecognisePhone.this, R.string.httpflunk2, Toast.LENGTH_SHORT).show();

                }
                closeProgressDialog();
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getcode() {
        user = app.getUser_2();
        key = user.getMd5key();
        // Concatenating with "" turns the Editable into a String. An empty field shows a prompt
        // and leaves mark true so the user can retry.
        tel = recognisePhoneeditText1.getText() + "";
        if (tel == null || tel.equals("")) {
            mark = true;
            Toast.makeText(PersonalCenterAlertRecognisePhone.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            RequestVo rv = new RequestVo();

            rv.type = 1;
            rv.context = this;
            rv.requestUrl = "member/certification.asp?";
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("act", "upauthentication");
            map.put("key", key);
            // flag=1 asks the server to send a code to tel. commit uses the same act with flag=2
            // to check the code.
            map.put("flag", "1");
            map.put("tel", tel);
            rv.requestDataMap = map;
            super.getDataFromServer(rv, new DataCallback<String>() {

                @Override
                public void processData(String returnObj, boolean isSuccess) {
                    String jsonStr = returnObj;
                    try {
                        if (jsonStr != null && !jsonStr.equals("")) {
                            Log.e("jsonStr", jsonStr);
                            JSONArray ja = new JSONArray(jsonStr);
                            JSONObject jo = new JSONObject(ja.get(0).toString());
                            int flag = Integer.parseInt(jo.get("error").toString());
                            if (flag == 1) {
                                // 获取验证码成功
                                mark = false;
                                Toast.makeText(PersonalCenterAlertRecognisePhone.this, "验证码发送成功,请您耐心等待…", Toast.LENGTH_SHORT).show();
                                Calendar c = Calendar.getInstance();
                                // Current time plus two minutes, in the same layout jisuanshijian
                                // builds for the current time, so the two strings parse alike.
                                // Each tick then measures the gap to this string.
                                jieshushijian = c.get(c.YEAR) + "-" + (c.get(c.MONTH) + 1) + "-" + c.get(c.DAY_OF_MONTH) + " " + c.get(c.HOUR_OF_DAY) + ":" + (c.get(c.MINUTE) + 2) + ":" + c.get(c.SECOND);
                                // Cancels any earlier timer so that only one timer updates the
                                // button.
                                if (myCount != null) {
                                    myCount.cancel();
                                }
                                // The duration is far longer than the window: 100,000,000 ms is
                                // about 27.8 hours. The real end comes from jisuanshijian
                                // cancelling the timer when the gap reaches zero. The 1000 ms
                                // interval gives one tick per second.
                                myCount = new MyCount(100000000, 1000);
                                myCount.start();
                            } else {
                                Toast.makeText(PersonalCenterAlertRecognisePhone.this, jo.get("responsecode").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PersonalCenterAlertRecognisePhone.this, R.string.server_erro, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PersonalCenterAlertRecognisePhone.this, R.string.httpflunk2, Toast.LENGTH_SHORT).show();
                    }
                    closeProgressDialog();
                }
            });
        }
    }

    private void commit() {
        // The key sent below is the one loaded by processLogic or by the last getcode call.
        code = recognisePhoneeditText2.getText().toString().trim();
        // 认证
        if (code.equals("") || code == null) {
            Toast.makeText(PersonalCenterAlertRecognisePhone.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestVo rv = new RequestVo();
        rv.type = 1;
        rv.context = this;
        rv.requestUrl = "member/certification.asp?";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("act", "upauthentication");
        map.put("key", key);
        // flag=2 submits the code the user received, for verification against the number sent
        // earlier.
        map.put("flag", "2");
        map.put("code", code);
        rv.requestDataMap = map;
        super.getDataFromServer(rv, new DataCallback<String>() {

            @Override
            public void processData(String returnObj, boolean isSuccess) {
                String jsonStr = returnObj;
                try {
                    if (jsonStr != null && !jsonStr.equals("")) {
                        Log.e("jsonStr", jsonStr);
                        JSONArray ja = new JSONArray(jsonStr);
                        JSONObject jo = new JSONObject(ja.get(0).toString());
                        int flag = Integer.parseInt(jo.get("error").toString());
                        if (flag == 1) {
                            // Both fields are cleared on success, and the dialog's confirm button
                            // then reloads the status label.
                            recognisePhoneeditText1.setText("");
                            recognisePhoneeditText2.setText("");
                            tsdialog("请求成功!");
                        } else {
                            Toast.makeText(PersonalCenterAlertRecognisePhone.this, jo.get("responsecode").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PersonalCenterAlertRecognisePhone.this, R.string.server_erro, Toast.LENGTH_SHORT).show();
                        closeProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PersonalCenterAlertRecognisePhone.this, R.string.httpflunk2, Toast.LENGTH_SHORT).show();
                }
                closeProgressDialog();

            }
        });

    }

    /**
     * 弹出提示对话框，确认后重新查询认证状态
     */
    protected void tsdialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                PersonalCenterAlertRecognisePhone.this);
        builder.setMessage(str);
        builder.setTitle("提示");

        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        processLogic();
                    }
                });
        AlertDialog alertDialog = builder.create();
        // Not cancelable, so neither the back key nor a tap outside can dismiss it. The status
        // refresh happens only through the confirm button.
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent arg1) {
                // Consumes the search key so it does nothing while the dialog is up; returning
                // false lets every other key through.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        alertDialog.show();
    }

    /**
     * 倒计时，每秒刷新重新获取验证码的剩余时间
     */
    public class MyCount extends CountDownTimer {
        private int year, mouth, day, hour, min, secend;

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs only if jisuanshijian has not cancelled the timer first; it resets the button
         * label.
         */
        @Override
        public void onFinish() {
            huoquyanzheng.setText("获取验证码");
        }

        /**
         * Each tick recomputes the remaining time from the wall clock rather than from
         * millisUntilFinished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            jisuanshijian();
        }
    }

    private void jisuanshijian() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar c = Calendar.getInstance();
            xianzaishijian = c.get(c.YEAR) + "-" + (c.get(c.MONTH) + 1) + "-" + c.get(c.DAY_OF_MONTH) + " " + c.get(c.HOUR_OF_DAY) + ":" + c.get(c.MINUTE) + ":" + c.get(c.SECOND);
            // Both strings drop milliseconds, so l is always a whole number of seconds. For
            // example, with the end 90 seconds away, l = 90000, s = 90 and the button reads "90秒后
            // 重新获取".
            Date now = df.parse(xianzaishijian);
            Date date = df.parse(jieshushijian);
            l = date.getTime() - now.getTime();
            // Once the end time is reached or passed, the button label is reset, mark re-enables
            // code requests and the timer stops.
            if (l > 0) {
                long day = l / (24 * 60 * 60 * 1000);
                long hour = (l / (60 * 60 * 1000) - day * 24);
                long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long s = (l / 1000);

                huoquyanzheng.setText(s + "秒后 重新获取");
            } else {
                mark = true;
                huoquyanzheng.setText("获取验证码");
                if (myCount != null) {
                    myCount.cancel();
                }
            }
        } catch (ParseException e) {
            // A parse failure is only logged, leaving the label as it was for that tick.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks cannot update views after the activity is destroyed.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
        super.onDestroy();
    }

}
