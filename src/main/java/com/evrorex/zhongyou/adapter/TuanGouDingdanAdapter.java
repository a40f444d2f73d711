/*
 * Binds an ExpandableListView to a list of String group headers and a parallel list with each
 * group's children. Group rows are recycled through a holder stored as the view tag, while child
 * rows are inflated anew on every call. A child row's selection marker compares its position with
 * the static flag for group 0, flag2 for group 1 and flag3 for every later group. A prize item
 * shows an image and dates, and other children show one text line.
 */
package com.evrorex.zhongyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.bean.GouwucheJiangpin;
import com.evrorex.zhongyou.bean.Shangpin;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list of order options. Group headers are Strings; group 1 children must be
 * GouwucheJiangpin, and all other children Strings; addChild adds Shangpin products, shown by name.
 */
public class TuanGouDingdanAdapter extends BaseExpandableListAdapter {


	/**
	 * Group headers by position, each cast to String when drawn. childDatas holds the children of
	 * group i at index i, and a null slot counts as no children.
	 */
	public List<Object> grouDatas;
	public List<ArrayList<Object>> childDatas;

	private Context context;
	private GroupViewHolder groupHolder;
	private ChildViewHolder childHolder;
	private DisplayImageOptions options;
	private ImageLoader imageLoar;
	ExpandableListView mListView;

	/**
	 * Hold the selected child positions, -1 for none. They are static, so all instances share
	 * them, and they are read on every child row build.
	 */
	public static int flag = -1;
	public static int  flag2 = -1;
	public static int flag3 = -1;

	public TuanGouDingdanAdapter(Context context, List<Object> shangjiaming, List<ArrayList<Object>> shangpinjihe,
								 ExpandableListView mListView) {
		super();
		this.context = context;
		this.grouDatas = shangjiaming;
		this.childDatas = shangpinjihe;
		// The lists are kept by reference, not copied.
		this.mListView = mListView;

		// 缓存图片
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();
		// ImageLoader is a process-wide singleton that init configures from this context.
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);
		// The goods photo stands in while loading, on failure and for an empty URI. Images are
		// cached in memory and on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo)
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo)// 设置图片Uri空或是错误的时候显示的图片（默认图片）
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public void delGroup(int groupIndex) {
	}

	/**
	 * childDatas must be non-null and groupIndex below its size, or get/set throws. A null slot
	 * gets a new list before the product is appended.
	 */
	public void addChild(int groupIndex, Shangpin cdata) {
		// 添加到Child
		if (this.childDatas.get(groupIndex) == null) {
			ArrayList<Object> tempDatas = new ArrayList<Object>();
			this.childDatas.set(groupIndex, tempDatas);
		}
		this.childDatas.get(groupIndex).add(cdata);
	}

	public void delChild(int groupIndex, int childIndex) {
		if (this.childDatas != null) {
			this.childDatas.get(groupIndex).size();
		}
	}

	@Override
	public int getGroupCount() {
		return this.grouDatas != null ? this.grouDatas.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		// Example: with two child slots, groupPosition 2 returns 0 instead of throwing.
		if (this.childDatas != null && this.childDatas.size() > groupPosition) {// 防止删除的数组越界
			if (this.childDatas.get(groupPosition) != null) {
				count = this.childDatas.get(groupPosition).size();
			}
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.grouDatas != null ? this.grouDatas.get(groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Child IDs are positions that ignore the group, so equal positions in different groups share
	 * an ID.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView,ViewGroup parent) {
		// A recycled group row replaces this holder with the one in its tag.
		groupHolder = new GroupViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dingdangrad, parent, false);
			groupHolder.nameTextView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		String fangshi=(String)this.grouDatas.get(groupPosition);
		groupHolder.nameTextView.setText(fangshi);
		return convertView;
	}



	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		childHolder = new ChildViewHolder();

			// convertView is not reused. A new row is inflated and tagged on every call, so the
			// marker always starts from the layout's default.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dingdanclicen, parent, false);
			childHolder.name = (TextView) convertView.findViewById(R.id.text);
			childHolder.jiage=(TextView) convertView.findViewById(R.id.text1);
			childHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
			childHolder.xuanze= (ImageView) convertView.findViewById(R.id.xuanze);
			childHolder.jiesuan= (TextView) convertView.findViewById(R.id.text2);
			childHolder.lin2= (LinearLayout) convertView.findViewById(R.id.lingone);
			childHolder.text3= (TextView) convertView.findViewById(R.id.text3);
			convertView.setTag(childHolder);


		// Prints both flags to standard output for every child row built.
		System.out.println("flag=="+flag+"  flag2=="+flag2);
		// When the group's flag is -1, no marker is set and the layout default stays. Example:
		// flag = 0 gives child 0 of group 0 xuanze2 and its siblings xuanze1.
		if(groupPosition==0) {
			if(flag!=-1) {
				if(flag==childPosition) {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze2);
				}else {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze1);
				}
			}
		}else if(groupPosition==1){
			if(flag2!=-1) {
				if(flag2==childPosition) {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze2);
				}else {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze1);
				}
			}
		}else {
			// Every group past 1, not only group 2, is matched against flag3.
			if(flag3!=-1) {
				if(flag3==childPosition) {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze2);
				}else {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze1);
				}
			}
		}
		
		// Prize children (group 1) show the prize layout with image and dates; other children show
		// their text only, a product added by addChild its name.
		Object child = this.childDatas.get(groupPosition).get(childPosition);
		// Any GouwucheJiangpin child gets this layout, whatever its group. A null child list
		// throws at the get above.
		if(child instanceof GouwucheJiangpin){
			childHolder.name.setVisibility(View.GONE);
			childHolder.lin2.setVisibility(View.VISIBLE);
			GouwucheJiangpin fangshi=(GouwucheJiangpin)child;
			childHolder.jiage.setText(fangshi.getName());
			// The background is cleared before the loader fills the view asynchronously, with the
			// placeholder shown meanwhile.
			childHolder.imageView.setBackgroundDrawable(null);
			imageLoar.displayImage(fangshi.getPic(),
					childHolder.imageView, options);
			// The label and the date sit on separate lines, and a null date shows as the text
			// null.
			childHolder.jiesuan.setText("中奖日期："+"\n"+fangshi.getPrizedatetime()+"");
			childHolder.text3.setText("结束日期："+"\n"+fangshi.getEffectivedate()+"");
		}else{
			// Any type other than Shangpin is cast to String, so an unexpected type throws
			// ClassCastException.
			String fangshi=child instanceof Shangpin ? ((Shangpin)child).getName() : (String)child;
			childHolder.name.setVisibility(View.VISIBLE);
			childHolder.lin2.setVisibility(View.GONE);
			childHolder.name.setText(fangshi);
		}

		return convertView;
	}

	public class GroupViewHolder {
		private TextView nameTextView;
	}

	/**
	 * lin2 is the prize block, and the row shows either it or the name line, never both.
	 */
	public class ChildViewHolder {
		private TextView name,jiesuan,text3; private TextView jiage;
		private ImageView imageView,xuanze;
		private LinearLayout lin1,lin2;
	}
}
