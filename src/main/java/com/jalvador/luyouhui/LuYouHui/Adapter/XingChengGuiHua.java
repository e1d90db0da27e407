/*
 * Binds GridItem entries for BaseQuickAdapter: six plain text fields, plus a WebView that renders
 * the item's getNeirong value as HTML.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.R;

import java.util.List;

public class XingChengGuiHua extends BaseQuickAdapter<GridItem,BaseViewHolder>{



    public XingChengGuiHua(int layoutResId, List<GridItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GridItem item) {
        helper.setText(R.id.xingcheng,item.getXincheng());
        helper.setText(R.id.breakfast,item.getZaocan());
        helper.setText(R.id.lunch,item.getWucan());
        helper.setText(R.id.dinner,item.getWancan());
        helper.setText(R.id.zhusu,item.getZhusu());
        helper.setText(R.id.jiaotong,item.getJiaotong());
        WebView webView = helper.getView(R.id.mail_open_html);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on at every bind, before loading, so scripts inside the item's HTML
        // run.
        webSettings.setJavaScriptEnabled(true);
        // Each bind reloads the WebView with this item's HTML, so a recycled row drops the page it
        // showed before. The content is passed as text/html with utf-8 as the encoding argument.
        webView.loadData(item.getNeirong(), "text/html", "utf-8");
    }
}
