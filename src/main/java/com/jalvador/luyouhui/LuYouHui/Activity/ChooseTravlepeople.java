/*
 * Lists the current user's saved travellers, loaded from the server on every resume and shown
 * through ChooseTravlepeopleAdapter. The launching intent's "type" extra picks the mode. In "0"
 * the list is used for selection, and the 完成 button returns the checked entries to the caller. Any
 * other value is management mode with that button hidden. The adapter reports a traveller id to
 * delete, which is sent to the server and then followed by a reload. The add row opens
 * AddtravlpeopleActivity, and the list refreshes when this screen resumes.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Bean.GongGao;
import com.jalvador.luyouhui.LuYouHui.Adapter.ChooseTravlepeopleAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.face.OnSelectItemListener;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTravlepeople extends BaseActivity implements View.OnClickListener{

	/**
	 * addnewpeople is the row that opens the add screen, and zwsj is the empty-state panel shown
	 * whenever the list ends up with no entries.
	 */
	private LinearLayout addnewpeople,zwsj;
	
	
	private ListView listview;
	/**
	 * The adapter holds this same list object, so getData clears and refills it in place and only
	 * needs notifyDataSetChanged; the check flags the adapter sets on these entries are what
	 * onClick reads.
	 */
	private List<GongGao> list = new ArrayList<GongGao>();
	private ChooseTravlepeopleAdapter adapter;
	/**
	 * Read from the launching intent in onCreate and also handed to the adapter; "0" means
	 * selection mode, anything else management mode.
	 */
	private String type = "";
	
	
	//标题栏
    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }
	
	@Override
	protected void onCreate() {
		setContentView(R.layout.choosetravlepeople);
		initSystemBar(true);
		Intent mIntent = getIntent();
		 type = mIntent.getStringExtra("type");
		 if (type.equals("0")) {
			 topView("选择出行人");
			 top_right.setVisibility(View.VISIBLE);
			 top_right.setText("完成");
			 top_right.setOnClickListener(this);
		}else{
			topView("出行人管理");
			top_right.setVisibility(View.GONE);
		}
	}

	@Override
	public void initView() {
		addnewpeople = (LinearLayout) findViewById(R.id.addnewpeople);
		listview = (ListView) findViewById(R.id.listview);
		zwsj = (LinearLayout)findViewById(R.id.zwsj);
	}
	

	@Override
	public void setView() {
		
		addnewpeople.setOnClickListener(this);
		adapter = new ChooseTravlepeopleAdapter(ChooseTravlepeople.this, list,type);
		listview.setAdapter(adapter);
		// The adapter hands back a traveller id string, which request deletes on the server.
		adapter.setOnSelectItemListener(new OnSelectItemListener<String>() {
			@Override
			public void selectItem(String result) {
				request(result);
			}
		});
	
	}
	
	
	
	
	/**
	 * Fetches the traveller list for the "id" stored in shared preferences; the request body and
	 * the reply both go through JiaJieMi (dataJiamiMethod out, dataJiemiMethod back) before the
	 * JSON is handled.
	 */
	private void getData(){
		JSONObject m = new JSONObject();
		try {
			m.put("action","chuxinglist");
            m.put("hid", share.getToggleString("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DataRequestMethod.startRequestPost(ChooseTravlepeople.this,"http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(m), new DataRequestMethod.Request() {
					@Override
					public void success(String result) {
						System.out.println(result+"    success");
						result = JiaJieMi.dataJiemiMethod(result);
						Log.e("wwwwwwwwwwwwwwwe", result);
						try {
							JSONObject mjm = new JSONObject(result);
							// Only slay "1" counts as success; "list" holds a JSON array as a
							// string, and each entry's id, name, phone, pid and lei fill one
							// GongGao, with lei stored as leixing.
							if (mjm.getString("slay").equals("1")) {
								JSONArray mj = new JSONArray(mjm.getString("list"));
								// Clearing first keeps repeated resumes from appending duplicates.
								list.clear();
								for (int j = 0; j < mj.length(); j++) {
									GongGao msno = new GongGao();
									JSONObject m = new JSONObject(mj.get(j).toString());
									msno.setId(m.getString("id"));
									msno.setName(m.getString("name"));
									msno.setPhone(m.getString("phone"));
									msno.setPid(m.getString("pid"));
									msno.setLeixing(m.getString("lei"));
									list.add(msno); 
								}
								adapter.notifyDataSetChanged();
							}else{
								Toast.makeText(ChooseTravlepeople.this, mjm.getString("msg"), Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						System.out.println(list.size()+"////////////////");
						 // The empty-state panel follows the list size after the attempt, so a
						 // non-"1" reply leaves the previous entries and their visibility in
						 // place.
						 if(list.size()>0){
						    	zwsj.setVisibility(View.GONE);
						    }else{
						    	zwsj.setVisibility(View.VISIBLE);
						    }
					}

					@Override
					public void error(String result) {

					}
				});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the add screen shows the new traveller.
		getData();
	}
	
	
	/**
	 * Asks the server to delete the traveller whose id is sent as "yid".
	 */
	private void request(final String id){
		JSONObject m = new JSONObject();
		try {
			m.put("action","chuxingdel");
            m.put("yid", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DataRequestMethod.requestPost(ChooseTravlepeople.this,"http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(m), new DataRequestMethod.Request() {
					@Override
					public void success(String result) {
						JSONObject mObject;
						try {
							mObject = new JSONObject(result);
							MyApplication.toast.ToastMessageshort(mObject.getString("msg")); 
				 			// The server's msg is toasted either way, but the list is reloaded
				 			// only when slay is "1".
				 			if(mObject.getString("slay").equals("1")){
				 				getData();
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
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.addnewpeople:
			// Reuses the inherited intent with type "1" to open the add screen; onResume reloads
			// afterwards.
			this.intent.setClass(ChooseTravlepeople.this, AddtravlpeopleActivity.class);
			this.intent.putExtra("type", "1");
			startActivity(this.intent);
			this.intent.clone();
			break;
		case R.id.top_right:
			// Copies every checked entry into a fresh GongGao, so the caller gets only the
			// selection; with nothing checked an empty list is still returned.
			List<GongGao> send = new ArrayList<GongGao>();
    		for (int i=0 ; i<list.size() ;i++){
    			if (list.get(i).isCheck()){
    				GongGao sendmsg = new GongGao();
    				sendmsg.setCheck(list.get(i).isCheck());
    				sendmsg.setId(list.get(i).getId());
    				sendmsg.setName(list.get(i).getName());
    				sendmsg.setPhone(list.get(i).getPhone());
    				sendmsg.setPid(list.get(i).getPid());
    				sendmsg.setLeixing(list.get(i).getLeixing());
    				send.add(sendmsg);
    			}
    		}
    		Intent intent = new Intent();
            intent.setClass(this, ConfirmationOrderActivity.class);
            intent.putExtra("datalist", (Serializable) send);
            // Result code 11 with the "datalist" extra is what
            // ConfirmationOrderActivity.onActivityResult expects for its request code 11.
            setResult(11, intent);
            finish();
			break;
		default:
			break;
		}
	}

	
}
