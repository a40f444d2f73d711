/*
 * A navigation dialog that lists the given labels and, on any tap, dismisses itself. Rows 0 to 3
 * first open the index, search, shopping and personal-centre screens. Row 4 instead opens a
 * separate confirmation alert; choosing confirm starts a call to a fixed number, and choosing
 * cancel just closes the alert. The alert has its own window, so it stays up after this dialog is
 * dismissed. Entrance animation matches the other dialogs: 1500 ms from onCreate, then 400 ms each
 * time show is called.
 */
package com.evrorex.zhongyou.myview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.SearchActivity;
import com.evrorex.zhongyou.ui.ShoppingCenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏Dialog提示框
 */
public class MyYouDialog extends Dialog {
    private static final String ListView = null;
    public static TextView title;
    public static TextView imageitem;

    private AnimationSet animationSet;
    private Animation animation_scale;
    private Animation animation_translate;
    private Animation animation_alpha;
    private Animation animation_rotate;
    private Context context;
    private String titletext;
    private String scontext;

    private List<String> list = new ArrayList<>();
    LinearLayout dialogLayout;

    public MyYouDialog(Context context, List<String> list) {
        // Same translucent, title-less theme as the other dialogs here.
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
        // Found after super.show, when onCreate has already set the layout.
        dialogLayout = (LinearLayout) findViewById(R.id.myview);
        Rotate3dAnimation popDialogAnimation = new Rotate3dAnimation(90, 0, 400, 500f, 1000f, false);
        popDialogAnimation.setDuration(400);
        animationSet = new AnimationSet(true);
        // Scales from 20% width and 10% height to full size, pivoting at 50% across and 20% down
        // the view. A 300 by 400 view starts at 60 by 40, centred on (150, 80).
        animation_scale = new ScaleAnimation(0.2f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.2f);
        animation_scale.setDuration(400);
        animationSet.addAnimation(popDialogAnimation);
        animationSet.addAnimation(animation_scale);

        dialogLayout.startAnimation(animationSet);

    }

    public void anim() {
        // Called from onCreate after setContentView, so the view lookup succeeds.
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

        // Rows are shown in list order, and taps are routed by position alone. The list must be
        // ordered home, search, shopping, personal centre, phone for labels and actions to match.
        ListView listView = (ListView) findViewById(R.id.list_dialog);
        MyDialogAdapter myDialogAdapter = new MyDialogAdapter(context, list);
        listView.setAdapter(myDialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions above 4 start nothing and only dismiss.
                if (position == 0) {
                    context.startActivity(new Intent(context, IndexActivity.class));
                } else if (position == 1) {
                    context.startActivity(new Intent(context, SearchActivity.class));
                } else if (position == 2) {
                    context.startActivity(new Intent(context, ShoppingCenterActivity.class));
                } else if (position == 3) {
                    context.startActivity(new Intent(context, PersonalCenterActivity.class));
                } else if (position == 4) {
                    // Built on the same context as this dialog, not on the dialog itself, so it
                    // outlives the dismiss below.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("确认拨打电话 4001234567 ？");
                    builder.setTitle("拨打电话");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_CALL places the call directly without opening the
                                    // dialer, so the app needs the CALL_PHONE permission or
                                    // startActivity fails.
                                    Intent phoneIntent = new Intent("android.intent.action.CALL",
                                            Uri.parse("tel:" + "4001234567"));
                                    context.startActivity(phoneIntent);
                                }
                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
                // Runs for every tap, right after the alert is shown for row 4, without waiting
                // for the user's choice.
                dismiss();
            }
        });

    }

    @Override
    public String toString() {
        // Returns the same fixed text as the other dialogs in this package.
        return "MyDialog";
    }
}
