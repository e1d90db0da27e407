/*
 * Looks up a travel advisor by the phone number typed into lxgw_phone and then binds that advisor
 * to the signed-in user. Each edit of the number clears the previous lookup. Once the text is
 * exactly 11 characters, a "shousou" request is posted, and a successful reply fills the name view
 * and the phone and keynum fields. The bind button later posts "banggu" with those stored fields
 * and the uid from SharedPreUtil. On success it records the binding locally and closes both this
 * screen and the advisor chooser. Both replies pass through JiaJieMi.dataJiemiMethod before being
 * parsed as JSON.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.ProgressDialogUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLXGWActivity extends BaseActivity{
	private Button bt_right,bt_login;
	private SharedPreUtil sharedPreUtil;
	private TextView getyanzhengma,lxgw_name,tv_title;
	private EditText lxgw_phone,yanzhengma;
	private ImageView left_img;
	private LinearLayout ll_left,yincang,ll_right,yanzhengma_lin,line;
	private int recLen = 60;
	Timer timer = new Timer();
	/**
	 * Advisor phone and keynum from the last successful lookup. They stay null until a lookup
	 * succeeds and are reset on every edit of the number, so a bind request only carries values
	 * found for the number currently typed.
	 */
	private String phone,keynum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addlxgw);
		sharedPreUtil=new SharedPreUtil(this);
		//透明状态栏
		initSystemBar(true);
		initTieleView();
	}

	private void initTieleView() {
		tv_title=(TextView)findViewById(R.id.tv_title);
		lxgw_name=(TextView)findViewById(R.id.lxgw_name);
		lxgw_phone=(EditText)findViewById(R.id.lxgw_phone);
		tv_title.setText("添加旅行顾问");
		tv_title.setTextSize(19);
		ll_left=(LinearLayout)findViewById(R.id.ll_left);
		yincang=(LinearLayout)findViewById(R.id.yincang);
		ll_right=(LinearLayout)findViewById(R.id.ll_right);
		bt_right=(Button)findViewById(R.id.bt_right);
		bt_login=(Button)findViewById(R.id.bt_login);
		left_img=(ImageView)findViewById(R.id.left_img);
		ll_left.setVisibility(View.VISIBLE);
		left_img.setBackgroundResource(R.drawable.bt_left_back1);
		ll_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		bt_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed in both callbacks, so it stays up for the whole bind
				// round trip whatever the outcome.
				final ProgressDialogUtil progressDialog = new ProgressDialogUtil(AddLXGWActivity.this,"正在绑定....");
				JSONObject json = new JSONObject();
				try {
					json.put("action","banggu");
					json.put("phone",phone);
					json.put("keynum",keynum);
					// The uid is read from the SharedPreUtil key "id".
					json.put("uid",sharedPreUtil.getToggleString("id"));
					System.out.println(sharedPreUtil.getToggleString("id")+"/////////UId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Map<String,String> map = JiaJieMi.dataJiamiMethod(json);
				DataRequestMethod.startRequestPost(AddLXGWActivity.this,
						"http://api.travel.example/api.php/Api?", map, new DataRequestMethod.Request() {
							@Override
							public void success(final String data) {
								progressDialog.dialogDismiss();
								System.out.println(data+"    success");
								final String data1 = JiaJieMi.dataJiemiMethod(data);
								try {
									final JSONObject json = new JSONObject(data1);
									// A "slay" of "1" means the bind was accepted. The server
									// message is shown either way, but only the accepted case
									// stores gubang, guname and guphone, so the binding can be
									// read locally without another request.
									if (json.getString("slay").equals("1")){
										Toast.makeText(AddLXGWActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
										sharedPreUtil.setToggleString("gubang","1");
										sharedPreUtil.setToggleString("guname",lxgw_name.getText().toString());
										sharedPreUtil.setToggleString("guphone",lxgw_phone.getText().toString());
										// Also closes the advisor chooser screen through its
										// static instance, so the user goes back past it rather
										// than to it.
										ChooseLvXingGuWen.activityInstance.finish();
										finish();
									}else {
										Toast.makeText(AddLXGWActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
									}
								}catch (JSONException e){
									e.printStackTrace();
								}
							}

							@Override
							public void error(String data1) {
								progressDialog.dialogDismiss();
							}
						});
			}
		});

		// Registered after lxgw_name has been looked up, since the watcher writes to that view.
		lxgw_phone.addTextChangedListener(textWatcher);
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			Log.d("TAG", "beforeTextChanged--------------->");
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String phone = s.toString();
			// Clearing first means a number that is being edited can never be bound with an
			// advisor found for an earlier number.
			AddLXGWActivity.this.phone = null;
			keynum = null;
			lxgw_name.setText("");
			//输入满11位手机号时查找顾问
			if (phone.length() == 11){
				final ProgressDialogUtil progressDialog = new ProgressDialogUtil(AddLXGWActivity.this,"正在查找....");
				JSONObject json = new JSONObject();
				try {
					json.put("action","shousou");
					json.put("phone",phone);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Map<String,String> map = JiaJieMi.dataJiamiMethod(json);
				DataRequestMethod.startRequestPost(AddLXGWActivity.this,
						"http://api.travel.example/api.php/Api?", map, new DataRequestMethod.Request() {
							@Override
							public void success(final String data) {
								progressDialog.dialogDismiss();
								System.out.println(data+"    success");
								final String data1 = JiaJieMi.dataJiemiMethod(data);
								try {
									final JSONObject json = new JSONObject(data1);
									if (json.getString("slay").equals("1")){
										// The advisor record arrives as a JSON string under "list"
										// and is parsed a second time to read name, phone and
										// keynum.
										final JSONObject list = new JSONObject(json.getString("list"));
										lxgw_name.setText(list.getString("name"));
										AddLXGWActivity.this.phone = list.getString("phone");
										keynum = list.getString("keynum");
									}else {
										Toast.makeText(AddLXGWActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
									}
								}catch (JSONException e){
									e.printStackTrace();
								}
							}

							@Override
							public void error(String data1) {
								progressDialog.dialogDismiss();
							}
						});

			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			Log.d("TAG", "afterTextChanged--------------->");
		}
	};
}
