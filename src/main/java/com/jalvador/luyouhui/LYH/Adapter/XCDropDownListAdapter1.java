/*
 * Supplies rows for a drop-down list of StationTreeRes1 entries, each showing the entry's name and
 * a close control. getView reuses recycled rows through a ListItemView stored as the view's tag.
 * It sends a row click to the listener set by setHuiOnSelectItemListener and a close click to the
 * one set by setDeleteItemListener. When the matching listener is unset, the click does nothing.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Bean.StationTreeRes1;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.face.OnSelectItemListener;

import java.util.ArrayList;
import java.util.List;

public class XCDropDownListAdapter1 extends BaseAdapter{
	Context mContext;
	List<StationTreeRes1> mData;
	LayoutInflater inflater;
	/**
	 * Either listener may stay null; each click checks before calling it.
	 */
	private OnSelectItemListener<StationTreeRes1> onHuiSelectItemListener;
	private OnSelectItemListener<StationTreeRes1> onDeletetItemListener;
	public XCDropDownListAdapter1(Context mContext, ArrayList<StationTreeRes1> mData) {
		super();
		this.mContext = mContext;
		this.mData = mData;
		this.inflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids shift when entries before it are removed.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		
		ListItemView listItemView = null;
		// A fresh row looks up its views once and caches them in the tag; a recycled row takes
		// them back from the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.dropdown_list_item, null);
			listItemView = new ListItemView();
			listItemView.tv = (TextView) convertView
					.findViewById(R.id.tv);
			listItemView.layout = (LinearLayout) convertView
					.findViewById(R.id.layout_container);
			listItemView.close = (LinearLayout) convertView
					.findViewById(R.id.close);
			convertView.setTag(listItemView);
		}
		else{
			listItemView = (ListItemView) convertView.getTag();
		}
		// getName() must not be null, or toString() throws NullPointerException.
		listItemView.tv.setText(mData.get(position).getName().toString());
		//获取名称
		final String name = mData.get(position).getName().toString();
		//为删除按钮编写点击事件
		listItemView.close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Both listeners are set again on every getView, so a recycled row always reports
				// the entry at its current position, not the one it first showed.
				if (onDeletetItemListener != null) {
					onDeletetItemListener.selectItem(mData.get(position));
				}
				
			}
		});
		//为条目编写点击事件
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (onHuiSelectItemListener != null) {
					onHuiSelectItemListener.selectItem(mData.get(position));
				}
			}
		});
		return convertView;
	}
	    /**
	     * Rows read the listener field at click time, so a listener set after the rows were drawn
	     * still takes effect without a redraw.
	     */
	    public void setHuiOnSelectItemListener(OnSelectItemListener<StationTreeRes1> l) {
	    	this.onHuiSelectItemListener = l;
		}
	    public void setDeleteItemListener(OnSelectItemListener<StationTreeRes1> l) {
	    	this.onDeletetItemListener = l;
		}

	/**
	 * ListItemView  自定义控件集合  
	 */
	private static class ListItemView {

		//删除
		LinearLayout close;
		LinearLayout layout;
		TextView tv;
	}
}
