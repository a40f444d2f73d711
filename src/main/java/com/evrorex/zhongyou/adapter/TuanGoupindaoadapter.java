/*
 * Renders group-buy goods rows. Each element of the list is cast to TuanGouShangpin and shown in
 * item_group, with its name and price behind fixed labels and its image loaded asynchronously
 * through Universal Image Loader. The constructor configures the shared ImageLoader singleton and
 * builds one DisplayImageOptions that every row reuses. getView keeps the looked-up views in a
 * Holder stored as the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.evrorex.zhongyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.bean.TuanGouShangpin;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

/**
 * 团购频道列表：每行一个TuanGouShangpin，显示名称、价格和图片。
 */
public class TuanGoupindaoadapter extends BaseAdapter {

	private ArrayList<Object> data;
	private Context context;
	private ListView listview;

	private ImageLoader imageLoar;
	private DisplayImageOptions options;

	public TuanGoupindaoadapter(Context context, ArrayList<Object> list, ListView listview) {
		this.context = context;
		this.data = list;
		this.listview = listview;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);
		// Stub, failure and empty-URI cases all show goods_info_photo; images are cached in memory
		// and on disk, scaled to the view's exact size and faded in over 300 ms.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_info_photo).showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.drawable.goods_info_photo).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Any element that is not a TuanGouShangpin throws ClassCastException here.
		TuanGouShangpin shangpin = (TuanGouShangpin) data.get(position);
		holder.name.setText("名    称:" + shangpin.getName());
		holder.price.setText("团 购 价: ￥" + shangpin.getPrice());
		// Clears any background left on a recycled ImageView before the loader sets the new image.
		holder.img.setBackgroundDrawable(null);
		imageLoar.displayImage(shangpin.getImg(), holder.img, options);
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	class Holder {
		ImageView img;
		TextView name, price;
	}
}
