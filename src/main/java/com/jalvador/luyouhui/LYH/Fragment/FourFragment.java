/*
 * Builds the account tab, which shows one of two scroll layouts: ordinaryuser for regular members
 * and vipuser when the stored "qufen" flag is "1". onResume picks the layout and, for a logged-in
 * user, first re-posts the saved phone and password through YanZheng to refresh the stored
 * profile. For regular members it then calls pan, getShopOrder, and the chained getDzOrder →
 * getTripOrder pair. For vipuser it calls yongJin and getNoti. The order callbacks write type,
 * orderbean, dzbean and spbean, which onClick reads when the latest-order rows are tapped. Most
 * other taps check the "login" flag and open either the target screen or LoginActivity.
 */
package com.jalvador.luyouhui.LYH.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvador.luyouhui.Fqita.Bean.Item;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.CouponActivity;
import com.jalvador.luyouhui.LYH.Activity.GuangGaoListActivity;
import com.jalvador.luyouhui.LYH.Activity.InvitationPartnerActivity;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.LYH.Activity.MyServiceProviderActivity;
import com.jalvador.luyouhui.LYH.Activity.Myachievement;
import com.jalvador.luyouhui.LYH.Activity.PartnerAchievement;
import com.jalvador.luyouhui.LYH.Activity.PartnerActivity;
import com.jalvador.luyouhui.LYH.Bean.ShopOrderListBean1;
import com.jalvador.luyouhui.LuYouHui.Activity.GlActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.GouShengJiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.GuanLiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShengJiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopShouListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WXURLFenXiang;
import com.jalvador.luyouhui.LuYouHui.Activity.XiaoFeiListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.YongJinListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ZhuanActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.CommonInformation;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyShareActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MySharesActivity;
import com.jalvador.luyouhui.NewVersion.Activity.OrderActivity;
import com.jalvador.luyouhui.NewVersion.Activity.SetActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopOrderListActivity;
import com.jalvador.luyouhui.NewVersion.Activity.TongYongWebView;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.DingZhiBean;
import com.jalvador.luyouhui.bean.OrderTripBean;
import com.jalvador.luyouhui.bean.YongJinBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.EaseImageView;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of the state lives in the inherited share helper and in the view fields bound by initView.
 * The order fields declared further down are the only data kept between the network callbacks and
 * the click handler.
 */
public class FourFragment extends BaseFragment implements View.OnClickListener {
    /**
     * trip_order and shop_order open the full order lists. lin_tone_trip_order and shop_one are
     * the rows that preview the single latest trip order and the single latest shop order.
     */
    private LinearLayout trip_order, lin_tone_trip_order, shop_one, shop_order;
    /**
     * The two avatar views: four_head belongs to the ordinaryuser layout and four_head1 to the
     * vipuser layout. Both open MyActivity once the user is logged in.
     */
    private EaseImageView four_head, four_head1;
    /**
     * RzState and RzState_1 get the certified or uncertified icon as their background, chosen by
     * the stored "is_renzheng" value. trip_det_ima and shop_det_ima show the first image of the
     * latest trip order and the latest shop order.
     */
    private ImageView setima, setima_1, trip_det_ima, shop_det_ima, RzState, RzState_1;
    /**
     * trip_det_tv_1..3 and shop_det_tv_1..3 hold the status, time and description of the previewed
     * orders. shop_det_tv_3 also acts as a flag: its placeholder text tells onClick that no shop
     * order is loaded.
     */
    private TextView tv_vipleave, tv_vipleave_1, trip_det_tv_1, trip_det_tv_2, trip_det_tv_3, shop_det_tv_1, shop_det_tv_2, shop_det_tv_3, expirytime;
    private LinearLayout more_vip_1, more_vip_2, more_vip_3, more_vip_4, more_vip_5, more_vip_6, more_1, more_2, more_3, more_4, more_5, more_2_share;
    /**
     * Only one of these two is visible after onResume. ordinaryuser is shown when logged out or
     * when qufen is not "1", and vipuser is shown otherwise.
     */
    private ScrollView ordinaryuser, vipuser;
    /**
     * The tv_tip*_num views show counters. tv_tip1_num, tv_tip2_num, tv_tip4_num and tv_tip5_num
     * are filled by pan for regular members. tv_tip1_num_1, tv_tip2_num_1 and tv_tip2_num_2 are
     * filled by yongJin for vipuser.
     */
    private TextView username, username_1, tv_tip1_num, tv_tip1_num_1, tv_tip2_num_2, tv_tip2_num_1, tv_tip2_num, tv_tip4_num, tv_tip5_num;
    private LinearLayout four_trip_1, four_trip_2, four_trip_3, four_trip_4, four_shop_1, four_shop_2, four_shop_3, four_shop_4,
            lin_tip1, lin_tip2, lin_tip4, lin_tip5, lin_tip6, lin_tip1_1, lin_tip2_1, lin_tip3, lin_tip3_1;
    private LinearLayout accredit_lin1, accredit_lin2, accredit_lin3, accredit_lin4, partner_lin1, partner_lin2, partner_lin3, partner_lin4;
    /**
     * The scrolling notice line in the vipuser layout. It gets its text from getNoti and flips
     * only between onStart and onStop.
     */
    private MarqueeView marqueeView1;
    /**
     * A second preferences helper, kept next to the inherited share. Both are queried for keys
     * such as "qufen", "kefu" and "userName".
     */
    private SharedPreUtil sharedPreUtil;

    /**
     * Inflates fragment_four through the base-class helper. Every id looked up in initView must
     * exist in that layout, or the matching cast or listener call fails.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_four);
    }

    @Override
    public void initView() {

        // Created before anything else because onResume and several click cases read
        // sharedPreUtil. If it were null, the first resume would throw.
        sharedPreUtil = new SharedPreUtil(getContext());
        // Each lookup below binds a view once per view creation. The later setOnClickListener
        // calls send every registered view to the single onClick switch.
        trip_det_ima = (ImageView) findViewById(R.id.trip_det_ima);
        lin_tone_trip_order = (LinearLayout) findViewById(R.id.lin_tone_trip_order);
        shop_one = (LinearLayout) findViewById(R.id.shop_one);
        shop_det_ima = (ImageView) findViewById(R.id.shop_det_ima);
        trip_det_tv_1 = (TextView) findViewById(R.id.trip_det_tv_1);
        trip_det_tv_2 = (TextView) findViewById(R.id.trip_det_tv_2);
        trip_det_tv_3 = (TextView) findViewById(R.id.trip_det_tv_3);
        shop_det_tv_1 = (TextView) findViewById(R.id.shop_det_tv_1);
        shop_det_tv_2 = (TextView) findViewById(R.id.shop_det_tv_2);
        shop_det_tv_3 = (TextView) findViewById(R.id.shop_det_tv_3);
        more_vip_1 = (LinearLayout) findViewById(R.id.more_vip_1);
        more_vip_2 = (LinearLayout) findViewById(R.id.more_vip_2);
        more_vip_3 = (LinearLayout) findViewById(R.id.more_vip_3);
        more_vip_4 = (LinearLayout) findViewById(R.id.more_vip_4);
        more_vip_5 = (LinearLayout) findViewById(R.id.more_vip_5);
        more_vip_6 = (LinearLayout) findViewById(R.id.more_vip_6);
        // EaseImageView is cast here and configured in setView. Both avatars are also given images
        // from onResume through GlideUtil.setImgTop.
        four_head = (EaseImageView) findViewById(R.id.four_head);
        four_head1 = (EaseImageView) findViewById(R.id.four_head_1);
        marqueeView1 = (MarqueeView) findViewById(R.id.marqueeView1);
        ordinaryuser = (ScrollView) findViewById(R.id.ordinaryuser);
        username = (TextView) findViewById(R.id.username);
        username_1 = (TextView) findViewById(R.id.username_1);
        tv_vipleave = (TextView) findViewById(R.id.tv_vipleave);
        expirytime = (TextView) findViewById(R.id.expirytime);
        tv_vipleave_1 = (TextView) findViewById(R.id.tv_vipleave_1);
        vipuser = (ScrollView) findViewById(R.id.vipuser);
        setima = (ImageView) findViewById(R.id.setima);
        RzState_1 = (ImageView) findViewById(R.id.RzState_1);
        RzState = (ImageView) findViewById(R.id.RzState);
        setima_1 = (ImageView) findViewById(R.id.setima_1);
        // These four counters are overwritten with "0" in the logged-out branch of onResume, so
        // old values do not remain after a logout.
        tv_tip1_num = (TextView) findViewById(R.id.tv_tip1_num);
        tv_tip2_num = (TextView) findViewById(R.id.tv_tip2_num);
        tv_tip4_num = (TextView) findViewById(R.id.tv_tip4_num);
        tv_tip5_num = (TextView) findViewById(R.id.tv_tip5_num);

        lin_tip3_1 = (LinearLayout) findViewById(R.id.lin_tip3_1);
        lin_tip3 = (LinearLayout) findViewById(R.id.lin_tip3);

        lin_tip1_1 = (LinearLayout) findViewById(R.id.lin_tip1_1);
        lin_tip2_1 = (LinearLayout) findViewById(R.id.lin_tip2_1);

        lin_tip6 = (LinearLayout) findViewById(R.id.lin_tip6);
        lin_tip1 = (LinearLayout) findViewById(R.id.lin_tip1);
        lin_tip2 = (LinearLayout) findViewById(R.id.lin_tip2);
        lin_tip4 = (LinearLayout) findViewById(R.id.lin_tip4);
        shop_order = (LinearLayout) findViewById(R.id.shop_order);
        lin_tip5 = (LinearLayout) findViewById(R.id.lin_tip5);
        four_trip_1 = (LinearLayout) findViewById(R.id.four_trip_1);
        four_trip_2 = (LinearLayout) findViewById(R.id.four_trip_2);
        four_trip_3 = (LinearLayout) findViewById(R.id.four_trip_3);
        four_trip_4 = (LinearLayout) findViewById(R.id.four_trip_4);
        four_shop_1 = (LinearLayout) findViewById(R.id.four_shop_1);
        four_shop_2 = (LinearLayout) findViewById(R.id.four_shop_2);
        four_shop_3 = (LinearLayout) findViewById(R.id.four_shop_3);
        four_shop_4 = (LinearLayout) findViewById(R.id.four_shop_4);

        accredit_lin1 = (LinearLayout) findViewById(R.id.accredit_lin1);
        accredit_lin2 = (LinearLayout) findViewById(R.id.accredit_lin2);
        accredit_lin3 = (LinearLayout) findViewById(R.id.accredit_lin3);
        accredit_lin4 = (LinearLayout) findViewById(R.id.accredit_lin4);

        partner_lin1 = (LinearLayout) findViewById(R.id.partner_lin1);
        partner_lin2 = (LinearLayout) findViewById(R.id.partner_lin2);
        partner_lin3 = (LinearLayout) findViewById(R.id.partner_lin3);
        partner_lin4 = (LinearLayout) findViewById(R.id.partner_lin4);

        more_1 = (LinearLayout) findViewById(R.id.more_1);
        more_2 = (LinearLayout) findViewById(R.id.more_2);
        more_3 = (LinearLayout) findViewById(R.id.more_3);
        more_4 = (LinearLayout) findViewById(R.id.more_4);
        more_5 = (LinearLayout) findViewById(R.id.more_5);
        more_2_share = (LinearLayout) findViewById(R.id.more_2_share);

        trip_order = (LinearLayout) findViewById(R.id.trip_order);

        // These three counters only receive values from yongJin, which runs only in the vipuser
        // branch of onResume.
        tv_tip1_num_1 = (TextView) findViewById(R.id.tv_tip1_num_1);
        tv_tip2_num_2 = (TextView) findViewById(R.id.tv_tip2_num_2);
        tv_tip2_num_1 = (TextView) findViewById(R.id.tv_tip2_num_1);

        // Every clickable view registers this fragment as its listener. A view with a listener but
        // no matching case in onClick, such as trip_det_tv_2, does nothing when tapped.
        setima.setOnClickListener(this);
        setima_1.setOnClickListener(this);
        four_head1.setOnClickListener(this);
        four_head.setOnClickListener(this);
        lin_tip3_1.setOnClickListener(this);
        lin_tip3.setOnClickListener(this);

        accredit_lin1.setOnClickListener(this);
        accredit_lin2.setOnClickListener(this);
        accredit_lin3.setOnClickListener(this);
        accredit_lin4.setOnClickListener(this);

        partner_lin1.setOnClickListener(this);
        partner_lin2.setOnClickListener(this);
        partner_lin3.setOnClickListener(this);
        partner_lin4.setOnClickListener(this);

        lin_tip6.setOnClickListener(this);
        lin_tip1.setOnClickListener(this);
        lin_tip2.setOnClickListener(this);
        lin_tip4.setOnClickListener(this);
        lin_tip5.setOnClickListener(this);
        more_2_share.setOnClickListener(this);
        more_5.setOnClickListener(this);
        more_4.setOnClickListener(this);
        more_3.setOnClickListener(this);
        more_2.setOnClickListener(this);
        more_1.setOnClickListener(this);
        trip_order.setOnClickListener(this);
        four_trip_4.setOnClickListener(this);
        four_trip_3.setOnClickListener(this);
        four_trip_2.setOnClickListener(this);
        four_trip_1.setOnClickListener(this);
        four_shop_1.setOnClickListener(this);
        four_shop_2.setOnClickListener(this);
        four_shop_3.setOnClickListener(this);
        four_shop_4.setOnClickListener(this);
        shop_order.setOnClickListener(this);

        // The preview image and text views are clickable too, so tapping any part of a preview row
        // opens the same order detail as tapping the row itself.
        trip_det_ima.setOnClickListener(this);
        shop_det_ima.setOnClickListener(this);
        trip_det_tv_1.setOnClickListener(this);
        trip_det_tv_2.setOnClickListener(this);
        trip_det_tv_3.setOnClickListener(this);
        shop_det_tv_1.setOnClickListener(this);
        shop_det_tv_2.setOnClickListener(this);
        shop_det_tv_3.setOnClickListener(this);
        shop_one.setOnClickListener(this);

        lin_tone_trip_order.setOnClickListener(this);

        more_vip_1.setOnClickListener(this);
        more_vip_2.setOnClickListener(this);
        more_vip_3.setOnClickListener(this);
        more_vip_4.setOnClickListener(this);
        more_vip_5.setOnClickListener(this);
        more_vip_6.setOnClickListener(this);
    }

    /**
     * Both avatars get the same shape type. The value passed is interpreted by EaseImageView.
     */
    @Override
    public void setView() {
        four_head.setShapeType(1);
        four_head1.setShapeType(1);
    }

    /**
     * Sends a tap to a screen chosen by the view id. Almost every case first checks that the
     * stored "login" value equals "1". When it does not, the case opens LoginActivity, and no
     * extras are added in that branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both settings icons use request code 291. onActivityResult compares against this
            // same number, so changing it in only one place would stop logout from being handled.
            case R.id.setima:
                startActivityForResult(getActivity(), SetActivity.class, 291);
                break;
            case R.id.setima_1:
                startActivityForResult(getActivity(), SetActivity.class, 291);
                break;
            // Opens the latest trip order. type is "1" for an itinerary order kept in orderbean
            // and "2" for a custom order kept in dzbean. Any other value, including the initial
            // "0", only shows a toast.
            case R.id.lin_tone_trip_order:
                // The login gate used throughout: only the exact string "1" counts as logged in.
                // YanZheng writes that value, and YanZheng's failure path calls clearData.
                if (share.getToggleString("login").equals("1")) {
                    Intent intent = new Intent(getContext(), WXPayEntryActivity.class);
                    // type and the two beans are written together by getTripOrder, so the bean
                    // sent here matches the kind named in the "type" extra ("order" or "dz").
                    if (type.equals("1")) {
                        intent.putExtra("trip", orderbean);
                        intent.putExtra("type", "order");
                        startActivity(intent);
                    } else if (type.equals("2")) {
                        intent.putExtra("dz", dzbean);
                        intent.putExtra("type", "dz");
                        startActivity(intent);
                    } else {
                        // Shown when getTripOrder has not found an order, or when it has set type
                        // back to "0" after a response with an empty time.
                        Toast.makeText(getContext(), "当前暂无订单信息！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // Uses the same request code 291 as the other settings entries, so a logout result
            // from this entry is handled the same way.
            case R.id.four_set_btn:
                startActivityForResult(getActivity(), SetActivity.class, 291);
                break;
//分享
            case R.id.four_share:
                // Opens the share screen for logged-in users. more_vip_1 below does the same thing
                // from the vipuser layout.
                if (share.getToggleString("login").equals("1")) {
                    startActivity(new Intent(getContext(), WXURLFenXiang.class));
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//余额充值
            case R.id.pay_chong:
                // For lin_tip3 below, the same three steps are used: a "type" extra of "pay" is
                // written on intent, WXPayEntryActivity is started through the class-based helper,
                // and intent.clone() is called.
                if (share.getToggleString("login").equals("1")) {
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
            // Started with request code 291 like the settings screen, so a 293 result from
            // MyActivity also triggers the logout handling in onActivityResult.
            case R.id.set_my:
                if (share.getToggleString("login").equals("1")) {
                    startActivityForResult(getActivity(), MyActivity.class, 291);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.four_guanli:
                if (share.getToggleString("login").equals("1")) {

                    startActivity(getActivity(), GuanLiActivity.class);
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
//客服电话
            case R.id.four_kf_phone:
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission. The number is the "kefu" value stored by YanZheng from the login
                // response.
                Intent intents = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + share.getToggleString("kefu")));
                // NEW_TASK is set because the intent is started through getContext(), not through
                // the fragment's own startActivity.
                intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intents);
                break;
            // This id has an empty case, so a tap on it does nothing.
            case R.id.four_gw_phone:
                break;
            case R.id.shengji:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), ShengJiActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // An empty "zt" extra goes with the full order list. The tab cases further down pass
            // specific status codes instead.
            case R.id.trip_order:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.shop_order:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//商品订单
            case R.id.four_shop_order:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//景区订单
            case R.id.four_trip_order:
                // The trip-status tabs below pass numeric codes ("0", "1", "5", "6") to
                // OrderActivity. The shop tabs pass upper-case status names to
                // ShopOrderListActivity, so the two screens use different status vocabularies.
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//待付款
            case R.id.four_trip_1:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "0");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//待消费
            case R.id.four_trip_2:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "1");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//待评价
            case R.id.four_trip_3:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "5");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//已取消
            case R.id.four_trip_4:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "6");
                    startActivity(getActivity(), OrderActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // The first shop tab passes "WAITPAY". It is the shop-order counterpart of
            // four_trip_1's "0".
            case R.id.four_shop_1:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "WAITPAY");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//待发货
            case R.id.four_shop_2:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "WAITSEND");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//待收货
            case R.id.four_shop_3:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "WAITRECEIVE");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//售后
            case R.id.four_shop_4:
                // After-sales opens ShopShouListActivity, not the order list, and passes an empty
                // "zt" extra.
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("zt", "");
                    startActivity(getActivity(), ShopShouListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.lin_tip1:
                if (share.getToggleString("login").equals("1")) {
                    // The class is fully qualified because another class with the simple name
                    // XiaoFeiListActivity, from the LuYouHui package, is already imported and used
                    // by four_btn_1.
                    startActivity(getActivity(), com.jalvador.luyouhui.LYH.Activity.XiaoFeiListActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // lin_tip2 and lin_tip4 write a "type" of "2" or "1" on intent before starting their
            // screens. four_btn_2 and four_btn_3 pair the same values with GlActivity.
            case R.id.lin_tip2:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("type", "2");
                    startActivity(getActivity(), GuangGaoListActivity.class);
                    intent.clone();
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.lin_tip3:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("type", "pay");
                    startActivity(getActivity(), WXPayEntryActivity.class);
                    intent.clone();
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.lin_tip4:
                if (share.getToggleString("login").equals("1")) {
                    intent.putExtra("type", "1");
                    startActivity(getActivity(), GlActivity.class);
                    intent.clone();
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // Coupons are opened with an explicit Intent, unlike the neighbouring cases that use
            // the class-based helper.
            case R.id.lin_tip5:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.lin_tip6:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), ZhuanActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;

//推广收益
            case R.id.lin_tip1_1:
                // The two commission entries do not check login. Their views are in the vipuser
                // layout, which onResume shows only when "login" is "1" and "qufen" is "1".
                intent.putExtra("action", "chazongyong");
                startActivity(getContext(), YongJinListActivity.class);
                intent.clone();
                break;
            case R.id.lin_tip2_1:
                intent.putExtra("action", "dongjie");
                startActivity(getContext(), YongJinListActivity.class);
                intent.clone();
                break;
            // This view has a click listener, but its case is empty, so taps on it do nothing.
            case R.id.lin_tip3_1:
                break;
            case R.id.more_1:
                    // A local named intent is declared here. From this line to the end of the
                    // switch block it hides any other intent. Each later case that uses intent
                    // therefore assigns a new Intent to it before use.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Uses sharedPreUtil where the four_kf_phone case uses share, and does not set
                    // NEW_TASK, because it starts through the fragment's own startActivity.
                    intent.setData(Uri.parse("tel:"+sharedPreUtil.getToggleString("kefu")));
                    startActivity(intent);

                break;
            case R.id.more_2:
                if (share.getToggleString("login").equals("1")) {
                    // A "type" of "2" is sent here for the regular layout. more_vip_5 opens the
                    // same MyServiceProviderActivity with "1".
                    intent = new Intent();
                    intent.setClass(getContext(), MyServiceProviderActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }

                break;
            // Opens the contract page for any user without a login check. For example, a stored
            // qufen of "1" gives type=2 in the URL, and any other value gives type=1.
            case R.id.more_3:
                intent = new Intent();
                intent.setClass(getContext(), MutualWebView.class);
                if (sharedPreUtil.getToggleString("qufen").equals("1")) {
                    intent.putExtra("url", "http://travel-app.example/index.php/Fenxiang/heTong?phone=" + sharedPreUtil.getToggleString("userName") + "&type=2");
                } else {
                    intent.putExtra("url", "http://travel-app.example/index.php/Fenxiang/heTong?phone=" + sharedPreUtil.getToggleString("userName") + "&type=1");
                }
                startActivity(intent);

                break;
            // Shown only for some VIP users (see onResume). It starts GouShengJiActivity with a
            // fixed literal in its "phone" extra.
            case R.id.more_4:
                intent = new Intent();
                intent.setClass(getContext(), GouShengJiActivity.class);
                intent.putExtra("phone", "0x0");
                startActivity(intent);
                break;
            // Shown to trial users. It opens the Fenxiang index page for the stored userName in
            // TongYongWebView without checking login.
            case R.id.more_5:
                Intent intent8 = new Intent(getContext(), TongYongWebView.class);
                intent8.putExtra("url", "http://travel-app.example/index.php/Fenxiang/index?phone=" + share.getToggleString("userName"));
                startActivity(intent8);
                break;
            case R.id.more_vip_1:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(new Intent(getContext(), WXURLFenXiang.class));
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.more_vip_2:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(new Intent(getContext(), CommonInformation.class));
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // Loads the same Fenxiang index URL as more_5, from the vipuser layout.
            case R.id.more_vip_3:
                Intent intent2 = new Intent(getContext(), TongYongWebView.class);
                intent2.putExtra("url", "http://travel-app.example/index.php/Fenxiang/index?phone=" + share.getToggleString("userName"));
                startActivity(intent2);
                break;
            // Same dialer action as more_1, placed in the vipuser layout.
            case R.id.more_vip_4:
                Intent intentv = new Intent(Intent.ACTION_DIAL);
                intentv.setData(Uri.parse("tel:"+sharedPreUtil.getToggleString("kefu")));
                startActivity(intentv);
                break;
            case R.id.more_vip_5:
                if (share.getToggleString("login").equals("1")) {
                    intent = new Intent();
                    intent.setClass(getContext(), MyServiceProviderActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }

                break;
            // Uses type=1 with ShouXin/index. accredit_lin1 loads ShouXin/index.html with type=2,
            // so the two entries request different variants of the page.
            case R.id.more_vip_6:
                if (share.getToggleString("login").equals("1")) {
                    Intent intent4 = new Intent(getContext(), TongYongWebView.class);
                    intent4.putExtra("url", "http://travel-app.example/index.php/ShouXin/index?type=1&phone=" + share.getToggleString("userName"));
                    startActivity(intent4);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // When logged in, this case only breaks. A tap changes something only when the user is
            // logged out, and then it opens the login screen.
            case R.id.accredit_lin4:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                break;
            // The accredit and partner cases use an early return for the logged-out path. Nothing
            // follows the switch, so this has the same effect as the if/else form used elsewhere.
            case R.id.accredit_lin1:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                Intent intent3 = new Intent(getContext(), TongYongWebView.class);
                intent3.putExtra("url", "http://travel-app.example/index.php/ShouXin/index.html?type=2&phone=" + share.getToggleString("userName"));
                startActivity(intent3);
                break;
            case R.id.accredit_lin2:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                // The approval pages open in MutualWebView, while the index page of accredit_lin1
                // opens in TongYongWebView.
                Intent intent6 = new Intent(getContext(), MutualWebView.class);
                intent6.putExtra("url", "http://travel-app.example/index.php/ShouXin/approval.html?type=2&phone=" + share.getToggleString("userName"));
                startActivity(intent6);
                break;
            case R.id.accredit_lin3:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                Intent intent7 = new Intent(getContext(), MutualWebView.class);
                intent7.putExtra("url", "http://travel-app.example/index.php/ShouXin/Accapproval.html?type=2&phone=" + share.getToggleString("userName"));
                startActivity(intent7);
                break;
            // Both avatars lead to the same profile screen. Unlike set_my, this uses a plain start
            // with no request code, so logging out from this path does not go through
            // onActivityResult.
            case R.id.four_head:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                startActivity(getActivity(), MyActivity.class);
                break;
            case R.id.four_head_1:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                startActivity(getActivity(), MyActivity.class);
                break;
            case R.id.partner_lin1:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                startActivity(new Intent(getContext(), PartnerActivity.class));
                break;
            //邀请合伙人
            case R.id.partner_lin2:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                startActivity(new Intent(getContext(), InvitationPartnerActivity.class));
                break;

            //我的业绩
            case R.id.partner_lin3:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                // The result of this case depends on the local intent declared in the more_1 case.
                // A fresh Intent is assigned before any extra is added.
                intent = new Intent();
                intent.setClass(getContext(), Myachievement.class);
                intent.putExtra("userName", share.getToggleString("userName"));
                // Myachievement receives the logged-in userName and the literal "我" as its "type"
                // extra.
                intent.putExtra("type", "我");
                startActivity(intent);

                break;
            //合伙人业绩
            case R.id.partner_lin4:
                // The partner achievement screen gets no extras. Any user identity must come from
                // state read by that screen itself.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                startActivity(new Intent(getContext(), PartnerAchievement.class));
                break;
            // trip_det_ima, trip_det_tv_1 and trip_det_tv_3 repeat the lin_tone_trip_order logic,
            // so a tap anywhere on the preview row opens the same detail.
            case R.id.trip_det_ima:
                if (share.getToggleString("login").equals("1")) {
                    Intent intent1 = new Intent(getContext(), WXPayEntryActivity.class);
                    if (type.equals("1")) {
                        intent1.putExtra("trip", orderbean);
                        intent1.putExtra("type", "order");
                        startActivity(intent1);
                    } else if (type.equals("2")) {
                        intent1.putExtra("dz", dzbean);
                        intent1.putExtra("type", "dz");
                        startActivity(intent1);
                    } else {
                        Toast.makeText(getContext(), "当前暂无订单信息！", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.trip_det_tv_1:
                if (share.getToggleString("login").equals("1")) {
                    Intent intent1 = new Intent(getContext(), WXPayEntryActivity.class);
                    if (type.equals("1")) {
                        intent1.putExtra("trip", orderbean);
                        intent1.putExtra("type", "order");
                        startActivity(intent1);
                    } else if (type.equals("2")) {
                        intent1.putExtra("dz", dzbean);
                        intent1.putExtra("type", "dz");
                        startActivity(intent1);
                    } else {
                        Toast.makeText(getContext(), "当前暂无订单信息！", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.trip_det_tv_3:
                if (share.getToggleString("login").equals("1")) {
                    Intent intent1 = new Intent(getContext(), WXPayEntryActivity.class);
                    if (type.equals("1")) {
                        intent1.putExtra("trip", orderbean);
                        intent1.putExtra("type", "order");
                        startActivity(intent1);
                    } else if (type.equals("2")) {
                        intent1.putExtra("dz", dzbean);
                        intent1.putExtra("type", "dz");
                        startActivity(intent1);
                    } else {
                        Toast.makeText(getContext(), "当前暂无订单信息！", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // Shop detail taps check the displayed text, not a type field. The placeholder string
            // in shop_det_tv_3 means no order has been loaded into spbean.
            case R.id.shop_det_ima:
                if (share.getToggleString("login").equals("1")) {
                    // The placeholder is written by onResume when logged out and by both failure
                    // paths of getShopOrder. The success path replaces it with goods text and sets
                    // spbean.
                    if (shop_det_tv_3.getText().equals("暂无订单信息")) {
                        Toast.makeText(getContext(), "当前暂无订单信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent1 = new Intent(getContext(), WXPayEntryActivity.class);
                        // spbean keeps its last value after a failed reload. The placeholder check
                        // above is what stops a stale order from being opened.
                        intent1.putExtra("order", spbean);
                        intent1.putExtra("type", "shopdet1");
                        startActivity(intent1);
                    }
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.shop_det_tv_1:
                if (share.getToggleString("login").equals("1")) {
                    if (shop_det_tv_3.getText().equals("暂无订单信息")) {
                        Toast.makeText(getContext(), "当前暂无订单信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent1 = new Intent(getContext(), WXPayEntryActivity.class);
                        intent1.putExtra("order", spbean);
                        intent1.putExtra("type", "shopdet1");
                        startActivity(intent1);
                    }
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.shop_det_tv_2:
                if (share.getToggleString("login").equals("1")) {
                    if (shop_det_tv_3.getText().equals("暂无订单信息")) {
                        Toast.makeText(getContext(), "当前暂无订单信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent1 = new Intent(getContext(), WXPayEntryActivity.class);
                        intent1.putExtra("order", spbean);
                        intent1.putExtra("type", "shopdet1");
                        startActivity(intent1);
                    }
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.shop_det_tv_3:
                if (share.getToggleString("login").equals("1")) {
                    if (shop_det_tv_3.getText().equals("暂无订单信息")) {
                        Toast.makeText(getContext(), "当前暂无订单信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent1 = new Intent(getContext(), WXPayEntryActivity.class);
                        intent1.putExtra("order", spbean);
                        intent1.putExtra("type", "shopdet1");
                        startActivity(intent1);
                    }
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // The whole shop preview row behaves exactly like its image and text children.
            case R.id.shop_one:
                if (share.getToggleString("login").equals("1")) {
                    if (shop_det_tv_3.getText().equals("暂无订单信息")) {
                        Toast.makeText(getContext(), "当前暂无订单信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent1 = new Intent(getContext(), WXPayEntryActivity.class);
                        intent1.putExtra("order", spbean);
                        intent1.putExtra("type", "shopdet1");
                        startActivity(intent1);
                    }
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // more_2_share opens MySharesActivity, while the tuijian case opens MyShareActivity.
            // The two class names differ by one letter.
            case R.id.more_2_share:
                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), MySharesActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
//分享
            case R.id.tuijian:

                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), MyShareActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // This case creates a new SharedPreUtil before reading qufen and userName, then starts
            // the activity through getContext(). Its URL type rule matches more_3: qufen "1" →
            // type=2, anything else → type=1.
            case R.id.shouxin:
                if (!share.getToggleString("login").equals("1")) {

                    startActivity(getActivity(), LoginActivity.class);

                    return;
                }
                sharedPreUtil = new SharedPreUtil(getContext());
                Intent intent4 = new Intent();
                intent4.setClass(getContext(), MutualWebView.class);
                ;
                if (sharedPreUtil.getToggleString("qufen").equals("1")) {
                    intent4.putExtra("url", "http://travel-app.example/index.php/ShouXin/index?phone=" + sharedPreUtil.getToggleString("userName") + "&type=2");
                } else {
                    intent4.putExtra("url", "http://travel-app.example/index.php/ShouXin/index?phone=" + sharedPreUtil.getToggleString("userName") + "&type=1");
                }
                getContext().startActivity(intent4);
                break;

        }
    }

    /**
     * Handles results from the screens started with request code 291, which are SetActivity and
     * MyActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the settings screen reports a logout with result 293
        if (requestCode == 291 && resultCode == 293) {
            // clearData removes the stored login flag along with everything else. The login screen
            // is then opened and the host activity is finished, so pressing back cannot return to
            // this tab with stale data.
            share.clearData();
            startActivity(getActivity(), LoginActivity.class);
            getActivity().finish();
        }
    }

    /**
     * Logs in again with stored credentials to refresh cached profile values. On success it copies
     * many response fields into share and sets "login" to "1". If the server's "slay" field is not
     * "1", it clears the stored data but keeps three keys.
     */
    private void YanZheng(final String phone, final String password) {

        JSONObject json = new JSONObject();
        try {
            json.put("action", "login");
            json.put("password", password);
            json.put("phone", phone);
            // The stored "lon" key is sent as the "lng" parameter. The response's "lng" is later
            // stored under "lng", so the two keys stay separate.
            json.put("equipment", share.getToggleString("PushId"));
            json.put("lat", share.getToggleString("lat"));
            json.put("lng", share.getToggleString("lon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body becomes the request parameter map here. The same conversion is used for
        // every request in this fragment.
        Map<String, String> params = JiaJieMi.dataJiamiMethod(json);

        // Only this request uses startRequestPost. The other requests use NoRequestPost.
        DataRequestMethod.startRequestPost(getContext(), "http://travel-app.example/api.php/Api?", params, new DataRequestMethod.Request() {
            @Override
            public void success(String date) {
                System.out.println(date + "    success");
                try {
                    // An empty body is ignored, so the stored profile and login flag stay as they
                    // were.
                    if (date.length() == 0) {
                        return;
                    }

                    // Only the login response is passed through dataJiemiMethod before parsing.
                    // The other callbacks here parse the raw response directly.
                    date = JiaJieMi.dataJiemiMethod(date);

                    System.out.println("LoginDate" + date);
                    JSONObject obj = new JSONObject(date);
                    // "slay" equal to "1" is the success marker for every JSON response handled in
                    // this fragment.
                    if (obj.getString("slay").equals("1")) {
                        JSONObject data = new JSONObject(obj.getString("data"));
                        // The values written here are the same ones onResume sends, so the
                        // refreshed login keeps the stored credentials unchanged.
                        share.setToggleString("userName", phone);
                        share.setToggleString("passWord", password);
                        // The ternary and the if/else below write the same value to "name":
                        // nickname if it is not empty, otherwise phone. For example, nickname ""
                        // with phone "123" gives name "123".
                        share.setToggleString("name", data.getString(data.getString("nickname").equals("") ? "phone" : "nickname"));
                        if (data.getString("nickname").equals("")) {
                            share.setToggleString("name", data.getString("phone"));
                            System.out.println(":" + data.getString("phone") + ":");
                        } else {
                            System.out.println(":" + data.getString("nickname") + ":");
                            share.setToggleString("name", data.getString("nickname"));
                        }
                        share.setToggleString("img", data.getString("img"));
                        share.setToggleString("phone", data.getString("phone"));
                        share.setToggleString("sctime", data.getString("sctime"));
                        share.setToggleString("lat", data.getString("lat"));
                        share.setToggleString("lng", data.getString("lng"));
                        share.setToggleString("lurong", data.getString("lurong"));
                        share.setToggleString("gaozhi", data.getString("gaozhi"));
                        share.setToggleString("chongyu", data.getString("chongyu"));
                        share.setToggleString("jibie", data.getString("jibie"));
                        share.setToggleString("xiaofeiquan", data.getString("xiaofeiquan"));
                        share.setToggleString("youhuiquan", data.getString("youhuiquan"));
                        share.setToggleString("qufen", data.getString("qufen"));

                        // qufen chooses both the id source and which name view is updated. For
                        // example, qufen "1" stores gu_id as id and writes the name into
                        // username_1, while any other value uses id and username.
                        if (share.getToggleString("qufen").equals("1")) {
                            share.setToggleString("id", data.getString("gu_id"));
                            username_1.setText(share.getToggleString("name"));
                        } else {
                            share.setToggleString("id", data.getString("id"));
                            username.setText(share.getToggleString("name"));
                        }

                        // getString throws when a key is missing. A response without any of the
                        // unguarded keys stops the copy at that key and goes to the catch below,
                        // so the keys before it are written and the later ones, including login,
                        // keep their old values.
                        share.setToggleString("gubang", data.getString("gubang"));
                        share.setToggleString("guname", data.getString("guname"));
                        share.setToggleString("guphone", data.getString("guphone"));
                        share.setToggleString("pid", data.getString("pid"));
                        share.setToggleString("dikou", data.getString("dikou"));
                        share.setToggleString("gu_id", data.getString("gu_id"));
                        share.setToggleString("kefu", data.getString("kefu"));

                        // The credentials are stored a second time under the lowpassword and
                        // lowphone keys.
                        share.setToggleString("lowpassword", password);
                        share.setToggleString("lowphone", phone);
                        // These optional fields are only written when present and not null, so a
                        // missing daiji or daoqiri keeps the previous stored value.
                        if (!data.isNull("daiji")) {
                            share.setToggleString("daiji", data.getString("daiji"));
                        }
                        if (!data.isNull("daoqiri")) {
                            share.setToggleString("daoqiri", data.getString("daoqiri"));
                        }
                        share.setToggleString("riqi", data.getString("riqi"));
                        share.setToggleString("reg_address", data.getString("reg_address"));
                        share.setToggleString("xingqu", data.getString("xingqu"));
                        share.setToggleString("weixin", data.getString("weixin"));
                        share.setToggleString("cishu", data.getString("cishu"));
                        if (!data.isNull("kaihuren")) {
                            share.setToggleString("kaihuren", data.getString("kaihuren"));
                        }
                        if (!data.isNull("kahao"))
                            share.setToggleString("kahao", data.getString("kahao"));
                        share.setToggleString("sex", data.getString("sex"));
                        share.setToggleString("luxian", data.getString("luxian"));
                        // The login flag is written near the end, so it is set only if every
                        // unguarded getString above succeeded.
                        share.setToggleString("login", "1");
                        share.setToggleString("is_renzheng", data.getString("is_renzheng"));


                    } else {
                        // 接口请求错误
                        String aggre = share.getToggleString("aggre");
                        String ydy = share.getToggleString("ydy");
                        String kefu = share.getToggleString("kefu");
                        // clearData is called, and then only aggre, ydy and kefu, read before the
                        // clear, are written back. All other stored values, including the login
                        // flag, are left to clearData.
                        share.clearData();
                        share.setToggleString("aggre", aggre);
                        share.setToggleString("ydy", ydy);
                        share.setToggleString("kefu", kefu);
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
     * Gets the commission counters for the vipuser layout, keyed by the stored "id". That id comes
     * from gu_id or id depending on qufen in YanZheng.
     */
    private void yongJin() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "huoyong");
            json.put("did", share.getToggleString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request goes through NoRequestPost, and the raw result is passed straight to gson.
        DataRequestMethod.NoRequestPost(getContext(), "http://travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                // gson returns null for an empty body, which the check below covers. A malformed
                // body would throw from fromJson, because there is no try block here.
                YongJinBean bean = gson.fromJson(result, YongJinBean.class);
                // The three views are updated only when the response has a xinxi object. Otherwise
                // they keep their earlier text.
                if (bean != null && bean.getXinxi() != null) {
                    tv_tip1_num_1.setText(bean.getXinxi().getZongyong());
                    tv_tip2_num_1.setText(bean.getXinxi().getDongjie());
                    tv_tip2_num_2.setText(bean.getXinxi().getYiti());
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Refreshes the regular-member counters and membership level, and stores each value in share
     * before showing it. A failed or unsuccessful response leaves both the stored values and the
     * views unchanged.
     */
    private void pan() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "xishu");
            // The uid comes from the inherited getString helper with key "id". YanZheng writes
            // "id" through share.
            json.put("uid", getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.NoRequestPost(getActivity(), "http://travel-app.example/api.php/Api?", params, new DataRequestMethod.Request() {
            @Override
            public void success(String date) {

                try {
                    // The body is parsed directly, without the dataJiemiMethod step used in
                    // YanZheng.
                    JSONObject obj = new JSONObject(date);
                    if (obj.getString("slay").equals("1")) {
                        JSONObject obj1 = obj.getJSONObject("list");
                        // Empty strings are turned into "0" so the counters never show blank. For
                        // example, lurong "" is stored as "0", and "12" is stored as "12".
                        share.setToggleString("lurong", obj1.getString("lurong").equals("") ? "0" : obj1.getString("lurong"));
                        share.setToggleString("gaozhi", obj1.getString("gaozhi").equals("") ? "0" : obj1.getString("gaozhi"));
                        share.setToggleString("xiaofeiquan", obj1.getString("xiaofeiquan").equals("") ? "0" : obj1.getString("xiaofeiquan"));
                        share.setToggleString("dikou", obj1.getString("dikou").equals("") ? "0" : obj1.getString("dikou"));
                        share.setToggleString("coupon_num", obj1.getString("coupon_num").equals("") ? "0" : obj1.getString("coupon_num"));
                        // Each counter is read back from share after the store, so the view and
                        // the stored value always match.
                        tv_tip1_num.setText(share.getToggleString("xiaofeiquan"));
                        tv_tip2_num.setText(share.getToggleString("gaozhi"));
                        tv_tip4_num.setText(share.getToggleString("lurong"));
                        tv_tip5_num.setText(share.getToggleString("coupon_num"));

                        // getJSONObject throws if "jibie" is missing or not an object. The
                        // counters above are already updated by then, and only the level update is
                        // skipped.
                        JSONObject obj2 = obj1.getJSONObject("jibie");
                        if (obj2.toString().equals("")) {
                            return;
                        }
                        // The level goes into tv_vipleave of the regular layout, the same view
                        // onResume fills from the stored "jibie".
                        share.setToggleString("jibie", obj2.getString("jibie"));
                        tv_vipleave.setText(share.getToggleString("jibie"));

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
     * Rebuilds the tab each time it becomes active. Logged-in users trigger the profile refresh
     * and the data requests for their layout. Logged-out users get every preview and counter reset
     * to placeholders.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The logged-in branches below fill the views from stored values right away. Counters and
        // order previews are filled again when their requests return.
        if (share.getToggleString("login").equals("1")) {

            // YanZheng is called every time the tab resumes while logged in, before the layout
            // branch runs. The branch then reads whichever stored values are present at that
            // moment.
            YanZheng(share.getToggleString("userName"), share.getToggleString("passWord"));

            // The layout choice uses sharedPreUtil's qufen, while YanZheng writes qufen through
            // share.
            if (sharedPreUtil.getToggleString("qufen").equals("1")) {
                ordinaryuser.setVisibility(View.GONE);
                vipuser.setVisibility(View.VISIBLE);
                // Image paths are stored relative to the host, so the host prefix is added here.
                // For example, an img of "/a.png" is loaded from the host followed by "/a.png".
                GlideUtil.setImgTop(getActivity(), "http://travel-app.example" + share.getToggleString("img"), four_head1);
                username_1.setText(share.getToggleString("name"));
                tv_vipleave_1.setText(share.getToggleString("daiji"));
                // more_4 is made visible only when daiji equals "旅行顾问" and is_try is not "1".
                // more_5 is made visible only for is_try "1". Neither is hidden again here, so
                // they keep whatever visibility they had before.
                if (share.getToggleString("daiji").equals("旅行顾问") && !share.getToggleString("is_try").equals("1")) {
                    more_4.setVisibility(View.VISIBLE);
                }
                if (share.getToggleString("is_try").equals("1")) {
                    more_5.setVisibility(View.VISIBLE);
                }

                // The stored daoqiri text is shown with "到期" appended. If daoqiri has never been
                // stored, only the appended text depends on what getToggleString returns.
                expirytime.setText(share.getToggleString("daoqiri") + "到期");
                // The certification icon is set as a background drawable, and anything other than
                // "1", such as "0" or an empty string, shows the uncertified icon.
                if (share.getToggleString("is_renzheng").equals("1")) {
                    RzState_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_certification_ok));
                } else {
                    RzState_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_certification_no));
                }
                // The VIP branch loads only the commission counters and the notice line. It never
                // calls the order requests, so the trip and shop previews are not refreshed in
                // this branch.
                yongJin();
                getNoti();
            } else {
                // Regular members see the name when it is set and the phone otherwise, the same
                // fallback YanZheng uses when it builds "name".
                ordinaryuser.setVisibility(View.VISIBLE);
                vipuser.setVisibility(View.GONE);
                GlideUtil.setImgTop(getActivity(), "http://travel-app.example" + share.getToggleString("img"), four_head);
                System.out.println("Name"+share.getToggleString("name"));
                if (!share.getToggleString("name").equals("")) {
                    username.setText(share.getToggleString("name"));
                } else {
                    username.setText(share.getToggleString("phone"));
                }

                tv_vipleave.setText(share.getToggleString("jibie"));
                if (share.getToggleString("is_renzheng").equals("1")) {
                    RzState.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_certification_ok));
                } else {
                    RzState.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_certification_no));
                }
                // pan and getShopOrder each run on their own. getDzOrder starts getTripOrder when
                // it finishes, so the trip preview is decided only after both trip-related
                // responses.
                pan();
                getDzOrder();
                getShopOrder();
            }
        } else {
            // Logged-out state: the ordinary layout is forced visible and both previews are set to
            // the "暂无订单信息" placeholder, which also blocks the detail taps in onClick.
            ordinaryuser.setVisibility(View.VISIBLE);
            vipuser.setVisibility(View.GONE);
            // The image views are pointed at the bare host address, without a path.
            GlideUtil.setImgTop(getActivity(), "http://travel-app.example", four_head);
            GlideUtil.setImg1(getActivity(), "http://travel-app.example", trip_det_ima);
            trip_det_tv_1.setText("");
            trip_det_tv_2.setText("");
            trip_det_tv_3.setText("暂无订单信息");
            GlideUtil.setImg1(getActivity(), "http://travel-app.example", shop_det_ima);
            shop_det_tv_1.setText("");
            shop_det_tv_2.setText("");
            shop_det_tv_3.setText("暂无订单信息");
            // Resets the header to a logged-out label and the level to "普通会员", with zero counters,
            // so no data from a previous account stays on screen.
            username.setText("未登录");
            RzState.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_certification_no));
            tv_vipleave.setText("普通会员");
            tv_tip1_num.setText("0");
            tv_tip2_num.setText("0");
            tv_tip4_num.setText("0");
            tv_tip5_num.setText("0");
        }
        System.out.println(share.getToggleString("img"));
    }

    /**
     * Loads the first page (size 10, any status) of shop orders and previews only the newest
     * entry, index 0. Any failure resets the preview to the placeholder.
     */
    private void getShopOrder() {
        JSONObject json = new JSONObject();

        try {
            // user_id is filled from the stored userName, the phone used for login, and not from
            // the stored id.
            json.put("action", "orderlist");
            json.put("user_id", getString("userName"));
            json.put("status", "");
            json.put("p", "1");
            json.put("dingdanhao", "");
            json.put("pagesize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the unencoded request JSON under an error-level tag before sending it.
        Log.e("ssssssssssssss", "" + json);

        DataRequestMethod.NoRequestPost(getContext(), "http://travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String date) {
                try {
                    // All parsing and indexing stay inside the try, so a null bean, an empty order
                    // list or an order with no goods throws and falls to the placeholder reset in
                    // the catch.
                    ShopOrderListBean1 bean = gson.fromJson(date, ShopOrderListBean1.class);
                    // The image is taken from the first goods item of the first order. Its path is
                    // relative to the host.
                    GlideUtil.setImg1(getActivity(), "http://travel-app.example" + bean.getList().getShuzu().get(0).getGoods().get(0).getGoodsimg(), shop_det_ima);
                    shop_det_tv_1.setText(bean.getList().getShuzu().get(0).getOrder_desc());
                    shop_det_tv_2.setText(bean.getList().getShuzu().get(0).getTime());
                    String trip3_sting = "";
                    // Builds one line for all goods in the order. For example, goods A ×1 and B ×3
                    // give "名称：A   数量：1   名称：B   数量：3   ".
                    for (int i = 0; i < bean.getList().getShuzu().get(0).getGoods().size(); i++) {
                        trip3_sting = trip3_sting + "名称：" + bean.getList().getShuzu().get(0).getGoods().get(i).getGoodsname() + "   数量：" + bean.getList().getShuzu().get(0).getGoods().get(i).getNumber() + "   ";
                    }
                    shop_det_tv_3.setText(trip3_sting);
                    // spbean is assigned last, so it changes only when the whole preview was
                    // filled without an exception.
                    spbean = bean.getList().getShuzu().get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    GlideUtil.setImg1(getActivity(), "http://travel-app.example", shop_det_ima);
                    shop_det_tv_1.setText("");
                    shop_det_tv_2.setText("");
                    shop_det_tv_3.setText("暂无订单信息");
                }
            }

            @Override
            public void error(String error) {
                // A network error resets the preview just as the catch does. spbean is not
                // touched, and the placeholder text keeps it from being opened.
                GlideUtil.setImg1(getActivity(), "http://travel-app.example", shop_det_ima);
                shop_det_tv_1.setText("");
                shop_det_tv_2.setText("");
                shop_det_tv_3.setText("暂无订单信息");
            }
        });
    }


    /**
     * Gets the newest custom order and always passes its result to getTripOrder: the parsed bean
     * on success, or null when parsing fails or the request errors. The trip preview is then
     * decided there.
     */
    private void getDzOrder() {
        JSONObject json = new JSONObject();
        try {
            // The query is for status "0", page 1, limit 10, keyed by the stored "phone".
            // getTripOrder uses "userName" for its own query.
            json.put("action", "dzgerenlist");
            json.put("phone", getString("phone"));
            json.put("zhuangtai", "0");
            json.put("page", "1");
            json.put("qufen", "1");
            json.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ssssssssssssss", "" + json);
        DataRequestMethod.NoRequestPost(getActivity(), "http://travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String date) {
                try {
                    // A parse failure and a network error both go on to getTripOrder(null), so the
                    // trip preview is always decided in one place.
                    DingZhiBean bean = gson.fromJson(date, DingZhiBean.class);
                    getTripOrder(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    getTripOrder(null);
                }
            }

            @Override
            public void error(String error) {
                getTripOrder(null);
            }
        });
    }

    /**
     * Loads the newest itinerary order and chooses which order to preview: the itinerary in bean1
     * or the custom order in bean. It writes type, orderbean or dzbean to match, for onClick to
     * use.
     */
    private void getTripOrder(final DingZhiBean bean) {
        JSONObject json = new JSONObject();

        try {
            // The request asks for page 1, limit 10, with an empty status. Only the first element
            // of each list is ever shown.
            json.put("action", "xcgerenlist");
            json.put("zhuangtai", "");
            json.put("phone", getString("userName"));
            json.put("page", String.valueOf(1));
            json.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ssssssssssssss", "" + json);
        DataRequestMethod.NoRequestPost(getContext(), "http://travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String date) {
                try {
                    // bean1 is final only so it can be used in the inner code. Everything that
                    // follows runs inside one try, so any missing list, index or timestamp problem
                    // jumps to the catch.
                    final OrderTripBean bean1 = gson.fromJson(date, OrderTripBean.class);
                    // When there is no custom order (bean null or empty list), the first itinerary
                    // order is shown. If bean1 is also empty, get(0) throws, and the catch then
                    // finds no custom order to show.
                    if (bean==null||bean.getList().size() < 0 || bean.getList().size() == 0) {
                        GlideUtil.setImg1(getActivity(), "http://travel-app.example" + bean1.getList().get(0).getImg().get(0), trip_det_ima);
                        trip_det_tv_1.setText(bean1.getList().get(0).getZhuangtai());
                        trip_det_tv_2.setText(stampToDate(bean1.getList().get(0).getTime()));
                        trip_det_tv_3.setText(bean1.getList().get(0).getCtime() + "出发，从" + bean1.getList().get(0).getQidian() + "到" + bean1.getList().get(0).getZhongdian() + "," + bean1.getList().get(0).getName());
                        type = "1";
                        orderbean = bean1.getList().get(0);
                    }else {
                        // With a custom order present, the two first entries are compared by
                        // numeric timestamp and the newer one is shown. For example, itinerary
                        // time "500" against custom time "300" shows the itinerary, and a tie also
                        // goes to the itinerary because of ">=".
                        if (bean1.getList().size()>0)
                        {if (Long.valueOf(bean1.getList().get(0).getTime()) >= Long.valueOf(bean.getList().get(0).getTime())) {
                            // The itinerary preview uses the order's first image. The custom-order
                            // preview below has no image and uses the bare host address instead.
                            GlideUtil.setImg1(getActivity(), "http://travel-app.example" + bean1.getList().get(0).getImg().get(0), trip_det_ima);
                            trip_det_tv_1.setText(bean1.getList().get(0).getZhuangtai());
                            trip_det_tv_2.setText(stampToDate(bean1.getList().get(0).getTime()));
                            trip_det_tv_3.setText(bean1.getList().get(0).getCtime() + "出发，从" + bean1.getList().get(0).getQidian() + "到" + bean1.getList().get(0).getZhongdian() + "," + bean1.getList().get(0).getName());
                            type = "1";
                            orderbean = bean1.getList().get(0);
                        } else {
                            // The custom order is newer, so its status, time and route are shown,
                            // type becomes "2", and dzbean is set for onClick.
                            GlideUtil.setImg1(getActivity(), "http://travel-app.example", trip_det_ima);
                            trip_det_tv_1.setText(bean.getList().get(0).getZhuangtai());
                            trip_det_tv_2.setText(stampToDate(bean.getList().get(0).getTime()));
                            trip_det_tv_3.setText(bean.getList().get(0).getCtime() + "出发，从" + bean.getList().get(0).getChufa() + "到" + bean.getList().get(0).getZhongdian() + "。");
                            type = "2";
                            dzbean = bean.getList().get(0);
                        }}else {
                            // There are no itinerary orders but there is a custom order, so the
                            // custom order is shown as in the branch above.
                            GlideUtil.setImg1(getActivity(), "http://travel-app.example", trip_det_ima);
                            trip_det_tv_1.setText(bean.getList().get(0).getZhuangtai());
                            trip_det_tv_2.setText(stampToDate(bean.getList().get(0).getTime()));
                            trip_det_tv_3.setText(bean.getList().get(0).getCtime() + "出发，从" + bean.getList().get(0).getChufa() + "到" + bean.getList().get(0).getZhongdian() + "。");
                            type = "2";
                            dzbean = bean.getList().get(0);
                        }
                    }
                } catch (Exception e) {
                    // Recovery after any failure above: a custom order with an empty time becomes
                    // the placeholder with type "0". Otherwise the custom order is shown. When
                    // bean is null or empty, nothing in the preview or the type changes.
                    e.printStackTrace();
                    if (bean != null && bean.getList().size() > 0) {
                        // An empty time is checked before stampToDate is called, because parsing
                        // "" as a number would throw again inside this catch.
                        if (bean.getList().get(0).getTime().equals("")) {
                            GlideUtil.setImg1(getActivity(), "http://travel-app.example", trip_det_ima);
                            trip_det_tv_1.setText("");
                            trip_det_tv_2.setText("");
                            trip_det_tv_3.setText("暂无订单信息");
                            type = "0";
                        } else {
                            GlideUtil.setImg1(getActivity(), "http://travel-app.example", trip_det_ima);
                            trip_det_tv_1.setText(bean.getList().get(0).getZhuangtai());
                            trip_det_tv_2.setText(stampToDate(bean.getList().get(0).getTime()));
                            trip_det_tv_3.setText(bean.getList().get(0).getCtime() + "出发，从" + bean.getList().get(0).getChufa() + "到" + bean.getList().get(0).getZhongdian() + "。");
                            type = "2";
                            dzbean = bean.getList().get(0);
                        }
                    }
                }
            }

            @Override
            public void error(String error) {
                // On a network error, a missing custom order, an empty list or an empty time all
                // give the placeholder and type "0". In any other case the custom order is shown.
                if (bean == null || bean.getList().size() == 0 || bean.getList().get(0).getTime().equals("")) {
                    GlideUtil.setImg1(getActivity(), "http://travel-app.example", trip_det_ima);
                    trip_det_tv_1.setText("");
                    trip_det_tv_2.setText("");
                    trip_det_tv_3.setText("暂无订单信息");
                    type = "0";
                } else {
                    GlideUtil.setImg1(getActivity(), "http://travel-app.example", trip_det_ima);
                    trip_det_tv_1.setText(bean.getList().get(0).getZhuangtai());
                    trip_det_tv_2.setText(stampToDate(bean.getList().get(0).getTime()));
                    trip_det_tv_3.setText(bean.getList().get(0).getCtime() + "出发，从" + bean.getList().get(0).getChufa() + "到" + bean.getList().get(0).getZhongdian() + "。");
                    type = "2";
                    dzbean = bean.getList().get(0);
                }

            }
        });
    }

    List<Item> list = new ArrayList<>();
/**
 * Last itinerary order chosen by getTripOrder. onClick sends it to WXPayEntryActivity when type is
 * "1". It starts as an empty bean, so it is never null.
 */
private OrderTripBean.ListBean orderbean = new OrderTripBean.ListBean();
    /**
     * Last custom order chosen by getTripOrder. onClick sends it when type is "2".
     */
    private DingZhiBean.ListBean dzbean = new DingZhiBean.ListBean();
    /**
     * Tells the trip-preview clicks which bean is current: "0" for none, "1" for orderbean, "2"
     * for dzbean. Only getTripOrder changes it.
     */
    private String type = "0";

    /**
     * Loads the notice text for the marquee. It is called only from the vipuser branch of
     * onResume, where marqueeView1 belongs.
     */
    private void getNoti() {
        JSONObject json1 = new JSONObject();
        try {
            json1.put("action", "CenterTips");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = JiaJieMi.dataJiamiMethod(json1);
        // The response is logged under an error-level tag and then parsed without the
        // dataJiemiMethod step.
        DataRequestMethod.NoRequestPost(getActivity(), "http://travel-app.example/api.php/Api?", params, new DataRequestMethod.Request() {
            @Override
            public void success(String date) {
                Log.e("dddddddddddddddddd", date);
                try {
                    JSONObject obj = new JSONObject(date);
                    // When "slay" is not "1" or the body is not JSON, the marquee keeps its
                    // earlier text.
                    if (obj.getString("slay").equals("1")) {
                        // An empty info string is replaced by "暂无公告", so the marquee never starts
                        // with blank text.
                        if (!obj.getString("info").equals("")) {
                            String name = obj.getString("info");
                            marqueeView1.startWithText(name);
                        } else {
                            marqueeView1.startWithText("暂无公告");
                        }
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

    /*
    * 将时间戳转化为时间
    */
    public static String stampToDate(String s) {
        String res;
        // Formats a Unix time in seconds as year-month-day hour:minute, using a new formatter for
        // each call. The device's default locale and time zone apply.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // new Long parses the string as a decimal number. An empty or non-numeric string throws
        // NumberFormatException, which callers either catch or avoid by checking for "" first.
        long lt = new Long(s);
        // The seconds are multiplied by 1000 because Date takes milliseconds. For example, "120"
        // becomes 120000 ms, two minutes after the epoch.
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }
    List<DingZhiBean> list1 = new ArrayList<>();
    List<String> listnote = new ArrayList<>();
    /**
     * The shop order last previewed by getShopOrder, sent to WXPayEntryActivity as "order" by the
     * shop detail taps. It starts as an empty bean.
     */
    ShopOrderListBean1.ListBean.ShuzuBean spbean = new ShopOrderListBean1.ListBean.ShuzuBean();

    /**
     * Flipping starts whenever the fragment becomes visible. getNoti may supply the text before or
     * after this point.
     */
    @Override
    public void onStart() {
        super.onStart();
        // marqueeView1 is bound in initView, which must have run before onStart so that this call
        // does not hit a null view.
        marqueeView1.startFlipping();
    }

    /**
     * Stops the flipping animation while the fragment is not visible. The next onStart starts it
     * again.
     */
    @Override
    public void onStop() {
        super.onStop();
        marqueeView1.stopFlipping();
    }
}
