/*
 * Binds a list of TejiaLiebiao objects into item_good rows showing a labelled name, a labelled "￥"
 * price and a picture fetched by URL through Universal Image Loader. Recycled rows reuse the views
 * cached in their tag, and the loader's options supply a placeholder while loading or when loading
 * fails.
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
import com.evrorex.zhongyou.bean.TejiaLiebiao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class TejiaLiebiaoAdapter extends BaseAdapter{

	private ArrayList<Object> data;
	private Context context; 
	private ListView listview;

	private ImageLoader imageLoar;
	private DisplayImageOptions options;
	
	public TejiaLiebiaoAdapter(Context context,  ArrayList<Object> list,ListView listview) {
		this.context = context;
		this.data=list;
		this.listview=listview;
		// Each construction initialises the shared ImageLoader singleton with a default
		// configuration; the options show goods_info_photo while loading, on failure and for an
		// empty URI, cache in memory and on disk, and fade images in over 300 ms.
		ImageLoaderConfiguration config;
		config = new ImageLoaderConfiguration.Builder(context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_info_photo).showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.drawable.goods_info_photo).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300)).imageScaleType(ImageScaleType.EXACTLY).build();	
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder= new Holder();		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_good, null);
			holder.img = (ImageView) convertView.findViewById(R.id.goodImageView1);
			holder.xiangqing = (TextView) convertView.findViewById(R.id.goodTextview2);
			holder.jiage = (TextView) convertView.findViewById(R.id.goodTextview3);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// An exception here, including a cast failure for an element that is not a TejiaLiebiao,
		// is printed and the row is returned with whatever was set before it.
		try {
			TejiaLiebiao liebiao =(TejiaLiebiao)data.get(position);
			holder.xiangqing.setText("名    称:"+liebiao.getName());
			holder.jiage.setText("价    格: ￥"+liebiao.getPrice());
			// Clears the background so only the loaded picture, or the placeholder from options,
			// shows.
			holder.img.setBackgroundDrawable(null);
			imageLoar.displayImage(liebiao.getPic(), holder.img, options);
		} catch (Exception e) {
			e.printStackTrace();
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
		ImageView img;
		TextView title;
		TextView xiangqing;
		TextView jiage;
	}
}
