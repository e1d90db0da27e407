/*
 * Presents a fixed list of ImageViews as an endless carousel in a ViewPager. Every virtual
 * position is mapped to a real image by modulo, so the same ImageView serves many positions and
 * has to be taken from its old parent before it is added again. destroyItem leaves views in place,
 * and instantiateItem does the re-parenting. A click passes the real index and the configured type
 * to the listener.
 */
package com.jalvador.luyouhui.LuYouHui.Util.Banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

public class BannerAdapter  extends PagerAdapter {

	private List<ImageView> viewlist;
	private Context mContext;
	private OnSelectItemListener onSelectItemListener = null;
	/**
	 * Sent as the second argument to onSelectItem; it stays 1 unless the two-argument setter
	 * changes it.
	 */
	private int type = 1;

	public BannerAdapter(Context context, List<ImageView> imgList) {
		viewlist = imgList;
		mContext = context;
	}



	@Override
	public void destroyItem(ViewGroup container, int position,
							Object object) {
	}

	@Override
	public int getCount() {
		// Reports an effectively endless page count so the banner can keep scrolling forward; real
		// items repeat via the modulo below. With no images there are no pages.
		return viewlist.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Maps a virtual page to a real image, e.g. position 7 with 3 images gives index 1.
		int finalPosition = position % viewlist.size();
		// Java's % keeps the sign of the dividend, so this shift moves a negative result into 0 to
		// size-1.
		if (finalPosition < 0) {
			finalPosition = finalPosition + viewlist.size();
		}

		ImageView view = viewlist.get(finalPosition);
		final int finalPosition1 = finalPosition;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("ddsssssssssssssss","eeeeeeeeeeeeeeeee");
				// The listener is read when the click happens, so one set after the page was built
				// still receives it.
				if(onSelectItemListener!=null) onSelectItemListener.onSelectItem(finalPosition1, type);
			}
		});
		// With 3 images, positions 1 and 4 both use image 1; a View may have only one parent, so
		// it is detached before being added to the container.
		ViewParent vp = view.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping old ones.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the page key, so identity is the match.
		return arg0 == arg1;
	}

	public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
		this.onSelectItemListener = onSelectItemListener;
	}

	/**
	 * Replaces any earlier listener and also sets the value passed as styles.
	 */
	public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener, int type) {
		this.onSelectItemListener =onSelectItemListener;
		this.type = type;
	}

	public interface OnSelectItemListener{
		public void onSelectItem(int pos, int styles);
	}
}
