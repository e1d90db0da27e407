/*
 * Hosts a web page in a DWebView inside a SmartRefreshLayout. initView finds both views, enables
 * JavaScript and DOM storage and starts loading the page; setView then hooks the pull gesture to a
 * reload. initView has to run first, because setView uses the refresh layout it finds.
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;

import wendu.dsbridge.DWebView;

/** The articles tab: the club's articles page, beside the trip home and the shop home pages; a pull reloads it. */
public class ArticleFragment extends BaseFragment {

    private DWebView webView;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.activity_webview2);
    }

    @Override
    public void initView() {
        webView = (DWebView) findViewById(R.id.gm_web1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("http://app.example/index.php/one/article");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void setView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                webView.reload();
                // The spinner stops after a fixed 2000 ms rather than when the page finishes, so a
                // slow page may still be loading once the indicator is gone.
                refreshLayout.finishRefresh(2000);
            }
        });
    }
}
