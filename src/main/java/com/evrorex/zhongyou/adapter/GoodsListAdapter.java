/*
 * Shows each shop entry of an Object list as an item_good row with a picture, a name and a price.
 * Each entry is cast to ShangchengLiebiao, so the list must hold only that type. The constructor
 * stores the data and prepares the shared image loader and display options. getView reuses rows
 * through their tag and loads each picture asynchronously into the row's image view.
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
import com.evrorex.zhongyou.bean.ShangchengLiebiao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Object> data;
	private ListView listview;

	public GoodsListAdapter(Context context, ArrayList<Object> data,
			ListView listview) {
		this.context = context;
		this.data = data;
		this.listview = listview;
		// The options show goods_info_photo while loading, on failure and for an empty URI. They
		// cache images in memory and on disk and fade them in over 300 ms.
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
					R.layout.item_good, null);
			
			holder.img = (ImageView) convertView
					.findViewById(R.id.goodImageView1);
			holder.xiangqing = (TextView) convertView.findViewById(R.id.goodTextview2);
			holder.jiage = (TextView) convertView
					.findViewById(R.id.goodTextview3);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		ShangchengLiebiao liebiao= (ShangchengLiebiao) data.get(position);
		holder.xiangqing.setText("名    称:"+liebiao.getName());
		holder.jiage.setText("价    格: ￥"+liebiao.getSellingprice());
		// Clearing the background and requesting the image again stops a recycled row from showing
		// the previous product's picture. A price of 12.5 is shown as 价    格: ￥12.5.
		holder.img.setBackgroundDrawable(null);
		imageLoar.displayImage(liebiao.getPic(), holder.img, options);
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
	
		TextView xiangqing, jiage,title;
		ImageView img;
	
	}
	private ImageLoader imageLoar ;
	private DisplayImageOptions options; 
}
