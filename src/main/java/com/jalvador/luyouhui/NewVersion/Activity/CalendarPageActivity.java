/*
 * Lets the user pick a travel date on a month calendar, choose adult, child and infant counts, and
 * pass the choice to the order confirmation screen. setDate builds the month grid through
 * getNumber, which fills the day cells and then calls request to fetch each date's prices and seat
 * counts for the offer. The reply reaches the DateAdapter as a map keyed by date. Choosing a date,
 * through the adapter callback or SelectDay, resets the counts and loads that date's prices,
 * per-category caps and a shared seat pool in knumber. The plus and minus buttons move one seat
 * between that pool and a category and keep the running total in step, and the buy button forwards
 * everything and waits for a result that opens the success screen.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plus press succeeds only while that category's count is below its cap and the shared pool is
 * above zero. A minus press succeeds only while the count is above zero, and it returns one seat
 * to the pool.
 */
public class CalendarPageActivity extends BaseActivity  implements View.OnClickListener{
    /**
     * num, num_1 and num_2 show the adult, child and infant counts, paired in onClick with
     * oldprice, childPrice and babyPrice. price shows the running total, and hkm shows the seats
     * left in the shared pool.
     */
    private TextView num,num_1,num_2,reduce,reduce_1,reduce_2,plus
            ,plus_1,plus_2,money,money_1,money_2,oldPerson,child,baby,price,hkm;
    private LinearLayout Tobuy;
    /**
     * These are the per-head prices of the selected date. They stay 0 until a date is applied, so
     * plus presses before that add nothing to the total.
     */
    private double childPrice = 0;
    private double oldprice = 0;
    private double babyPrice= 0;
    /**
     * These are the per-category caps from the selected date, reset to 0 on every selection.
     * chindTicket caps num_1, oldpTicket caps num and babyTicket caps num_2.
     */
    private int chindTicket = 0;
    private int oldpTicket = 0;
    private int babyTicket = 0;
    /**
     * numFormat is created in initView and used by every price update in onClick, so initView has
     * to run before any button is pressed.
     */
    private DecimalFormat numFormat = null;
    private RelativeLayout jian,jia;
    private TextView ri;
    private GridView grid;
    private DateAdapter adapter;
    /**
     * This list is the same object given to DateAdapter. getNumber clears it and refills it in
     * place, then notifies the adapter.
     */
    private List<String> list = new ArrayList<>();
    /**
     * year and month (1-based) are the month on screen. todayYear and todayMonth are fixed once in
     * setDate and serve as the lower bound for the previous-month button.
     */
    private int year=0,month=0,todayYear=0,todayMonth=0;
    /**
     * The day of the month without zero padding, for example "5", handed to DateAdapter.
     */
    private String today = "";
    private List<SetMealBean.ListBean.RiqiBean> riqiBeanList = new ArrayList<>();
    private Map<String,SetMealBean.ListBean.RiqiBean> riqiBeanMap = new HashMap<>();
    /**
     * ctime stays null until a date is applied, and request treats null as the first load. Both
     * values go to the confirmation screen, lurong under the key "lurong_max".
     */
    private String ctime,lurong;
    /**
     * knumber is the seat pool shared by all three categories. It is loaded from the date's total
     * and drops by one for each seat added in any category.
     */
    private int knumber=0;
    @Override
    protected void onCreate() {
        setContentView(R.layout.calendarpage);
        initSystemBar(true);
        topView("购买行程");
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        // The "0.00" pattern keeps the total at two decimals. For example, 0 + 120.5 is shown as
        // "120.50".
        numFormat=new DecimalFormat("0.00");
        num = (TextView) findViewById(R.id.num);
        num_1 = (TextView) findViewById(R.id.num_1);
        num_2 = (TextView) findViewById(R.id.num_2);
        reduce = (TextView) findViewById(R.id.reduce);
        reduce_1 = (TextView) findViewById(R.id.reduce_1);
        reduce_2 = (TextView) findViewById(R.id.reduce_2);
        plus = (TextView) findViewById(R.id.plus);
        plus_1 = (TextView) findViewById(R.id.plus_1);
        plus_2 = (TextView) findViewById(R.id.plus_2);
        money = (TextView) findViewById(R.id.money);
        money_1 = (TextView) findViewById(R.id.money_1);
        money_2 = (TextView) findViewById(R.id.money_2);
        Tobuy = (LinearLayout) findViewById(R.id.Tobuy);
        oldPerson = (TextView) findViewById(R.id.oldperson);
        child = (TextView) findViewById(R.id.child);
        baby = (TextView) findViewById(R.id.baby);
        price = (TextView) findViewById(R.id.price);
        hkm = findViewById(R.id.hkm);
    }

    @Override
    public void setView() {
        // setDate runs first because it binds the calendar views, creates the adapter and issues
        // the first request. The button listeners are attached after that.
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reduce:
                // The count text is always digits set by this class, so Integer.valueOf can parse
                // it.
                int reduceNum =Integer.valueOf(num.getText().toString());
                if (reduceNum>0) {
                    knumber=knumber+1;
                    hkm.setText("剩余名额："+String.valueOf(knumber));
                    num.setText(String.valueOf(reduceNum - 1));
                    // The total is read back from the price view and this category's price is
                    // taken off. For example, "241.00" minus an adult price of 120.5 gives
                    // "120.50".
                    price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) - oldprice)));
                }
                break;
            case R.id.reduce_1:
                int reduceNum_1 =Integer.valueOf(num_1.getText().toString());
                if (reduceNum_1>0) {
                    knumber=knumber+1;
                    hkm.setText("剩余名额："+String.valueOf(knumber));
                    num_1.setText(String.valueOf(reduceNum_1 - 1));
                    price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price))- childPrice)));
                }
                break;
            case R.id.reduce_2:
                int reduceNum_2 =Integer.valueOf(num_2.getText().toString());
                if (reduceNum_2>0) {
                    knumber=knumber+1;
                    hkm.setText("剩余名额："+String.valueOf(knumber));
                    num_2.setText(String.valueOf(reduceNum_2 - 1));
                    price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) - babyPrice)));
                }
                break;
            case R.id.plus:
                int plusNum =Integer.valueOf(num.getText().toString());
                // When the count is already at the cap, the press is ignored without a message.
                // The toast below appears only when the shared pool is empty.
                if (plusNum<oldpTicket) {
                    if (knumber>0){
                        knumber=knumber-1;
                        hkm.setText("剩余名额："+String.valueOf(knumber));
                        // This re-reads the same text that plusNum holds, so it yields plusNum +
                        // 1.
                        num.setText(String.valueOf(Integer.valueOf(num.getText().toString()) + 1));
                        price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) + oldprice)));
                    }else {
                        toast.ToastMessageshort("可购买人数超限");
                    }
                }
                break;
            case R.id.plus_1:
                int plusNum_1 =Integer.valueOf(num_1.getText().toString());
                if (plusNum_1<chindTicket) {
                    if (knumber>0) {
                        knumber=knumber-1;
                        hkm.setText("剩余名额："+String.valueOf(knumber));
                        num_1.setText(String.valueOf(plusNum_1 + 1));
                        price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) + childPrice)));
                    }else {
                        toast.ToastMessageshort("可购买人数超限");
                    }
                }
                break;
            case R.id.plus_2:
                int plusNum_2 =Integer.valueOf(num_2.getText().toString());
                if (plusNum_2<babyTicket) {
                    if (knumber>0) {
                        knumber=knumber-1;
                        hkm.setText("剩余名额："+String.valueOf(knumber));
                        num_2.setText(String.valueOf(plusNum_2 + 1));
                        price.setText(String.valueOf(numFormat.format(Double.parseDouble(obatinText(price)) + babyPrice)));
                    }else {
                        toast.ToastMessageshort("可购买人数超限");
                    }
                }
                break;
            case R.id.Tobuy:
                // Buying needs at least one person across the three categories. For example,
                // counts of 0, 0 and 0 give the toast and start no screen.
                if ((Integer.parseInt(obatinText(num)) + Integer.parseInt(obatinText(num_1)) + Integer.parseInt(obatinText(num_2))) == 0) {
                    toast.ToastMessageshort("请先选择人数");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ConfirmationOrderActivity.class);
                    // These identifiers and fields are taken unchanged from the intent that opened
                    // this screen.
                    intent.putExtra("xc_id", getIntent().getStringExtra("xc_id"));
                    intent.putExtra("taocan_id", getIntent().getStringExtra("taocan_id"));
                    intent.putExtra("lurong_max", lurong);
                    intent.putExtra("danfang_price", getIntent().getStringExtra("danfang_price"));
                    intent.putExtra("ctime", ctime);
                    intent.putExtra("subscribe", getIntent().getStringExtra("subscribe"));
                    intent.putExtra("z_money",getIntent().getStringExtra("z_money"));
                    intent.putExtra("xingcheng_name",getIntent().getStringExtra("xingcheng_name"));
                    // Counts go out as their text, and prices as String.valueOf of the double. For
                    // example, 120.5 becomes "120.5", not the formatted "120.50".
                    intent.putExtra("cren",String.valueOf(obatinText(num)));
                    intent.putExtra("cjia",String.valueOf(oldprice));
                    intent.putExtra("rren",String.valueOf(obatinText(num_1)));
                    intent.putExtra("rjia",String.valueOf(childPrice));
                    intent.putExtra("yren",String.valueOf(obatinText(num_2)));
                    intent.putExtra("yjia",String.valueOf(babyPrice));
                    // The request code 0x1234 is checked again in onActivityResult.
                    startActivityForResult(intent, 0x1234);
                }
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
                // Because && binds tighter than ||, the test reads "same year and a later month,
                // or any later year". Going back is therefore refused once the current month is on
                // screen.
                if(year==todayYear && month>todayMonth || year>todayYear) {
                    // January wraps to December of the previous year.
                    if (month == 1) {
                        month = 12;
                        year = year - 1;
                    } else {
                        month = month - 1;
                    }
                    String showdate;
                    // A single-digit month gets a leading zero, so month 3 gives "-03" and the
                    // text matches the "yyyy-MM" form used elsewhere.
                    if(month<10){
                        showdate = year + "-0" + month;
                    }else{
                        showdate = year + "-" + month;
                    }
                    ri.setText(showdate);
                    adapter.setSelectItem(-1);
                    adapter.setYmd(showdate);
                    // The grid is rebuilt for the new month, which also fetches the offer's dates
                    // again.
                    getNumber();
                }
            }
        });

        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward has no upper bound. December rolls over to January of the next
                // year.
                if (month == 12) {
                    month = 1;
                    year = year + 1;
                } else {
                    month = month + 1;
                }
                String showdate;
                if(month<10){
                    showdate = year + "-0" + month;
                }else{
                    showdate = year + "-" + month;
                }
                ri.setText(showdate);
                adapter.setSelectItem(-1);
                adapter.setYmd(showdate);
                getNumber();
            }
        });

        // One timestamp feeds all three formatters, so year, month and day come from the same
        // instant.
        long systemTime = System.currentTimeMillis();
        SimpleDateFormat formatter0 = new SimpleDateFormat("yyyy");
        year = Integer.parseInt(formatter0.format(new Date(systemTime)));
        todayYear = year;
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM");
        // "MM" gives for example "03", which parseInt turns into 3.
        month = Integer.parseInt(formatter1.format(new Date(systemTime)));
        todayMonth = month;
        SimpleDateFormat formatter = new SimpleDateFormat("d");
        today = formatter.format(new Date(systemTime));
        grid = (GridView) findViewById(R.id.grid);
        String dateStr;
        if(month<10){
            dateStr = year + "-0" + month;
        }else{
            dateStr = year + "-" + month;
        }
        // The adapter must exist before getNumber runs, because getNumber calls
        // notifyDataSetChanged on it and the request reply calls setMap on it.
        adapter = new DateAdapter(CalendarPageActivity.this, list, dateStr,today);
        adapter.setYmd(dateStr);
        grid.setAdapter(adapter);
        ri.setText(dateStr);
        getNumber();
        adapter.setOnSelectItem(new DateAdapter.OnSelectItemListener() {
            @Override
            public void onSelect(SetMealBean.ListBean.RiqiBean riqiBean) {
                // Counts, total and caps are cleared on every selection, so amounts from two dates
                // are never mixed.
                num.setText("0");
                num_1.setText("0");
                num_2.setText("0");
                price.setText("0");
                chindTicket = 0;
                oldpTicket = 0;
                babyTicket = 0;
                ctime = riqiBean.getCtime();
                lurong = riqiBean.getLurong();
                if(riqiBean!=null){
                    // An empty string is read as 0. Any other non-numeric value makes parseDouble
                    // or parseInt throw.
                    childPrice=Double.parseDouble(riqiBean.getErjia().equals("")?"0":riqiBean.getErjia());
                    babyPrice=Double.parseDouble(riqiBean.getYingjia().equals("")?"0":riqiBean.getYingjia());
                    oldprice=Double.parseDouble(riqiBean.getChengjia().equals("")?"0":riqiBean.getChengjia());
                    money.setText(String.valueOf(oldprice));
                    money_1.setText(String.valueOf(childPrice));
                    money_2.setText(String.valueOf(babyPrice));
                    chindTicket = Integer.parseInt(riqiBean.getErpiao().equals("")?"0":riqiBean.getErpiao());
                    oldpTicket=Integer.parseInt(riqiBean.getChengpiao().equals("")?"0":riqiBean.getChengpiao());
                    babyTicket=Integer.parseInt(riqiBean.getYingshu().equals("")?"0":riqiBean.getYingshu());
                    oldPerson.setText("成人   剩余"+oldpTicket+"张");
                    child.setText("儿童   剩余"+chindTicket+"张");
                    baby.setText("婴儿   剩余"+babyTicket+"张");
                    hkm.setText("剩余名额："+riqiBean.getZongpiao());
                    // Zongpiao is built in request as the sum of the three category counts, so it
                    // parses as a whole number.
                    knumber=Integer.parseInt(riqiBean.getZongpiao());
                }else{
                    money.setText(String.valueOf(0));
                    money_1.setText(String.valueOf(0));
                    money_2.setText(String.valueOf(0));
                    oldPerson.setText("成人  剩余0张");
                    child.setText("儿童  剩余0张");
                    baby.setText("婴儿  剩余0张");
                    hkm.setText("剩余名额：0");
                    knumber = Integer.parseInt("0");
                }
            }
        });
    }

    private void getNumber() {
        list.clear();
        // 30 is kept for months 4, 6, 9 and 11, which the switch does not list.
        int dayNumOfMonth = 30;// 某月的 天数
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayNumOfMonth = 31;
                break;
            case 2:
                dayNumOfMonth = 28;
                // February gets 29 days whenever the year divides by 4.
                boolean b = year % 4 == 0;
                if (b) {
                    dayNumOfMonth = 29;
                }
                break;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so month - 1 is needed. Day 1 is set so that DAY_OF_WEEK
        // gives the weekday the month starts on.
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so position - 1 blank cells come
        // first.
        int position = calendar.get(Calendar.DAY_OF_WEEK);
        int x = 1;
        int z = 1;
        // empty cells before the first weekday, then the days of the month
        while (x < position + dayNumOfMonth && z<=dayNumOfMonth) {
            // For example, a 31-day month starting on Wednesday has position 4. It gives three ""
            // cells and then "1" to "31", 34 cells in all.
            if (x >= position) {
                list.add(String.valueOf(z));
                z++;
            } else {
                list.add("");
            }
            x++;
        }
        // The adapter is notified only after the list is complete. The per-date data then arrives
        // later through request.
        adapter.notifyDataSetChanged();
        // The request body does not depend on the month shown, so every month change fetches the
        // same offer data again.
        request();
    }
    private void request(){
        // The body names the "offer" action and the offer id from the "taocan_id" extra.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("action","offer");
            jobj.put("offer_id",getIntent().getStringExtra("taocan_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body goes through JiaJieMi.dataJiamiMethod before posting, and the reply goes
        // through dataJiemiMethod before parsing.
        DataRequestMethod.startRequestPost(this, "http://travel-api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jobj), new DataRequestMethod.Request() {
            @Override
            public void success(String json) {
               String returnString = JiaJieMi.dataJiemiMethod(json);
                try {
                    // The list and map are cleared before parsing, so entries from an earlier
                    // reply never carry over.
                    riqiBeanList.clear();
                    riqiBeanMap.clear();
                    JSONObject jObj = new JSONObject(returnString);
                    // "sta" equal to "1" means success, with the dates in "msg". Any other value
                    // is treated as an error, and "msg" is shown as text.
                    if(jObj.getString("sta").equals("1")){
                        JSONArray array = jObj.getJSONArray("msg");
                        // An empty array leaves the map empty, and the adapter still receives it
                        // below.
                        if(array.length()!=0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                SetMealBean.ListBean.RiqiBean riqiBean = new SetMealBean.ListBean.RiqiBean();
                                // getString throws if a key is missing. That ends the loop, and
                                // the exception lands in the catch below.
                                riqiBean.setCtime(obj.getString("ctime"));
                                riqiBean.setChengpiao(obj.getString("Adultnumber"));
                                riqiBean.setChengjia(obj.getString("AdultPrice"));
                                riqiBean.setErpiao(obj.getString("Childnum"));
                                riqiBean.setErjia(obj.getString("ChildPrice"));
                                riqiBean.setYingshu(obj.getString("babynum"));
                                riqiBean.setYingjia(obj.getString("babyPrice"));
                                riqiBean.setLurong(obj.getString("lurong"));
                                riqiBean.setYingjia(obj.getString("babyPrice"));
                                // The date's total seats are the sum of the three category counts,
                                // e.g. 10 + 4 + 2 gives "16". An empty count is taken as 0, like in
                                // SelectDay. Any other non-numeric count throws here, and
                                // the catch below abandons the rest of the reply, so the adapter
                                // gets no new map.
                                riqiBean.setZongpiao(String.valueOf(Integer.parseInt(obj.getString("Adultnumber").equals("")?"0":obj.getString("Adultnumber")) + Integer.parseInt(obj.getString("Childnum").equals("")?"0":obj.getString("Childnum")) + Integer.parseInt(obj.getString("babynum").equals("")?"0":obj.getString("babynum"))));
                                riqiBeanList.add(riqiBean);
                            }
                        }
                        // While no date has been chosen yet, the shared pool is set to zero before
                        // auto-selection. If today's date is not in the reply it stays zero, and
                        // every plus button shows the over-limit toast until a date is picked.
                        boolean firstLoad = ctime == null;
                        if (firstLoad) {
                            hkm.setText("剩余名额："+"0");
                            knumber = Integer.parseInt("0");
                        }
                        Date date= new Date();
                        SimpleDateFormat sdf_two= new SimpleDateFormat("yyyy-MM-dd");
                        String todayDate = sdf_two.format(date);
                        for (int j=0;j<riqiBeanList.size();j++){
                            SetMealBean.ListBean.RiqiBean riqiBean = riqiBeanList.get(j);
                            // The map is keyed by ctime, so for two entries with the same date the
                            // later one wins.
                            riqiBeanMap.put(riqiBean.getCtime(),riqiBean);
                            // On the first load only, an entry whose ctime equals today's date as
                            // "yyyy-MM-dd" is selected automatically.
                            if(firstLoad && todayDate.equals(riqiBean.getCtime())){
                                SelectDay(riqiBean);
                            }
                        }
                        // The map is handed over once all entries are in, then the grid is
                        // redrawn.
                        adapter.setMap(riqiBeanMap);
                        adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(CalendarPageActivity.this,jObj.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Any exception while parsing is only printed to the log.
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void error(String meg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The buy flow counts as complete only when the request code and the result code are both
        // 0x1234. Any other result leaves the user on this screen.
        if(requestCode==0x1234 && resultCode ==0x1234){
            startActivity(this,BuySuccessActivity.class);
            finish();
        }
    }
    /**
     * Applies one date's data to the screen. It sets the chosen date, resets counts and total,
     * loads prices and caps, and fills the shared seat pool. It matches the adapter's onSelect
     * handler, and request() calls it on the first load to preselect today.
     */
    public void SelectDay(SetMealBean.ListBean.RiqiBean riqiBean){
        // ctime is set before anything else. Later replies therefore see a non-null value and skip
        // auto-selecting today.
        ctime = riqiBean.getCtime();
        lurong = riqiBean.getLurong();
        num.setText("0");
        num_1.setText("0");
        num_2.setText("0");
        price.setText("0");
        chindTicket = 0;
        oldpTicket = 0;
        babyTicket = 0;
        if(riqiBean!=null){
            // The same empty-string-as-zero parsing is used as in the adapter's onSelect handler,
            // so both paths give the same prices and caps.
            childPrice=Double.parseDouble(riqiBean.getErjia().equals("")?"0":riqiBean.getErjia());
            babyPrice=Double.parseDouble(riqiBean.getYingjia().equals("")?"0":riqiBean.getYingjia());
            oldprice=Double.parseDouble(riqiBean.getChengjia().equals("")?"0":riqiBean.getChengjia());
            money.setText(String.valueOf(oldprice));
            money_1.setText(String.valueOf(childPrice));
            money_2.setText(String.valueOf(babyPrice));
            chindTicket = Integer.parseInt(riqiBean.getErpiao().equals("")?"0":riqiBean.getErpiao());
            oldpTicket=Integer.parseInt(riqiBean.getChengpiao().equals("")?"0":riqiBean.getChengpiao());
            babyTicket=Integer.parseInt(riqiBean.getYingshu().equals("")?"0":riqiBean.getYingshu());
            oldPerson.setText("成人   剩余"+oldpTicket+"张");
            child.setText("儿童   剩余"+chindTicket+"张");
            baby.setText("婴儿   剩余"+babyTicket+"张");
            hkm.setText("剩余名额："+riqiBean.getZongpiao());
            // When the bean comes from request, Zongpiao is built from three parsed integers, so
            // this parse matches the sum shown in hkm.
            knumber=Integer.parseInt(riqiBean.getZongpiao());
        }else{
            money.setText(String.valueOf(0));
            money_1.setText(String.valueOf(0));
            money_2.setText(String.valueOf(0));
            oldPerson.setText("成人  剩余0张");
            child.setText("儿童  剩余0张");
            baby.setText("婴儿  剩余0张");
            hkm.setText("剩余名额：0");
            knumber = Integer.parseInt("0");
        }
    }
}
