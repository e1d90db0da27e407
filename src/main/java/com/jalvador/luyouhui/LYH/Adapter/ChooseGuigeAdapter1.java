/*
 * Lists specification groups, each row showing the group name and a nested three-column grid of
 * its options driven by GuiGeMenuAdapter1. Tapping an option's btn_tuihuo marks only that option
 * as chosen within its group and refreshes the grid. Every child click then sends a
 * "get_goods_price" broadcast so that a receiver can recompute the price from the chosen flags.
 * The choice is stored in the GuigeBean objects themselves, so it survives rebinding.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvador.luyouhui.LYH.Bean.GuiLeiItem;
import com.jalvador.luyouhui.R;

import java.util.List;

/**
 * Desc : 选择规格
 */

public class ChooseGuigeAdapter1 extends BaseQuickAdapter<GuiLeiItem.SpecificationsBean, BaseViewHolder> {

    /**
     * The list is untyped here; its elements are used as GuiLeiItem.SpecificationsBean by
     * convert().
     */
    public ChooseGuigeAdapter1(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * The nested grid is rebuilt on each bind of a row, so the grid's look always follows the
     * choose flags stored in the beans.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GuiLeiItem.SpecificationsBean goods) {
        //设置分类名称
        baseViewHolder.setText(R.id.tv_name, goods.getName());
        //初始化规格列表
        initAdapter(((RecyclerView) baseViewHolder.getView(R.id.rv_list)), goods.getGuige());
    }


    /**
     * A new grid adapter is made for every bind; because the click handler edits mDataList
     * directly, the selection is kept in the data and not in the adapter.
     */
    private void initAdapter(RecyclerView recycler, final List<GuiLeiItem.SpecificationsBean.GuigeBean> mDataList) {
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        final GuiGeMenuAdapter1 homeAdapter = new GuiGeMenuAdapter1(R.layout.item_guige_menu, mDataList);
        homeAdapter.openLoadAnimation();
        recycler.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//对控件的点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int positon) {
                if (view.getId() == R.id.btn_tuihuo) {
                    // This loop makes the choice single-select per group. For example, tapping
                    // position 2 in a group of 4 options sets index 2 to true and indexes 0, 1 and
                    // 3 to false.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (i == positon) {
                            mDataList.get(i).setChoose(true);
                        } else {
                            mDataList.get(i).setChoose(false);
                        }
                    }
                    homeAdapter.notifyDataSetChanged();
                }
                // The broadcast is sent for any child click, including clicks on views other than
                // btn_tuihuo. It uses the context's global sendBroadcast, so receivers registered
                // that way see it.
                Intent intent = new Intent();
                intent.setAction("get_goods_price");
                mContext.sendBroadcast(intent);

            }
        });
    }
}
