/*
 * Lists the user's saved invoice entries from the server and lets the user pick one to hand back
 * to the calling screen. onResume and pull-to-refresh both go through getTxList, which empties the
 * shared list, posts a show_pedestrians request with status "3" and rebuilds the list from the
 * reply's msg array. The adapter and the activity hold the same list object, so each clear or add
 * has to be followed by notifyDataSetChanged to keep the RecyclerView in step. Tapping a row
 * copies its seven fields into an Intent, returns it with code 22222 and closes the screen. After
 * each reply or failure exactly one of zwsj and the RecyclerView is visible, depending on whether
 * the list holds entries.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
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
    /**
     * Shared by reference with ChooseInvoiceAdapter; it is only cleared and added to, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private List<TravelingItem> list=new ArrayList<>();
    private ChooseInvoiceAdapter adapter;
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    /**
     * Reset to 1 in onResume, but getTxList does not put it in the request.
     */
    private int page=1;
    private String shu="10";
    private LinearLayout zwsj;
    @Override
    protected void onCreate() {
        // Only sets the layout and system bar; initView looks its views up in this layout, so the
        // layout must be set first.
        setContentView(R.layout.mycoupon);
        initSystemBar(true);
    }

    @Override
    public void topView(String str) {
        super.topView(str);
        // Attaching leftfinish here means every caller of topView, initView included, also gets
        // the back action.
        leftfinish();
    }
    public void initView(){
        topView("我的发票");
        noticeRefreshLayout = findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        // Header and footer styling for the refresh layout; only pull-to-refresh gets a listener,
        // and the footer's load-more state is closed in the error path.
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        DividerItemDecoration div = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        div.setDrawable(ContextCompat.getDrawable(this, R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(div);
        zwsj=findViewById(R.id.zwsj);
    }
    public void setView(){

        // The adapter must exist before onResume calls getTxList, which calls
        // adapter.notifyDataSetChanged straight away.
        adapter=new ChooseInvoiceAdapter(this,list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setAdapter(adapter);
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // getTxList clears the list again itself, so the rows are gone before the new
                // reply arrives either way.
                list.clear();
               getTxList();
            }
        });
        adapter.setOnSelectItem(new ChooseInvoiceAdapter.OnSelectItemListener() {
            @Override
            public void onSelect(TravelingItem item) {
                // Keys mirror the server fields read in getTxList (type to title, id to Tv_1, vbrk
                // to Tv_2 and so on); a change to one mapping has to be made in both places.
                Intent intent1= new Intent();
                intent1.putExtra("type",item.getTitle());
                intent1.putExtra("id",item.getTv_1());
                intent1.putExtra("title",item.getTv_2());//这个是发票抬头
                intent1.putExtra("tax_num",item.getTv_3());//这个是纳税人识别号
                intent1.putExtra("linkman",item.getTv_4());//这个是联系人
                intent1.putExtra("linktel",item.getTv_5());//这个是联系人电话
                intent1.putExtra("address",item.getTv_6());//这个是地址
                // The caller has to check for code 22222; finish follows so the picker closes
                // after a single choice.
                setResult(intent1,22222);
                finish();
            }
        });
    }
    private void getTxList(){
        // Emptying and notifying before the request removes old rows at once, so a reply never
        // appends to a previous list.
        list.clear();
        adapter.notifyDataSetChanged();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","show_pedestrians");
            jsonObject.put("uid",share.getToggleString("uid"));
            // status goes out as the string "3"; the whole object is passed through
            // JiaJieMi.dataJiamiMethod before posting.
            jsonObject.put("status","3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn"+jsonObject.toString());
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String response) {
                        // The spinner is closed before parsing, so it stops even when the parsing
                        // below throws.
                        noticeRefreshLayout.finishRefresh();
                        try {
                            JSONObject jsonObject1 =new JSONObject(response);
                            // Only sta equal to "1" fills the list; any other value leaves it
                            // empty and the check below then shows zwsj. A missing sta or msg key
                            // throws and lands in the catch.
                            if(jsonObject1.getString("sta").equals("1")){
                                JSONArray jsonArray = jsonObject1.getJSONArray("msg");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is re-parsed from its string form; getString
                                    // throws if any of the seven keys is absent, ending the loop
                                    // with the rows added so far still in the list.
                                    JSONObject o = new JSONObject(jsonArray.get(i).toString());
                                    TravelingItem bean = new TravelingItem();
                                    bean.setTitle(o.getString("type"));
                                    bean.setTv_1(o.getString("id"));
                                    bean.setTv_2(o.getString("vbrk"));
                                    bean.setTv_3(o.getString("duty"));
                                    bean.setTv_4(o.getString("name"));
                                    bean.setTv_5(o.getString("phone"));
                                    bean.setTv_6(o.getString("distribution"));
                                    list.add(bean);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            if(list.size()>0){
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else{
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            // Same visibility rule as the normal path, so a malformed reply still
                            // leaves the screen matching whatever rows were parsed.
                            if(list.size()>0){
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else{
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void error(String error) {
                        // The list was emptied when getTxList started, so a failed request usually
                        // ends with zwsj shown and the list hidden.
                        if(list.size()>0){
                            zwsj.setVisibility(View.GONE);
                            noticeRecyclerView.setVisibility(View.VISIBLE);
                        }else{
                            zwsj.setVisibility(View.VISIBLE);
                            noticeRecyclerView.setVisibility(View.GONE);
                        }
                        noticeRefreshLayout.finishRefresh();//请求失败从新刷新一下状态
                        noticeRefreshLayout.finishLoadmore();
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so entries added elsewhere appear without a manual
        // pull.
        list.clear();
        page=1;
        getTxList();
    }
}
