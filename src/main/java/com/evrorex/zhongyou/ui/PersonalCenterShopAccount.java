/*
 * Shows the shop-account menu. Four buttons each open one screen (group buying, processed,
 * unprocessed and favourites), and a fifth closes this one. All five buttons are bound in
 * findViewById and send their clicks to onClickEvent. Their listeners are registered in
 * processLogic, and setListener is left empty.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

/**
 * 个人中心商城账户
 */
public class PersonalCenterShopAccount extends BaseActivity {

    /** 团购 */
    private Button button1;
    /** 已处理 */
    private Button button2;
    /** 未处理 */
    private Button button3;
    /** 收藏 */
    private Button button4;
    /** 返回按钮 **/
    private Button button5;

    @Override
    protected void onClickEvent(View view) {
        // Each case only starts the matching activity without extras, so the opened screens
        // receive nothing from this one.
        switch (view.getId()) {
            // 团购按钮
            case R.id.shopAccountbutton1: {
                Intent intent1 = new Intent(this, PersonalCenterShopAccountGroup.class);
                startActivity(intent1);
                break;
            }
            // 已处理按钮
            case R.id.shopAccountbutton2: {
                Intent intent2 = new Intent(this, PersonalCenterShopAccountDealed.class);
                startActivity(intent2);
                break;
            }
            // 未处理按钮
            case R.id.shopAccountbutton3: {
                Intent intent3 = new Intent(this, PersonalCenterShopAccountUndeal.class);
                startActivity(intent3);
                break;
            }
            // 收藏按钮
            case R.id.shopAccountbutton4: {
                Intent intent5 = new Intent(this, PersonalCenterShopAccountFavourites.class);
                startActivity(intent5);
                break;
            }
            // 返回按钮
            case R.id.shopAccountFHButton1: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void findViewById() {
        button1 = (Button) this.findViewById(R.id.shopAccountbutton1);
        button2 = (Button) this.findViewById(R.id.shopAccountbutton2);
        button3 = (Button) this.findViewById(R.id.shopAccountbutton3);
        button4 = (Button) this.findViewById(R.id.shopAccountbutton4);
        button5 = (Button) this.findViewById(R.id.shopAccountFHButton1);
    }

    @Override
    protected void loadViewLayout() {
        // 把title去掉
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personalcentershopaccount);
        SysApplication.getInstance().addActivity(this);

    }

    @Override
    protected void processLogic() {
        // Registration happens here rather than in setListener. It dereferences the fields bound
        // in findViewById, so that method must already have run.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
    }

    @Override
    protected void setListener() {
    }

}
