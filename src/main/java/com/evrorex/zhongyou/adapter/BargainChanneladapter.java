/*
 * Adapts a list of ClassificationEntity items to item_cell rows. When the type flag is true, a row
 * shows an image, a title and a description in parentheses. When it is false, a row shows only the
 * title, and the row at position k is highlighted. The constructor stores the list and sets up the
 * image loader and display options that getView uses for each row's picture. The list is read on
 * each call, so changes to it appear on the next refresh.
 */
package com.evrorex.zhongyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.bean.ClassificationEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class BargainChanneladapter extends BaseAdapter {
	private Context context;
	private ArrayList<ClassificationEntity> data;
	private boolean type;
	private Integer k;
	public BargainChanneladapter(Context context,
			ArrayList<ClassificationEntity> lists, boolean type,Integer i) {
		this.context = context;
		this.data = lists;
		this.type=type;
		this.k=i;
		
		// The configuration goes to the shared ImageLoader singleton. The options show
		// goods_info_photo while loading, on failure and for an empty URI, cache images in memory
		// and on disk, and fade them in over 300 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_info_photo)
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_cell, null);
			holder.img = (ImageView) convertView
					.findViewById(R.id.cellImage1);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView
					.findViewById(R.id.content);
			holder.cellLin= (LinearLayout) convertView.findViewById(R.id.cellLin);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Every field of the row is set again here, and the image background is cleared, because a
		// recycled view still shows the previous row's values.
		ClassificationEntity liebiao = data.get(position);
		holder.img.setBackgroundDrawable(null);
		imageLoar.displayImage(liebiao.getUrl(), holder.img, options);
		holder.title.setText(String.valueOf(liebiao.getDisplayname()));
		// A description of abc is shown as (abc).
		holder.content.setText(String.valueOf("(" +liebiao.getDes()+")"));
		if(!type){
		holder.img.setVisibility(View.GONE);
		holder.content.setVisibility(View.GONE);
		// The background is changed only in compact mode, and the else branch clears it so a
		// recycled row does not keep the highlight. With k at 2, row 2 gets item_class and rows 0,
		// 1 and 3 get no background.
		if (k==position) {
			holder.cellLin.setBackgroundResource(R.drawable.item_class);
		}else {
			
			holder.cellLin.setBackgroundDrawable(null);
		}
		}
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
		TextView title, content;
		ImageView img;
		LinearLayout cellLin;

		
	}
	private ImageLoader imageLoar ;
	private DisplayImageOptions options; 
}
