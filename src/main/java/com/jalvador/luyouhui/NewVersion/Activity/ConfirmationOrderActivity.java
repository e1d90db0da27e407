/*
 * Builds a tour order confirmation screen from the trip, price and ticket-count extras in the
 * launching Intent, then posts the order and hands off to payment. setView works out the total
 * head count and price and wires the listeners. Traveller rows come back from a chooser screen
 * (request 11) or an edit screen (request 12) through onActivityResult into the shared list.
 * SaveXCOrder checks those rows against the ticket counts and the contact fields, then sends the
 * order. A success reply opens the payment screen under request 4660, and its matching result
 * closes this screen too.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.LuYouHui.Activity.AddtravlpeopleActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.ChoosepeopleAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmationOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static handle to the most recently created instance, set in onCreate and never cleared in
     * this class.
     */
    public static ConfirmationOrderActivity activityInstance = null;
    String str = "";
    private ListView listview;
    /**
     * Traveller rows shown in the list view; onActivityResult can replace this reference, so the
     * adapter is rebuilt each time it changes.
     */
    private List<TravelingItem> list = new ArrayList<TravelingItem>();
    private ChoosepeopleAdapter adapter;
    private LinearLayout choose_kehu;
    private EditText c_name, c_phone, c_email;
    private TextView money;
    private RadioButton person_btn, company_btn, office_btn;
    private LinearLayout invoice_view, enterprise_view;
    private Switch invoice;
    private LinearLayout Tobuy;
    private EditText remark;
    private EditText invoice_top, invoice_num, invoice_person, invoice_phone, invoice_address;
    /**
     * Total tickets across adult, child and infant counts; SaveXCOrder requires the traveller list
     * to have exactly this many rows.
     */
    private int zong_count;
    /**
     * Final amount shown and sent as zprice; it may be a deposit or include a single-room
     * supplement, depending on setView.
     */
    private Double zong_price;
    private TextView tv_content, tripname, triptime, myinvoice;
    /**
     * Mirrors the invoice switch; when true, SaveXCOrder requires an invoice to have been picked
     * before posting.
     */
    private boolean invoiceHave = false;
    /**
     * Id returned by the invoice picker under request 22222; it is reset to empty whenever the
     * switch flips.
     */
    private String myinvoiceid = "";
    private TextView buytext;

    @Override
    protected void onCreate() {
        setContentView(R.layout.confirmationorder);
        initSystemBar(true);
        activityInstance = this;

        topView("确认订单");

    }

    @Override
    public void topView(String titleString) {
        super.topView(titleString);
        leftfinish();
    }

    @Override
    public void initView() {
        choose_kehu = (LinearLayout) findViewById(R.id.choose_kehu);
        money = (TextView) findViewById(R.id.money);
        tv_content = (TextView) findViewById(R.id.tv_content);
        myinvoice = (TextView) findViewById(R.id.myinvoice);
        buytext = (TextView) findViewById(R.id.buytext);

        Tobuy = (LinearLayout) findViewById(R.id.Tobuy);

        c_name = (EditText) findViewById(R.id.c_name);
        c_phone = (EditText) findViewById(R.id.c_phone);
        c_email = (EditText) findViewById(R.id.c_email);

        person_btn = (RadioButton) findViewById(R.id.person_btn);
        company_btn = (RadioButton) findViewById(R.id.company_btn);
        office_btn = (RadioButton) findViewById(R.id.office_btn);

        invoice_view = (LinearLayout) findViewById(R.id.invoice_view);
        invoice = (Switch) findViewById(R.id.invoice);
        enterprise_view = (LinearLayout) findViewById(R.id.enterprise_view);
        remark = (EditText) findViewById(R.id.remark);


        invoice_top = (EditText) findViewById(R.id.invoice_top);
        invoice_num = (EditText) findViewById(R.id.invoice_num);
        invoice_person = (EditText) findViewById(R.id.invoice_person);
        invoice_phone = (EditText) findViewById(R.id.invoice_phone);
        invoice_address = (EditText) findViewById(R.id.invoice_address);

        tripname = (TextView) findViewById(R.id.tripname);
        triptime = (TextView) findViewById(R.id.triptime);

    }

    @Override
    public void setView() {
        // The cren, rren and yren extras must be present integer strings, or parsing throws; e.g.
        // "2", "1", "0" gives 3 tickets.
        zong_count = Integer.parseInt(getIntent().getStringExtra("cren")) + Integer.parseInt(getIntent().getStringExtra("rren")) + Integer.parseInt(getIntent().getStringExtra("yren"));
        // Price is each count times its unit price; e.g. 2×100.0 + 1×50.0 + 0×30.0 = 250.0.
        zong_price = Integer.parseInt(getIntent().getStringExtra("cren")) * Double.parseDouble(getIntent().getStringExtra("cjia"))
                + Integer.parseInt(getIntent().getStringExtra("rren")) * Double.parseDouble(getIntent().getStringExtra("rjia"))
                + Integer.parseInt(getIntent().getStringExtra("yren")) * Double.parseDouble(getIntent().getStringExtra("yjia"));

        // A subscribe value of "true" or "on" means a deposit booking, so the computed price is
        // discarded in favour of the z_money extra.
        if (getIntent().getStringExtra("subscribe").equals("true") || getIntent().getStringExtra("subscribe").equals("on")) {
            zong_price = Double.valueOf(getIntent().getStringExtra("z_money"));
            money.setText(String.valueOf(zong_price));
            tv_content.setText("(预定金额)");
            buytext.setText("立即预定");
        } else {
            // An odd head count leaves one person without a room partner, so a non-empty
            // danfang_price is added as a single-room supplement; e.g. 3 people at 250.0 plus "80"
            // gives 330.0.
            if (zong_count % 2 != 0) {
                if (getIntent().getStringExtra("danfang_price").equals("")) {
                    money.setText(String.valueOf(zong_price));
                    buytext.setText("立即购买");
                } else {
                    zong_price = Double.valueOf(getIntent().getStringExtra("danfang_price")) + zong_price;

                    money.setText(String.valueOf(zong_price));
                    tv_content.setText("(含单房差" + getIntent().getStringExtra("danfang_price") + ")");
                    buytext.setText("立即购买");
                }
            } else {
                money.setText(String.valueOf(zong_price));
                buytext.setText("立即购买");
            }
        }


        tripname.setText(getIntent().getStringExtra("xingcheng_name"));
        triptime.setText(getIntent().getStringExtra("ctime"));


        // Listeners are attached only after the price is set, so no handler runs against an unset
        // total.
        invoice.setOnCheckedChangeListener(this);

        choose_kehu.setOnClickListener(this);
        Tobuy.setOnClickListener(this);

        person_btn.setOnClickListener(this);
        company_btn.setOnClickListener(this);
        office_btn.setOnClickListener(this);
        invoice_view.setOnClickListener(this);
        // Attaches the adapter to the still-empty list so that rows returned later have a list
        // view to fill.
        SetListView();
    }

    private void SetListView() {
        listview = (ListView) findViewById(R.id.listview);
        adapter = new ChoosepeopleAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ConfirmationOrderActivity.this, AddtravlpeopleActivity.class);
                // The row position goes out as a string and comes back under the same key in
                // onActivityResult, where it picks the row to update.
                intent.putExtra("arg0", String.valueOf(position));
                intent.putExtra("name", list.get(position).getTitle());
                intent.putExtra("phone", list.get(position).getTv_2());
                intent.putExtra("pid", list.get(position).getTv_3());
                intent.putExtra("id", list.get(position).getTv_1());
                intent.putExtra("leibie", list.get(position).getTv_4());
                // Request code 12 routes the edited traveller back to the update branch of
                // onActivityResult.
                intent.putExtra("type", "2");

                startActivityForResult(intent, 12);
            }
        });

    }

    /**
     * Sets the list view height to the sum of every row's measured height plus the dividers
     * between rows, so all rows show at full size without the list scrolling.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, List<TravelingItem> bookList) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Loops over bookList's size rather than the adapter's count, so the caller must pass the
        // same list the adapter was built from.
        for (int i = 0, len = bookList.size(); i < len; i++) {
            // Each row is inflated fresh with no recycled view and measured with unspecified size
            // constraints, giving its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n−1 dividers between them; e.g. 3 rows of 120 px with 2 px dividers give 360
        // + 4 = 364.
        params.height = totalHeight + (listView.getDividerHeight() * (bookList.size() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 11 marks the traveller screens, so request codes 4660 and 22222 are
        // checked only when the result code is not 11.
        if (resultCode == 11) {
            if (requestCode == 11) {
                // Empties the old list object before the reference is swapped for the returned
                // one.
                list.clear();
                // The new list object is not the one the current adapter holds, so a new adapter
                // is built and the height is measured again.
                list = (List<TravelingItem>) data.getSerializableExtra("datalist");
                for (int i = 0; i < list.size(); i++) {
                    System.out.println(list.get(i).isCheck());
                }
                adapter = new ChoosepeopleAdapter(this, list);
                listview.setAdapter(adapter);
                setListViewHeightBasedOnChildren(listview, list);
            }
            if (requestCode == 12) {
                String arg0 = data.getStringExtra("arg0");
                String name = data.getStringExtra("name");
                String pid = data.getStringExtra("pid");
                String leibie = data.getStringExtra("leibie");
                // arg0 is the row index sent in the item click; the returned name, id number and
                // category overwrite that row in place.
                int ids = Integer.valueOf(arg0);
                list.get(ids).setTitle(name);
                list.get(ids).setTv_3(pid);
                list.get(ids).setTv_4(leibie);
                adapter = new ChoosepeopleAdapter(this, list);
                listview.setAdapter(adapter);
                setListViewHeightBasedOnChildren(listview, list);
            }
        } else if (requestCode == 4660) {
            // A payment result of 4660 is passed back to this screen's caller, and this screen
            // then finishes.
            if (resultCode == 4660) {
                setResult(4660);
                finish();
            }
        } else if (requestCode == 22222) {
            if (resultCode == 22222) {
                // The picked invoice title is shown, and judeText checks it in SaveXCOrder; its id
                // is sent as fapiao_info.
                myinvoice.setText(data.getStringExtra("title"));
                myinvoiceid = data.getStringExtra("id");
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_kehu:
                Intent intent = new Intent();
                intent.putExtra("type", "0");
                intent.setClass(this, ChooseTravlepeople.class);
                startActivityForResult(intent, 11);

                break;
            case R.id.Tobuy:
                // Ordering needs the stored login toggle to equal "1"; otherwise the user is sent
                // to LoginActivity and no order is posted.
                if (share.getToggleString("login").equals("1")) {
                    SaveXCOrder();
                } else {
                    startActivity(this, LoginActivity.class);
                }
                break;
            // The three invoice-type buttons store "1", "2" or "3" under piaoxiaolei; only the
            // company option shows the enterprise fields.
            case R.id.person_btn:
                setEnterprise(View.GONE);
                share.setToggleString("piaoxiaolei", "1");

                break;

            case R.id.company_btn:
                setEnterprise(View.VISIBLE);
                share.setToggleString("piaoxiaolei", "2");

                break;
            case R.id.office_btn:
                setEnterprise(View.GONE);
                share.setToggleString("piaoxiaolei", "3");

                break;
            // Opens the invoice picker; its reply is handled under request 22222.
            case R.id.invoice_view:
                Intent intent2 = new Intent();
                intent2.setClass(ConfirmationOrderActivity.this, MyInvoiceActivity.class);
                startActivityForResult(intent2, 22222);
                break;
            default:
                break;
        }
    }

    private void SaveXCOrder() {
        // Despite the _price names, the first three of these hold ticket counts from the extras,
        // and the _tic values count traveller rows by category.
        int xc_adult_price, xc_child_price, xc_baby_price, xc_adult_tic, xc_child_tic, xc_baby_tic;
        xc_adult_price = Integer.parseInt(getIntent().getStringExtra("cren"));
        xc_child_price = Integer.parseInt(getIntent().getStringExtra("rren"));
        xc_baby_price = Integer.parseInt(getIntent().getStringExtra("yren"));
        xc_adult_tic = 0;
        xc_child_tic = 0;
        xc_baby_tic = 0;
        // Each row's Tv_4 category is tallied: "1" adult, "2" child, "3" infant, matching the
        // order of the mismatch messages below.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTv_4().equals("1")) {
                xc_adult_tic += 1;
            }
            if (list.get(i).getTv_4().equals("2")) {
                xc_child_tic += 1;
            }
            if (list.get(i).getTv_4().equals("3")) {
                xc_baby_tic += 1;
            }
        }
        // The total is checked first, then each category; e.g. 2 adults plus 1 child booked with
        // rows tagged 1, 1, 1 passes the total check but fails on adults.
        if (list.size() != zong_count) {

            Toast.makeText(ConfirmationOrderActivity.this, "您选择的出行人数量与票数不符", Toast.LENGTH_SHORT).show();
            return;
        }

        if (xc_adult_price != xc_adult_tic) {
            Toast.makeText(ConfirmationOrderActivity.this, "您选择的出行人成人数量与票数不符", Toast.LENGTH_SHORT).show();
            return;
        }

        if (xc_child_price != xc_child_tic) {
            Toast.makeText(ConfirmationOrderActivity.this, "您选择的出行人儿童数量与票数不符", Toast.LENGTH_SHORT).show();
            return;
        }

        if (xc_baby_price != xc_baby_tic) {
            Toast.makeText(ConfirmationOrderActivity.this, "您选择的出行人婴儿数量与票数不符", Toast.LENGTH_SHORT).show();
            return;
        }

        String linkman, linkphone, linkemail;

        linkman = obatinText(c_name);
        linkphone = obatinText(c_phone);
        linkemail = obatinText(c_email);

        // The contact name, phone and email are checked in that order, and the first one that
        // fails judeText stops the order with its own message.
        if (!judeText(linkman)) {
            toast.ToastMessageshort("请输入联系人姓名");
            return;
        }

        if (!judeText(linkphone)) {
            toast.ToastMessageshort("请输入联系人电话");
            return;
        }

        if (!judeText(linkemail)) {
            toast.ToastMessageshort("请输入联系人邮箱");
            return;
        }

        // fapiao is "1" only when the switch is on and an invoice title has been picked; with the
        // switch off it stays "0".
        String fapiao = "0";
        if (invoiceHave) {
            if (!judeText(myinvoice.getText().toString())) {
                toast.ToastMessageshort("请选择发票信息！");
                return;
            } else {
                fapiao = "1";
            }
        } else {
            fapiao = "0";
        }


        String trip_people = "";

        // Joins the Tv_1 ids with commas, e.g. rows 5, 8 and 9 give "5,8,9"; an empty list leaves
        // an empty string.
        for (int i = 0; i < list.size(); i++) {
            if (trip_people.equals("")) {
                trip_people = list.get(i).getTv_1();

            } else {
                trip_people = trip_people + "," + list.get(i).getTv_1();

            }
        }

        // If any put throws, the stack trace is printed and the object is still sent with only the
        // fields added before the failure.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("action", "xc_order");
            mJsonObject.put("xc_id", getIntent().getStringExtra("xc_id"));
            mJsonObject.put("uid", share.getToggleString("uid"));
            mJsonObject.put("m_id", getIntent().getStringExtra("taocan_id"));
            mJsonObject.put("c_time", getIntent().getStringExtra("ctime"));
            mJsonObject.put("with", zong_count);
            mJsonObject.put("zprice", zong_price);
            mJsonObject.put("phone", c_phone.getText().toString());
            mJsonObject.put("linkman", c_name.getText().toString());
            mJsonObject.put("email", c_email.getText().toString());
            mJsonObject.put("anum", xc_adult_price);
            mJsonObject.put("cnum", xc_child_price);
            mJsonObject.put("bnum", xc_baby_price);
            mJsonObject.put("trip_people", trip_people);
            mJsonObject.put("liuyan", remark.getText().toString());
            mJsonObject.put("fapiao", fapiao);
            mJsonObject.put("fapiao_info", myinvoiceid);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The JSON is passed through JiaJieMi.dataJiamiMethod before posting, and the callbacks
        // below handle the reply text.
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(mJsonObject), new DataRequestMethod.Request() {

            @Override
            public void success(String str) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(str);
                    // A sta of "1" means the order was made; msg then holds an object whose
                    // xc_order_num is passed on to the payment screen.
                    if (obj.getString("sta").equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(ConfirmationOrderActivity.this, WXPayEntryActivity.class);
                        // The payment screen receives this screen's final price, which may be a
                        // deposit, plus the subscribe flag so it can tell deposit from full
                        // payment.
                        intent.putExtra("zong_price", String.valueOf(zong_price));
                        intent.putExtra("order_number", obj.getJSONObject("msg").getString("xc_order_num"));
                        intent.putExtra("lurong_max", getIntent().getStringExtra("lurong_max"));
                        intent.putExtra("subscribe", getIntent().getStringExtra("subscribe"));
                        intent.putExtra("type", "aaaaaa");
                        // Request 4660 links to the branch in onActivityResult that closes this
                        // screen once payment reports success.
                        startActivityForResult(intent, 4660);
                    } else {
                        // On any other sta, msg is read as text and shown to the user.
                        Toast.makeText(ConfirmationOrderActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String str) {

            }
        });
    }

    private void setEnterprise(int vis) {
        enterprise_view.setVisibility(vis);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches clear the chosen invoice, so turning the switch back on always needs a new
        // pick before ordering.
        if (isChecked) {
            invoice_view.setVisibility(View.VISIBLE);
            invoiceHave = true;
            myinvoiceid = "";
            myinvoice.setText("");
        } else {
            invoice_view.setVisibility(View.GONE);
            invoiceHave = false;
            myinvoiceid = "";
            myinvoice.setText("");
        }
    }
}
