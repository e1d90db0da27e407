/*
 * Runs a four-tab shop screen where a RadioGroup swaps fragments in one container, creating each
 * fragment on its first selection and afterwards only hiding and showing it. On every resume while
 * the "login" flag is "1", it fetches a task, stores the task's msg under "renwu_msg" and offers
 * it in a popup. Confirming the popup routes the task bean through the Handler to show(), which
 * downloads an image and shares a web page through WechatShareManager. A local broadcast on
 * "com.jalvador.luyouhui.rewfxwc" then reports the share and shows a completion popup, while a
 * "finishfragment" broadcast closes the activity; both receivers are registered in onCreate and
 * unregistered in onDestroy.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopTwoFragment;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTiUtils;
import com.jalvador.luyouhui.LuYouHui.Util.Tan_New_PopupWindow;
import com.jalvador.luyouhui.LuYouHui.Util.Tan_New_Wan_PopupWindow;
import com.jalvador.luyouhui.NewVersion.Fragment.PersonalCenterFragment;
import com.jalvador.luyouhui.NewVersion.Fragment.ShopFourFragment;
import com.jalvador.luyouhui.NewVersion.Fragment.ShopWebViewFragment1;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.MainRenWuBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends BaseActivity {
    //在顶部声明成员变量
    private WechatShareManager mShareManager;

    private RadioGroup readiogroup;
    private Tan_New_PopupWindow tan_popupWindow;
    /**
     * Cached tab fragments: null until the tab is first selected or until onAttachFragment sees
     * the framework attach one; onChecked and hideAllFragments rely on null meaning "not yet in
     * the FragmentManager".
     */
    private ShopWebViewFragment1 one;
    private ShopTwoFragment two;
    private PersonalCenterFragment three;
    private ShopFourFragment four;
    private boolean is_quit = false;
    private LinearLayout one_search_btn;
    private Button shop_two;

    //回调
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only paiZhao posts to this handler, so obj is always a task bean; returning false
            // lets the Handler's own handleMessage run afterwards, which by default does nothing.
            MainRenWuBean.ListBean bean = (MainRenWuBean.ListBean) message.obj;
            show(bean);
            return false;
        }
    });

    /**
     * 分享成功
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Builds the share report: action "sharing", the uid, the stored task's id as rid when
            // a task is saved, and status "1".
            JSONObject object = new JSONObject();
            try {
                object.put("action", "sharing");
                object.put("uid", share.getToggleString("uid"));
                // A share with no saved task is still reported, only without rid.
                if (!share.getToggleString("renwu_msg").equals("") && share.getToggleString("renwu_msg") != null) {
                    JSONObject jsonObject = new JSONObject(share.getToggleString("renwu_msg"));
                    object.put("rid", jsonObject.getString("id"));
                }
                object.put("status", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON is turned into the request parameter map by dataJiamiMethod, and the reply
            // is decoded with dataJiemiMethod before parsing.
            Map<String, String> map = JiaJieMi.dataJiamiMethod(object);
            DataRequestMethod.startRequestPost(ShopActivity.this, "http://api.shop.example/api.php/Api?", map, new DataRequestMethod.Request() {
                @Override
                public void success(String data) {
                    data = JiaJieMi.dataJiemiMethod(data);
                    try {
                        JSONObject object = new JSONObject(data);
                        // A "sta" of "1" counts as success; any other value shows the server's
                        // "msg" in a toast.
                        if (object.getString("sta").equals("1")) {
                            // The arguments are empty; the completion popup gets its text from
                            // "renwu_msg" instead.
                            wan_pop("", "", "", "", "");
                        } else {
                            Toast.makeText(ShopActivity.this, object.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {

                }
            });

        }
    };


    /**
     * 将创建的Fragment传入BaseActivity用于全局控制
     *
     * @param fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each slot is filled only while it is null, so a later attach of the same type never
        // replaces the cached instance; after recreation this lets onChecked show the restored
        // fragments instead of adding second copies.
        if (one == null && fragment instanceof ShopWebViewFragment1) {
            one = (ShopWebViewFragment1) fragment;
        } else if (two == null && fragment instanceof ShopTwoFragment) {
            two = (ShopTwoFragment) fragment;
        } else if (three == null && fragment instanceof PersonalCenterFragment) {
            three = (PersonalCenterFragment) fragment;
        } else if (four == null && fragment instanceof ShopFourFragment) {
            four = (ShopFourFragment) fragment;
        }
        super.onAttachFragment(fragment);
    }

    /**
     * 本地广播
     */
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;

    @Override
    protected void onDestroy() {
        // Both receivers registered in onCreate are released here, so onCreate must have completed
        // before this runs.
        super.onDestroy();
        //注销本地广播
        localBroadcastManager.unregisterReceiver(localReceiver);
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate() {
        // The layout must be set before topView, which wires listeners onto header views such as
        // top_right.
        setContentView(R.layout.activity_shop);
        initSystemBar(true);
        topView("");

        //注册一个本地广播管理
        localBroadcastManager = LocalBroadcastManager.getInstance(ShopActivity.this);

        intentFilter = new IntentFilter();
        intentFilter.addAction("finishfragment");
        localReceiver = new LocalReceiver();
        // This receiver only listens for "finishfragment"; reg() then registers the share receiver
        // through the same manager.
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);

        reg();
    }

    @Override
    public void topView(String leixing) {
        super.topView(leixing);
        leftfinish();
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button only acts once the cart tab has created its fragment; earlier
                // taps do nothing.
                if (four != null) {
                    // Confirming the dialog deletes the selected cart items through four.delete();
                    // cancelling does nothing.
                    DialogTiUtils dialogTiUtils = new DialogTiUtils(ShopActivity.this) {
                        @Override
                        public void setDetermine() {
                            four.delete();
                        }

                        @Override
                        public void setCancel() {

                        }
                    };
                    dialogTiUtils.setTop("删除");
                    dialogTiUtils.setContent("确定要删除选中的物品吗？");
                }
            }
        });
    }

    @Override
    public void initView() {
        readiogroup = byId(R.id.readiogroup);
        one_search_btn = (LinearLayout) findViewById(R.id.one_search_btn);
        shop_two = (Button) findViewById(R.id.shop_two);
    }

    @Override
    public void setView() {
        // The listener is attached before check() so that selecting shop_one triggers onChecked
        // and adds the first fragment.
        readiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onChecked(checkedId);
            }
        });
        readiogroup.check(R.id.shop_one);

        one_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShopActivity.this, ShopSouActivity.class);
            }
        });

        // Leaving through this button hands a fixed result code back to the caller before closing.
        shop_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(74565);
                finish();
            }
        });
    }

    /**
     * One transaction per switch: every existing fragment is hidden, the chosen one is added
     * (first time) or shown, and the header is set for that tab. For example, the first tap on the
     * cart adds a new ShopFourFragment and shows the "删除" button; later taps only show it, keeping
     * its state.
     */
    private void onChecked(int i) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(beginTransaction);
        switch (i) {
            case R.id.shop_one:
                if (one == null) {
                    one = new ShopWebViewFragment1();
                    beginTransaction.add(R.id.shop_fragment, one);
                } else {
                    beginTransaction.show(one);//显示
                }
                // Each tab sets header visibility itself, because hideAllFragments touches only
                // fragments, not the header.
                hm_top.setVisibility(View.GONE);
                one_search_btn.setVisibility(View.GONE);

                top_con.setText("");
                top_right.setVisibility(View.GONE);
                break;
            case R.id.shop_two:
                if (two == null) {
                    two = new ShopTwoFragment();
                    beginTransaction.add(R.id.shop_fragment, two);
                } else {
                    beginTransaction.show(two);//显示
                }
                // This tab changes only top_right, so hm_top, the search button and the title keep
                // whatever the previous tab left.
                top_right.setVisibility(View.GONE);
                break;
            case R.id.shop_three:
                if (three == null) {
                    three = new PersonalCenterFragment();
                    beginTransaction.add(R.id.shop_fragment, three);
                } else {
                    beginTransaction.show(three);//显示
                }
                hm_top.setVisibility(View.GONE);
                one_search_btn.setVisibility(View.GONE);
                top_right.setVisibility(View.GONE);
                top_con.setText("定制");
                break;
            case R.id.shop_four:
                if (four == null) {
                    four = new ShopFourFragment();
                    beginTransaction.add(R.id.shop_fragment, four);
                } else {
                    beginTransaction.show(four);//显示
                }
                hm_top.setVisibility(View.VISIBLE);
                one_search_btn.setVisibility(View.GONE);
                top_right.setVisibility(View.VISIBLE);
                top_right.setText("删除");
                top_con.setText("购物车");
                break;
        }
        // Committed once after hiding and showing, so the switch applies as a single change.
        beginTransaction.commit();
    }


    /**
     * 隐藏fragment
     *
     * @param hide
     */
    private void hideAllFragments(FragmentTransaction hide) {
        // Only fragments already created are hidden; a null one has never been added to the
        // container.
        if (one != null) {
            hide.hide(one);
        }
        if (two != null) {
            hide.hide(two);
        }
        if (three != null) {
            hide.hide(three);
        }
        if (four != null) {
            hide.hide(four);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        rest();
    }

    public void rest() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so every return to this screen while logged in may fetch and offer
        // a task again.
        if (share.getToggleString("login").equals("1")) {
            getRenWu();
        }
    }

    /**
     * 获取份任务
     */
    private void getRenWu() {
        JSONObject object = new JSONObject();
        try {
            // Task request: action "submits" with the user's uid and their city as cid.
            object.put("action", "submits");
            object.put("uid", share.getToggleString("uid"));
            object.put("cid", share.getToggleString("city"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(this,
                "http://api.shop.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {

                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getString("sta").equals("1")) {
                                // The whole msg object is saved as a string; the share receiver
                                // later reads its "id" and wan_pop reads "lurong" and "jiesuan".
                                share.setToggleString("renwu_msg", object.getString("msg"));
                                MainRenWuBean.ListBean bean = new MainRenWuBean.ListBean();
                                bean.setId(object.getJSONObject("msg").getString("id"));
                                bean.setBiaoti(object.getJSONObject("msg").getString("biaoti"));
                                bean.setNeirong(object.getJSONObject("msg").getString("neirong"));
                                bean.setHaibao(object.getJSONObject("msg").getString("haibao"));
                                bean.setLianjie(object.getJSONObject("msg").getString("lianjie"));
                                // The logo comes from the "img" key and the type from "lurong"; a
                                // missing key throws JSONException and no popup appears.
                                bean.setLogo(object.getJSONObject("msg").getString("img"));
                                bean.setLeixing(object.getJSONObject("msg").getString("lurong"));
                                paiZhao(bean);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
    }

    /**
     * 弹出拍照分享选择
     *
     * @param bean
     */
    private void paiZhao(MainRenWuBean.ListBean bean) {
        // Popup titled with the task title; confirming dismisses it and hands the bean to show()
        // through the handler.
        tan_popupWindow = new Tan_New_PopupWindow(ShopActivity.this, bean.getBiaoti()) {
            @Override
            public void setDetermine() {
                tan_popupWindow.dismiss();

                android.os.Message message = handler.obtainMessage();
                message.obj = bean;
                message.what = 0x123;
                // Going through the handler makes show() run on the main thread in a later loop
                // pass, after the popup's click handling has returned.
                handler.sendMessage(message);
            }

            @Override
            public void setCancel() {

            }
        };

        // Anchored to the tab bar at the bottom centre of the screen.
        tan_popupWindow.showAtLocation(readiogroup, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**                * 分享            *            */
    public void show(MainRenWuBean.ListBean bean) {
        mShareManager = WechatShareManager.getInstance(ShopActivity.this);
        DataRequestMethod.press(ShopActivity.this, "正在获取……");
        // The poster ("haibao") is preferred; the logo is used only when the poster is an empty
        // string.
        String url = "";
        if (bean.getHaibao().equals("")) {
            url = bean.getLogo();
        } else {
            url = bean.getHaibao();
        }
        try {
            // The download runs asynchronously, so the finally block closes the progress dialog as
            // soon as the request is started, not when the image arrives.
            OkHttpUtils
                    .get()//
                    .url(url)//
                    .build()//
                    .execute(new BitmapCallback() {
                        // On a failed download nothing is shared and share_task stays unchanged.
                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }

                        @Override
                        public void onResponse(Bitmap bitmap, int i) {
                            // The downloaded bitmap goes with the task link, title and content
                            // into the share.
                            mShareManager.shareWebPage(bean.getLianjie(), bean.getBiaoti(), bean.getNeirong(), 1, bitmap);
                            // The "share_task" flag is set as soon as the share call returns.
                            share.setToggleString("share_task", "1");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DataRequestMethod.dimssPress();
        }
    }

    /**
     * 注册广播
     */
    private void reg() {
        // This receiver runs the share report in broadcastReceiver and is released in onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.jalvador.luyouhui.rewfxwc");
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }


    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "finishfragment" broadcast closes the activity, whichever tab is showing.
            finish();
        }
    }

    /**
     * 完成任务
     */
    private void wan_pop(String content, String haibao, String logo, String lianjie, String id) {
        try {
            // The completion popup appears only while a task is saved under "renwu_msg".
            if (!share.getToggleString("renwu_msg").equals("") && share.getToggleString("renwu_msg") != null) {
                JSONObject jsonObject = new JSONObject(share.getToggleString("renwu_msg"));
                Tan_New_Wan_PopupWindow tan_wan_popupWindow = new Tan_New_Wan_PopupWindow(ShopActivity.this, jsonObject.getString("lurong"), jsonObject.getString("jiesuan")) {
                    @Override
                    public void setDetermine() {
                        // Both buttons clear the saved task, so a later share is reported without
                        // this task's id.
                        share.setToggleString("renwu_msg", "");
                    }

                    @Override
                    public void setCancel() {
                        share.setToggleString("renwu_msg", "");
                    }
                };

                tan_wan_popupWindow.showAtLocation(readiogroup, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
