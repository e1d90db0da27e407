/*
 * Lists the user's saved invoices and returns the tapped one to the caller. getTxList clears the
 * list, posts an InvoiceList request for the user name stored in share, and rebuilds the list from
 * the "list" array in the reply. onResume, pull-to-refresh and load-more all call getTxList, and
 * each call replaces the whole list. Selecting a row packs its fields into an Intent, hands it to
 * setResult and finishes the activity.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LYH.Adapter.ChooseInvoiceAdapter;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInvoiceActivity extends BaseActivity {
    private RecyclerView noticeRecyclerView;
    private SmartRefreshLayout noticeRefreshLayout;
    private ChooseInvoiceAdapter adapter;
    /**
     * Rows shared with ChooseInvoiceAdapter; each TravelingItem holds one invoice, with its type
     * in title and the other fields in tv_1 to tv_6.
     */
    private List<TravelingItem> list=new ArrayList<>();


    /**
     * Set and advanced by the listeners but not sent; the request always asks for p 1.
     */
    private int page=1;
    private String shu = "10";
    private LinearLayout zwsj;

    @Override
    protected void onCreate() {
        setContentView(R.layout.mycoupon);
        initSystemBar(true);


    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("我的发票");
        noticeRefreshLayout=findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView=findViewById(R.id.noticeRecyclerView);
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        //分割线
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The hui_buttondraw drawable is used as the divider between rows.
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.hui_buttondraw);
        dividerItemDecoration.setDrawable(drawable);
        noticeRecyclerView.addItemDecoration(dividerItemDecoration);
        zwsj = findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter=new ChooseInvoiceAdapter(this,list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setAdapter(adapter);

        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Because getTxList ignores page and clears the list, load-more reloads the same
                // full list.
                page++;
                getTxList();
            }
        });

        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // getTxList clears the list again itself, so a refresh empties it before the
                // request either way.
                list.clear();
                page=1;
                getTxList();
            }
        });

        adapter.setOnSelectItem(new ChooseInvoiceAdapter.OnSelectItemListener() {
            @Override
            public void onSelect(TravelingItem travelingItem) {
                // Extra keys match the JSON keys read in getTxList, so each field goes back to the
                // caller under the name the server used.
                Intent intent=new Intent();
                intent.putExtra("type",travelingItem.getTitle());
                intent.putExtra("id",travelingItem.getTv_1());
                intent.putExtra("title",travelingItem.getTv_2());
                intent.putExtra("tax_num",travelingItem.getTv_3());
                intent.putExtra("linkman",travelingItem.getTv_4());
                intent.putExtra("linktel",travelingItem.getTv_5());
                intent.putExtra("address",travelingItem.getTv_6());
                // Passes the intent with 22222 to the base class's setResult, then closes this
                // screen.
                setResult(intent,22222);
                finish();

            }
        });

    }
    private void getTxList(){
        // Clearing and notifying before the request leaves the list blank while the reply is
        // pending.
        list.clear();
        adapter.notifyDataSetChanged();

        JSONObject object=new JSONObject();
        try {
            object.put("action","InvoiceList");
            // hid is the stored userName; p "1" with pagesize "99999" asks for every invoice in
            // one page.
            object.put("hid",share.getToggleString("userName"));
            object.put("p","1");
            object.put("pagesize","99999");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("JSOn"+object.toString());
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String msg) {
                // Both finish calls are made because this one callback serves refresh and
                // load-more alike.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                System.out.println("yongjinlist"+msg);

                try {
                    JSONObject obj=new JSONObject(msg);
                    // A missing "list" key or field throws JSONException, which the catch below
                    // handles.
                    JSONArray jsonArray1 = new JSONArray(obj.getString("list"));
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject transaction=new JSONObject(jsonArray1.get(i).toString());
                        TravelingItem item=new TravelingItem();
                        // Mapping: type to title, id to tv_1, title to tv_2, tax_num to tv_3,
                        // linkman to tv_4, linktel to tv_5, address to tv_6.
                        item.setTitle(transaction.getString("type"));   /*发票类型*/
                        item.setTv_1(transaction.getString("id")); /*发票id*/
                        item.setTv_2(transaction.getString("title"));
                        item.setTv_3(transaction.getString("tax_num"));
                        item.setTv_4(transaction.getString("linkman"));
                        item.setTv_5(transaction.getString("linktel"));
                        item.setTv_6(transaction.getString("address"));


                        list.add(item);
                    }
                    adapter.notifyDataSetChanged();


                    // The zwsj view and the list swap visibility, so exactly one of them shows.
                    if (list.size()>0){
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }



                } catch (Exception e) {

                    // After a parse failure the same toggle runs on whatever rows were added
                    // before the exception.
                    if (list.size()>0){
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                    e.printStackTrace();

                }
            }

            @Override
            public void error(String msg) {
                // On a network error the spinners stop and the toggle uses the rows still in the
                // list.
                if (list.size()>0){
                    zwsj.setVisibility(View.GONE);
                    noticeRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    zwsj.setVisibility(View.VISIBLE);
                    noticeRecyclerView.setVisibility(View.GONE);
                }
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
            }
        });

    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, including the first show, so
        // invoices added on another screen appear on return.
        list.clear();
        page=1;
        getTxList();
    }

}
