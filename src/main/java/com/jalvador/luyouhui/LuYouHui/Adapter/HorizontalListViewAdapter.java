/*
 * Supplies rows for a horizontal list of GridItem entries. getCount is the size of the supplied
 * list. getView loads each entry's image with Glide, centre-cropped, and gives the two text views
 * fixed strings that are the same on every row. Rows reuse a ViewHolder kept in the view tag.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
	private Context mContext;
	private static List<String> data = new ArrayList<String>();
	private ArrayList<GridItem> mGridData = new ArrayList<GridItem>();
	private LayoutInflater mInflater;
	private int layoutResourceId;
	private int index =0;
	private boolean choose = true;
	private ViewHolder holder = new ViewHolder();
	public HorizontalListViewAdapter(Context context, ArrayList<GridItem> mGridData) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// Keeps the caller's list object itself, so changes to it show only after
		// notifyDataSetChanged.
		this.mGridData = mGridData;
	}

	public int getCount() {
		return mGridData.size();
	}

	public Object getItem(int position) {
		// The position serves as both the item and its id.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.horizontallistview_item,null);
			holder = new ViewHolder();
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.time = (TextView) convertView.findViewById(R.id.name1);
			holder.title = (TextView) convertView.findViewById(R.id.name2);
			convertView.setTag(holder);
		} else {
			// The holder field is overwritten on every call, so it only ever refers to the row
			// being bound at that moment.
			holder = (ViewHolder) convertView.getTag();
		}
		Glide.with(mContext)
				.load(mGridData.get(position).getImage())
				.centerCrop()
				.into(holder.picture);
		// Only the picture depends on the position; these two labels are identical on every row.
		holder.time.setText("新西兰·奥克兰");
		holder.title.setText("新西兰打工度假中，多年背包客经验");
		return convertView;
	}

	private static class ViewHolder {
		private ImageView picture;
		private TextView time,title;
	}
}
