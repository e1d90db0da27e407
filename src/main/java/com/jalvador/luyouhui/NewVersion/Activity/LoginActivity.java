/*
 * Login screen that checks a phone and password with the server, keeps a local SQLite table "User"
 * of past accounts, and stores the logged-in profile in SharedPreUtil. onCreate opens the
 * database, starts the push service and records the static instance. initView prefills the fields
 * when "remember" was set before, and onResume reloads the account history from the table. The
 * down arrow shows that history in a popup: picking a row fills both fields, and deleting a row
 * removes it from the table and the list. A successful login saves the account to history, writes
 * the profile keys and finishes the activity.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.jalvador.luyouhui.Etongyong.RegistActivity;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Service.DemoIntentService;
import com.jalvador.luyouhui.Fqita.Service.DemoPushService;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.ProgressDialogUtil;
import com.jalvador.luyouhui.LYH.Adapter.XCDropDownListAdapter1;
import com.jalvador.luyouhui.LYH.Bean.StationTreeRes1;
import com.jalvador.luyouhui.LYH.DbHelper.LYHDbHelper;
import com.jalvador.luyouhui.LuYouHui.Activity.ZhaoHuiActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.face.OnSelectItemListener;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private Button bt_login;
    private EditText et_name, et_pass;
    private TextView regist, fogetpassword, zhaohuimima;
    private CheckBox cb;
    private LinearLayout ll_jizhu, name;
    private SharedPreUtil sharedPreUtil;
    private LinearLayout ll_back;
    /**
     * Static reference to the most recently created LoginActivity, assigned at the end of
     * onCreate.
     */
    public static LoginActivity activityInstance;//本Activiy的实例
    private ImageView down;
    private boolean mima = true;
    /**
     * Saved accounts read from the User table. The same list is handed to the popup adapter, so
     * the delete listener and getHistoryUser both change what the popup shows.
     */
    ArrayList<StationTreeRes1> list1 = new ArrayList<>();
    private XCDropDownListAdapter1 adapter1;//下拉框的Adapter
    /**
     * Writable database opened in onCreate and used by the history query, the delete listener and
     * CheckHistoryUser.
     */
    SQLiteDatabase db;
    private PopupWindow popupWindow = null;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_login);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        //设置透明度
        ll_back.getBackground().mutate().setAlpha(100);
        fullScreen(this);

        //创建数据库
        LYHDbHelper lyhDbHelper = new LYHDbHelper(this, "LYH", null, 1);
        //打开或创建数据库
        db = lyhDbHelper.getWritableDatabase();
        sharedPreUtil = new SharedPreUtil(this);
        // The push service is started with the application context, so it is not tied to this
        // activity; the stored "PushId" value is later sent with the login as "equipment".
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        // 注册推送数据接收服务
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(),DemoIntentService.class);
        activityInstance = this;
    }

    @Override
    public void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_pass = (EditText) findViewById(R.id.et_pass);
        bt_login = (Button) findViewById(R.id.bt_login);
        down = (ImageView) findViewById(R.id.down);
        zhaohuimima = (TextView) findViewById(R.id.zhaohuimima);
        fogetpassword = (TextView) findViewById(R.id.fogetpassword);
        regist = (TextView) findViewById(R.id.regist);
        bt_login.setOnClickListener(this);
        regist.setOnClickListener(this);
        cb = (CheckBox) findViewById(R.id.cb);
        ll_jizhu = (LinearLayout) findViewById(R.id.ll_jizhu);
        name = (LinearLayout) findViewById(R.id.name);
        ll_jizhu.setOnClickListener(this);
        // When "jizhu" is "1", both fields are prefilled from the "lowphone" and "lowpassword"
        // preference keys; otherwise the box starts unchecked and the fields stay empty.
        if (sharedPreUtil.getToggleString("jizhu").equals("1")) {
            cb.setChecked(true);
            et_name.setText(sharedPreUtil.getToggleString("lowphone"));
            et_pass.setText(sharedPreUtil.getToggleString("lowpassword"));
        } else {
            cb.setChecked(false);
        }

        zhaohuimima.setOnClickListener(this);
        down.setOnClickListener(this);
    }

    @Override
    public void setView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getHistoryUser();
    }

    //获取数据库保存的账号密码集合
    private void getHistoryUser() {
        // The list is cleared first, so the repeated onResume calls replace the history rather
        // than append duplicates.
        list1.clear();
        //查询数据
        Cursor cursor = db.rawQuery("select * from User", new String[]{});
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String LoginName = cursor.getString(cursor.getColumnIndex("LoginName"));
                String LoginPassWord = cursor.getString(cursor.getColumnIndex("LoginPassWord"));
                StationTreeRes1 stationTreeRes = new StationTreeRes1();
                stationTreeRes.setName(LoginName);
                stationTreeRes.setPassword(LoginPassWord);
                list1.add(stationTreeRes);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                login();
                break;
            // Tapping the surrounding row toggles the checkbox. Its state is read only when a
            // login succeeds, to decide whether the password is saved.
            case R.id.ll_jizhu:
                //是否记住密码
                if (cb.isChecked()) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
                break;
            case R.id.regist:
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegistActivity.class);
                LoginActivity.this.startActivity(intent);
                break;
            case R.id.down:
                // The popup opens only when at least one saved account exists; the list was loaded
                // by the last onResume.
                if (list1.size() > 0) {
                    showPopWindow1();//显示账号
                }
                break;
            case R.id.zhaohuimima:
                Intent in = new Intent();
                in.putExtra("name", "找回密码");
                in.setClass(LoginActivity.this, ZhaoHuiActivity.class);
                LoginActivity.this.startActivity(in);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup and adapter on each call, anchored below the "name" row. The background
     * drawable is set along with outside-touch so that tapping outside the popup dismisses it.
     */
    private void showPopWindow1() {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.dropdownlist_popupwindow, null, false);
        ListView listView = (ListView) customView.findViewById(R.id.listView);
        //设置下拉列表的adapter
        adapter1 = new XCDropDownListAdapter1(LoginActivity.this, list1);
        listView.setAdapter(adapter1);
        //实例化popupWindow
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.touming));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(name);//设置popupWindow的显示位置
        //每个item的点击事件
        //实现子项传递数据
        adapter1.setHuiOnSelectItemListener(new OnSelectItemListener<StationTreeRes1>() {
            @Override
            public void selectItem(StationTreeRes1 item) {
                //选中一行后要做的操作
                et_name.setText(item.getName());
                et_pass.setText(item.getPassword());
                //使popupwindow消失
                popupWindow.dismiss();
            }
        });
        //删除一行后要做的操作
        adapter1.setDeleteItemListener(new OnSelectItemListener<StationTreeRes1>() {
            @Override
            public void selectItem(StationTreeRes1 item) {
                // Finds the first entry with the same login name. The SQL delete removes every
                // User row with that name, while only that one list entry is removed before the
                // loop stops.
                for (int i = 0; i < list1.size(); i++) {
                    if (item.getName().equals(list1.get(i).getName())) {
                        db.delete("User", "LoginName = ?", new String[]{item.getName()});//数据库删除操作
                        list1.remove(i);
                        break;
                    }
                }
                adapter1.notifyDataSetChanged();
            }
        });
    }

    // 登录
    private void login() {
        final String name = et_name.getText().toString();
        final String password = et_pass.getText().toString();
        // Stops with a toast if either field is empty; whitespace-only input is still sent.
        if (name.equals("") || password.equals("")) {
            Toast.makeText(this, "请输入正确的账号密码", Toast.LENGTH_SHORT).show();
        } else {
            YanZheng(name, password);
        }
    }


    //验证信息
    private void YanZheng(final String phone, final String password) {
        // The progress dialog is dismissed in both the success and error callbacks.
        final ProgressDialogUtil progressDialog = new ProgressDialogUtil(this,"正在登录....");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","login");
            jsonObject.put("password",password);
            jsonObject.put("phone",phone);
            // Along with the credentials, the push ID and the stored "lat" and "lon" location
            // values are sent, the last two as "lat" and "lng".
            jsonObject.put("equipment",sharedPreUtil.getToggleString("PushId"));//个推ID
            jsonObject.put("lat",sharedPreUtil.getToggleString("lat"));//纬度
            jsonObject.put("lng",sharedPreUtil.getToggleString("lon"));//经度

        }catch (JSONException e){
            e.printStackTrace();
        }
        DataRequestMethod.startRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                progressDialog.dialogDismiss();
                // Unlike the request helpers in the list screen, this response is decrypted with
                // dataJiemiMethod before it is parsed as JSON.
                String data = JiaJieMi.dataJiemiMethod(s);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("sta").equals("1")){
                        // The password is kept in history only if the remember box is checked;
                        // otherwise "" is stored, so picking that account from the popup later
                        // fills an empty password.
                        CheckHistoryUser(phone, cb.isChecked() ? password : "");
                        // "msg" holds the user profile as a JSON string, so it is parsed a second
                        // time.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("msg"));
                        sharedPreUtil.setToggleString("userName",phone);
                        sharedPreUtil.setToggleString("passWord",password);
                        // The display name falls back to the phone: when "username" is "", the key
                        // becomes "phone" and the number is stored as "name".
                        String name = jsonObject1.getString("username").equals("")?"phone":"username";
                        sharedPreUtil.setToggleString("name",jsonObject1.getString(name));//姓名，
                        sharedPreUtil.setToggleString("img",jsonObject1.getString("img"));//头像，
                        sharedPreUtil.setToggleString("level",jsonObject1.getString("level"));//等级，
                        // The server's "id" is stored under both "uid" and "id"; the list screen's
                        // requests send the "uid" value.
                        sharedPreUtil.setToggleString("uid",jsonObject1.getString("id"));//id,
                        sharedPreUtil.setToggleString("id",jsonObject1.getString("id"));
                        sharedPreUtil.setToggleString("login","1");
                        if (cb.isChecked()){
                            sharedPreUtil.setToggleString("jizhu","1");//是否记住了账号密码,
                        }else {
                            sharedPreUtil.setToggleString("jizhu","0");//是否记住了账号密码,
                        }
                        sharedPreUtil.setToggleString("phone",jsonObject1.getString("phone"));//手机号
                        // Closing the screen only after all preferences are written returns the
                        // user to the previous activity already logged in.
                        finish();
                    }else {
                        // The server's "msg" is shown as the failure reason, and the user stays on
                        // this screen.
                        MyApplication.toast.ToastMessageshort(jsonObject.getString("msg"));
                    }
                }catch (JSONException e){
                    // A malformed response is only logged; the dialog was already dismissed above.
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String e) {
                progressDialog.dialogDismiss();
            }
        });
    }

    //保存登录用户
    private void CheckHistoryUser(String LoginName, String LoginPassWord) {
        // Updates or inserts one account by LoginName. For example, if row ("a", "") exists and
        // "a" logs in with remember checked and password "p", the row's password is updated to
        // "p". A name not yet in the table is inserted as a new row.
        boolean same = true;
        Cursor cursor = db.rawQuery("select * from User", new String[]{});
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String loginname = cursor.getString(cursor.getColumnIndex("LoginName"));
                String loginpassword = cursor.getString(cursor.getColumnIndex("LoginPassWord"));
                System.out.println("LoginName:" + loginname);
                if (loginname.equals(LoginName)) {
                    System.out.println("$$$$$$$$$$$$$$$");
                    if (!LoginPassWord.equals(loginpassword)) {
                        db.execSQL("update User set LoginPassWord=? where LoginName=?", new String[]{LoginPassWord, LoginName});
                    }
                    same = false;
                    break;
                }
            }
            //不相同的话 就添加数据
            if (same) {
                System.out.println("same@@@@@@@@@@@@@" + same);
                //添加数据
                db.execSQL("insert into User(LoginName,LoginPassWord)values(?,?)", new String[]{LoginName, LoginPassWord});
            }
        } else {

            // With an empty table there is nothing to compare against, so the account is always
            // inserted.
            same = true;
            System.out.println("same##################" + same);
            //添加保存数据
            db.execSQL("insert into User(LoginName,LoginPassWord)values(?,?)", new String[]{LoginName, LoginPassWord});
        }


    }

    /**
     * @Description 全屏
     */
    @SuppressLint("NewApi")
    private void fullScreen(Activity activity) {
        // Below API 19 nothing changes. API 19–20 use a translucent status bar flag, and API 21+
        // lays content out under the status bar and makes it fully transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //状态栏透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(params);
            }
        }
    }


}
