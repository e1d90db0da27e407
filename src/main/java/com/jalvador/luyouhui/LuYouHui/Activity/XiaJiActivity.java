/*
 * Shows the signed-in user's subordinates, split into up to four categories that each have a tab
 * button and an underline. setView binds the adapter to a shared list and then starts request, and
 * the response is kept in data; the tabs and the list are then driven from that object. setList
 * moves the underline and refills the list from one category array, and it serves both the first
 * load and tab clicks. The empty view zwsj is shown when there is no data, no category, an empty
 * category or a parse failure.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalvador.luyouhui.LuYouHui.Adapter.XiaJiAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.XiaJiBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [我的下级]
 */
public class XiaJiActivity extends BaseActivity implements View.OnClickListener {
    private ListView xiaji_list;
    private XiaJiAdapter adapter;
    private LinearLayout zwsj;
    private RelativeLayout hy_btn, sj_btn, sq_btn, lx_btn;
    private ImageView hy_line, sj_line, sq_line, lx_line;
    /**
     * Set by the first category found in the response so that only that category is loaded
     * automatically; later categories in the same response only get their tab shown.
     */
    private boolean listLoaded = false;
    /**
     * Holds the "data" object of the last successful response; it stays null until request
     * succeeds, and setList treats null as nothing to show.
     */
    JSONObject data = null;
    /**
     * Backing list shared with the adapter; setList clears and refills it in place, so the adapter
     * sees the new rows once notifyDataSetChanged is called.
     */
    private List<XiaJiBean> list = new ArrayList<XiaJiBean>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_xiaji);
        initSystemBar(true);
        this.topView("我的下级");
    }

    @Override
    public void topView(String name) {
        super.topView(name);
        this.leftfinish();
    }

    @Override
    public void initView() {
        this.hy_btn = (RelativeLayout) this.findViewById(R.id.hy_btn);
        this.sj_btn = (RelativeLayout) this.findViewById(R.id.sj_btn);
        this.sq_btn = (RelativeLayout) this.findViewById(R.id.sq_btn);
        this.lx_btn = (RelativeLayout) this.findViewById(R.id.lx_btn);
        this.hy_line = (ImageView) this.findViewById(R.id.hy_line);
        this.sj_line = (ImageView) this.findViewById(R.id.sj_line);
        this.sq_line = (ImageView) this.findViewById(R.id.sq_line);
        this.lx_line = (ImageView) this.findViewById(R.id.lx_line);
        this.xiaji_list = (ListView) this.findViewById(R.id.xiaji_list);
        this.zwsj = (LinearLayout) this.findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        // The adapter must exist before request is started, because the success callback may call
        // setList, which calls notifyDataSetChanged on it.
        this.adapter = new XiaJiAdapter(this, list);
        this.xiaji_list.setAdapter(adapter);
        this.request();
        hy_btn.setOnClickListener(this);
        sj_btn.setOnClickListener(this);
        sq_btn.setOnClickListener(this);
        lx_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tab passes its category key to setList; these strings must match the keys of the
        // response's data object exactly, since setList looks the array up by that string.
        switch (view.getId()) {
            case R.id.hy_btn:
                this.setList("会员");
                break;
            case R.id.sj_btn:
                this.setList("市级代理");
                break;
            case R.id.sq_btn:
                this.setList("社区代理");
                break;
            case R.id.lx_btn:
                this.setList("旅行顾问");
                break;
        }
    }

    //数据请求
    private void request() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("action", "huoshu");
            // The user id stored under "id" in the shared settings is sent as "did".
            parameters.put("did", this.share.getToggleString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parameters are passed through JiaJieMi.dataJiamiMethod before posting; the response
        // text is handled in success below.
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(parameters), new DataRequestMethod.Request() {
            @Override
            public void success(String message) {
                Log.e("dddddddddddddddd", message);
                try {
                    JSONObject json = new JSONObject(message);
                    data = json.getJSONObject("data");
                    Log.e("dddddddddddddddddata", data + "");
                    // num counts how many of the four categories are present, so the code below
                    // can choose between the empty view, a single list without tabs, or a tab bar.
                    int num = 0;
                    // Categories are checked in tab order, so the first present one wins the
                    // initial load: for a response holding only 市级代理 and 旅行顾问, the 会员 button is
                    // hidden, 市级代理 is loaded and underlined, 旅行顾问 only gets its button shown, and
                    // num ends at 2.
                    if (data.has("会员")) {
                        if (!listLoaded) {
                            listLoaded = true;
                            setList("会员");
                            hy_line.setVisibility(View.VISIBLE);
                        }
                        hy_btn.setVisibility(View.VISIBLE);
                        num++;
                    } else {
                        hy_btn.setVisibility(View.GONE);
                    }
                    if (data.has("市级代理")) {
                        if (!listLoaded) {
                            listLoaded = true;
                            setList("市级代理");
                        }
                        num++;
                        sj_btn.setVisibility(View.VISIBLE);
                    } else {
                        sj_btn.setVisibility(View.GONE);

                    }
                    if (data.has("社区代理")) {
                        if (!listLoaded) {
                            listLoaded = true;
                            setList("社区代理");
                        }
                        num++;
                        sq_btn.setVisibility(View.VISIBLE);
                    } else {
                        sq_btn.setVisibility(View.GONE);
                    }
                    if (data.has("旅行顾问")) {
                        if (!listLoaded) {
                            listLoaded = true;
                            setList("旅行顾问");
                        }
                        num++;
                        lx_btn.setVisibility(View.VISIBLE);
                    } else {
                        lx_btn.setVisibility(View.GONE);
                    }
                    // With no category at all, zwsj is shown. With exactly one, that category's
                    // own button is hidden too, since there is nothing to switch to: for a
                    // response holding only 社区代理, num is 1 and sq_btn becomes GONE while its list
                    // stays loaded.
                    if (num == 0) {
                        hy_btn.setVisibility(View.GONE);
                        zwsj.setVisibility(View.VISIBLE);
                    } else if (num == 1) {
                        if (data.has("会员")) {
                            hy_btn.setVisibility(View.GONE);
                        } else if (data.has("市级代理")) {
                            sj_btn.setVisibility(View.GONE);
                        } else if (data.has("社区代理")) {
                            sq_btn.setVisibility(View.GONE);
                        } else if (data.has("旅行顾问")) {
                            lx_btn.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
            }
        });
    }

    /**
     * Moves the underline to the chosen tab first, then refills the list from data's array under
     * the same key.
     */
    private void setList(String str) {
        switch (str) {
            case "会员":
                this.hy_line.setVisibility(View.VISIBLE);
                this.sj_line.setVisibility(View.GONE);
                this.sq_line.setVisibility(View.GONE);
                this.lx_line.setVisibility(View.GONE);
                break;
            case "市级代理":
                this.hy_line.setVisibility(View.GONE);
                this.sj_line.setVisibility(View.VISIBLE);
                this.sq_line.setVisibility(View.GONE);
                this.lx_line.setVisibility(View.GONE);
                break;
            case "社区代理":
                this.hy_line.setVisibility(View.GONE);
                this.sj_line.setVisibility(View.GONE);
                this.sq_line.setVisibility(View.VISIBLE);
                this.lx_line.setVisibility(View.GONE);
                break;
            case "旅行顾问":
                this.hy_line.setVisibility(View.GONE);
                this.sj_line.setVisibility(View.GONE);
                this.sq_line.setVisibility(View.GONE);
                this.lx_line.setVisibility(View.VISIBLE);
                break;
        }
        // A tab click before the response has arrived lands here and only shows the empty view.
        if (data == null) {
            zwsj.setVisibility(View.VISIBLE);
        } else {
            try {
                // getJSONArray throws JSONException if the key is missing or does not hold an
                // array; the catch below then shows the empty view and leaves list as it was.
                JSONArray jsonArray = this.data.getJSONArray(str);
                int len = jsonArray.length();
                this.list.clear();
                // Each array element is read back as its JSON text and parsed by gson into an
                // XiaJiBean, so the elements must be objects in XiaJiBean's shape.
                for (int n = 0; n < len; n++) {
                    String value = jsonArray.getString(n);
                    XiaJiBean xiaji = gson.fromJson(value, XiaJiBean.class);
                    this.list.add(xiaji);
                }
                // An array that exists but is empty still clears the list and shows zwsj.
                if (list.size() == 0) {
                    zwsj.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                zwsj.setVisibility(View.VISIBLE);
            }
        }

    }
}
