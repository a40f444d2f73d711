/*
 * Models one group of products drawn as a combo strip, where the user ticks extra items to buy
 * together with the first one. initAdapter builds an ImageAdapter over maps read by their "name",
 * "proprice", "proimg", "cate" and "id" keys, and selects index 0. Every entry but the last
 * becomes a product cell with a tick marker, and the last becomes a total cell with a buy button.
 * Clicks toggle indices in zuhe through addzhi, whose redraw rebuilds the total and the
 * merchandise string from zuhe.
 */
package com.evrorex.zhongyou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.ui.GoodDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListItem {
	public String title;
	public String describe;
	public ImageAdapter adapter;
	public List<Map<String, String>> itemImages;
	/**
	 * Selected indices into itemImages, shared by both cell kinds and addzhi; 0 stays first, since
	 * only cells above position 0 can toggle entries.
	 */
	public List<Integer> zuhe = new ArrayList<Integer>();

	public static String jiage = "";

	/**
	 * Comma-separated "cate.id" pairs for the selection, rebuilt by the total cell and read by its
	 * buy button at click time.
	 */
	String merchandise="";

	/**
	 * Must run before the adapter is shown: it fixes the cell count at the list's current size and
	 * selects item 0, which has no marker and so stays in every combo.
	 */
	public void initAdapter(Context context, List<Map<String, String>> itemImages, int rount) {
		adapter = new ImageAdapter(context, itemImages.size(), rount);
		this.itemImages = itemImages;
		zuhe.add(0);
	}

	public class ImageAdapter extends BaseAdapter {

		private Context mContext;
		private int ink;
		private int rount;
		private ImageLoader imageLoar;
		private DisplayImageOptions options;

		/**
		 * ink is the cell count. Each construction initialises the shared ImageLoader singleton;
		 * the options show goods_info_photo while loading, on failure and for an empty URI, and
		 * cache in memory and on disk.
		 */
		public ImageAdapter(Context context, int ink, int rount) {
			mContext = context;
			this.ink = ink;
			this.rount = rount;
			ImageLoaderConfiguration config;
			config = new ImageLoaderConfiguration.Builder(context).build();
			imageLoar = ImageLoader.getInstance();
			imageLoar.init(config);
			options = new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_info_photo).showImageOnFail(R.drawable.goods_info_photo)
					.imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.drawable.goods_info_photo).cacheInMemory(true).cacheOnDisc(true)
					.displayer(new FadeInBitmapDisplayer(300)).imageScaleType(ImageScaleType.EXACTLY).build();
		}

		@Override
		public int getCount() {

			return ink;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
		// Any exception while binding is caught below, and the view is returned as it stood at
		// that point.
		try {
			Holder holder = new Holder();
			// The last cell shows the combined price and the buy button
			if (position == itemImages.size() - 1) {
				if (convertView == null) {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.gridviewtwo_item, null);
					holder.btn = (Button) convertView.findViewById(R.id.goumaizuhe);
					holder.lv = (TextView) convertView.findViewById(R.id.text_item);
					convertView.setTag(holder);
				}else{
					holder = (Holder) convertView.getTag();
				}

				Log.d("zuhe.size()", zuhe.size()+"====11111");

				// The total always starts from item 0's price and then adds each further selected
				// index. Example: zuhe [0, 2, 3] with prices "10", "5" and "2.5" gives 17.5, shown
				// as "￥17.5", and with cates A, B, C and ids 1, 2, 3 merchandise becomes
				// "A.1,B.2,C.3".
				float zongjia = Float.parseFloat(itemImages.get(0).get("proprice"));

				Log.d("zuhe.size()", zuhe.size()+"====2222222");

				// The first pair always gets a comma; the loop adds one after each further pair
				// except the last, so a lone selection ends in a comma that the button then
				// ignores.
				merchandise = itemImages.get(zuhe.get(0)).get("cate")+"."+itemImages.get(zuhe.get(0)).get("id")+",";
				Log.d("zuhe.size()", zuhe.size()+"====333333");
				if (zuhe.size() > 1) {
					for (int j = 1; j < zuhe.size(); j++) {
						zongjia += Float.parseFloat(itemImages.get(zuhe.get(j)).get("proprice"));
						if(j!=zuhe.size()-1){
							merchandise += itemImages.get(zuhe.get(j)).get("cate")+"."+itemImages.get(zuhe.get(j)).get("id")+",";
						}else{
							merchandise += itemImages.get(zuhe.get(j)).get("cate")+"."+itemImages.get(zuhe.get(j)).get("id");
						}
					}
					holder.lv.setText("￥" + zongjia);
				} else {
					holder.lv.setText("￥" + itemImages.get(0).get("proprice"));
				}
				LayoutInflater mInflater = LayoutInflater.from(mContext);
				View layout = mInflater.inflate(rount, null);
				Gallery headCareGallery = (Gallery) layout.findViewById(R.id.item_gallery);
				// Sends the combo to GoodDetail only when an item besides item 0 is selected;
				// otherwise a toast asks the user to choose combo items.
				holder.btn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(zuhe.size() > 1){
							GoodDetail.ins.goumaizuhe(merchandise);
						}else{
							Toast.makeText(mContext, "请选择组合商品", Toast.LENGTH_SHORT).show();
						}
					}
				});
			} else {
				if (convertView == null) {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.gridviewone_item, null);
					holder.img = (ImageView) convertView.findViewById(R.id.image_item);
					holder.lv = (TextView) convertView.findViewById(R.id.text_item);
					holder.xuanze = (TextView) convertView.findViewById(R.id.xuanze);
					holder.name = (TextView) convertView.findViewById(R.id.shangpinming);
					holder.jiage = (TextView) convertView.findViewById(R.id.shangpinjia);
					holder.lin = (LinearLayout) convertView.findViewById(R.id.lin);
					convertView.setTag(holder);
				} else {
					holder = (Holder) convertView.getTag();
				}
				LayoutInflater mInflater = LayoutInflater.from(mContext);
				View layout = mInflater.inflate(rount, null);
				Gallery headCareGallery = (Gallery) layout.findViewById(R.id.item_gallery);
				holder.name.setText(itemImages.get(position).get("name"));
				holder.jiage.setText(" ￥" + itemImages.get(position).get("proprice"));

				holder.img.setBackgroundDrawable(null);
				imageLoar.displayImage(itemImages.get(position).get("proimg"), holder.img, options);
				// Item 0 is the base product and cannot be deselected, so its marker is hidden and
				// it gets no listener.
				if (position != 0) {
					holder.xuanze.setBackgroundResource(R.drawable.c_f);
					for (int j = 0; j < zuhe.size(); j++) {
						if (position == zuhe.get(j)) {
							holder.xuanze.setBackgroundResource(R.drawable.c_t);
							break;
						}
					}
					final TextView text=holder.xuanze;
					holder.lin.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(!zuhe.contains(position)){
								text.setBackgroundResource(R.drawable.c_t);
							}else{
								text.setBackgroundResource(R.drawable.c_f);
							}
							addzhi(position);
						}
					});
					
				}else{
					holder.xuanze.setVisibility(View.GONE);
				}
				// The second-to-last product cell shows "=" and the others "+", so five entries
				// read "+ + + =" followed by the total cell.
				if (position == (itemImages.size() - 2)) {
					holder.lv.setText("     =");
				} else {
					holder.lv.setText("     +");
				}
			}
			} catch (Exception e) {
			}
			return convertView;
		}

		// Toggles the given item in the selected combination
		private void addzhi(int ink) {
			boolean key=true;
			if (zuhe.size() > 0) {
				for (int j = 0; j < zuhe.size(); j++) {
					// get(j) is unboxed, so values compare by number, and remove(j) removes by
					// index j, not by value.
					if (zuhe.get(j) == ink) {
						zuhe.remove(j);
						key=false;
						break;
					}
				}
				if(key){
					zuhe.add(ink);
				}
			} else {
				zuhe.add(ink);
			}
			notifyDataSetChanged();
		}
	}

	static class Holder {
		LinearLayout lin;
		ImageView img;
		TextView lv;
		TextView xuanze;

		TextView name;
		TextView jiage;

		Button btn;

	}

	/**
	 * Decodes a raw resource at 2 bytes per pixel (RGB_565, no alpha); the stream is closed in
	 * finally whether decoding succeeds or throws, and an IOException on close is ignored.
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (java.io.IOException e) {
			}
		}
	}
}
