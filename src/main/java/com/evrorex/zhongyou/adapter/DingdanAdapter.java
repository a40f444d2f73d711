/*
 * Drives an expandable list of order choices. grouDatas holds one String title per group, and
 * childDatas holds one list of children per group. getChildView draws each child either as a prize
 * entry or as a single name line. The static fields flag, flag2 and flag3 hold the selected child
 * index for group 0, group 1 and every later group, with -1 meaning none. Because they are static,
 * all instances share them, and a change shows on the next redraw. addChild appends products to a
 * group slot, and both lists are read live on each call.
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
 * Expandable list with three groups: children of groups 0 and 1 are Strings, children of group 2
 * are GouwucheJiangpin prize entries. addChild adds Shangpin products, which show by name.
 */
public class DingdanAdapter extends BaseExpandableListAdapter{
	
	private Context context;
	/**
	 * These holders are kept in fields but refilled on every getGroupView or getChildView call, so
	 * each holds only the most recently drawn row.
	 */
	private GroupViewHolder groupHolder;
	
	public List<Object> grouDatas;
	public List<ArrayList<Object>> childDatas;
	
	private ChildViewHolder childHolder;
	public static int flag=-1;
	public static int flag2=-1;
	public static int flag3=-1;
	ExpandableListView mListView;
	public DingdanAdapter(final Context context,
			List<Object> shangjiaming,
			List<ArrayList<Object>> shangpinjihe,ExpandableListView mListView) {
		this.context = context;
		grouDatas=shangjiaming;
		childDatas=shangpinjihe;
		this.mListView = mListView;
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



public void delGroup(int groupIndex) {
}

/**
 * 添加数据
 * 
 * @param groupIndex
 * @param cdata
 */
public void addChild(int groupIndex, Shangpin cdata) {

	// groupIndex must already lie within childDatas, because get and set throw otherwise. A null
	// slot is replaced by a new list before the product is appended.
	if (childDatas.get(groupIndex) == null) {
		ArrayList<Object> tempDatas = new ArrayList<Object>();
		childDatas.set(groupIndex, tempDatas);
	}

	childDatas.get(groupIndex).add(cdata);
}

public void delChild(int groupIndex, int childIndex) {
	if (childDatas != null) {
		childDatas.get(groupIndex).size();
	}
}



	// 得到子item需要关联的数据
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	// 得到子item的ID
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	// 设置子item的组件
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored. As a result, the
		// selection image from the layout stays in place whenever the group's flag is -1.
		childHolder = new ChildViewHolder();
	
		convertView = LayoutInflater.from(context)
				.inflate(R.layout.item_dingdanclicen, parent, false);
		childHolder.name = (TextView) convertView.findViewById(R.id.text);
		childHolder.jiage = (TextView) convertView.findViewById(R.id.text1);
		childHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
		childHolder.xuanze = (ImageView) convertView.findViewById(R.id.xuanze);
		childHolder.jiesuan = (TextView) convertView.findViewById(R.id.text2);
		childHolder.lin2 = (LinearLayout) convertView.findViewById(R.id.lingone);
		childHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
		convertView.setTag(childHolder);
		// With flag2 set to 1, child 1 of group 1 shows xuanze2 and the group's other children
		// show xuanze1. Groups 2 and above all compare against flag3.
		if (groupPosition==0) {
			if (flag!=-1) {
				
				if (flag==childPosition) {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze2);
				}else {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze1);
				}
				
			}
		}else if (groupPosition==1) {
			if (flag2!=-1) {
				
				
				if (flag2==childPosition) {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze2);
				}else {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze1);
				}
				
			}
			
		}else {
			if (flag3!=-1) {
				
				if (flag3==childPosition) {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze2);
				}else {
					childHolder.xuanze.setBackgroundResource(R.drawable.xuanze1);
				}
			}
		}
		
		
		// A prize child shows the prize layout; a product child, which addChild adds, shows its name.
		Object child = childDatas.get(groupPosition).get(childPosition);
		if (child instanceof GouwucheJiangpin) {
			childHolder.name.setVisibility(View.GONE);
			childHolder.lin2.setVisibility(View.VISIBLE);
			GouwucheJiangpin lie=	(GouwucheJiangpin) child;
			childHolder.jiage.setText(lie.getName());
			childHolder.imageView.setBackgroundDrawable(null);
			imageLoar.displayImage(lie.getPic(), childHolder.imageView, options);
			// A prize row puts the prize name in the jiage text. It shows the prize date and the
			// end date under fixed labels, each value on its own line.
			childHolder.jiesuan.setText("中奖日期：\n"+lie.getPrizedatetime());
			childHolder.text3.setText("结束日期：\n"+lie.getEffectivedate());
		}else {
		// A child that is neither a prize nor a Shangpin is cast to String, so a child of any
		// other type throws ClassCastException here.
		String fangshi = child instanceof Shangpin ? ((Shangpin) child).getName() : (String) child;
		childHolder.name.setVisibility(View.VISIBLE);
		childHolder.lin2.setVisibility(View.GONE);
		childHolder.name.setText(fangshi);
		}
	
	
	
		return convertView;
	}

	// 获取指定组中的子元素个数
	public int getChildrenCount(int groupPosition) {
		int childSize = 0;
		
		// Returns 0 when the child lists are null, when there is no entry for groupPosition, or
		// when that entry is null. A group without a list therefore shows empty instead of
		// failing.
		if (childDatas != null && childDatas.size() > groupPosition && childDatas.get(groupPosition) != null) {
			
			childDatas.get(groupPosition).size();

			childSize = childDatas.get(groupPosition).size();
		}

		return childSize;
	}
	

	@Override
	public Object getGroup(int groupPosition) {
		return grouDatas != null ? grouDatas.get(groupPosition) : null;
	}

	// 组的个数
	@Override
	public int getGroupCount() {
		// A null group list yields zero groups, so the list shows empty.
		return grouDatas!=null ? grouDatas.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}


	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		groupHolder = new GroupViewHolder();
	
		// Unlike a child view, a group view is recycled through its tag, so only the title text
		// needs to be set.
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_dingdangrad, parent, false);
			
			groupHolder.nameTextView = (TextView) convertView.findViewById(R.id.text);
			
			
			convertView.setTag(groupHolder);
		} else {

			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		// Every entry in grouDatas must be a String, or this cast throws.
		String fangshi= (String) grouDatas.get(groupPosition);
	groupHolder.nameTextView.setText(fangshi);
		return convertView;
		
	}

	@Override
	public boolean hasStableIds() {
		// Group ids equal their positions; child ids equal their positions within the group.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets clicks on children reach the list's child click listener.
		return true;
	}

	public  class ChildViewHolder {
		// 子标题条目
		
		private TextView name;
		private TextView jiage;
		private TextView jiesuan;
		private TextView text3;
	private LinearLayout lin1,lin2;
	private ImageView imageView;
	private ImageView xuanze;

	}
	public  class GroupViewHolder {
		// 组标题视图
	
	private TextView nameTextView;
	
	
	}


	private ImageLoader imageLoar ;
	private DisplayImageOptions options; 
}
