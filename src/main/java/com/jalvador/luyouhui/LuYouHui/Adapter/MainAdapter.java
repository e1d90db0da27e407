/*
 * Binds GongGao entries into BaseQuickAdapter rows, each showing a title, a Glide-loaded image and
 * a status label. The label text depends on three string flags, and only rows whose flags allow
 * sharing register their two child click targets.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvador.luyouhui.Fqita.Bean.GongGao;
import com.jalvador.luyouhui.R;

import java.util.List;

public class MainAdapter extends BaseQuickAdapter<GongGao,BaseViewHolder> {

    public MainAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GongGao bean) {
        // Holders are recycled, so both listeners are cleared first. Otherwise a row bound earlier
        // as shareable would keep reacting after being rebound to an entry that is finished, timed
        // out or full.
        helper.getView(R.id.fragment).setOnClickListener(null);
        helper.getView(R.id.fenxiang1).setOnClickListener(null);
        // The flags are tested in order: kewan, then status, then chaoshi. Only "1", "0", "0"
        // makes the children clickable; every other combination just sets the label.
        if (bean.getKewan().equals("1")) {
            if (bean.getStatus().equals("0")) {
                //判断时间是否超时
                if (bean.getChaoshi().equals("0")) {
                    // addOnClickListener routes taps on these ids to the adapter's item-child
                    // click listener.
                    helper.addOnClickListener(R.id.fragment);
                    helper.addOnClickListener(R.id.fenxiang1);
                    helper.setText(R.id.fenxiang1,"立即分享");
                } else {
                    helper.setText(R.id.fenxiang1,"已超时");
                }
            } else {
                helper.setText(R.id.fenxiang1,"已完成");
            }
        } else {
            helper.setText(R.id.fenxiang1,"分享人数已满");
        }
        helper.setText(R.id.title1,bean.getBiaoti());
        // The image is centre-cropped into image1 from the entry's getLog value.
        ImageView view = helper.getView(R.id.image1);
        Glide.with(mContext)
                .load(bean.getLog())
                .centerCrop()
                .into(view);
    }
}
