/*
 * Collects a feedback theme and body and posts them to the server, with two TextWatchers capping
 * the fields at 200 and 600 characters. On submit, tijiao requires both fields to be non-empty
 * after trimming, then shangchuan sends the request. It sends only when
 * LoginActivity.LoginActivity_id is "1" and the application holds a user; when the flag is not "1"
 * it opens LoginActivity instead. In the reply, an error value of "0" shows the server's
 * responsecode as a toast and keeps the form open. Any other value shows responsecode in a dialog
 * whose confirm button closes this screen.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.evrorex.zhongyou.bean.ZixunTiwen;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心更多意见反馈
 */
public class PersonalCenterMoreIntroaction extends BaseActivity {

    /** 返回按钮 */
    private Button button1;
    /** 提交按钮 */
    private Button button2;

    private EditText IntroactioneditText1;
    private EditText IntroactioneditText2;

    private TextView IntroactionTV;

    private boolean dianji = true;

    /**
     * temp is captured in onTextChanged, which runs before afterTextChanged for the same edit, so
     * the length check sees the new text.
     */
    private TextWatcher mTextWatcher1 = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = IntroactioneditText1.getSelectionStart();
            editEnd = IntroactioneditText1.getSelectionEnd();
            // Past the limit, the character just before the cursor is removed. With 201 characters
            // and the cursor at the end, editStart and editEnd are 201, and delete(200, 201) drops
            // the last one, leaving 200.
            if (temp.length() > 200) {
                Toast.makeText(PersonalCenterMoreIntroaction.this, "您输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                IntroactioneditText1.setText(s);
                IntroactioneditText1.setSelection(tempSelection);
            }
        }
    };

    /**
     * Same scheme as mTextWatcher1, applied to the content field with a 600-character limit.
     */
    private TextWatcher mTextWatcher2 = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = IntroactioneditText2.getSelectionStart();
            editEnd = IntroactioneditText2.getSelectionEnd();
            if (temp.length() > 600) {
                Toast.makeText(PersonalCenterMoreIntroaction.this, "您输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                IntroactioneditText2.setText(s);
                IntroactioneditText2.setSelection(tempSelection);
            }
        }
    };

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.shopcenterIntroactionFHButton1: {
                finish();
                break;
            }
            case R.id.shopcenterIntroactionButton2: {
                // tijiao shows its own toast for an empty field, so a false result needs no
                // further message here.
                if (tijiao()) {
                    shangchuan();
                }
                break;
            }
        }
    }

    @Override
    protected void findViewById() {
        button1 = (Button) this.findViewById(R.id.shopcenterIntroactionFHButton1);
        button1.setOnClickListener(this);
        button2 = (Button) this.findViewById(R.id.shopcenterIntroactionButton2);
        button2.setOnClickListener(this);

        app = FramworkApplication.getInstance();
        user = app.getUser_2();

        IntroactioneditText1 = (EditText) this.findViewById(R.id.IntroactioneditText1);
        IntroactioneditText2 = (EditText) this.findViewById(R.id.IntroactioneditText2);
        IntroactionTV = (TextView) this.findViewById(R.id.IntroactionTV);
    }

    @Override
    protected void loadViewLayout() {
        // 把title去掉
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personalcenterintroaction);
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void setListener() {
        // Both EditText fields must already be bound by findViewById, since the watchers read the
        // same fields they are attached to.
        IntroactioneditText1.addTextChangedListener(mTextWatcher1);
        IntroactioneditText2.addTextChangedListener(mTextWatcher2);
    }

    User user;
    FramworkApplication app;

    @Override
    protected void onResume() {

        super.onResume();
        // The cast requires the app's Application class to be FramworkApplication; re-reading user
        // here picks up the user the application holds each time the screen comes back to the
        // front.
        app = (FramworkApplication) getApplication();
        user = app.getUser_2();

    }

    private void shangchuan() {
        // Login is judged by the static LoginActivity_id flag, not by user. If the flag is "1" but
        // getUser_2 returns null, nothing is sent and no message appears.
        if (LoginActivity.LoginActivity_id.equals("1")) {

            user = app.getUser_2();
            if (user != null) {
                String key = user.getMd5key();
                RequestVo requestVo = new RequestVo();
                requestVo.type = 1;
                requestVo.context = this;
                requestVo.requestUrl = "member/more/comment.asp?";
                HashMap<String, String> requestDataMap = new HashMap<String, String>();
                // Both texts are trimmed the same way tijiao checked them, and the user's md5 key
                // is sent as the key parameter together with act=add.
                requestDataMap.put("theme", IntroactioneditText1.getText().toString().trim());
                requestDataMap.put("text", IntroactioneditText2.getText().toString().trim());
                requestDataMap.put("act", "add");
                requestDataMap.put("key", key);
                requestVo.requestDataMap = requestDataMap;
                super.getDataFromServer(requestVo, callback);
            }

        } else {
            // Not logged in: opens the login screen with the extra ss set to "a" instead of
            // sending.
            startActivity(new Intent(PersonalCenterMoreIntroaction.this, LoginActivity.class).putExtra("ss", "a"));
        }
    }

    private DataCallback<String> callback = new DataCallback<String>() {

        @Override
        public void processData(String paramObject, boolean paramBoolean) {
            try {
                String str = paramObject;
                // A null or empty reply is reported as no data and leaves the form unchanged.
                if (str == null || str.equals("")) {
                    Toast.makeText(PersonalCenterMoreIntroaction.this, "暂无数据", 2000).show();
                } else {

                    new ZixunTiwen();
                    JSONArray jsonArray = new JSONArray(str);
                    JSONObject getJSONObject = jsonArray.getJSONObject(0);

                    // Only the first object of the reply array is read. A missing error or
                    // responsecode key throws and ends in the network-error toast.
                    if (getJSONObject.getString("error").equals("0")) {
                        Toast.makeText(PersonalCenterMoreIntroaction.this, getJSONObject.getString("responsecode"), 2000).show();
                    } else {
                        dialog(getJSONObject.getString("responsecode"));
                    }

                    dianji = true;
                }

            } catch (Exception e) {
                Toast.makeText(PersonalCenterMoreIntroaction.this, "网络异常", 2000).show();
                e.printStackTrace();
            }
        }
    };

    protected void dialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes this screen as well as the dialog, so the user leaves the form
                // after a non-"0" reply.
                finish();
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * The theme is checked first, so when both fields are empty only the theme message appears;
     * whitespace-only input counts as empty because of trim.
     */
    private boolean tijiao() {
        boolean jieguo = false;
        if (IntroactioneditText1.getText().toString().trim().equals("")) {
            Toast.makeText(PersonalCenterMoreIntroaction.this, "反馈主题不能为空", 2000).show();
            jieguo = false;
        } else if (IntroactioneditText2.getText().toString().trim().equals("")) {
            Toast.makeText(PersonalCenterMoreIntroaction.this, "反馈内容不能为空", 2000).show();
            jieguo = false;
        } else {
            jieguo = true;
        }
        return jieguo;
    }
}
