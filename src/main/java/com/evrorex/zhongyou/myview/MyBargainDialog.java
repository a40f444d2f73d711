/*
 * Shows a translucent, title-less dialog from the shared dialog layout and animates its root in
 * with a 3D rotation played together with a scale-up. onCreate sets the layout, lets the subclass
 * fill it through fillList, then starts a 1500 ms entrance. show replays the same pair at 400 ms
 * once super.show returns. Dialog.show runs onCreate on first display, so the first show starts
 * the long animation and at once replaces it with the short one.
 */
package com.evrorex.zhongyou.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrorex.zhongyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract so that each subclass fills in the dialog body through onFillList, which onCreate calls
 * once the layout is set.
 */
public abstract class MyBargainDialog extends Dialog {
    private static final String ListView = null;
    public static TextView title;
    public static TextView imageitem;

    private AnimationSet        animationSet;
    private Animation           animation_scale;
    private Animation           animation_translate;
    private Animation           animation_alpha;
    private Animation           animation_rotate;
    private Context context;
    private String titletext;
    private String scontext;
    private List<String> list = new ArrayList<>();
    LinearLayout dialogLayout;

    public MyBargainDialog(Context context, List<String> list) {
        super(context, R.style.Translucent_NoTitle);

        this.context = context;

        this.list = list;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must come first, because fillList and anim look up views in this layout.
        setContentView(R.layout.dialog);
        fillList();
        anim();
    }

    @Override
    public void show() {
        super.show();
        // Found after super.show, by which point onCreate has set the layout. Before that,
        // findViewById finds no view.
        dialogLayout = (LinearLayout) findViewById(R.id.myview);
        Rotate3dAnimation popDialogAnimation = new Rotate3dAnimation(90, 0, 400, 500f, 1000f, false);
        popDialogAnimation.setDuration(400);
        // With true, both animations share the set's interpolator and run at the same time.
        animationSet = new AnimationSet(true);
        // Grows from 20% width and 10% height to full size around a pivot at half the width and a
        // fifth of the height. For example, a 300 by 400 view starts at 60 by 40, centred on point
        // (150, 80).
        animation_scale = new ScaleAnimation(0.2f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.2f);
        animation_scale.setDuration(400);
        animationSet.addAnimation(popDialogAnimation);
        animationSet.addAnimation(animation_scale);
        dialogLayout.startAnimation(animationSet);


    }

    /**
     * 加载动画
     */
    public void anim() {
        dialogLayout = (LinearLayout) findViewById(R.id.myview);
        Rotate3dAnimation popDialogAnimation = new Rotate3dAnimation(90, 0, 400, 500f, 1000f, false);
        popDialogAnimation.setDuration(1500);
        animationSet = new AnimationSet(true);
        animation_scale = new ScaleAnimation(0.2f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.2f);
        animation_scale.setDuration(1500);
        animationSet.addAnimation(popDialogAnimation);
        animationSet.addAnimation(animation_scale);

        dialogLayout.startAnimation(animationSet);

    }

    /**
     * Runs once per onCreate, after setContentView, so onFillList can look up views in the dialog
     * layout.
     */
    protected void fillList() {
        onFillList();

    }

    protected abstract void onFillList();
    @Override
    public String toString() {
        return "MyDialog";
    }
}
