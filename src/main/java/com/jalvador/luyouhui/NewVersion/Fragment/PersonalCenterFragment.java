/*
 * Runs a personal-center screen with two alternative panels, a member panel and an agent panel,
 * and shows one of them based on the stored login flag and level. initView binds every widget and
 * wires the click handlers. Most handlers check the login flag, then open either the login screen
 * or a feature screen. Each onResume clears the cached order details, picks a panel and sends
 * three server requests: user info, the latest shop order, and a trip-order request that leads
 * into a custom-order request and ends in CheckOrderMessage. The fields j_trip_order_detail,
 * j_dz_order_detail, str_dz_or_xc and j_msg_shop_order carry those callback results to the
 * order-summary click handlers.
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.InvitationPartnerActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.GlActivity;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.LYH.Activity.MyServiceProviderActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.GuanLiActivity;
import com.jalvador.luyouhui.LYH.Activity.Myachievement;
import com.jalvador.luyouhui.LYH.Activity.PartnerAchievement;
import com.jalvador.luyouhui.LYH.Activity.XiaoFeiListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WXURLFenXiang;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.CommonInformation;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyCooperationActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyLowerLevelActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MySharesActivity;
import com.jalvador.luyouhui.NewVersion.Activity.OrderActivity;
import com.jalvador.luyouhui.NewVersion.Activity.SetActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopOrderListActivity;
import com.jalvador.luyouhui.NewVersion.Tool.TimeTools;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.DingZhiBean;
import com.jalvador.luyouhui.bean.OrderTripBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.EaseImageView;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many widgets exist twice, for example ll_trip_order_show and ll_trip_order_show1, trip_det_tv_1
 * and trip_det_tv_11, shop_det_tv_3 and shop_det_tv_31. The code writes both copies together, so
 * the two summaries show the same data whichever one is visible.
 */
public class PersonalCenterFragment extends BaseFragment {

    /**
     * Supplies the fragment_personal_center layout; every id that initView looks up has to be
     * defined in it for the bindings below to find their views.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_personal_center);
    }

    @Override
    public void initView() {
        // sharedPreUtil is created only here, and onResume, CheckLogin and all request builders
        // read it, so initView has to have run before the fragment resumes or those reads fail.
        sharedPreUtil = new SharedPreUtil(getContext());
        sc_members = findViewById(R.id.sc_members);
        iv_members_setting = findViewById(R.id.iv_members_setting);
        members_head = findViewById(R.id.members_head);
        rl_message = findViewById(R.id.rl_message);
        tv_members_name = findViewById(R.id.tv_members_name);
        shop_det_tv_1 = findViewById(R.id.shop_det_tv_1);
        shop_det_tv_2 = findViewById(R.id.shop_det_tv_2);
        shop_det_tv_3 = findViewById(R.id.shop_det_tv_3);
        shop_det_tv_11 = findViewById(R.id.shop_det_tv_11);
        shop_det_tv_21 = findViewById(R.id.shop_det_tv_21);
        shop_det_tv_31 = findViewById(R.id.shop_det_tv_31);
        ll_level = findViewById(R.id.ll_level);
        tv_level = findViewById(R.id.tv_level);
        tv_quan = findViewById(R.id.tv_quan);
        tv_lurong = findViewById(R.id.tv_lurong);
        tv_no_data1 = findViewById(R.id.tv_no_data1);
        tv_no_data2 = findViewById(R.id.tv_no_data2);
        tv_no_data3 = findViewById(R.id.tv_no_data3);
        tv_no_data4 = findViewById(R.id.tv_no_data4);
        ll_trip_order1 = findViewById(R.id.ll_trip_order1);
        ll_trip_order2 = findViewById(R.id.ll_trip_order2);
        ll_trip_order3 = findViewById(R.id.ll_trip_order3);
        ll_trip_order4 = findViewById(R.id.ll_trip_order4);
        ll_trip_order_show = findViewById(R.id.ll_trip_order_show);
        ll_shop_order1 = findViewById(R.id.ll_shop_order1);
        ll_shop_order2 = findViewById(R.id.ll_shop_order2);
        ll_shop_order3 = findViewById(R.id.ll_shop_order3);
        ll_shop_order4 = findViewById(R.id.ll_shop_order4);
        ll_shop_order_show = findViewById(R.id.ll_shop_order_show);
        ll_more_1 = findViewById(R.id.ll_more_1);
        ll_more_2 = findViewById(R.id.ll_more_2);
        ll_more_3 = findViewById(R.id.ll_more_3);
        ll_more_4 = findViewById(R.id.ll_more_4);
        ll_more_5 = findViewById(R.id.ll_more_5);
        ll_more_6 = findViewById(R.id.ll_more_6);
        ll_trip_new_order1 = findViewById(R.id.ll_trip_new_order1);
        ll_trip_new_order2 = findViewById(R.id.ll_trip_new_order2);
        ll_trip_new_order3 = findViewById(R.id.ll_trip_new_order3);
        ll_trip_new_order4 = findViewById(R.id.ll_trip_new_order4);
        shop_order = findViewById(R.id.shop_order);
        shop_order1 = findViewById(R.id.shop_order1);
        trip_order = findViewById(R.id.trip_order);
        trip_order1 = findViewById(R.id.trip_order1);
        more_5 = findViewById(R.id.more_5);
        sc_daili = findViewById(R.id.sc_daili);
        iv_dl_setting = findViewById(R.id.iv_dl_setting);
        iv_dl_head = findViewById(R.id.iv_dl_head);
        tv_dl_name = findViewById(R.id.tv_dl_name);
        tv_dl_level = findViewById(R.id.tv_dl_level);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_num_1 = findViewById(R.id.tv_num_1);
        tv_num_2 = findViewById(R.id.tv_num_2);
        tv_num_3 = findViewById(R.id.tv_num_3);
        trip_det_tv_1 = findViewById(R.id.trip_det_tv_1);
        trip_det_tv_2 = findViewById(R.id.trip_det_tv_2);
        trip_det_tv_3 = findViewById(R.id.trip_det_tv_3);
        trip_det_tv_11 = findViewById(R.id.trip_det_tv_11);
        trip_det_tv_21 = findViewById(R.id.trip_det_tv_21);
        trip_det_tv_31 = findViewById(R.id.trip_det_tv_31);
        ll_my_wallet = findViewById(R.id.ll_my_wallet);
        ll_team1 = findViewById(R.id.ll_team1);
        ll_team2 = findViewById(R.id.ll_team2);
        ll_team3 = findViewById(R.id.ll_team3);
        ll_team4 = findViewById(R.id.ll_team4);
        ll_sq_1 = findViewById(R.id.ll_sq_1);
        ll_sq_2 = findViewById(R.id.ll_sq_2);
        ll_sq_3 = findViewById(R.id.ll_sq_3);
        ll_trip_order11 = findViewById(R.id.ll_trip_order11);
        ll_trip_order12 = findViewById(R.id.ll_trip_order12);
        ll_trip_order13 = findViewById(R.id.ll_trip_order13);
        ll_trip_order14 = findViewById(R.id.ll_trip_order14);
        ll_trip_order_show1 = findViewById(R.id.ll_trip_order_show1);
        ll_shop_order11 = findViewById(R.id.ll_shop_order11);
        ll_shop_order12 = findViewById(R.id.ll_shop_order12);
        ll_shop_order13 = findViewById(R.id.ll_shop_order13);
        ll_shop_order14 = findViewById(R.id.ll_shop_order14);
        ll_shop_order_show1 = findViewById(R.id.ll_shop_order_show1);
        ll_dl_more1 = findViewById(R.id.ll_dl_more1);
        ll_dl_more2 = findViewById(R.id.ll_dl_more2);
        ll_dl_more3 = findViewById(R.id.ll_dl_more3);
        ll_dl_more4 = findViewById(R.id.ll_dl_more4);
        ll_dl_more5 = findViewById(R.id.ll_dl_more5);
        more_2_share = findViewById(R.id.more_2_share);
        lin_tip1_1 = findViewById(R.id.lin_tip1_1);
        lin_tip1_2 = findViewById(R.id.lin_tip1_2);
        lin_tip2_1 = findViewById(R.id.lin_tip2_1);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        ll_dl_more_fx = findViewById(R.id.ll_dl_more_fx);// 分享
        // Both settings icons start SetActivity for a result with request code 291;
        // onActivityResult acts only when that request comes back with result code 293.
        iv_members_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(getActivity(), SetActivity.class, 291);
            }
        });
        iv_dl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(getActivity(), SetActivity.class, 291);
            }
        });
        // The avatar taps go through CheckLogin, which opens the login screen itself when the flag
        // is not "1", so the handler only needs to act on a true result.
        members_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLogin()) {
                    startActivity(getActivity(), MyActivity.class);
                }
            }
        });
        iv_dl_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLogin()) {
                    startActivity(getActivity(), MyActivity.class);
                }
            }
        });

        // The cooperation entry opens with no login check, unlike most entries below; more_5 leads
        // to the same screen, and getPersonMessage shows more_5 only for level "2".
        ll_more_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyCooperationActivity.class);
                startActivity(intent);
            }
        });

        more_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyCooperationActivity.class);
                startActivity(intent);
            }
        });
        // From here most handlers follow one pattern: if the login toggle read through share is
        // not exactly "1", and that includes an empty value, the login screen opens instead of the
        // feature. These checks read share, while CheckLogin and onResume read sharedPreUtil.
        more_2_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(getActivity(), MySharesActivity.class);
                }
            }
        });
        // 分享
        ll_more_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(new Intent(getContext(), WXURLFenXiang.class));
                }
            }
        });
        ll_dl_more_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(new Intent(getContext(), WXURLFenXiang.class));
                }
            }
        });
        // The wallet entry and lin_tip1_1 both open GuanLiActivity; lin_tip1_2 and ll_left both
        // open XiaoFeiListActivity; lin_tip2_1 and ll_right both open GlActivity, so each of these
        // destinations has two entry points.
        ll_my_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(new Intent(getContext(), GuanLiActivity.class));
                }

            }
        });
        ll_team1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(new Intent(getContext(), MyLowerLevelActivity.class));
                }
            }
        });
        ll_team2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(new Intent(getContext(), InvitationPartnerActivity.class));
                }
            }
        });
        ll_team3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    // The user id stored under uid is sent under the extra name userName, together
                    // with a fixed type string that this screen does not interpret.
                    Intent intent = new Intent();
                    intent.setClass(getContext(), Myachievement.class);
                    intent.putExtra("userName", share.getToggleString("uid"));
                    intent.putExtra("type", "2019");
                    startActivity(intent);
                }
            }
        });
        ll_team4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(new Intent(getContext(), PartnerAchievement.class));
                }
            }
        });

        // The agent-panel entry opens MyServiceProviderActivity with type "2"; the member entry
        // ll_more_5 below opens the same activity with type "1".
        ll_dl_more3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyServiceProviderActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            }
        });
        ll_more_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyServiceProviderActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            }
        });
        // Opens the contract page in MutualWebView with no login check. The phone query parameter
        // comes from the stored userName and the type parameter is 2 when the qufen toggle equals
        // "1", otherwise 1, including when qufen is empty.
        ll_dl_more4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), MutualWebView.class);
                if (sharedPreUtil.getToggleString("qufen").equals("1")) {
                    intent.putExtra("url","http://app.example/index.php/Fenxiang/heTong?phone="+sharedPreUtil.getToggleString("userName")+"&type=2");
                } else {
                    intent.putExtra("url","http://app.example/index.php/Fenxiang/heTong?phone="+sharedPreUtil.getToggleString("userName")+"&type=1");
                }
                startActivity(intent);
            }
        });
        lin_tip1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(new Intent(getContext(), GuanLiActivity.class));
                }
            }
        });
        lin_tip1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(getActivity(), XiaoFeiListActivity.class);
                }

            }
        });
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(getActivity(), XiaoFeiListActivity.class);
                }
            }
        });
        lin_tip2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("type", "1");
                    startActivity(getActivity(), GlActivity.class);
                }
            }
        });
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("type", "1");
                    startActivity(getActivity(), GlActivity.class);
                }
            }
        });
        // ll_more_2 here and ll_dl_more2 below both open CommonInformation once the login flag is
        // "1".
        ll_more_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(new Intent(getContext(), CommonInformation.class));
                }
            }
        });
        ll_dl_more2.setOnClickListener(new View.OnClickListener() {//代理资料
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivity(new Intent(getContext(), CommonInformation.class));
                }
            }
        });

        // The customer-service entries skip the login check; getKefu asks the server for the
        // number on every tap and only dials after a successful reply.
        ll_more_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getKefu();
            }
        });
        ll_dl_more1.setOnClickListener(new View.OnClickListener() {//客服
            @Override
            public void onClick(View v) {
                getKefu();
            }
        });

        // The four trip-status tiles differ only in the zt string, "1" to "4", and all open
        // OrderActivity. ll_trip_order11 to ll_trip_order14 further down repeat the same codes for
        // the second copy.
        ll_trip_order1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "1");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });
        ll_trip_order2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "2");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });
        ll_trip_order3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "3");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });
        ll_trip_order4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "4");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });
        ll_trip_order11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "1");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });
        ll_trip_order12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "2");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });
        ll_trip_order13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "3");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });
        ll_trip_order14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "4");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });

        // The shop-status tiles use zt "1", "2", "3" and then "5" for the fourth tile rather than
        // "4", and all open ShopOrderListActivity. ll_shop_order11 to ll_shop_order14 repeat the
        // same codes.
        ll_shop_order1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "1");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });
        ll_shop_order2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "2");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });
        ll_shop_order3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "3");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });
        ll_shop_order4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "5");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });
        ll_shop_order11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "1");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });
        ll_shop_order12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "2");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });
        ll_shop_order13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "3");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });
        ll_shop_order14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "5");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });

        // The section headers use zt "0", which none of the status tiles uses, for trip orders
        // here and for shop orders in shop_order and shop_order1.
        trip_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "0");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });
        trip_order1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "0");
                    startActivity(getActivity(), OrderActivity.class);
                }
            }
        });
        shop_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "0");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });
        shop_order1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    intent.putExtra("zt", "0");
                    startActivity(getActivity(), ShopOrderListActivity.class);
                }
            }
        });

        // Opens WXPayEntryActivity for whichever order CheckOrderMessage placed in the trip
        // summary, chosen by str_dz_or_xc. When that is still "" neither branch runs. The bean is
        // rebuilt from the cached JSON on every tap. A missing key, an unparsable count or a null
        // detail throws inside the try, is printed, and the tap opens nothing.
        ll_trip_order_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    if (str_dz_or_xc.equals("dz")) {
                        try {
                            DingZhiBean.ListBean listBea = new DingZhiBean.ListBean();
                            listBea.setId(j_dz_order_detail.getString("id"));
                            listBea.setChufa(j_dz_order_detail.getString("departure"));
                            listBea.setZhuangtai(j_dz_order_detail.getString("dz_status"));
                            listBea.setXcnumber(j_dz_order_detail.getString("dz_order_number"));
                            listBea.setCtime(TimeTools.timeStamp2Date(j_dz_order_detail.getString("chufa_time"), ""));
                            // The party size is the sum of the adult and child counts, so adult
                            // "2" and child "1" give "3"; a count that is not an integer throws
                            // NumberFormatException and the tap opens nothing.
                            listBea.setZren(String.valueOf(Integer.parseInt(j_dz_order_detail.getString("adult")) + Integer.parseInt(j_dz_order_detail.getString("child"))));
                            listBea.setZjia(j_dz_order_detail.getString("dz_price"));
                            Intent intent = new Intent(getContext(), WXPayEntryActivity.class);
                            intent.putExtra("dz", listBea);
                            intent.putExtra("type", "dz");
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (str_dz_or_xc.equals("xc")) {
                        try {
                            OrderTripBean.ListBean listBea = new OrderTripBean.ListBean();
                            // The client name comes from the nested xingcheng object; the other
                            // fields, including m_id for the hid, are top-level keys of the first
                            // trip order.
                            listBea.setName(j_trip_order_detail.getJSONObject("xingcheng").getString("clientname"));
                            listBea.setZhuangtai(j_trip_order_detail.getString("order_status"));
                            listBea.setXcnumber(j_trip_order_detail.getString("xc_order_number"));
                            listBea.setCtime(j_trip_order_detail.getString("c_time"));
                            listBea.setZren(j_trip_order_detail.getString("with"));
                            listBea.setZjia(j_trip_order_detail.getString("zprice"));
                            listBea.setHid(j_trip_order_detail.getString("m_id"));
                            Intent intent = new Intent(getContext(), WXPayEntryActivity.class);
                            intent.putExtra("trip", listBea);
                            intent.putExtra("type", "order");
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Same logic as the ll_trip_order_show handler for the second copy of the trip summary;
        // the two handlers have to change together or the copies would open different screens.
        ll_trip_order_show1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    if (str_dz_or_xc.equals("dz")) {
                        try {
                            DingZhiBean.ListBean listBea = new DingZhiBean.ListBean();
                            listBea.setId(j_dz_order_detail.getString("id"));
                            listBea.setChufa(j_dz_order_detail.getString("departure"));
                            listBea.setZhuangtai(j_dz_order_detail.getString("dz_status"));
                            listBea.setXcnumber(j_dz_order_detail.getString("dz_order_number"));
                            listBea.setCtime(TimeTools.timeStamp2Date(j_dz_order_detail.getString("chufa_time"), ""));
                            listBea.setZren(String.valueOf(Integer.parseInt(j_dz_order_detail.getString("adult")) + Integer.parseInt(j_dz_order_detail.getString("child"))));
                            listBea.setZjia(j_dz_order_detail.getString("dz_price"));
                            Intent intent = new Intent(getContext(), WXPayEntryActivity.class);
                            intent.putExtra("dz", listBea);
                            intent.putExtra("type", "dz");
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (str_dz_or_xc.equals("xc")) {
                        try {
                            OrderTripBean.ListBean listBea = new OrderTripBean.ListBean();
                            listBea.setName(j_trip_order_detail.getJSONObject("xingcheng").getString("clientname"));
                            listBea.setZhuangtai(j_trip_order_detail.getString("order_status"));
                            listBea.setXcnumber(j_trip_order_detail.getString("xc_order_number"));
                            listBea.setCtime(j_trip_order_detail.getString("c_time"));
                            listBea.setZren(j_trip_order_detail.getString("with"));
                            listBea.setZjia(j_trip_order_detail.getString("zprice"));
                            listBea.setHid(j_trip_order_detail.getString("m_id"));
                            Intent intent = new Intent(getContext(), WXPayEntryActivity.class);
                            intent.putExtra("trip", listBea);
                            intent.putExtra("type", "order");
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Passes the first shop order as the raw JSON text cached by getGoodsOrder, with type
        // shopdet1. Until a successful goods reply has stored a non-empty string, the tap does
        // nothing.
        ll_shop_order_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    if (j_msg_shop_order != null && !j_msg_shop_order.equals("")) {
                        Intent intent = new Intent(getContext(), WXPayEntryActivity.class);
                        intent.putExtra("order", j_msg_shop_order);
                        intent.putExtra("type", "shopdet1");
                        getContext().startActivity(intent);
                    }
                }
            }
        });

        // Second copy of the shop-summary handler, with the same null and empty-string guard on
        // j_msg_shop_order.
        ll_shop_order_show1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    if (j_msg_shop_order != null && !j_msg_shop_order.equals("")) {
                        Intent intent = new Intent(getContext(), WXPayEntryActivity.class);
                        intent.putExtra("order", j_msg_shop_order);
                        intent.putExtra("type", "shopdet1");
                        getContext().startActivity(intent);
                    }
                }
            }
        });


    }

    /**
     * Returns true only when the stored login toggle equals "1". Otherwise it opens the login
     * screen itself and returns false, so callers only act on true. The boxed Boolean it returns
     * is never null.
     */
    private Boolean CheckLogin() {
        if (sharedPreUtil.getToggleString("login").equals("1")) {
            return true;
        } else {
            startActivity(getActivity(), LoginActivity.class);
            return false;
        }
    }

    /**
     * Left empty; view binding happens in initView and data loading in onResume.
     */
    @Override
    public void setView() {

    }

    /**
     * Records which order the trip summary shows: "dz" for the custom order or "xc" for the trip
     * order. Only CheckOrderMessage sets it. It starts as "" and is left unchanged when both
     * details are null.
     */
    private String str_dz_or_xc = "";

    /**
     * Runs every time the fragment comes back to the front, so the whole screen is rebuilt each
     * time. Both order details are cleared first so that CheckOrderMessage sees only results from
     * this round of requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        j_dz_order_detail = null;
        j_trip_order_detail = null;
        if (sharedPreUtil.getToggleString("login").equals("1")) {
            // The panel is picked from the level saved before this round. getPersonMessage saves
            // the fresh level only when its reply arrives, so a changed level switches panels on
            // the next resume. Level "2" or "3" shows the agent panel; any other value, including
            // empty, shows the member panel.
            if (sharedPreUtil.getToggleString("level").equals("2") || sharedPreUtil.getToggleString("level").equals("3")) {
                sc_members.setVisibility(View.GONE);
                sc_daili.setVisibility(View.VISIBLE);
            } else {
                sc_members.setVisibility(View.VISIBLE);
                sc_daili.setVisibility(View.GONE);
            }
            // The three requests start together. Only the trip and custom-order requests are
            // chained, because CheckOrderMessage needs both results to decide which one to show.
            getPersonMessage();
            getTripOrder();
            getGoodsOrder();
        } else {
            // Logged-out state: the member panel shows a placeholder name, zero counts, and
            // no-data labels in place of both order summaries, and no request is sent.
            sc_members.setVisibility(View.VISIBLE);
            sc_daili.setVisibility(View.GONE);
            GlideUtil.setImg1(getActivity(), "", members_head);
            tv_members_name.setText("未登录");
            tv_quan.setText("0");
            tv_lurong.setText("0");
            tv_no_data1.setVisibility(View.VISIBLE);
            tv_no_data3.setVisibility(View.VISIBLE);
            ll_trip_new_order1.setVisibility(View.GONE);
            ll_trip_new_order3.setVisibility(View.GONE);

            ll_trip_new_order4.setVisibility(View.GONE);
            ll_trip_new_order2.setVisibility(View.GONE);
            tv_no_data4.setVisibility(View.VISIBLE);
            tv_no_data2.setVisibility(View.VISIBLE);
            shop_det_tv_3.setVisibility(View.GONE);
            shop_det_tv_31.setVisibility(View.GONE);
            trip_det_tv_3.setVisibility(View.GONE);
            trip_det_tv_31.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for one shop order (status "0", page "1", num "1") and shows it in both shop summaries.
     * Views change only when the reply parses and has sta "1". An empty reply, another sta value
     * or the error callback leaves the views as they were.
     */
    private void getGoodsOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "goodslist");
            jsonObject.put("uid", sharedPreUtil.getToggleString("uid"));
            jsonObject.put("status", "0");
            jsonObject.put("p", "1");
            jsonObject.put("num", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    if (result == null || result.equals("")) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("sta").equals("1")) {
                        if (jsonObject.getJSONArray("msg").length() != 0) {
                            // Only the first order is used. Its JSON text is cached in
                            // j_msg_shop_order for the two shop-summary click handlers.
                            JSONObject jsonObject1 = jsonObject.getJSONArray("msg").getJSONObject(0);
                            j_msg_shop_order = jsonObject1.toString();
                            ll_trip_new_order4.setVisibility(View.VISIBLE);
                            ll_trip_new_order2.setVisibility(View.VISIBLE);
                            tv_no_data4.setVisibility(View.GONE);
                            tv_no_data2.setVisibility(View.GONE);
                            JSONArray jsonArray = jsonObject1.getJSONArray("goods");
                            // Joins the goods names with "、" and no leading separator, so names A
                            // and B give "A、B". An empty goods array leaves the string empty while
                            // the order is still shown.
                            String str = "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                if (str.equals("")) {
                                    str = jsonObject2.getString("name");
                                } else {
                                    str += "、" + jsonObject2.getString("name");
                                }
                            }
                            shop_det_tv_3.setVisibility(View.VISIBLE);
                            shop_det_tv_31.setVisibility(View.VISIBLE);
                            // The sentence puts together the sid field, the joined names and
                            // order_status. order_status is shown as returned here and in
                            // shop_det_tv_1, with no mapping to a label, unlike the trip order.
                            shop_det_tv_3.setText("您在" + jsonObject1.getString("sid") + "店铺购买的" + str + jsonObject1.getString("order_status") + ",请及时关注订单状态!");
                            shop_det_tv_31.setText("您在" + jsonObject1.getString("sid") + "店铺购买的" + str + jsonObject1.getString("order_status") + ",请及时关注订单状态!");
                            shop_det_tv_1.setText(jsonObject1.getString("order_status"));
                            shop_det_tv_11.setText(jsonObject1.getString("order_status"));
                        } else {
                            ll_trip_new_order4.setVisibility(View.GONE);
                            ll_trip_new_order2.setVisibility(View.GONE);
                            tv_no_data4.setVisibility(View.VISIBLE);
                            tv_no_data2.setVisibility(View.VISIBLE);
                            shop_det_tv_3.setVisibility(View.GONE);
                            shop_det_tv_31.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }

    /**
     * Fetches the user's profile, saves its level and fills either the member header for level "1"
     * or the agent header for any other level. A reply with sta other than "1" shows its msg as a
     * toast; the error callback does nothing.
     */
    private void getPersonMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "user_info");
            jsonObject.put("uid", sharedPreUtil.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    if (result == null || result.equals("")) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("sta").equals("1")) {
                        // Saving the level here is what feeds the panel choice in the next
                        // onResume.
                        sharedPreUtil.setToggleString("level", jsonObject.getJSONObject("msg").getString("level"));
                        if (jsonObject.getJSONObject("msg").getString("level").equals("1")) {
                            GlideUtil.setImg1(getActivity(), jsonObject.getJSONObject("msg").getString("img"), members_head);
                            // An empty username falls back to the phone number, and each empty
                            // count field displays as "0".
                            tv_members_name.setText(jsonObject.getJSONObject("msg").getString("username").equals("") ? jsonObject.getJSONObject("msg").getString("phone") : jsonObject.getJSONObject("msg").getString("username"));
                            tv_quan.setText(jsonObject.getJSONObject("msg").getString("xfquan").equals("") ? "0" : jsonObject.getJSONObject("msg").getString("xfquan"));
                            tv_lurong.setText(jsonObject.getJSONObject("msg").getString("lurong").equals("") ? "0" : jsonObject.getJSONObject("msg").getString("lurong"));
                        } else {
                            GlideUtil.setImg1(getActivity(), jsonObject.getJSONObject("msg").getString("img"), iv_dl_head);
                            tv_dl_name.setText(jsonObject.getJSONObject("msg").getString("username").equals("") ? jsonObject.getJSONObject("msg").getString("phone") : jsonObject.getJSONObject("msg").getString("username"));
                            // Only levels "2" and "3" set the level label and the visibility of
                            // more_5. Any other level other than "1" still fills the agent header
                            // but leaves those two unchanged.
                            if (jsonObject.getJSONObject("msg").getString("level").equals("2")) {
                                tv_dl_level.setText("业务员");
                                more_5.setVisibility(View.VISIBLE);
                            }
                            if (jsonObject.getJSONObject("msg").getString("level").equals("3")) {
                                tv_dl_level.setText("代理");
                                more_5.setVisibility(View.GONE);
                            }
                            // sctime goes through TimeTools.timeStamp2Date with an empty second
                            // argument, the same call used for the custom-order departure time.
                            tv_end_time.setText("到期日：" + TimeTools.timeStamp2Date(jsonObject.getJSONObject("msg").getString("sctime"), ""));
                            tv_num_1.setText(jsonObject.getJSONObject("msg").getString("tixian_yongjin").equals("") ? "0" : jsonObject.getJSONObject("msg").getString("tixian_yongjin"));
                            tv_num_2.setText(jsonObject.getJSONObject("msg").getString("xfquan").equals("") ? "0" : jsonObject.getJSONObject("msg").getString("xfquan"));
                            tv_num_3.setText(jsonObject.getJSONObject("msg").getString("lurong").equals("") ? "0" : jsonObject.getJSONObject("msg").getString("lurong"));
                        }
                    } else {
                        Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(String result) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Result 293 for request 291, both from SetActivity, clears the data held by share, opens the
     * login screen and finishes the host activity. Every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291 && resultCode == 293) {
            share.clearData();
            startActivity(getActivity(), LoginActivity.class);
            getActivity().finish();
        }
    }

    /**
     * onResume always shows exactly one of these two scroll views and hides the other.
     */
    private ScrollView sc_members,sc_daili;//会员 代理
    /**
     * The first trip order and the first custom order from the latest requests. They stay null
     * when a list is empty or a request fails, and onResume resets both to null before each new
     * round.
     */
    private JSONObject j_trip_order_detail, j_dz_order_detail;
    private ImageView iv_members_setting, iv_dl_setting;//设置
    private EaseImageView members_head, iv_dl_head;//头像
    private RelativeLayout rl_message;//消息
    private TextView tv_members_name, tv_dl_name, tv_end_time, tv_dl_level;//名称
    private TextView shop_det_tv_1, shop_det_tv_2, shop_det_tv_3;
    private TextView shop_det_tv_11, shop_det_tv_21, shop_det_tv_31;
    private LinearLayout ll_level, ll_team1, ll_team2, ll_team3, ll_team4, ll_dl_more1, ll_dl_more2, ll_dl_more3, ll_dl_more4, ll_dl_more5, ll_dl_more_fx;//等级
    private TextView tv_level, tv_quan, tv_lurong, tv_no_data1, tv_no_data2, tv_no_data3, tv_no_data4, tv_num_1, tv_num_2, tv_num_3;//等级 0 0 0

    private LinearLayout ll_trip_order1, ll_trip_order2, ll_trip_order3, ll_trip_order4, ll_shop_order1, ll_shop_order2, ll_shop_order3, ll_shop_order4;//旅游订单
    private LinearLayout ll_trip_order_show, ll_shop_order_show;//定制订单  商品订单

    private LinearLayout ll_more_1, ll_more_2, ll_more_3, ll_more_4, ll_more_5, ll_more_6;// 微信分享 个人资料 合作伙伴  客服
    private LinearLayout ll_trip_new_order1, ll_trip_new_order2, ll_trip_new_order3, ll_trip_new_order4;//基础信息和部分订单
    private LinearLayout ll_sq_1, ll_sq_2, ll_sq_3;//申请中心
    private LinearLayout ll_my_wallet, lin_tip1_1, lin_tip1_2, lin_tip2_1, ll_left, ll_right, shop_order, more_2_share, more_5, shop_order1, trip_order, trip_order1;//钱包
    private TextView trip_det_tv_1, trip_det_tv_2, trip_det_tv_3, trip_det_tv_11, trip_det_tv_21, trip_det_tv_31;

    private LinearLayout ll_trip_order11, ll_trip_order12, ll_trip_order13, ll_trip_order14;//代理 定制订单
    private LinearLayout ll_trip_order_show1;//代理 定制订单
    private LinearLayout ll_shop_order11, ll_shop_order12, ll_shop_order13, ll_shop_order14;//代理 商品订单
    private LinearLayout ll_shop_order_show1;//代理 商品订单


    /**
     * Created in initView; it holds the login flag, level, uid, userName and qufen values that
     * this screen reads.
     */
    private SharedPreUtil sharedPreUtil;
    /**
     * JSON text of the first shop order from getGoodsOrder; null until a successful reply with a
     * non-empty list.
     */
    private String j_msg_shop_order = null;

    /**
     * Asks the server for the customer-service number on each tap, saves it under kefu and opens
     * the dialer with it. ACTION_DIAL only fills in the number for the user, so no call permission
     * is needed. A sta other than "1" or the error callback does nothing.
     */
    private void getKefu() {
        // 客服
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "kefu");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("sta").equals("1")) {
                        // The number is saved through share, replacing any earlier kefu value,
                        // before the dialer opens.
                        share.setToggleString("kefu", jsonObject.getString("data"));
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + jsonObject.getString("data")));
                        startActivity(intent);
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

    /*
    用户中心获取订单
     */
    private void getTripOrder() {
        // Requests trip orders with status "0", page "1", two per page, and keeps only the first
        // item. Whatever the outcome (a parsed reply, an unparsable reply or the error callback),
        // it then calls getDZOrder, so the custom-order request always follows.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "trip_order");
            jsonObject.put("uid", sharedPreUtil.getToggleString("uid"));
            jsonObject.put("o_status", "0");
            jsonObject.put("p", "1");
            jsonObject.put("num", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    if (result != null && !result.equals("")) {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("sta").equals("1")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("msg");
                            if (jsonArray.length() != 0) {
                                // Set only for a non-empty list; otherwise the field stays null
                                // from onResume.
                                j_trip_order_detail = jsonArray.getJSONObject(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try so that a malformed trip reply still goes on to the
                // custom-order request.
                getDZOrder();
            }

            @Override
            public void error(String result) {
                getDZOrder();
            }
        });
    }

    /**
     * Builds the same request shape for custom orders. After a non-empty reply that parses, it
     * calls CheckOrderMessage even when sta is not "1". An empty reply, a parse failure or the
     * error callback ends the chain without updating the trip summary.
     */
    private void getDZOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "dzorder");
            jsonObject.put("uid", sharedPreUtil.getToggleString("uid"));
            jsonObject.put("dz_status", "0");
            jsonObject.put("p", "1");
            jsonObject.put("num", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    if (result == null || result.equals("")) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("sta").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("msg");
                        if (jsonArray.length() != 0) {
                            j_dz_order_detail = jsonArray.getJSONObject(0);
                        }
                    }
                    // Runs only after both requests have finished, so j_trip_order_detail already
                    // holds this round's trip result when the choice is made.
                    CheckOrderMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
            }
        });
    }

    /**
     * Decides which order fills the trip summary. With neither detail the no-data labels show;
     * with only one detail that one is shown. With both, the trip order wins only when its c_time
     * date is strictly later than the custom order's departure date. An equal date or an
     * unparsable one shows the custom order.
     */
    private void CheckOrderMessage() {
        // Both missing: the no-data labels replace the summary in both copies, and str_dz_or_xc is
        // left as it was.
        if (j_trip_order_detail == null && j_dz_order_detail == null) {
            tv_no_data1.setVisibility(View.VISIBLE);
            tv_no_data3.setVisibility(View.VISIBLE);
            ll_trip_new_order1.setVisibility(View.GONE);
            ll_trip_new_order3.setVisibility(View.GONE);
            trip_det_tv_3.setVisibility(View.GONE);
            trip_det_tv_31.setVisibility(View.GONE);
        }

        if (j_trip_order_detail == null) {
            if (j_dz_order_detail != null) {
                try {
                    // The custom order alone fills the summary, and "dz" tells the summary click
                    // handlers to build a DingZhiBean from j_dz_order_detail.
                    str_dz_or_xc = "dz";
                    tv_no_data1.setVisibility(View.GONE);
                    tv_no_data3.setVisibility(View.GONE);
                    ll_trip_new_order1.setVisibility(View.VISIBLE);
                    ll_trip_new_order3.setVisibility(View.VISIBLE);
                    trip_det_tv_1.setText("定制行程");
                    // chufa_time is read as a seconds timestamp by getStrTime. A non-numeric value
                    // throws NumberFormatException, which the JSONException catch here does not
                    // handle. It then reaches the catch in getDZOrder's callback with the summary
                    // only partly updated.
                    trip_det_tv_2.setText(getStrTime(j_dz_order_detail.getString("chufa_time")));
                    trip_det_tv_3.setVisibility(View.VISIBLE);
                    trip_det_tv_11.setText("定制行程");
                    trip_det_tv_21.setText(getStrTime(j_dz_order_detail.getString("chufa_time")));
                    trip_det_tv_31.setVisibility(View.VISIBLE);
                    trip_det_tv_3.setText("您的旅行订单时间为 " + getStrTime(j_dz_order_detail.getString("chufa_time")) + " 注意时间安排！");
                    trip_det_tv_31.setText("您的旅行订单时间为 " + getStrTime(j_dz_order_detail.getString("chufa_time")) + " 注意时间安排！");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // with no custom order, the trip order is shown
                if (j_dz_order_detail == null || isDate2Bigger(j_trip_order_detail.getString("c_time"), TimeTools.timeStamp2Date(j_dz_order_detail.getString("chufa_time"), ""))) {
                    try {
                        // "xc" tells the summary click handlers to build an OrderTripBean from
                        // j_trip_order_detail.
                        str_dz_or_xc = "xc";
                        tv_no_data1.setVisibility(View.GONE);
                        tv_no_data3.setVisibility(View.GONE);
                        ll_trip_new_order1.setVisibility(View.VISIBLE);
                        ll_trip_new_order3.setVisibility(View.VISIBLE);
                        // Status codes "1" to "8" map to fixed labels. Any other value leaves the
                        // label empty, while the time and sentence are still filled.
                        String str_zt = "";
                        if (j_trip_order_detail.getString("order_status").equals("1")) {
                            str_zt = "待支付";
                        }
                        if (j_trip_order_detail.getString("order_status").equals("2")) {
                            str_zt = "待出行";
                        }
                        if (j_trip_order_detail.getString("order_status").equals("3")) {
                            str_zt = "已确认收货";
                        }
                        if (j_trip_order_detail.getString("order_status").equals("4")) {
                            str_zt = "申请退款";
                        }
                        if (j_trip_order_detail.getString("order_status").equals("5")) {
                            str_zt = "交易完成";
                        }
                        if (j_trip_order_detail.getString("order_status").equals("6")) {
                            str_zt = "同意退款";
                        }
                        if (j_trip_order_detail.getString("order_status").equals("7")) {
                            str_zt = "取消订单";
                        }
                        if (j_trip_order_detail.getString("order_status").equals("8")) {
                            str_zt = "待评价";
                        }
                        trip_det_tv_1.setText(str_zt);
                        // The trip order's c_time is shown as stored, not reformatted, while the
                        // custom order's timestamp goes through getStrTime.
                        trip_det_tv_2.setText(j_trip_order_detail.getString("c_time"));
                        trip_det_tv_3.setVisibility(View.VISIBLE);
                        trip_det_tv_11.setText(str_zt);
                        trip_det_tv_21.setText(j_trip_order_detail.getString("c_time"));
                        trip_det_tv_31.setVisibility(View.VISIBLE);
                        trip_det_tv_3.setText("您的旅行订单时间为 " + j_trip_order_detail.getString("c_time") + " 注意时间安排！");
                        trip_det_tv_31.setText("您的旅行订单时间为 " + j_trip_order_detail.getString("c_time") + " 注意时间安排！");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The custom order beats an existing trip order here. The same widgets are
                    // filled as in the custom-only branch above, so the two blocks have to stay in
                    // step.
                    try {
                        str_dz_or_xc = "dz";
                        tv_no_data1.setVisibility(View.GONE);
                        tv_no_data3.setVisibility(View.GONE);
                        ll_trip_new_order1.setVisibility(View.VISIBLE);
                        ll_trip_new_order3.setVisibility(View.VISIBLE);
                        trip_det_tv_11.setText("定制行程");
                        trip_det_tv_21.setText(getStrTime(j_dz_order_detail.getString("chufa_time")));
                        trip_det_tv_3.setVisibility(View.VISIBLE);

                        trip_det_tv_1.setText("定制行程");
                        trip_det_tv_2.setText(getStrTime(j_dz_order_detail.getString("chufa_time")));
                        trip_det_tv_31.setVisibility(View.VISIBLE);
                        trip_det_tv_3.setText("您的旅行订单时间为 " + getStrTime(j_dz_order_detail.getString("chufa_time")) + " 注意时间安排！");
                        trip_det_tv_31.setText("您的旅行订单时间为 " + getStrTime(j_dz_order_detail.getString("chufa_time")) + " 注意时间安排！");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the first date is strictly later than the second. Both strings are
     * parsed with the yyyy-MM-dd pattern. DateFormat.parse reads from the start and ignores
     * trailing text, so a value with a time of day after the date compares by day only. Equal
     * days, a null string or a failed parse give false.
     */
    public static boolean isDate2Bigger(String str_date1, String str_date2) {// 判断时间的大小
        boolean isBigger = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(str_date1);
            dt2 = df.parse(str_date2);
            if (dt1.getTime() > dt2.getTime()) {
                isBigger = true;
            } else if (dt1.getTime() < dt2.getTime()) {
                isBigger = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBigger;
    }

    /**
     * Turns a Unix timestamp in seconds into a yyyy-MM-dd string in the device's default time
     * zone, by multiplying by 1000 to get milliseconds. For example, "86400" becomes 86,400,000
     * ms, one day after the epoch. A null or non-numeric string throws NumberFormatException to
     * the caller.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        // lcc_time is a long, so the product stays in long arithmetic and does not overflow for
        // second-based timestamps.
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

}
