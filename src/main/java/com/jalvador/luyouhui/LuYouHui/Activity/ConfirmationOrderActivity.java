/*
 * Confirms a trip order. It works out the total price from values kept in shared preferences,
 * collects travellers, contact details and optional invoice data, then opens the payment screen.
 * Travellers come back from ChooseTravlepeople (request 11), can be edited one by one through
 * AddtravlpeopleActivity (request 12), and the invoice title comes from MyInvoiceActivity (request
 * 22222). On the buy tap the selection is checked against the stored headcounts per category
 * before anything is saved. The order fields are written to shared preferences for the payment
 * screen, which is started with request 4660. A 4660 result closes this screen with the same code.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.util.Log;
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

import com.jalvador.luyouhui.Etongyong.Login;
import com.jalvador.luyouhui.Fqita.Bean.GongGao;
import com.jalvador.luyouhui.LYH.Activity.MyInvoiceActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.ChoosepeopleAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationOrderActivity extends BaseActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{

	/**
	 * Static reference to the current instance, set in onCreate so other screens can reach it.
	 */
	public static ConfirmationOrderActivity activityInstance;
	
	private RadioButton person_btn,company_btn,office_btn;
	private LinearLayout choose_kehu,Tobuy,invoice_view,enterprise_view;
	private EditText invoice_top,invoice_num,invoice_person,invoice_phone,invoice_address,remark,c_name,c_phone,c_email;
	private TextView money,myinvoice,buytext,tripname,triptime;
	private ListView listview;
	private Switch invoice;
	private ChoosepeopleAdapter adapter;
	
	String str="";
	
	private List<GongGao> list = new ArrayList<GongGao>();
	
	/**
	 * Set only by the invoice switch; when false the buy tap skips the invoice fields and stores
	 * isfapiao "0".
	 */
	private boolean invoiceHave = false;
	
	
	/**
	 * Id of the invoice picked in MyInvoiceActivity, cleared whenever the switch changes.
	 */
	private String myinvoiceid = "";

	@Override
	protected void onCreate() {
		setContentView(R.layout.confirmationorder);
		initSystemBar(true);
		activityInstance=this;
		topView("确认订单");
	}
	
	//标题栏
    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }
	@Override
	public void initView() {
		choose_kehu = (LinearLayout)findViewById(R.id.choose_kehu);
		money = (TextView)findViewById(R.id.money);
		myinvoice = (TextView)findViewById(R.id.myinvoice);
		buytext = (TextView)findViewById(R.id.buytext);
		Tobuy = (LinearLayout)findViewById(R.id.Tobuy);
		c_name = (EditText)findViewById(R.id.c_name);
		c_phone = (EditText)findViewById(R.id.c_phone);
		c_email = (EditText)findViewById(R.id.c_email);
		person_btn = (RadioButton)findViewById(R.id.person_btn);
		company_btn = (RadioButton)findViewById(R.id.company_btn);
		office_btn = (RadioButton)findViewById(R.id.office_btn);
		invoice_view = (LinearLayout)findViewById(R.id.invoice_view);
		invoice =(Switch) findViewById(R.id.invoice);
		enterprise_view = (LinearLayout)findViewById(R.id.enterprise_view);
		remark = (EditText)findViewById(R.id.remark);
		invoice_top = (EditText)findViewById(R.id.invoice_top);
		invoice_num = (EditText)findViewById(R.id.invoice_num);
		invoice_person = (EditText)findViewById(R.id.invoice_person);
		invoice_phone = (EditText)findViewById(R.id.invoice_phone);
		invoice_address = (EditText)findViewById(R.id.invoice_address);
		tripname = (TextView)findViewById(R.id.tripname);
		triptime = (TextView)findViewById(R.id.triptime);
	}

	@Override
	public void setView() {
		
		// zren is the total headcount and must parse as an integer here, or setView throws.
		int person =Integer.valueOf(share.getToggleString("zren"));
		// With is_adv "1" the total is headcount times adv_money, for example 2 people at 399.0
		// give 798.0, and the odd-headcount supplement is not applied.
		if(share.getToggleString("is_adv").equals("1")){//1是参与限时优惠
			Double zjia = person*Double.valueOf(share.getToggleString("adv_money"));
			share.setToggleString("zjia", String.valueOf(zjia));//保存总价
			money.setText(String.valueOf(zjia));
			buytext.setText("立即预定");
		}else{
			// An odd headcount adds the single-room supplement alo_money once, for example 3
			// people, zjia 900.0 and alo_money 150.0 give 1050.0. If alo_money is empty, nothing
			// is added. The base is worked out again from the numbers and prices the calendar
			// stored, so a second run of setView does not add the supplement twice.
			if ((person % 2) != 0) {//单数加房差
				if (share.getToggleString("alo_money").equals("")) {
					Double mjiafangcha=0.00;
					Double zjia = Double.valueOf(share.getToggleString("zjia"))
							+ mjiafangcha;
					money.setText(String.valueOf(zjia));
					// The adjusted total is written back to zjia, which the payment screens read.
					share.setToggleString("zjia", String.valueOf(zjia));//保存总价
					buytext.setText("立即购买");
				}else{
					Double mjiafangcha=Double.valueOf(share.getToggleString("alo_money"));
					Double zjia = Integer.valueOf(share.getToggleString("cren")) * Double.valueOf(share.getToggleString("cjia"))
							+ Integer.valueOf(share.getToggleString("rren")) * Double.valueOf(share.getToggleString("rjia"))
							+ Integer.valueOf(share.getToggleString("yren")) * Double.valueOf(share.getToggleString("yjia"))
							+ mjiafangcha;
					money.setText(String.valueOf(zjia));
					share.setToggleString("zjia", String.valueOf(zjia));//保存总价
					buytext.setText("立即购买");
				}
			
			}else{
				// With an even headcount the stored zjia is shown and written back unchanged.
				Double zjia = Double.valueOf(share.getToggleString("zjia"));
				money.setText(String.valueOf(zjia));
				share.setToggleString("zjia", String.valueOf(zjia));//保存总价
				buytext.setText("立即购买");
			}
		}
		

		
		// Trip name and time are shown straight from the stored xcname_name and ctime values.
		tripname.setText(share.getToggleString("xcname_name"));
		triptime.setText(share.getToggleString("ctime"));
		
		
		invoice.setOnCheckedChangeListener(this);
		
		choose_kehu.setOnClickListener(this);
		Tobuy.setOnClickListener(this);
		person_btn.setOnClickListener(this);
		company_btn.setOnClickListener(this);
		office_btn.setOnClickListener(this);
		invoice_view.setOnClickListener(this);
		
		SetListView();
	}

	/**
	 * Tapping a row opens AddtravlpeopleActivity in type "2" with that row's fields and its
	 * position as "arg0", so the edit returned for request 12 can be written back to the same
	 * index.
	 */
	private void SetListView() {
		listview=(ListView) findViewById(R.id.listview);
		adapter=new ChoosepeopleAdapter(ConfirmationOrderActivity.this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int arg0, long arg3) {
				Intent intent = new Intent();
				intent.setClass(ConfirmationOrderActivity.this, AddtravlpeopleActivity.class);
				intent.putExtra("arg0", String.valueOf(arg0));
				intent.putExtra("name",list.get(arg0).getName() );
				intent.putExtra("phone", list.get(arg0).getPhone());
				intent.putExtra("pid", list.get(arg0).getPid());
				intent.putExtra("id",list.get(arg0).getId());
				intent.putExtra("leibie", list.get(arg0).getLeixing());
				intent.putExtra("type","2");
				startActivityForResult(intent, 12);
			}
		});
	}
	
	/**
	 * Fixes the list height to fit every row, for example 3 rows of 120 px with a 2 px divider
	 * give 3*120 + 2*2 = 364. Rows are counted from pronum rather than from the adapter, so the
	 * two must match.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView,List<GongGao> pronum) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < pronum.size(); i++) {
			// Passing null as convertView builds a fresh row for measuring; measure(0, 0) measures
			// it with UNSPECIFIED specs, so its natural height is used.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight+ (listView.getDividerHeight() * (pronum.size() - 1));
		listView.setLayoutParams(params);
	}
	
	
	

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the traveller picker and the traveller edit screen are expected to answer with
		// result code 11; the request code tells them apart.
		if(resultCode==11){
	    	if(requestCode==11){
	    		 list.clear();
		    	// The field now points at the list from the intent, so a new adapter is made; the
		    	// old one still holds the previous list.
		    	list=(List<GongGao>) data.getSerializableExtra("datalist");
		    	for (int j = 0; j < list.size(); j++) {
					System.out.println(list.get(j).isCheck());
				}
		    	adapter=new ChoosepeopleAdapter(ConfirmationOrderActivity.this, list);
		    	listview.setAdapter(adapter);
		    	setListViewHeightBasedOnChildren(listview, list);
	    	}
	    	if(requestCode==12){
		    	// "arg0" is the row position sent when the row was tapped; only name, pid and
		    	// leixing are copied back, while id and phone stay as they were.
		    	String arg0 = data.getStringExtra("arg0");
				String name = data.getStringExtra("name");
				String pid = data.getStringExtra("pid");
				String leixing = data.getStringExtra("leibie");
				int i = Integer.valueOf(arg0);
				list.get(i).setName(name);
				list.get(i).setPid(pid);
				list.get(i).setLeixing(leixing);
				adapter=new ChoosepeopleAdapter(ConfirmationOrderActivity.this, list);
		    	listview.setAdapter(adapter);
		    	setListViewHeightBasedOnChildren(listview, list);
	    	}
	    	
	    }else{
	    	
	    	 // A 4660 result from the payment screen is passed on to this screen's caller, and
	    	 // this screen closes.
	    	 if(requestCode == 4660){
	    		 if(resultCode == 4660){
	    			 setResult(4660);
	    			 finish();
	    		 }
	    	 }
	    
	    }
		// Handled apart from the result-11 branch: the chosen invoice's title is shown and its id
		// kept for the buy step.
		if(requestCode == 22222){
			if(resultCode == 22222){
				myinvoice.setText(data.getStringExtra("title"));
				myinvoiceid = data.getStringExtra("id");
			 }
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the traveller list in selection mode "0"; the checked entries come back through
		// request 11.
		case R.id.choose_kehu:
			Intent intent = new Intent();
			intent.putExtra("type", "0");
            intent.setClass(this, ChooseTravlepeople.class);
            startActivityForResult(intent, 11);
			break;
		// piaoxiaolei records the invoice kind as "1", "2" or "3"; only the company option shows
		// the enterprise fields.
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
		case R.id.invoice_view:
			Intent intent1 = new Intent();
			intent1.setClass(ConfirmationOrderActivity.this, MyInvoiceActivity.class);
			startActivityForResult(intent1, 22222);
			break;
		case R.id.Tobuy:
			
			// Without the login flag "1" the login screen opens and the order is not checked any
			// further.
			if(!share.getToggleString("login").equals("1")){
				startActivity(ConfirmationOrderActivity.this,Login.class);
				break;
			}
			String z_ren = share.getToggleString("zren");
			// Empty stored counts become "0", so a category nobody booked compares equal to a zero
			// count of selected travellers.
			String cren =share.getToggleString("cren").equals("") ? "0" : share.getToggleString("cren");
			String rren =share.getToggleString("rren").equals("") ? "0" : share.getToggleString("rren");
			String yren =share.getToggleString("yren").equals("") ? "0" : share.getToggleString("yren");
			
			Log.e("ddddddddddddddddddd", cren+"====:cren"+rren+"====:rren"+yren+"====:yren");
			String pname="",pid="";
			int clist = 0;//成人
			int rlist = 0;//儿童
			int ylist =0;//婴幼
			// Joins names and ids with commas in list order, for example ids 5 and 8 give "5,8".
			// Leixing "1" counts as adult, "2" as child, and any other value as infant.
			for (int i = 0; i < list.size(); i++) {
				GongGao gongGao =list.get(i);
				if (pname.equals("")) {
					pname=gongGao.getName();
					pid=gongGao.getId();
				}else{
					pid=pid+","+gongGao.getId();
					pname=pname+","+gongGao.getName();
				}
				if (gongGao.getLeixing().equals("1")) {
					clist+=1;
				}else if (gongGao.getLeixing().equals("2")) {
					rlist+=1;
				}else{
					ylist+=1;
				}
			}
			Log.e("ddddddddddddddddddd", cren+"===="+clist+":cren"+rren+"===="+rlist+":rren"+yren+"===="+ylist+":yren");
			if (pname.equals("")) {
				toast.ToastMessageshort("请选择出行人");
				break;
			}
			// Counts are compared as strings against the stored bookings, for example zren "3"
			// with 2 selected travellers fails because "2" differs from "3".
			if(!z_ren.equals(String.valueOf(list.size()))){
				toast.ToastMessageshort("出行人数选择不足或超出");
				break;
			}
			if(!cren.equals(String.valueOf(clist))){
				toast.ToastMessageshort("成人出行人数选择不足或超出");
				break;
			}
			if(!rren.equals(String.valueOf(rlist))){
				toast.ToastMessageshort("儿童出行人数选择不足或超出");
				break;
			}
			if(!yren.equals(String.valueOf(ylist))){
				toast.ToastMessageshort("婴儿出行人数选择不足或超出");
				break;
			}
			
			// Names and ids are saved only after every headcount check has passed.
			share.setToggleString("rming", pname);
			share.setToggleString("rid", pid);
			
			//联系人信息
			
			String lianxiren = obatinText(c_name);
			String dianhua = obatinText(c_phone);
			String youjian = obatinText(c_email);
			if (!judeText(lianxiren)) {
				toast.ToastMessageshort("请输入联系人姓名");
				break;
			}
			if (!judeText(dianhua)) {
				toast.ToastMessageshort("请输入联系人电话");
				break;
			}
			if (!judeText(youjian)) {
				toast.ToastMessageshort("请输入联系人邮箱");
				break;
			}
			share.setToggleString("lianxiren", lianxiren);
			share.setToggleString("dianhua", dianhua);
			share.setToggleString("youjian", youjian);
			
           //发票信息
			if(invoiceHave){
				// An invoice must have been picked (myinvoice has text); the tax number is read
				// only for the company option and is stored as an empty string otherwise.
				String top = obatinText(invoice_top);
				if (!judeText(myinvoice.getText().toString())) {
					toast.ToastMessageshort("请选择发票信息！");
					break;
				}
				String shuihao= "";
				if ( company_btn.isChecked()){
					shuihao = obatinText(invoice_num);
				}
				String person = obatinText(invoice_person);
				String phone = obatinText(invoice_phone);
				String address = obatinText(invoice_address);
				share.setToggleString("isfapiao", "1");
				share.setToggleString("piaotaitou", top);
				share.setToggleString("shuihao", shuihao);
				share.setToggleString("plianxi", person);
				share.setToggleString("pshouji", phone);
				share.setToggleString("peisongdi", address);	
				share.setToggleString("myinvoiceid", myinvoiceid);
			}else{
				share.setToggleString("isfapiao", "0");
			}
			share.setToggleString("beizhu", obatinText(remark));
			
			// The payment screen gets the displayed total text, type "1" and request code 4660,
			// which onActivityResult watches for.
			Intent intent3 = new Intent();
			intent3.setClass(ConfirmationOrderActivity.this, WXPayEntryActivity.class);
			System.out.println("money"+money.getText().toString());
			intent3.putExtra("money", money.getText().toString());
			intent3.putExtra("type", "1");
			startActivityForResult(intent3, 4660);
			break;
		default:
			break;
		}
	}

	private void setEnterprise(int value){
		enterprise_view.setVisibility(value);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Both states clear the picked invoice, so turning the switch back on needs a new pick
		// from MyInvoiceActivity.
		if(arg1){
			invoice_view.setVisibility(View.VISIBLE);
			invoiceHave = true;
			myinvoiceid = "";
			myinvoice.setText("");
		}else{
			invoice_view.setVisibility(View.GONE);
			invoiceHave = false;
			myinvoiceid = "";
			myinvoice.setText("");
		}
	}

}
