/*
 * Fills a BaseQuickAdapter list of GuigeBean options. Each option sets the btn_tuihuo text to
 * getItem and is coloured by isChoose, and the button is registered for the adapter's child-click
 * callback. Changing the choice takes a change to isChoose followed by a notify call, which runs
 * convert again.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvador.luyouhui.LYH.Bean.GuiLeiItem;
import com.jalvador.luyouhui.R;

import java.util.List;

public class GuiGeMenuAdapter1 extends BaseQuickAdapter<GuiLeiItem.SpecificationsBean.GuigeBean, BaseViewHolder> {

    /**
     * The raw List is passed straight to BaseQuickAdapter and must hold GuigeBean items, or the
     * cast in convert fails.
     */
    public GuiGeMenuAdapter1(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GuiLeiItem.SpecificationsBean.GuigeBean item) {
        helper.setText(R.id.btn_tuihuo, item.getItem());
        // Registers btn_tuihuo so its taps go to the adapter's child-click listener instead of the
        // row's item click.
        helper.addOnClickListener(R.id.btn_tuihuo);

        // Both branches set the background and text colour so a recycled row never keeps the
        // colours of a previous option.
        if (item.isChoose()) {
            helper.setBackgroundColor(R.id.btn_tuihuo, mContext.getResources().getColor(R.color.yellow_red));
            helper.setTextColor(R.id.btn_tuihuo, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.btn_tuihuo, mContext.getResources().getColor(R.color.qianhui));
            helper.setTextColor(R.id.btn_tuihuo, mContext.getResources().getColor(R.color.black_a3));
        }
    }
}
