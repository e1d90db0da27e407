/*
 * Account tab screen that binds the profile header, order shortcuts, balance counters and service
 * rows from the fragment_five layout, and routes every tap through one onClick switch. Most
 * targets check the stored login flag and open LoginActivity instead when it is not "1". onResume
 * repaints the header from values kept in the inherited share store and, when logged in, calls
 * refreshMemberStats, whose reply writes the counters back to that store before updating the text
 * views. The profile and settings screens are started with request code 291, and onActivityResult
 * logs the user out when either returns 293.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.NewVersion.Activity.TongYongWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.ChooseLvXingGuWen;
import com.jalvador.luyouhui.LuYouHui.Activity.GlActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.GuanLiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShengJiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopShouListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WXURLFenXiang;
import com.jalvador.luyouhui.LuYouHui.Activity.XiaoFeiListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ZhuanActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyShareActivity;
import com.jalvador.luyouhui.NewVersion.Activity.OrderActivity;
import com.jalvador.luyouhui.NewVersion.Activity.SetActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopOrderListActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.EaseImageView;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own views: setView registers this fragment on each tappable view. Adding a button
 * means finding it in initView, registering it in setView and adding a case to onClick.
 */
public class FiveFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View fields, all assigned in initView; any of them used before initView runs is null.
     */
    private LinearLayout set_my, four_gw_phone, four_kf_phone, shouxin, four_guanli;
    private LinearLayout four_trip_1, four_trip_2, four_trip_3, four_trip_4;
    private LinearLayout four_shop_1, four_shop_2, four_shop_3, four_shop_4;
    private LinearLayout four_btn_1, four_btn_2, four_btn_3,four_share,four_recommend;
    private EaseImageView four_head;
    private RelativeLayout four_trip_order, four_shop_order,tuijian;
    private TextView four_phone, four_vip, four_1, four_2, four_3,gw_phone,kf_phone,four_4;
    private LinearLayout center_view, shengji,four_set_btn;
    /**
     * Relative image path copied from the stored "img" value. onResume prefixes it with the server
     * host before loading it into four_head.
     */
    private String headUrl = "";
    private ImageView adviser_img;
    private TextView pay_chong, gw,pay_zhuan;
    /**
     * Created only in the shouxin branch of onClick, anew on every tap, and null until then; every
     * other method reads through the inherited share store instead.
     */
    private SharedPreUtil sharedPreUtil;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_five);
    }

    @Override
    public void initView() {
        // Each lookup assumes fragment_five holds the id. A missing id gives null here and a
        // NullPointerException later in setView or onResume.
        four_head = (EaseImageView) findViewById(R.id.four_head);
        set_my = (LinearLayout) findViewById(R.id.set_my);
        four_phone = (TextView) findViewById(R.id.four_phone);
        four_vip = (TextView) findViewById(R.id.four_vip);
        four_1 = (TextView) findViewById(R.id.four_1);
        four_2 = (TextView) findViewById(R.id.four_2);
        four_3 = (TextView) findViewById(R.id.four_3);
        four_4 = (TextView) findViewById(R.id.four_4);
        four_trip_order = (RelativeLayout) findViewById(R.id.four_trip_order);
        four_shop_order = (RelativeLayout) findViewById(R.id.four_shop_order);
        center_view = (LinearLayout) findViewById(R.id.center_view);
        four_trip_1 = (LinearLayout) findViewById(R.id.four_trip_1);
        four_trip_2 = (LinearLayout) findViewById(R.id.four_trip_2);
        four_trip_3 = (LinearLayout) findViewById(R.id.four_trip_3);
        four_trip_4 = (LinearLayout) findViewById(R.id.four_trip_4);
        four_shop_1 = (LinearLayout) findViewById(R.id.four_shop_1);
        four_shop_2 = (LinearLayout) findViewById(R.id.four_shop_2);
        four_shop_3 = (LinearLayout) findViewById(R.id.four_shop_3);
        four_shop_4 = (LinearLayout) findViewById(R.id.four_shop_4);
        four_btn_1 = (LinearLayout) findViewById(R.id.four_btn_1);
        four_btn_2 = (LinearLayout) findViewById(R.id.four_btn_2);
        four_btn_3 = (LinearLayout) findViewById(R.id.four_btn_3);
        four_gw_phone= (LinearLayout) findViewById(R.id.four_gw_phone);
        four_kf_phone= (LinearLayout) findViewById(R.id.four_kf_phone);
        shouxin= (LinearLayout) findViewById(R.id.shouxin);
        four_share= (LinearLayout) findViewById(R.id.four_share);
        four_recommend= (LinearLayout) findViewById(R.id.four_recommend);
        shengji= (LinearLayout) findViewById(R.id.shengji);
        gw_phone= (TextView) findViewById(R.id.gw_phone);
        kf_phone= (TextView) findViewById(R.id.kf_phone);
        adviser_img = (ImageView) findViewById(R.id.adviser_img);
        pay_chong= (TextView) findViewById(R.id.pay_chong);
        gw= (TextView) findViewById(R.id.gw);
        tuijian= (RelativeLayout) findViewById(R.id.tuijian);
        pay_zhuan= (TextView) findViewById(R.id.pay_zhuan);
        four_set_btn= (LinearLayout) findViewById(R.id.four_set_btn);
        four_guanli= (LinearLayout) findViewById(R.id.four_guanli);
    }

    @Override
    public void setView() {
        // Must run after initView, since every field used here is assigned there. Only views
        // registered below reach onClick; several looked-up views, such as center_view,
        // adviser_img and four_recommend, get no listener.
        four_head.setShapeType(1);
        set_my.setOnClickListener(this);
        four_gw_phone.setOnClickListener(this);
        four_share.setOnClickListener(this);
        four_trip_order.setOnClickListener(this);
        four_trip_1.setOnClickListener(this);
        four_trip_2.setOnClickListener(this);
        four_trip_3.setOnClickListener(this);
        four_trip_4.setOnClickListener(this);
        four_shop_order.setOnClickListener(this);
        four_shop_1.setOnClickListener(this);
        four_shop_2.setOnClickListener(this);
        four_shop_3.setOnClickListener(this);
        four_shop_4.setOnClickListener(this);
        four_btn_1.setOnClickListener(this);
        four_btn_2.setOnClickListener(this);
        four_btn_3.setOnClickListener(this);
        tuijian.setOnClickListener(this);
        four_kf_phone.setOnClickListener(this);
        shouxin.setOnClickListener(this);
        pay_chong.setOnClickListener(this);
        pay_zhuan.setOnClickListener(this);
        four_set_btn.setOnClickListener(this);
        four_guanli.setOnClickListener(this);
        shengji.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id. Nearly every branch gates on the stored login flag being exactly
        // "1" and otherwise opens LoginActivity. four_gw_phone, four_kf_phone and four_set_btn
        // have no login check.
        switch (view.getId()) {
            case R.id.set_my:
                if (share.getToggleString("login").equals("1")) {
                    // Request code 291 ties this launch to onActivityResult, where result 293 logs
                    // the user out.
                    startActivityForResult(getActivity(), MyActivity.class,291);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_share:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(new Intent(getContext(),WXURLFenXiang.class));
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_trip_order:
                if (share.getToggleString("login").equals("1")) {
                    // The trip order rows share one target and differ only in the zt extra put on
                    // the inherited intent: empty for the full list, then "0", "1", "5" and "6"
                    // for four_trip_1 to four_trip_4.
                    intent.putExtra("zt", "");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_trip_1:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "0");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.four_trip_2:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "1");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_trip_3:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "5");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_trip_4:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "6");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_shop_order:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "");
                    // Shop order rows use text status values instead: empty for all, then WAITPAY,
                    // WAITSEND and WAITRECEIVE. four_shop_4 goes to a different list screen, again
                    // with an empty zt.
                    startActivity(getActivity(), ShopOrderListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_shop_1:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "WAITPAY");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_shop_2:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "WAITSEND");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_shop_3:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "WAITRECEIVE");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_shop_4:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "");
                    startActivity(getActivity(), ShopShouListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_btn_1:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), XiaoFeiListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_btn_2:
                if (share.getToggleString("login").equals("1")) {
                    // GlActivity is shared by two buttons, which are told apart by the type extra:
                    // "2" here and "1" for four_btn_3.
                    intent.putExtra("type", "2");
                    startActivity(getActivity(), GlActivity.class);
                    intent.clone();
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_btn_3:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("type", "1");
                    startActivity(getActivity(), GlActivity.class);
                    intent.clone();
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_gw_phone:
                // The adviser row changes meaning with the gw label. When it reads exactly 联系顾问 it
                // dials the stored guphone number; any other text shows the dialog for choosing an
                // adviser.
                if (obatinText(gw).equals("联系顾问")){
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call. This local intent shadows the inherited intent field, which stays
                    // untouched. The new-task flag lets the start go through getContext().
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + share.getToggleString("guphone")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }else {
                    addAdviser();
                }
                break;
            // The braces keep this local intent scoped to the case. Without them it would stay in
            // scope for the rest of the switch and clash with the one declared in the shouxin
            // branch.
            case R.id.four_kf_phone: {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + share.getToggleString("kefu")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                break;
            }
            case R.id.four_set_btn:
                // Settings opens without a login check but uses the same request code 291, so a
                // 293 result from it also triggers logout.
                startActivityForResult(getActivity(), SetActivity.class,291);
                break;
            case R.id.four_guanli:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), GuanLiActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tuijian:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), MyShareActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.shengji:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), ShengJiActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.pay_chong:
                if (share.getToggleString("login").equals("1")) {
                    // The top-up button reuses the pay entry screen and marks it with the type
                    // extra "pay".
                    intent.putExtra("type", "pay");
                    startActivity(getActivity(), WXPayEntryActivity.class);
                    intent.clone();
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.pay_zhuan:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), ZhuanActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.shouxin:
                if (share.getToggleString("login").equals("1")) {
                    sharedPreUtil=new SharedPreUtil(getContext());
                    Intent intent=new Intent();
                    intent.setClass(getContext(),TongYongWebView.class);
                    // When qufen is "1" the query gets type=2; any other value gives type=1. The
                    // stored userName is appended as is, with no URL encoding. Example: userName
                    // 123 with qufen 1 gives ...?phone=123&type=2.
                    if (sharedPreUtil.getToggleString("qufen").equals("1")) {
                        intent.putExtra("url","http://app.example/index.php/ShouXin/index?phone="+sharedPreUtil.getToggleString("userName")+"&type=2");
                    }else {
                        intent.putExtra("url","http://app.example/index.php/ShouXin/index?phone="+sharedPreUtil.getToggleString("userName")+"&type=1");
                    }
                    // Started through the context rather than for a result, so nothing comes back
                    // to onActivityResult from the web view.
                    getContext().startActivity(intent);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }



    /**
     * Builds the confirm dialog from alertdialog_lxgw. setCancelable(false) makes back presses and
     * outside taps do nothing, so only the two buttons close it. The listeners close over the
     * dialog returned by builder.show().
     */
    private void addAdviser() {//添加顾问
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View contentView = View.inflate(getContext(), R.layout.alertdialog_lxgw, null);
        TextView aggre = (TextView) contentView.findViewById(R.id.aggre);
        TextView noaggre = (TextView) contentView.findViewById(R.id.noaggre);
        builder.setView(contentView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        noaggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining only closes the dialog; the gw label and stored adviser stay as they
                // were.
                dialog.dismiss();
            }
        });
        aggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting closes the dialog and then opens the adviser chooser as a plain start,
                // not for a result.
                dialog.dismiss();
                startActivity(new Intent(getContext(), ChooseLvXingGuWen.class));
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291 && resultCode == 293) {
            share.clearData();
            startActivity(getActivity(), LoginActivity.class);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the tab, so values other screens wrote to share show up here
        // without extra wiring. The support number is set whether or not the user is logged in.
        super.onResume();
        kf_phone.setText(share.getToggleString("kefu"));
        if (share.getToggleString("login").equals("1")) {
            // With no stored name only the phone is shown; otherwise it is name, two spaces,
            // phone. For example, name A and phone 123 give "A  123".
            four_phone.setText(share.getToggleString("name").equals("") ? share.getToggleString("phone") : share.getToggleString("name") + "  " + share.getToggleString("phone"));
            four_vip.setText(share.getToggleString("jibie"));
            four_1.setText(share.getToggleString("xiaofeiquan"));
            four_2.setText(share.getToggleString("gaozhi"));
            four_3.setText(share.getToggleString("lurong"));
            four_4.setText(share.getToggleString("youhuiquan"));
            gw_phone.setText(share.getToggleString("guphone"));
            headUrl = share.getToggleString("img");
            shengji.setVisibility(View.VISIBLE);
            // The stored img is a relative path, so the host is prefixed here. In the logged-out
            // branch an empty url is passed instead.
            GlideUtil.setImgTop(getActivity(), "http://app.example" + headUrl, four_head);
            // A qufen value of "1" shows the management row and any other value hides it; the same
            // flag picks the type in the shouxin link.
            if (share.getToggleString("qufen").equals("1")){
                four_guanli.setVisibility(View.VISIBLE);
            }else {
                four_guanli.setVisibility(View.GONE);
            }
            // The counters are first painted from cached values above, then refreshed from the
            // server, and the asynchronous reply overwrites them.
            refreshMemberStats();
        } else {
            // The logged-out state shows placeholder text and zeros for three counters and hides
            // the upgrade row.
            four_phone.setText("登录");
            four_vip.setText("——");
            shengji.setVisibility(View.GONE);
            GlideUtil.setImgTop(getActivity(), "", four_head);
            four_1.setText("0");
            four_2.setText("0");
            four_3.setText("0");
        }
    }

    //刷新会员统计
    private void refreshMemberStats() {
        // A JSONException from put is only printed, so the request still goes out with whatever
        // keys were added before it.
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "xishu");
            obj.put("uid", getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body goes through JiaJieMi.dataJiamiMethod, and the map it returns is what gets
        // posted as form fields.
        Map<String, String> map = JiaJieMi.dataJiamiMethod(obj);
        DataRequestMethod.NoRequestPost(getActivity(), "http://app.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                Log.e("dddddddddddddddddd", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only a slay value of "1" counts as success; any other value leaves both the
                    // cache and the views unchanged. A missing key throws a JSONException, which
                    // is caught below.
                    if (object.getString("slay").equals("1")) {
                        JSONObject obj = object.getJSONObject("list");
                        // Empty strings become "0" before caching, so an empty lurong shows as 0.
                        // The cache is written first and the views read it back, so the next
                        // onResume shows the same numbers before the next reply.
                        share.setToggleString("lurong",obj.getString("lurong").equals("") ? "0" : obj.getString("lurong"));
                        share.setToggleString("gaozhi",obj.getString("gaozhi").equals("") ? "0" : obj.getString("gaozhi"));
                        share.setToggleString("xiaofeiquan",obj.getString("xiaofeiquan").equals("") ? "0" : obj.getString("xiaofeiquan"));
                        four_1.setText(share.getToggleString("xiaofeiquan"));
                        four_2.setText(share.getToggleString("gaozhi"));
                        four_3.setText(share.getToggleString("lurong"));
                        // The level is read last. If jibie is absent or not an object, the
                        // exception is caught after the three counters have already been saved and
                        // shown, so only the level keeps its old value.
                        JSONObject jibie = obj.getJSONObject("jibie");
                        if (jibie.toString().equals("")) return;
                        share.setToggleString("jibie",jibie.getString("jibie"));
                        four_vip.setText(share.getToggleString("jibie"));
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
}
