/*
 * Shows one trip order received through the launching intent and offers payment for it. setView
 * reads the order from the "trip" extra, writes its fields into labelled text views and keeps the
 * pay button only for the status "待支付". setView uses the views found in initView, so it must run
 * after initView. Tapping the button opens a payment popup at the bottom of the screen.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Util.Pay_PopupWindow;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.OrderTripBean;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView trip_stu;//状态
    private TextView trip_num;//订单号
    private TextView trip_name;//行程名称
    private TextView trip_address;
    private TextView trip_time;//出行时间
    private TextView trip_person_num;//同行人数
    private TextView trip_lurong;//优惠方式
    /**
     * Replaced by a new popup on every tap of the pay button.
     */
    private Pay_PopupWindow popupWindow;
    private TextView trip_many;//消费金额
    private TextView trip_remark;//备注
    private Button trip_submit;//立即支付
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_orderdetails);
    }

    @Override
    public void initView() {
        trip_stu=(TextView)findViewById(R.id.trip_stu);
        trip_num=(TextView) findViewById(R.id.trip_num);
        trip_name=(TextView)findViewById(R.id.trip_name);
        trip_address=(TextView)findViewById(R.id.trip_address);
        trip_time=(TextView)findViewById(R.id.trip_time);
        trip_person_num=(TextView)findViewById(R.id.trip_person_num);
        trip_lurong=(TextView)findViewById(R.id.trip_lurong);
        trip_many=(TextView)findViewById(R.id.trip_many);
        trip_remark=(TextView)findViewById(R.id.trip_remark);
        trip_submit=(Button)findViewById(R.id.trip_submit);
    }

    @Override
    public void setView() {
        // Precondition: the intent must carry an OrderTripBean.ListBean under the key "trip",
        // since its getters are called below with no null check.
        OrderTripBean.ListBean listBean =(OrderTripBean.ListBean)getIntent().getSerializableExtra("trip");
        trip_stu.setText(listBean.getZhuangtai());
        trip_num.setText("订单号："+listBean.getXcnumber());
        trip_name.setText("行程名称："+listBean.getName());
        trip_time.setText("出行时间："+listBean.getCtime());
        trip_person_num.setText("同行人数："+listBean.getZren());
        // The discount type picks the line: an empty string means no deduction, "1" shows the
        // coupon value, and any other value shows the 鹿茸 amount.
        if (listBean.getZhekoulei().equals("")){
            trip_lurong.setText("无  抵  扣：0");
        }else if (listBean.getZhekoulei().equals("1")){
            trip_lurong.setText("折  扣  券："+listBean.getDaijinquan());
        }else {
            trip_lurong.setText("鹿        茸："+listBean.getZhekoujia());
        }
        trip_many.setText("消费金额："+listBean.getXianjin());
        trip_remark.setText("备        注："+listBean.getBeizhu());
        // Only the exact status "待支付" keeps the button, and relabels it. Every other status hides
        // it with GONE.
        switch (listBean.getZhuangtai()){
            case "待支付":
                trip_submit.setText("立即支付");
                break;
            default:
                trip_submit.setVisibility(View.GONE);
                break;
        }
        // Set even when the button is hidden, but a GONE view gets no clicks.
        trip_submit.setOnClickListener(this);
    }
    private void payWindow() {//支付
        // This activity is passed both as the context and as the popup's click listener.
        popupWindow = new Pay_PopupWindow(this, this, 1);
        popupWindow.showAtLocation(trip_submit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    @Override
    public void onClick(View view) {
        // trip_submit is the only view routed here.
        switch (view.getId()){
            case R.id.trip_submit:
                payWindow();
                break;
        }
    }
}
