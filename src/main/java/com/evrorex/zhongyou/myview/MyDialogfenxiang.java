/*
 * A share picker that lists the given labels and, on a tap, closes itself. Taps on rows 0 to 3
 * first open one of four share activities, passing the title and content stored by putShareContent
 * as the "title" and "content" extras. Those fields are read when the row is tapped, so
 * putShareContent may be called before or after show, but only before the tap. If it is never
 * called, both extras are null. Entrance animation works as in the other dialogs: 1500 ms from
 * onCreate, then 400 ms on every show.
 */
package com.evrorex.zhongyou.myview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.ui.RenrenShareActivity;
import com.evrorex.zhongyou.ui.SinaShareActivity;
import com.evrorex.zhongyou.ui.TencentShareActivity;
import com.evrorex.zhongyou.ui.WeiXinActivity;

import java.util.ArrayList;
import java.util.List;

public class MyDialogfenxiang extends Dialog {
    private static final String ListView = null;
    public static TextView title;
    public static TextView imageitem;
    /**
     * 传递数据
     */
    private String shareTitle;
    private String shareContent;
    /**
     * 传递数据方法
     */
    public void putShareContent(String title, String content) {
        this.shareTitle = title;
        this.shareContent = content;
    }
    private AnimationSet animationSet;
    private Animation animation_scale;
    private Animation animation_translate;
    private Animation animation_alpha;
    private Animation animation_rotate;
    private Context context;
    private String titletext;
    private String scontext;
    private Bundle bundle1;
    private Bundle bundle2;
    private Bundle bundle11;
    private Bundle bundle22;
    private List<String> list = new ArrayList<>();
    LinearLayout dialogLayout;

    public MyDialogfenxiang(Context context, List<String> list) {
        // Same translucent, title-less theme as the other dialogs in this package.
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
        // Looked up after super.show, so the layout from onCreate already exists.
        dialogLayout = (LinearLayout) findViewById(R.id.myview);
        Rotate3dAnimation popDialogAnimation = new Rotate3dAnimation(90, 0, 400, 500f, 1000f, false);
        popDialogAnimation.setDuration(400);
        animationSet = new AnimationSet(true);
        // Starts at 20% width and 10% height and grows to full size about a pivot at (50%, 20%) of
        // the view.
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
        // Called from onCreate right after setContentView, so the view can be found.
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

    private void fillList() {

        // The adapter shows the list entries in order. Row position is matched to a share target
        // by index alone, so the list must be ordered WeiXin, Renren, Tencent, Sina for labels and
        // targets to agree.
        ListView listView = (ListView) findViewById(R.id.list_dialog);
        MyDialogAdapter myDialogAdapter = new MyDialogAdapter(context, list);
        listView.setAdapter(myDialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Positions 4 and above match no case and start nothing, but still fall through to
                // dismiss.
                switch (position) {
                    case 0:
                        intent = new Intent(context, WeiXinActivity.class);
                        // Both extras are read from the fields now, not when the listener was
                        // made.
                        intent.putExtra("title", shareTitle);
                        intent.putExtra("content", shareContent);
                        context.startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(context, RenrenShareActivity.class);
                        intent.putExtra("title", shareTitle);
                        intent.putExtra("content", shareContent);
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(context, TencentShareActivity.class);
                        intent.putExtra("title", shareTitle);
                        intent.putExtra("content", shareContent);
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(context, SinaShareActivity.class);
                        intent.putExtra("title", shareTitle);
                        intent.putExtra("content", shareContent);
                        context.startActivity(intent);
                        break;
                }
                // Dismisses after every tap, whether or not an activity was started.
                dismiss();
            }
        });

    }
    @Override
    public String toString() {
        return "MyDialog";
    }
}
