/*
 * Shows a two-tab order screen. onCreate picks the title from the zt extra, and setView makes the
 * trip tab the first selection by calling onClick itself. Each tab click recolours both tabs and
 * replaces the fragment in order_frame with a TripOneFragment built from the tab's code and the
 * same zt. initView has to run before setView, which uses the tab views it finds.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Fragment.TripOrder.TripOneFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

/**
 * The user's trip orders in the state the "zt" extra names (0 all, 1 to pay, 2 to travel, 3 to review,
 * 4 refunds): the booked trips' orders, or under the second tab the custom trips' orders.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView order_trip, order_dz;
    private String zt;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_order);
        initSystemBar(true);
        zt = getIntent().getStringExtra("zt");
        // The zt extra is required, since equals is called on it directly; 0 or any value outside
        // 1 to 4 gets the general title.
        if (zt.equals("1")) {
            topView("待付款");
        } else if (zt.equals("2")) {
            topView("待出行");
        } else if (zt.equals("3")) {
            topView("待评价");
        } else if (zt.equals("4")) {
            topView("退款/售后");
        } else {
            topView("旅游订单");
        }
    }

    @Override
    public void topView(String s) {
        super.topView(s);
        leftfinish();
    }

    @Override
    public void initView() {
        order_trip = findViewById(R.id.order_trip);
        order_dz = findViewById(R.id.order_dz);
    }

    @Override
    public void setView() {
        order_trip.setOnClickListener(this);
        order_dz.setOnClickListener(this);
        // A direct call with no real tap selects the trip tab: it colours both tabs and loads the
        // first fragment.
        onClick(order_trip);
    }

    @Override
    public void onClick(View v) {
        // Any view other than order_trip counts as the second tab, so order_trip passes "1" and
        // order_dz passes "0".
        boolean trip = v.getId() == R.id.order_trip;
        order_trip.setTextColor(getResources().getColor(trip ? R.color.title_bg4 : R.color.black_a3));
        order_dz.setTextColor(getResources().getColor(trip ? R.color.black_a3 : R.color.title_bg4));
        // replace drops the previous tab's fragment, so switching back builds a new one from
        // scratch.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_frame, TripOneFragment.newInstance(trip ? "1" : "0", zt, new TripOneFragment())).commit();
    }
}
