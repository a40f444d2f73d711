/*
 * Shows the personal-center "more" menu, where each button opens another screen, closes this one,
 * or starts a version check. The check goes through BaseActivity.getDataFromServerLogo with
 * callbacks1 as the callback. callbacks1 parses the reply, stores the download link in url, and
 * then either shows a toast saying the app is current or calls showUpdateDialog. The url field is
 * the state these two share: the dialog's yes button opens whatever url holds when it is tapped,
 * which is the link the callback has just stored.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.SysApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心更多
 */
public class PersonalCenterMore extends BaseActivity {

    public static final String appName = "中邮网";

    /**
     * Static, so it refers to the most recent update dialog whichever instance showed it;
     * onDestroy dismisses it and resets it to null.
     */
    public static AlertDialog alert = null;

    /** 意见反馈 */
    private Button button1;
    /** 浏览历史 */
    private Button button2;
    private Button button3;
    /** 版本更新 */
    private Button button4;
    /** 关于我们 */
    private Button button5;
    private Button button6;
    /** 返回 */
    private Button button7;

    private Handler handler;

    @Override
    protected void onClickEvent(View view) {
        // Case ids do not follow the field numbers. For example, pciMorebutton2 is button1 and
        // pciMorebutton5 (version update) is button4, so match cases by id, not by field name.
        switch (view.getId()) {

        // 意见反馈
            case R.id.pciMorebutton2: {
                Intent intent2 = new Intent(this, PersonalCenterMoreIntroaction.class);
                startActivity(intent2);
                break;
            }
            // 版本更新
            case R.id.pciMorebutton5: {
                jixi();
                break;
            }
            // 浏览历史
            case R.id.pciMorebutton3: {
                Intent intent3 = new Intent(this, PersonalCenterMoreScanHistory.class);
                startActivity(intent3);
                break;
            }
            // 消息
            case R.id.pciMorebutton4: {
                Intent intent4 = new Intent(this, PersonalCenterMessageIn.class);
                startActivity(intent4);
                break;
            }
            // 关于我们
            case R.id.pciMorebutton6: {
                Intent intent6 = new Intent(this, PersonalCenterAboutUs.class);
                startActivity(intent6);
                break;
            }
            // 返回按钮
            case R.id.pciMoreFHButton1: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void findViewById() {
        // setListener dereferences these fields, so it relies on this method having run first.
        button1 = (Button) this.findViewById(R.id.pciMorebutton2);
        button2 = (Button) this.findViewById(R.id.pciMorebutton3);
        button3 = (Button) this.findViewById(R.id.pciMorebutton4);
        button4 = (Button) this.findViewById(R.id.pciMorebutton5);
        button5 = (Button) this.findViewById(R.id.pciMorebutton6);
        button7 = (Button) this.findViewById(R.id.pciMoreFHButton1);
    }

    @Override
    protected void loadViewLayout() {
        // 把title去掉
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Comes after requestWindowFeature, which Android requires to be called before any content
        // is added to the window.
        setContentView(R.layout.personalcentermore);
        SysApplication.getInstance().addActivity(this);

    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void setListener() {
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button7.setOnClickListener(this);
    }

    private void jixi() {
        RequestVo requestVo = new RequestVo();
        requestVo.type = 0;
        requestVo.context = this;
        requestVo.requestUrl = "app.asp?";
        // Builds a type-0 request for the relative path app.asp?; the reply is handled by
        // callbacks1.processData.
        super.getDataFromServerLogo(requestVo, callbacks1);

    }

    private String version;
    /**
     * Default value; the callback overwrites it with the server's link before it can reach the
     * update dialog.
     */
    public String url = "http://www.apkbus.com/forum.php?mod=attachment&aid=MTAxNzQ5fDkyZjQwZjIxfDEzODAxMjY0OTZ8MjAzMDkwfDEyNTY2Ng%3D%3D&ck=a9134422";

    private com.evrorex.zhongyou.base.BaseActivity.DataCallback callbacks1 = new DataCallback<String>() {

        @Override
        public void processData(String paramObject, boolean paramBoolean) {
            try {
                String jsonStr = paramObject;
                if (jsonStr != null && !jsonStr.equals("")) {
                    JSONArray array1 = new JSONArray(jsonStr);
                    // Expects a reply shaped like [{"android":[{"version":..,"link":..}]}] and
                    // reads only the first element of each array. An empty array or missing key
                    // throws, and the catch reports it as a network error.
                    JSONObject json21 = array1.getJSONObject(0).getJSONArray("android").getJSONObject(0);
                    version = json21.getString("version");
                    Log.d("version", version);
                    url = json21.getString("link");
                    // Any difference counts as an update, not only a higher number. With server
                    // version 2.0 and installed 2.1, the dialog is still shown; only an exact
                    // string match gives the up-to-date toast.
                    if (!version.equals(CommonUtil.getAppVersion(PersonalCenterMore.this))) {
                        showUpdateDialog();
                    } else {
                        Toast.makeText(PersonalCenterMore.this, "当前已是最新版本", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(PersonalCenterMore.this, R.string.server_erro, 2000).show();
                }
            } catch (Exception e) {
                Toast.makeText(PersonalCenterMore.this, "网络异常", 2000).show();
                e.printStackTrace();
            }
        }
    };

    public void showUpdateDialog() {
        alert = new AlertDialog.Builder(this).setTitle("找到新版本").setMessage("是否更新?").setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 用浏览器打开新版本的下载地址
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);

                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();

    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where no update dialog was ever shown.
        if (alert != null) {
            alert.dismiss();
            alert = null;
        }
        super.onDestroy();
    }

}
