/*
 * Shows the user's commission totals, membership level and a paged, status-filtered list of
 * withdrawal records, and opens the withdrawal, card-binding and commission-detail screens.
 * onCreate sets the layout and title, and the topView override starts the bank-card lookup that
 * decides what the top-right button opens. Each onResume resets paging, repeats the bank-card
 * lookup and loads commission totals; that success handler then reloads the withdrawal list from
 * page 1. The status tabs built in setPinZhi write the chosen filter into stu. Paging lives in
 * page and in the refresh layout's load-more flag, which getTxList keeps in step with the server's
 * total count.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LuYouHui.Adapter.GuanLiAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.OneTripTileAdapter;
import com.jalvador.luyouhui.LuYouHui.Banner.MyGridView;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.GuanListBean;
import com.jalvador.luyouhui.bean.OneTripTitleBean;
import com.jalvador.luyouhui.bean.YongJinBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.EaseImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuanLiActivity extends BaseActivity implements View.OnClickListener, OneTripTileAdapter.SelectItemListener {

    // "1" when no bank card is on file, so the top-right button opens card binding
    private String type = "0";
    /**
     * Commission figures from the huoyong request; yong_2 holds the amount whose text is handed to
     * the withdrawal screen.
     */
    private TextView yong_1, yong_2, yong_3, yong_4;
    private EaseImageView g_head;
    private TextView g_jibie, g_shijian, gl_huiyuan;
    private ListView guanli_list;
    private MyGridView onetrip_title2;
    private GuanLiAdapter adapter;
    private OneTripTileAdapter adapter1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Status tabs for the grid, built locally by setPinZhi rather than fetched.
     */
    private List<OneTripTitleBean.ListBean> list1 = new ArrayList<>();
    /**
     * Withdrawal rows shared with GuanLiAdapter, so they are cleared and appended in place and the
     * adapter is notified afterwards.
     */
    private List<GuanListBean.ListBean.ShuzuBean> list = new ArrayList<>();
    private LinearLayout zwsj, four_btn_1, four_btn_3;
    /**
     * Next page to request; reset to 1 on resume and on tab change, and advanced by getTxList
     * while more rows remain.
     */
    private int page = 1;
    /**
     * Status filter sent with txlist: empty for the all tab, otherwise the chosen tab's id.
     */
    private String stu = "";

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_guanli);
        initSystemBar(true);
        topView("管理中心");
    }

    @Override
    public void topView(String text) {
        // Besides setting the title, this shows the top-right button and starts the bank-card
        // lookup, so the button's target is known early; onResume repeats the lookup.
        super.topView(text);
        leftfinish();
        top_right.setVisibility(View.VISIBLE);
        top_right.setOnClickListener(this);
        SelectBankcard();
    }

    private void SelectBankcard() {

        JSONObject object = new JSONObject();
        try {
            object.put("action", "SelectBankcardinfo");
            object.put("did", share.getToggleString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A slay of "1" means card details came back: type becomes "0" so the button
                    // opens the withdrawal screen, and the card fields are cached in share under
                    // bank_* keys.
                    if (object.getString("slay").equals("1")) {
                        top_right.setText("申请提现");
                        type = "0";
                        JSONObject object1 = new JSONObject(object.getString("data"));
                        share.setToggleString("bank_name", object1.getString("openname"));
                        share.setToggleString("bank_bankname", object1.getString("openbank"));
                        share.setToggleString("bank_bank", object1.getString("bank"));
                        share.setToggleString("bank_cardnum", object1.getString("cardnum"));

                        // startline and ratio are read from the top-level response, not from the
                        // data object.
                        share.setToggleString("bank_startline", object.getString("startline"));
                        share.setToggleString("bank_ratio", object.getString("ratio"));

                    } else {
                        top_right.setText("申请提现");
                        type = "1";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On a network failure, type and the button text keep their previous values.
            @Override
            public void error(String result) {

            }
        });

    }

    @Override
    public void initView() {
        yong_1 = findViewById(R.id.yong_1);
        yong_2 = findViewById(R.id.yong_2);
        yong_3 = findViewById(R.id.yong_3);
        yong_4 = findViewById(R.id.yong_4);
        guanli_list = findViewById(R.id.guanli_list);
        refreshLayout = findViewById(R.id.order_refresh);
        onetrip_title2 = findViewById(R.id.onetrip_title2);
        g_head = findViewById(R.id.g_head);
        g_jibie = findViewById(R.id.g_jibie);
        g_shijian = findViewById(R.id.g_shijian);
        zwsj = findViewById(R.id.zwsj);
        gl_huiyuan = findViewById(R.id.gl_huiyuan);
        four_btn_1 = findViewById(R.id.four_btn_1);
        four_btn_3 = findViewById(R.id.four_btn_3);
        // The empty-state view starts hidden until getTxList reports a result.
        zwsj.setVisibility(View.GONE);
        refresh();

    }

    @Override
    public void setView() {
        // Both adapters wrap the field lists directly, so the screen changes through later
        // clear/addAll calls followed by notifyDataSetChanged.
        adapter1 = new OneTripTileAdapter(this, list1);
        onetrip_title2.setAdapter(adapter1);

        adapter = new GuanLiAdapter(this, list);
        guanli_list.setAdapter(adapter);
        adapter1.setSelectItemListener(this, 1);

        gl_huiyuan.setOnClickListener(this);
        four_btn_1.setOnClickListener(this);
        four_btn_3.setOnClickListener(this);

        // Level info is loaded once here; commission totals and the list are loaded from onResume.
        getXinXi();
        setPinZhi();

    }

    private void setPinZhi() {
        list1.clear();
        // Builds four tabs. Index 0 has an empty id, so stu becomes empty and the list is
        // unfiltered. Indexes 1 to 3 use the index itself as the status id, so the third tab sends
        // status "2".
        for (int i = 0; i < 4; i++) {
            OneTripTitleBean.ListBean bean = new OneTripTitleBean.ListBean();
            switch (i) {
                case 0:
                    bean.setId("");
                    bean.setName("全部");
                    bean.setImg("");
                    break;
                case 1:
                    bean.setId(String.valueOf(i));
                    bean.setName("提现中");
                    bean.setImg("");
                    break;
                case 2:
                    bean.setId(String.valueOf(i));
                    bean.setName("提现完成");
                    bean.setImg("");
                    break;
                case 3:
                    bean.setId(String.valueOf(i));
                    bean.setName("提现失败");
                    bean.setImg("");
                    break;
            }
            list1.add(bean);
        }
        adapter1.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting page before yongJin makes the chained getTxList(0) fetch page 1 and replace
        // the list rather than append to it.
        page = 1;
        yongJin();
        SelectBankcard();
    }

    private void refresh() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Both gestures start disabled; getTxList turns load-more on only when the server reports
        // more rows than are shown.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Mode 1 appends the next page instead of clearing the list.
                getTxList(1);
            }
        });
    }

    private void getXinXi() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "jibie");
            object.put("did", share.getToggleString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("slay").equals("1")) {
                        // Level and expiry come from the xinxi object, while the avatar URL is
                        // read from the top level. A missing key throws at that point, leaving the
                        // views after it unchanged.
                        JSONObject jsonObject = object.getJSONObject("xinxi");
                        g_jibie.setText(jsonObject.getString("jibie"));
                        g_shijian.setText("到期时间：" + jsonObject.getString("daoqiri"));
                        GlideUtil.setImgTop(GuanLiActivity.this, object.getString("img"), g_head);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }

    private void yongJin() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "huoyong");
            object.put("did", share.getToggleString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                // Totals are shown only when the response parses and contains an xinxi block. The
                // list reload below runs on any success but not on error.
                YongJinBean bean = gson.fromJson(result, YongJinBean.class);
                if (bean != null && bean.getXinxi() != null) {
                    yong_1.setText(bean.getXinxi().getZongyong());
                    yong_2.setText(bean.getXinxi().getKeti());
                    yong_3.setText(bean.getXinxi().getDongjie());
                    yong_4.setText(bean.getXinxi().getYiti());
                }

                getTxList(0);
            }

            @Override
            public void error(String result) {
            }
        });
    }

    /**
     * The parameter type shadows the bank-card field. It is 0 to replace the list and end a
     * refresh, or 1 to append and end a load-more.
     */
    private void getTxList(final int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "txlist");
            object.put("user_id", share.getToggleString("id"));
            // Page size is fixed at 10, matching the count > 10 test below.
            object.put("p", String.valueOf(page));
            object.put("pagesize", "10");
            object.put("status", stu);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    GuanListBean bean = gson.fromJson(result, GuanListBean.class);

                    if (type == 0) {
                        list.clear();
                    }

                    // The more-rows test uses list.size() from before this page is added. Trace
                    // with count 25: the first load sees 0 rows, moves page to 2 and adds 10; the
                    // next sees 10, moves to 3 and adds 10; the next sees 20, moves to 4 and adds
                    // 5; the following load sees 25 and disables load-more. With a count of 10 or
                    // less, load-more stays off.
                    int count = Integer.parseInt(bean.getList().getCount());
                    if (count > 10) {
                        if (count > list.size()) {
                            page++;
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    list.addAll(bean.getList().getShuzu());

                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (type == 0) {
                        refreshLayout.finishRefresh(1000);
                    } else {
                        refreshLayout.finishLoadmore(1000);
                    }
                    // The empty-state view follows the list after every response, so a failed page
                    // keeps the rows already shown.
                    if (list.size() == 0) {
                        zwsj.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(String result) {
                if (type == 0) {
                    refreshLayout.finishRefresh(1000);
                } else {
                    refreshLayout.finishLoadmore(1000);
                }
                if (list.size() == 0) {
                    zwsj.setVisibility(View.VISIBLE);
                } else {
                    zwsj.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_right:
                // type holds the bank-card state set by SelectBankcard. "1" opens card binding;
                // anything else opens the withdrawal screen and passes the text of yong_2.
                if (type.equals("1")) {
                    startActivity(this, ChangeBankActivity.class);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("yong_2", yong_2.getText().toString());
                    intent.setClass(this, TiXianActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.four_btn_1:
                intent.putExtra("action", "chazongyong");
                startActivity(this, YongJinListActivity.class);
                intent.clone();
                break;
            case R.id.four_btn_3:
                intent.putExtra("action", "dongjie");
                startActivity(this, YongJinListActivity.class);
                intent.clone();
                break;
            case R.id.gl_huiyuan:
                startActivity(this, XiaJiActivity.class);
                break;


        }
    }

    @Override
    public void selectItem(OneTripTitleBean.ListBean bean, int po) {
        // Selecting a tab replaces the filter, restarts at page 1 and reloads in mode 0, which
        // clears the old rows.
        stu = bean.getId();
        page = 1;
        getTxList(0);
    }
}
