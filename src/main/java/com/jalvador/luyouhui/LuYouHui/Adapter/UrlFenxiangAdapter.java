/*
 * Binds GongGao items into rows for BaseQuickAdapter: the title, a share label chosen by status,
 * and an image loaded with Glide and centre-cropped. Clicks on fenxiang1 reach the adapter's
 * child-click listener only for rows whose status is "0".
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvador.luyouhui.Fqita.Bean.GongGao;
import com.jalvador.luyouhui.R;

import java.util.List;

public class UrlFenxiangAdapter extends BaseQuickAdapter<GongGao,BaseViewHolder> {



    public UrlFenxiangAdapter(int layoutResId, List<GongGao> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GongGao item) {
        helper.setText(R.id.title1, item.getBiaoti());
        // Rows are recycled, so the old listener is cleared first and then registered again only
        // for status "0". A reused row that now shows "已完成" is not left with a click path from its
        // earlier item.
        helper.getView(R.id.fenxiang1).setOnClickListener(null);
        // getStatus must be non-null; any value other than "0" is shown as completed.
        if (item.getStatus().equals("0")){
            //立即分享
            helper.addOnClickListener(R.id.fenxiang1);
            helper.setText(R.id.lijifenxiang, "立即分享");
        }else {
            //已完成
            helper.setText(R.id.lijifenxiang, "已完成");
        }
        ImageView imageView = helper.getView(R.id.image1);
        Glide.with(mContext).load(item.getLog()).centerCrop().into(imageView);
    }
}
