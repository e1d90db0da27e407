/*
 * Lets the user pick a travel date on a month grid and choose adult, child and infant ticket
 * counts, then stores the counts and prices and opens ConfirmationOrderActivity. setDate records
 * the current month, builds the grid adapter and wires month navigation; each month change runs
 * getNumber, which fills the grid cells and then calls request to fetch per-date data keyed by
 * date. Choosing a date resets every count and loads that date's unit prices, per-type ticket
 * limits and overall quota into fields. The plus and minus handlers then share two running values:
 * the price text, which acts as the accumulated total, and knumber, the places still left.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Activity.BuySuccessActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.DateAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.SetMealBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarPageActivity extends BaseActivity implements View.OnClickListener {

    private TextView num;
    private TextView num_2;
    private TextView num_1;
    private TextView reduce;
    private TextView reduce_1;
    private TextView reduce_2;
    private TextView plus;
    private TextView plus_1;
    private TextView plus_2;
    private TextView money;
    private TextView money_1;
    private TextView money_2;
    private TextView price;  //价格
    private LinearLayout Tobuy;
    private TextView oldPerson;  //成人
    private TextView child;   //儿童
    private TextView baby;    //婴儿
    private TextView hkm;//剩余名额

    /**
     * Unit prices of the selected date, parsed from its RiqiBean; they stay 0 until a date is
     * chosen.
     */
    private double childPrice = 0, oldprice = 0, babyPrice = 0; //儿童  成人  婴儿 的价格
    /**
     * Per-type ticket limits of the selected date; each plus button refuses to raise its count
     * past the matching value.
     */
    private int chindTicket = 0, oldpTicket = 0, babyTicket = 0;  //儿童  成人  婴儿 票的张数

    /**
     * Created in initView with pattern "0.00", so totals show two decimals, for example 150
     * becomes "150.00".
     */
    private DecimalFormat numFormat = null;

    private RelativeLayout  jian, jia;
    private GridView grid;
    /**
     * Grid cells for the displayed month: empty strings pad the days before the 1st, followed by
     * day numbers as text.
     */
    private List<String> list = new ArrayList<String>();
    private TextView ri;
    private DateAdapter adapter;
    /**
     * year and month are the displayed month; dy and dm keep the month at launch and act as the
     * lower limit for going back.
     */
    private int year = 0;
    private int month = 0;
    private int dy = 0;
    private int dm = 0;
    /**
     * Today's day of the month as text without leading zero (pattern "d"), handed to DateAdapter.
     */
    private String r = "";
    private List<SetMealBean.ListBean.RiqiBean> riqiBeanList = new ArrayList<>();
    /**
     * Per-date data keyed by each RiqiBean's getCtime value, given to the adapter in request.
     */
    private Map<String, SetMealBean.ListBean.RiqiBean> riqiBeanMap = new HashMap<>();
    /**
     * Places still free across all ticket types; every plus takes one and every minus gives one
     * back.
     */
    private int knumber=0;


    @Override
    protected void onCreate() {
        setContentView(R.layout.calendarpage);
        initSystemBar(true);
        topView("购买行程");
    }

    @Override
    public void topView(String nametext) {
        super.topView(nametext);
        leftfinish();
    }

    @Override
    public void initView() {
        numFormat = new DecimalFormat("0.00");
        num = findViewById(R.id.num);
        num_1 = findViewById(R.id.num_1);
        num_2 = findViewById(R.id.num_2);
        reduce = findViewById(R.id.reduce);
        reduce_1 = findViewById(R.id.reduce_1);
        reduce_2 = findViewById(R.id.reduce_2);
        plus = findViewById(R.id.plus);
        plus_1 = findViewById(R.id.plus_1);
        plus_2 = findViewById(R.id.plus_2);
        money = findViewById(R.id.money);
        money_1 = findViewById(R.id.money_1);
        money_2 = findViewById(R.id.money_2);
        Tobuy = findViewById(R.id.Tobuy);
        oldPerson = findViewById(R.id.oldperson);
        child = findViewById(R.id.child);
        baby = findViewById(R.id.baby);
        price = findViewById(R.id.price);
        hkm = findViewById(R.id.hkm);


    }

    @Override
    public void setView() {

        setDate();
        reduce.setOnClickListener(this);
        plus.setOnClickListener(this);
        reduce_1.setOnClickListener(this);
        plus_1.setOnClickListener(this);
        reduce_2.setOnClickListener(this);
        plus_2.setOnClickListener(this);
        Tobuy.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.reduce:

                // The count is read back from the TextView, so the displayed text is the only
                // record of how many adults are chosen.
                int oring = Integer.valueOf(num.getText().toString());
                if (oring > 0) {
                    knumber++;
                    hkm.setText("剩余名额："+String.valueOf(knumber));
                    --oring;
                    num.setText(String.valueOf(oring));
                    // The total is updated by parsing the current price text and subtracting one
                    // adult price, for example "300.00" minus 100 gives "200.00".
                    price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) - oldprice)));
                }
                break;

            case R.id.plus:
                int db = Integer.valueOf(num.getText().toString());
                // Adding needs two checks: the adult count must stay below oldpTicket, and knumber
                // must be above 0. With knumber 1 and a limit of 3, the first tap sets adults to 1
                // and knumber to 0, and the second tap only shows the over-limit toast.
                if (db < oldpTicket) {
                    if (knumber<=0){
                        toast.ToastMessageshort("可购买人数超限");
                        return;
                    }
                    knumber--;
                    hkm.setText("剩余名额："+String.valueOf(knumber));
                    ++db;
                    num.setText(String.valueOf(db));
                    price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) + oldprice)));
                }
                break;


            case R.id.reduce_1:
                // Same steps as the adult buttons, but for the child count and childPrice.
                int orig = Integer.valueOf(num_1.getText().toString());

                if (orig > 0) {
                    knumber++;
                    hkm.setText("剩余名额："+String.valueOf(knumber));
                    --orig;
                    num_1.setText(String.valueOf(orig));
                    price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) - childPrice)));
                }
                break;

            case R.id.plus_1:
                int db1 = Integer.valueOf(num_1.getText().toString());
                if (db1 < chindTicket) {

                    if (knumber<=0){
                        toast.ToastMessageshort("可购买人数超限");
                        return;
                    }
                    knumber--;
                    hkm.setText("剩余名额："+String.valueOf(knumber));


                    ++db1;
                    num_1.setText(String.valueOf(db1));
                    price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) + childPrice)));
                }
                break;

            case R.id.reduce_2:
                // Same steps again for the infant count and babyPrice.
                int orig1 = Integer.valueOf(num_2.getText().toString());

                if (orig1 > 0) {
                    knumber++;
                    hkm.setText("剩余名额："+String.valueOf(knumber));
                    --orig1;
                    num_2.setText(String.valueOf(orig1));
                    price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) - babyPrice)));
                }
                break;

            case R.id.plus_2:
                int db2 = Integer.valueOf(num_2.getText().toString());

                // The infant limit babyTicket comes from the date's getYingshu value.
                if (db2 < babyTicket) {

                    if (knumber<=0){
                        toast.ToastMessageshort("可购买人数超限");
                        return;
                    }
                    knumber--;
                    hkm.setText("剩余名额："+String.valueOf(knumber));
                    ++db2;
                    num_2.setText(String.valueOf(db2));
                    price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) + babyPrice)));

                }
                break;

            case R.id.Tobuy:
                // The three type counts are summed from their TextViews; a total of 0 stops with a
                // toast and nothing is stored.
                int count = Integer.parseInt(obatinText(num)) + Integer.parseInt(obatinText(num_1)) + Integer.parseInt(obatinText(num_2));
                if (count == 0) {

                    toast.ToastMessageshort("请先选择人数");
                    return;
                }
                // Counts and the total are stored as their displayed text, while unit prices are
                // stored through String.valueOf of a double, so 100 is saved as "100.0".
                share.setToggleString("zren", String.valueOf(count));
                share.setToggleString("zjia", String.valueOf(obatinText(price)));
                share.setToggleString("cren", String.valueOf(obatinText(num)));
                share.setToggleString("cjia", String.valueOf(oldprice));
                share.setToggleString("rren", String.valueOf(obatinText(num_1)));
                share.setToggleString("rjia", String.valueOf(childPrice));
                share.setToggleString("yren",String.valueOf(obatinText(num_2)));
                share.setToggleString("yjia", String.valueOf(babyPrice));
                Intent intent = new Intent();
                intent.setClass(this, ConfirmationOrderActivity.class);
                // The 0x1234 request code is the one matched in onActivityResult.
                startActivityForResult(intent, 0x1234);
                break;

        }

    }

    private void setDate() {


        jian = (RelativeLayout) findViewById(R.id.jian);
        ri = (TextView) findViewById(R.id.ri);
        jia = (RelativeLayout) findViewById(R.id.jia);
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String m = "";
                // Going back is allowed only while the displayed month is later than the launch
                // month. Showing the launch month does nothing; showing January of a later year
                // wraps to December of the year before.
                if ((year == dy && month > dm) || year > dy) {
                    if (month == 1) {
                        month = 12;
                        year--;
                    } else {
                        month--;
                    }
                    // Months below 10 get a leading zero, so month 5 yields year + "-05", the same
                    // "yyyy-MM" form used for the first grid.
                    if (month < 10) {
                        m = year + "-0" + month;
                    } else {
                        m = year + "-" + month;
                    }
                    ri.setText(m);
                    // The selection index is reset to -1 and the adapter gets the new year-month
                    // before getNumber rebuilds the cells.
                    adapter.setSelectItem(-1);
                    adapter.setYmd(m);
                    getNumber();
                }
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String m = "";
                // Going forward has no upper limit; December wraps to January of the next year.
                if (month == 12) {
                    month = 1;
                    year++;
                } else {
                    month++;
                }
                if (month < 10) {
                    m = year + "-0" + month;
                } else {
                    m = year + "-" + month;
                }
                ri.setText(m);
                adapter.setSelectItem(-1);
                adapter.setYmd(m);
                getNumber();
            }
        });

        // One timestamp is used for all three formats, so the year, month and day are read from
        // the same moment.
        long system = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        year = Integer.parseInt(formatter.format(new Date(system)));
        dy = year;
        formatter = new SimpleDateFormat("MM");
        int m = Integer.parseInt(formatter.format(new Date(system)));
        month = m;
        dm = m;
        formatter = new SimpleDateFormat("d");
        r = formatter.format(new Date(system));
        Log.e("dddddddddddddddddddd", r);

        grid = (GridView) findViewById(R.id.grid);
        String ymd = "";
        if (m < 10) {
            ymd = year + "-0" + m;
        } else {
            ymd = year + "-" + m;
        }
        // The adapter wraps the shared list field, which is still empty here; getNumber fills it
        // and notifies the adapter.
        adapter = new DateAdapter(CalendarPageActivity.this, list, ymd, r);
        adapter.setYmd(ymd);
        grid.setAdapter(adapter);
        ri.setText(ymd);
        getNumber();
        adapter.setOnSelectItem(new DateAdapter.OnSelectItemListener() {
            @Override
            public void onSelect(SetMealBean.ListBean.RiqiBean persons) {

                // Each date choice sets every count and the total back to "0" and zeroes the
                // limits, so tickets from two dates are never added together.
                num.setText("0");num_1.setText("0");num_2.setText("0");
                price.setText("0");
                chindTicket = 0;
                oldpTicket = 0;
                babyTicket = 0;
                if (persons != null) {
                    // Empty strings from the server are read as "0" before parsing.
                    childPrice = Double.parseDouble(persons.getErjia().equals("") ? "0" : persons.getErjia());
                    babyPrice = Double.parseDouble(persons.getYingjia().equals("") ? "0" : persons.getYingjia());
                    oldprice = Double.parseDouble(persons.getChengjia().equals("") ? "0" : persons.getChengjia());


                    money.setText(String.valueOf(oldprice));
                    money_1.setText(String.valueOf(childPrice));
                    money_2.setText(String.valueOf(babyPrice));


                    chindTicket = Integer.parseInt(persons.getErpiao().equals("") ? "0" : persons.getErpiao());
                    oldpTicket = Integer.parseInt(persons.getChengpiao().equals("") ? "0" : persons.getChengpiao());
                    babyTicket = Integer.parseInt(persons.getYingshu().equals("") ? "0" : persons.getYingshu());
                    oldPerson.setText("成人   剩余" + oldpTicket + "张");
                    child.setText("儿童   剩余" + chindTicket + "张");
                    baby.setText("婴儿   剩余" + babyTicket + "张");
                    hkm.setText("剩余名额："+persons.getZongpiao());
                    try {
                        // A quota that is not a whole number leaves knumber at 0, so every plus
                        // button then shows the over-limit toast.
                        knumber=Integer.parseInt(persons.getZongpiao());
                    } catch (NumberFormatException e) {
                        knumber=0;
                    }



                } else {
                    // With no data for the tapped date, prices, limits and quota all read zero.
                    money.setText(String.valueOf(0));
                    money_1.setText(String.valueOf(0));
                    money_2.setText(String.valueOf(0));
                    oldPerson.setText("成人  剩余0张");
                    child.setText("儿童  剩余0张");
                    baby.setText("婴儿  剩余0张");
                    hkm.setText("剩余名额：0");
                    knumber=Integer.parseInt("0");


                }
            }
        });


    }

    private void getNumber() {
        list.clear();
        int p = 0;
        // Number of days in the displayed month; February gets 29 days whenever the year divides
        // by 4.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                p = 31;
                break;
            case 2:
                if (year % 4 == 0) {
                    p = 29;
                } else {
                    p = 28;
                }
                break;
            default:
                p = 30;
        }
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so w - 1 blank cells come before
        // day 1 in a grid that starts on Sunday. A month starting on Wednesday (w = 4) gets three
        // blanks, and its 1st lands in cell 4.
        int w = cal.get(Calendar.DAY_OF_WEEK);
        int m = 1;
        // At most 42 cells (six weeks) are made, and the loop stops after the last day; a 31-day
        // month starting on Saturday makes 6 blanks plus 31 days, 37 cells.
        for (int i = 1; i < 43; i++) {
            if (m <= p) {
                if (i >= w) {
                    list.add(String.valueOf(m));
                    ++m;
                } else {
                    list.add("");
                }
            } else {
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // The per-date data is requested again after every month change.
        request();
    }


    private void request() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "canriqi");
            // The course is taken from the stored "cid" value; the reply is decrypted with
            // JiaJieMi.dataJiemiMethod before gson parses it.
            jsonObject.put("cid", share.getToggleString("cid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ddddddddddddddd", jsonObject+"");

        DataRequestMethod.startRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {

                String jiemijiaod = JiaJieMi.dataJiemiMethod(data);
                Log.e("eeeeeeee",jiemijiaod);

                try {
                    SetMealBean bean = gson.fromJson(jiemijiaod,SetMealBean.class);

                    riqiBeanList.addAll(bean.getList().getRiqi());
                    // After loading, the quota display and knumber go back to 0; a real quota is
                    // set only when a date is chosen.
                    hkm.setText("剩余名额：0");
                    knumber=Integer.parseInt("0");

                    // Entries are keyed by getCtime, so a later entry with the same key replaces
                    // an earlier one in the map.
                    for (int i = 0; i < riqiBeanList.size(); i++) {
                        SetMealBean.ListBean.RiqiBean bean1 = riqiBeanList.get(i);
                        riqiBeanMap.put(bean1.getCtime(),bean1);
                    }
                    adapter.setMap(riqiBeanMap);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void error(String error) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The stored "is_adv" value is set to an empty string whenever this screen is destroyed.
        share.setToggleString("is_adv","");
    }



    //返回处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that matches both the request code and the result code 0x1234 opens
        // BuySuccessActivity and closes this screen; any other result leaves the user here.
        if (requestCode==0x1234&&resultCode==0x1234){
            startActivity(this, BuySuccessActivity.class);
            finish();
        }
    }
}
