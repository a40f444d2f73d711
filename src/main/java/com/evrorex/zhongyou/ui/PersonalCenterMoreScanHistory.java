/*
 * Lists the recently viewed items stored locally and lets the user open one or clear them all.
 * findViewById loads the entries from RecentlyViewedDAO into list, attaches the adapter, and sets
 * up the ImageLoader and display options that getView uses for thumbnails. The adapter reads the
 * list field on every call, so qingkong only has to reload list and notify the adapter. A row
 * click picks the detail screen from the entry's score value.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.dao.RecentlyViewedDAO;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心更多浏览历史
 */
public class PersonalCenterMoreScanHistory extends BaseActivity {
    /** 返回按钮 */
    private Button button1;
    /** 清空按钮 */
    private Button button2;
    private ListView listView;
    /**
     * The adapter and the item-click listener both read this reference on every call, so replacing
     * it, as qingkong does, is enough for both to see new data.
     */
    private List<RecentlyViewedEntity> list;
    private liulanlishiadapter adapter;

    private ImageLoader imageLoar;
    private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类

    private RecentlyViewedDAO viewedDAO;

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {

            case R.id.scanHistoryFHButton1: {
                finish();
                break;
            }
            case R.id.scanHistoryFHButton2: {

                // Only the confirm button clears the history; the cancel listener is empty, and
                // the dialog closes on either tap.
                new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("确定要清空吗?").setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        qingkong();
                    }
                }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).create().show();
            }
        }
    }

    @Override
    protected void findViewById() {
        list = new ArrayList<RecentlyViewedEntity>();
        viewedDAO = new RecentlyViewedDAO(this);
        // Replaces the empty list created above with what the DAO returns, before the adapter is
        // attached.
        list = viewedDAO.getData();
        listView = (ListView) this.findViewById(R.id.scanHistorylistView1);
        button1 = (Button) this.findViewById(R.id.scanHistoryFHButton1);
        button1.setOnClickListener(this);
        button2 = (Button) this.findViewById(R.id.scanHistoryFHButton2);
        button2.setOnClickListener(this);

        adapter = new liulanlishiadapter();
        listView.setAdapter(adapter);

        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();

        // 初始化ImageLoader
        imageLoar = ImageLoader.getInstance();
        // getInstance returns the library's shared loader, which is initialised here with a
        // default configuration built from context.
        imageLoar.init(configuration);

        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_info_photo)// 设置图片下载期间显示的图片
                .showImageOnFail(R.drawable.goods_info_photo) // 设置图片加载或解码过程中发生错误显示的图片
                .imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.drawable.goods_info_photo) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .displayer(new FadeInBitmapDisplayer(300))// 是否图片加载好后渐入的动画时间
                .imageScaleType(ImageScaleType.EXACTLY)// 设置图片的缩放方式
                .build();// 构建完成
    }

    @Override
    protected void loadViewLayout() {
        // 把title去掉
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personalcentermorescanhistory);
        SysApplication.getInstance().addActivity(this);

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "shangcheng" opens GoodDetail with name, id and cataId (passed as lid). "tejia"
                // opens BargainDetail and "tuangou" opens GroupDetail, both with id only. Any
                // other score value does nothing on click.
                if (list.get(position).score.equals("shangcheng")) {
                    Intent intent = new Intent(PersonalCenterMoreScanHistory.this, GoodDetail.class);
                    intent.putExtra("name", list.get(position).name);
                    intent.putExtra("id", list.get(position).id);
                    intent.putExtra("lid", list.get(position).cataId);
                    startActivity(intent);
                } else if (list.get(position).score.equals("tejia")) {
                    Intent intent = new Intent(PersonalCenterMoreScanHistory.this, BargainDetail.class);
                    intent.putExtra("id", list.get(position).id);
                    startActivity(intent);
                } else if (list.get(position).score.equals("tuangou")) {
                    Intent intent = new Intent(PersonalCenterMoreScanHistory.this, GroupDetail.class);
                    intent.putExtra("id", list.get(position).id);
                    startActivity(intent);
                }

            }
        });
    }

    public class liulanlishiadapter extends BaseAdapter {

        class Holder {
            TextView title;
            TextView content;
            TextView time;
            ImageView img;
        }

        @Override
        public Object getItem(int entry) {
            // Positions map straight onto list indices, and getItemId returns the position itself.
            return list.get(entry);
        }

        @Override
        public long getItemId(int entry) {
            return entry;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getView(final int entry, View convertView, ViewGroup parent) {
            // A new Holder is made on each call but replaced by the tagged one when a recycled row
            // is passed in, so the child views are looked up only when a row is first inflated.
            Holder holder = new Holder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.scanhistory, null);
                holder.title = (TextView) convertView.findViewById(R.id.sacnHistoryItemtextView11);
                holder.content = (TextView) convertView.findViewById(R.id.sacnHistoryItemtextView21);
                holder.time = (TextView) convertView.findViewById(R.id.sacnHistoryItemtextView31);
                holder.img = (ImageView) convertView.findViewById(R.id.sacnHistoryItemimageView1);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.title.setText(list.get(entry).name);
            // The price gets a yuan sign in front, and the third text view shows cataId.
            holder.content.setText("￥" + list.get(entry).price);
            holder.time.setText(list.get(entry).cataId);
            holder.img.setBackgroundDrawable(null);
            // Uses the imageLoar and options set at the end of findViewById.
            imageLoar.displayImage(list.get(entry).imageUrl, holder.img, options);

            return convertView;
        }

    }

    private void qingkong() {
        // Deletes every stored entry, then reloads list from the DAO so the rows match what is now
        // stored.
        viewedDAO.deleteAll();
        list = viewedDAO.getData();
        adapter.notifyDataSetChanged();
    }
}
