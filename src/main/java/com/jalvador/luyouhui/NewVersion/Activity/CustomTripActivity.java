/*
 * Collects a custom trip request on one form and hands it to NewDingZhi2Activity. initView binds
 * the views, sets the starting selections and wires the listeners. checkSelect and checkSelect1
 * keep the transport and hotel buttons exclusive by hand, two RadioGroups update their strings
 * through change listeners, and ShowTime fills the start-date label from a wheel picker. Each
 * listener only writes a choice into a String field. The next button reads those fields together
 * with the text inputs once every input passes its non-empty check.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.addapp.pickers.picker.DatePicker;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.Calendar;


public class CustomTripActivity extends BaseActivity {
    /**
     * Static reference to the most recently created instance, set in onCreate; each new instance
     * overwrites it, and nothing here clears it.
     */
    public static CustomTripActivity instance;
    private EditText et_start_point, et_destination, et_days, et_man, et_child, et_yusuan, et_beizhu;
    private TextView tv_start_time;
    private RadioButton rb_1, rb_2, rb_3, rb_4, rb_5, rb_6;
    private RadioButton rb_11, rb_12, rb_13, rb_14, rb_15;
    private RadioGroup rg_3;
    private RadioButton rb_31, rb_32;
    private RadioGroup rg_4;
    private RadioButton rb_41, rb_42, rb_43;
    /**
     * These defaults match the options checked in initView (rb_1, rb_11, rb_31, rb_41). The
     * listeners only run on a click or a change, so these values are sent if the user never
     * touches a group, and they must change together with those initial checks.
     */
    private String car_type="游轮",hotel_type="1",eat_type="全自助",trip_type="全跟团";
    private Button bt_next;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_custom_trip);
        initSystemBar(true);
        instance = this;
    }

    @Override
    public void topView(String str) {
        super.topView(str);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("您的旅行规划");
        et_start_point = (EditText) findViewById(R.id.et_start_point);
        et_destination = (EditText) findViewById(R.id.et_destination);
        et_days = (EditText) findViewById(R.id.et_days);
        et_man = (EditText) findViewById(R.id.et_man);
        et_child = (EditText) findViewById(R.id.et_child);
        et_yusuan = (EditText) findViewById(R.id.et_yusuan);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        bt_next = (Button) findViewById(R.id.bt_next);
        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        rb_4 = (RadioButton) findViewById(R.id.rb_4);
        rb_5 = (RadioButton) findViewById(R.id.rb_5);
        rb_6 = (RadioButton) findViewById(R.id.rb_6);
        rb_11 = (RadioButton) findViewById(R.id.rb_11);
        rb_12 = (RadioButton) findViewById(R.id.rb_12);
        rb_13 = (RadioButton) findViewById(R.id.rb_13);
        rb_14 = (RadioButton) findViewById(R.id.rb_14);
        rb_15 = (RadioButton) findViewById(R.id.rb_15);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        rb_31 = (RadioButton) findViewById(R.id.rb_31);
        rb_32 = (RadioButton) findViewById(R.id.rb_32);

        rg_4 = (RadioGroup) findViewById(R.id.rg_4);
        rb_41 = (RadioButton) findViewById(R.id.rb_41);
        rb_42 = (RadioButton) findViewById(R.id.rb_42);
        rb_43 = (RadioButton) findViewById(R.id.rb_43);

        // The transport buttons are unchecked and re-checked by checkSelect, so each click handler
        // only passes the 1-based index of its button (rb_1 is 1 through rb_6 is 6).
        rb_1.setChecked(true);
        rb_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect(1);
            }
        });
        rb_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect(2);
            }
        });
        rb_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect(3);
            }
        });
        rb_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect(4);
            }
        });
        rb_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect(5);
            }
        });
        rb_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect(6);
            }
        });

        // rb_11 to rb_15 map to indexes 1 to 5 in checkSelect1, and those indexes also become
        // hotel_type "1" to "5".
        rb_11.setChecked(true);
        rb_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect1(1);
            }
        });
        rb_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect1(2);
            }
        });
        rb_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect1(3);
            }
        });
        rb_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect1(4);
            }
        });
        rb_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect1(5);
            }
        });

        // check() runs before the listener is attached, so eat_type keeps its field default rather
        // than being set by the listener; rg_4 uses the same order.
        rg_3.check(rb_31.getId());
        rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ifs are independent, so a checkedId that matches neither button leaves
                // eat_type unchanged.
                if (checkedId == rb_31.getId()) {
                    eat_type = "全自助";
                }
                if (checkedId == rb_32.getId()) {
                    eat_type = "半自助";
                }
            }
        });


        rg_4.check(rb_41.getId());
        rg_4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_41.getId()) {
                    trip_type = "全跟团";
                }
                if (checkedId == rb_42.getId()) {
                    trip_type = "当地团";
                }
                if (checkedId == rb_43.getId()) {
                    trip_type = "目的地租车";
                }
            }
        });


        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowTime();
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inputs are checked in form order, and the first empty one shows a toast and
                // stops the click. Only the exact empty string fails, so text made only of spaces
                // passes.
                if(et_start_point.getText().toString().equals("")){
                    Toast.makeText(app,"请输入出发地！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(et_destination.getText().toString().equals("")){
                    Toast.makeText(app,"请输入目的地！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(et_days.getText().toString().equals("")){
                    Toast.makeText(app,"请输入出游天数！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The date counts as unset while the label still shows this exact prompt;
                // onDatePicked replaces that text, after which the check passes.
                if(tv_start_time.getText().toString().equals("点击选择出发时间")){
                    Toast.makeText(app,"请选择出发时间！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(et_man.getText().toString().equals("")){
                    Toast.makeText(app,"请输入成人数量！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(et_child.getText().toString().equals("")){
                    Toast.makeText(app,"请输入儿童数量！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(et_yusuan.getText().toString().equals("")){
                    Toast.makeText(app,"请输入人均预算",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(et_beizhu.getText().toString().equals("")){
                    Toast.makeText(app,"请输入您的其他需求！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Extras use the keys "1" to "12" in form order, all as Strings, so the receiving
                // activity has to read the same keys; for example, choosing rb_13 sends "3" under
                // key "8".
                Intent intent = new Intent();
                intent.putExtra("1",et_start_point.getText().toString());
                intent.putExtra("2",et_destination.getText().toString());
                intent.putExtra("3",et_days.getText().toString());
                intent.putExtra("4",tv_start_time.getText().toString());
                intent.putExtra("5",et_man.getText().toString());
                intent.putExtra("6",et_child.getText().toString());
                intent.putExtra("7",car_type);
                intent.putExtra("8",hotel_type);
                intent.putExtra("9",eat_type);
                intent.putExtra("10",trip_type);
                intent.putExtra("11",et_yusuan.getText().toString());
                intent.putExtra("12",et_beizhu.getText().toString());
                intent.setClass(CustomTripActivity.this, NewDingZhi2Activity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setView() {

    }

    /**
     * Clears all six buttons first so that at most one stays checked, then checks the one for
     * index and stores its label in car_type. An index outside 1 to 6 leaves every button
     * unchecked and car_type unchanged.
     */
    private void checkSelect(int index){
        rb_1.setChecked(false);
        rb_2.setChecked(false);
        rb_3.setChecked(false);
        rb_4.setChecked(false);
        rb_5.setChecked(false);
        rb_6.setChecked(false);
        if(index==1){
            car_type = "游轮";
            rb_1.setChecked(true);
        }
        if(index==2){
            car_type = "飞机";
            rb_2.setChecked(true);
        }
        if(index==3){
            car_type = "火车";
            rb_3.setChecked(true);
        }
        if(index==4){
            car_type = "大巴";
            rb_4.setChecked(true);
        }
        if(index==5){
            car_type = "小车";
            rb_5.setChecked(true);
        }
        if(index==6){
            car_type = "徒步";
            rb_6.setChecked(true);
        }
    }

    /**
     * Same pattern as checkSelect for the five hotel buttons, except that hotel_type holds the
     * index itself as a String; for example, index 4 sets "4" and checks rb_14.
     */
    private void checkSelect1(int index){
        rb_11.setChecked(false);
        rb_12.setChecked(false);
        rb_13.setChecked(false);
        rb_14.setChecked(false);
        rb_15.setChecked(false);
        if (index==1) {
            hotel_type = "1";
            rb_11.setChecked(true);
        }
        if(index==2){
            hotel_type = "2";
            rb_12.setChecked(true);
        }
        if(index==3){
            hotel_type = "3";
            rb_13.setChecked(true);
        }
        if(index==4){
            hotel_type = "4";
            rb_14.setChecked(true);
        }
        if(index==5){
            hotel_type = "5";
            rb_15.setChecked(true);
        }

    }

    /**
     * Opens a wheel date picker preset to today's date and writes the picked date into
     * tv_start_time, which the next button validates and sends as extra "4".
     */
    private void ShowTime() {
        final Calendar calendar = Calendar.getInstance();

        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);
        picker.setRangeEnd(2111, 1, 11);
        // Calendar.MONTH is zero-based, so one is added to pass months as 1 to 12; a MONTH value
        // of 4 is passed as 5.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        picker.setWeightEnable(true);
        picker.setLineColor(0XFF000000);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Year, month and day are joined with hyphens exactly as the picker formats them,
                // with no padding or reordering added here.
                tv_start_time.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }
}
