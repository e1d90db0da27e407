/*
 * Lists the user's discount coupons in two tabs. Radio buttons switch between LeftFragment and
 * RightFragment, which share the coupon_frag container and are hidden or shown rather than
 * replaced. setView selects the left tab and then calls request(). It posts action zhekoulist for
 * the stored user id, parses the reply with Gson into CouponBean, and appends the benshen coupons
 * to list and the zengsong coupons to zlist. Each fragment gets its list in its arguments when
 * created and is refreshed once the reply arrives.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.jalvador.luyouhui.LuYouHui.Fragment.coupon.LeftFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.coupon.RightFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.CouponBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton coupon_left, coupon_right;
    private LeftFragment leftFragment;
    private RightFragment rightFragment;
    private ListView discount_list;
    private List<CouponBean.ListBean.BenshenBean> list = new ArrayList<>();
    private List<CouponBean.ListBean.ZengsongBean> zlist = new ArrayList<>();


    /**
     * Keeps the first attached instance of each fragment type, including ones the fragment manager
     * restores after recreation, so onChecked shows them instead of adding a second copy.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (leftFragment == null && fragment instanceof LeftFragment) {
            leftFragment = (LeftFragment) fragment;
        } else if (rightFragment == null && fragment instanceof RightFragment) {
            rightFragment = (RightFragment) fragment;
        }

        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_coupon);
        initSystemBar(true);
        topView("折扣券");

    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        discount_list=findViewById(R.id.discount_list);
        coupon_left = findViewById(R.id.coupon_left);
        coupon_right = findViewById(R.id.coupon_right);
    }

    @Override
    public void setView() {
        coupon_left.setChecked(true);
        // onChecked(1) runs before request(), so the left fragment is created while list is still
        // empty and is refreshed from the success callback.
        onChecked(1);
        coupon_left.setOnClickListener(this);
        coupon_right.setOnClickListener(this);
        request();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_left:
                onChecked(1);
                break;
            case R.id.coupon_right:
                onChecked(2);
                break;
        }
    }

    /**
     * Each call hides both fragments, then adds the chosen one on first use or shows it; an index
     * other than 1 or 2 leaves both hidden.
     */
    private void onChecked(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);

        switch (index) {
            case 1:
                if (leftFragment == null) {
                    leftFragment = new LeftFragment();
                    Bundle bundle=new Bundle();
                    // The right tab gets zlist the same way, but only when it is first selected,
                    // which may be after the reply has filled zlist.
                    bundle.putSerializable("list", (Serializable) list);
                    leftFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.coupon_frag, leftFragment);
                } else {
                    fragmentTransaction.show(leftFragment);
                }
                break;

            case 2:
                if (rightFragment == null) {
                    rightFragment = new RightFragment();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("list", (Serializable) zlist);
                    rightFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.coupon_frag, rightFragment);
                } else {
                    fragmentTransaction.show(rightFragment);
                }
                break;

        }
        fragmentTransaction.commit();
    }

    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (leftFragment != null) {
            fragmentTransaction.hide(leftFragment);
        }
        if (rightFragment != null) {
            fragmentTransaction.hide(rightFragment);
        }
    }

    private void request() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "zhekoulist");
            jsonObject.put("yid", share.getToggleString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent once from setView; error is empty, so a failed request leaves both lists empty.
        DataRequestMethod.requestPost(CouponActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override

            public void success(String data2) {

                Log.e("success", data2);
                CouponBean bean = gson.fromJson(data2, CouponBean.class);
                // Each success appends to list and zlist rather than replacing their contents.
                list.addAll(bean.getList().getBenshen());
                zlist.addAll(bean.getList().getZengsong());

                // Only fragments already created are refreshed; one created later is given the
                // list when it is built.
                if (leftFragment != null)
                    leftFragment.refresh();
                  if (rightFragment != null)
                      rightFragment.refresh();
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
