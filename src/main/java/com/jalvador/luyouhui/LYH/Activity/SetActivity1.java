/*
 * Settings screen that shows the app version, toggles between logging in and logging out, and
 * sends each row tap to another screen. Most rows first check the stored "login" value and send
 * the user to LoginActivity when it is not "1". initView looks up the views, and setView then
 * attaches this activity as the click listener and fills in the version. onResume refreshes the
 * button label and the hezuo/hezuo1 rows from stored flags each time the screen comes back.
 * Logging out clears stored data but keeps aggre, ydy and kefu. A result with request code 297 and
 * result code 291 makes YanZheng resend the stored credentials and rewrite the stored profile when
 * the reply succeeds.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.NewVersion.Activity.TongYongWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.GouShengJiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.HeTongWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.PayNumUpadteActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShenQingHeZuoWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.WebViewActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.XiuGaiMiActivity;
import com.jalvador.luyouhui.NewVersion.Activity.AddressListActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ChooseTravlepeople;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity1 extends BaseActivity implements View.OnClickListener {
    private RelativeLayout set_address,set_person,set_about,pay_num,shen_btn,shen_btn1,set_pass;
    private Button set_btn;
    private TextView version_num;
    private LinearLayout hezuo,hezuo1,shouxin,hetong;
    /**
     * Created anew in the shouxin and hetong cases and only read there; every other read goes
     * through the inherited share.
     */
    private SharedPreUtil sharedPreUtil;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_set);
        initSystemBar(true);
        topView("设置");
    }

    @Override
    public void topView(String str) {
        super.topView(str);
        leftfinish();
    }

    @Override
    public void initView() {
        // setView calls setOnClickListener on these views without null checks, so each lookup must
        // succeed first; hezuo and hezuo1 are only shown or hidden and never get a listener.
        set_btn = (Button) findViewById(R.id.set_btn);
        set_address = (RelativeLayout) findViewById(R.id.set_address);
        set_person = (RelativeLayout) findViewById(R.id.set_person);
        set_about = (RelativeLayout) findViewById(R.id.set_about);
        version_num = (TextView) findViewById(R.id.version_num);
        pay_num = (RelativeLayout) findViewById(R.id.pay_num);
        shen_btn = (RelativeLayout) findViewById(R.id.shen_btn);
        shen_btn1 = (RelativeLayout) findViewById(R.id.shen_btn1);
        set_pass = (RelativeLayout) findViewById(R.id.set_pass);
        hezuo = (LinearLayout) findViewById(R.id.hezuo);
        hezuo1 = (LinearLayout) findViewById(R.id.hezuo1);
        shouxin = (LinearLayout) findViewById(R.id.shouxin);
        hetong = (LinearLayout) findViewById(R.id.hetong);
    }

    @Override
    public void setView() {
        // Registers this activity on ten views, and onClick tells them apart by id. getVer runs
        // last and needs version_num, which initView has already found.
        set_address.setOnClickListener(this);
        set_btn.setOnClickListener(this);
        set_person.setOnClickListener(this);
        set_about.setOnClickListener(this);
        pay_num.setOnClickListener(this);
        shen_btn.setOnClickListener(this);
        shen_btn1.setOnClickListener(this);
        set_pass.setOnClickListener(this);
        shouxin.setOnClickListener(this);
        hetong.setOnClickListener(this);
        getVer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the flag on every resume means a login finished in LoginActivity changes the
        // label as soon as this screen returns.
        if (share.getToggleString("login").equals("1")) {
            set_btn.setText("退出账号");
        } else {
            set_btn.setText("登录");
        }
        // Visibility changes only while logged in, so after a logout the rows keep their last
        // state; for example, hezuo stays VISIBLE because the set_btn case sets it. With qufen
        // "1", hezuo1 shows and hezuo shows only if is_try is "1". With any other qufen, hezuo1
        // hides and hezuo shows.
        if (share.getToggleString("login").equals("1")) {
            if(share.getToggleString("qufen").equals("1")){
                hezuo1.setVisibility(View.VISIBLE);
                if(share.getToggleString("is_try").equals("1")){
                    hezuo.setVisibility(View.VISIBLE);
                }else{
                    hezuo.setVisibility(View.GONE);
                }
            }else{
                hezuo1.setVisibility(View.GONE);
                hezuo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_address:
                // Guard used by every case except set_about and set_btn: when not logged in, it
                // opens LoginActivity and returns without doing the row's own action.
                if(!share.getToggleString("login").equals("1")){
                    startActivity(SetActivity1.this,LoginActivity.class);
                    return;
                }
                // This intent is the inherited field, because the local intent declared in the
                // shen_btn case is not yet in scope at this point.
                intent.putExtra("type", "1");
                startActivityForResult(SetActivity1.this, AddressListActivity.class, 291);
                intent.clone();
                break;
            case R.id.set_person:
                if(!share.getToggleString("login").equals("1")){
                    startActivity(SetActivity1.this,LoginActivity.class);
                    return;
                }
                intent.putExtra("type", "1");
                intent.setClass(SetActivity1.this, ChooseTravlepeople.class);
                startActivityForResult(intent, 11);
                intent.clone();
                break;
            // No login guard here, so this row also works when logged out.
            case R.id.set_about:
                intent.putExtra("url", "");
                intent.putExtra("name", "关于我们");
                startActivity(SetActivity1.this, WebViewActivity.class);
                intent.clone();
                break;
            case R.id.set_btn:
                // When logged in, this button logs out: aggre, ydy and kefu are read first,
                // everything is cleared, and those three are written back. The screen stays open,
                // and only the label and hezuo change; hezuo1 keeps its state.
                if (share.getToggleString("login").equals("1")) {
                    hezuo.setVisibility(View.VISIBLE);
                    set_btn.setText("登录");
                    String aggre = share.getToggleString("aggre");
                    String ydy = share.getToggleString("ydy");
                    String kefu = share.getToggleString("kefu");
                    share.clearData();
                    share.setToggleString("aggre",aggre);
                    share.setToggleString("ydy",ydy);
                    share.setToggleString("kefu",kefu);
                } else {
                    startActivity(SetActivity1.this, LoginActivity.class);
                }
                break;
            case R.id.pay_num:
                if(!share.getToggleString("login").equals("1")){
                    startActivity(SetActivity1.this,LoginActivity.class);
                    return;
                }
                startActivity(SetActivity1.this, PayNumUpadteActivity.class);
                break;
            case R.id.shen_btn:
                if(!share.getToggleString("login").equals("1")){
                    startActivity(SetActivity1.this,LoginActivity.class);
                    return;
                }
                // A fresh Intent is used, so extras put on the shared field in other cases do not
                // reach this screen; the phone query value is the stored userName.
                Intent intent = new Intent();
                intent.setClass(this,ShenQingHeZuoWebView.class);
                intent.putExtra("url", "http://www.travel-club.example/index.php/Fenxiang/index?phone="+share.getToggleString("userName"));
                startActivity(intent);
                break;
            case R.id.shen_btn1:
                if(!share.getToggleString("login").equals("1")){
                    startActivity(SetActivity1.this,LoginActivity.class);
                    return;
                }
                // Logged-in users reach GouShengJiActivity with a fixed phone extra rather than
                // the stored userName.
                Intent intent3 = new Intent();
                intent3.setClass(this,GouShengJiActivity.class);
                intent3.putExtra("phone", "0x0");
                startActivity(intent3);
                break;
            case R.id.set_pass:
                if(!share.getToggleString("login").equals("1")){
                    startActivity(SetActivity1.this,LoginActivity.class);
                    return;
                }
                // this.intent is required here: the local intent from the shen_btn case is in
                // scope inside the switch but not assigned, so a plain intent would not compile.
                this.intent.putExtra("name","修改密码");
                startActivity(SetActivity1.this, XiuGaiMiActivity.class);
                break;
            case R.id.shouxin:
                if(!share.getToggleString("login").equals("1")){
                    startActivity(SetActivity1.this,LoginActivity.class);
                    return;
                }
                // A separate SharedPreUtil supplies qufen and userName for this case only.
                sharedPreUtil=new SharedPreUtil(SetActivity1.this);
                Intent intent2=new Intent();
                intent2.setClass(this,TongYongWebView.class);
                // The type query value is 2 when qufen is "1" and 1 otherwise, so qufen "0" or an
                // empty value gives type=1.
                if(sharedPreUtil.getToggleString("qufen").equals("1")){
                    intent2.putExtra("url","http://www.travel-club.example/index.php/ShouXin/index?phone="+sharedPreUtil.getToggleString("userName")+"&type=2");
                }else{
                    intent2.putExtra("url","http://www.travel-club.example/index.php/ShouXin/index?phone="+sharedPreUtil.getToggleString("userName")+"&type=1");
                }
                startActivity(intent2);
                break;
            case R.id.hetong:
                if(!share.getToggleString("login").equals("1")){
                    startActivity(SetActivity1.this,LoginActivity.class);
                    return;
                }
                sharedPreUtil=new SharedPreUtil(SetActivity1.this);
                Intent intent1=new Intent();
                intent1.setClass(this,HeTongWebView.class);
                // Same qufen rule as the shouxin case, giving type=2 or type=1, but the page opens
                // in HeTongWebView.
                if(sharedPreUtil.getToggleString("qufen").equals("1")){
                    intent1.putExtra("url","http://www.travel-club.example/index.php/Fenxiang/heTong?phone="+sharedPreUtil.getToggleString("userName")+"&type=2");
                }else{
                    intent1.putExtra("url","http://www.travel-club.example/index.php/Fenxiang/heTong?phone="+sharedPreUtil.getToggleString("userName")+"&type=1");
                }
                startActivity(intent1);
                break;
        }
    }

    /**
     * Shows this app's own versionName. If the package lookup throws NameNotFoundException, the
     * trace is printed and version_num keeps the text from the layout.
     */
    private void getVer() {
        //获取版本信息
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);

            version_num.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Verification runs only for request code 297 together with result code 291; any other
        // pair only reaches the base handler.
        if (requestCode == 297 && resultCode == 291) {
            YanZheng();
        }
    }

    /**
     * 请求接口进行验证
     */
    private void YanZheng() {
        // Builds a login request from the stored userName, passWord, PushId, lat and lon. A
        // JSONException here is only printed, and the request is still sent with the fields added
        // so far.
        JSONObject jo = new JSONObject();
        try {
            jo.put("action", "login");
            jo.put("phone", share.getToggleString("userName"));
            jo.put("password", share.getToggleString("passWord"));
            jo.put("equipment", share.getToggleString("PushId"));
            jo.put("lat", share.getToggleString("lat"));
            jo.put("lng", share.getToggleString("lon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is passed through JiaJieMi.dataJiamiMethod before posting, and the
        // reply arrives in success or error below.
        DataRequestMethod.requestPost(
                this,
                "http://www.travel-club.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jo),
                new DataRequestMethod.Request() {

                    @Override
                    public void success(String data) {
                        try {
                            JSONObject jo = new JSONObject(data);
                            // A slay value of "1" copies the profile in data into storage. Any
                            // other value clears stored data except aggre, ydy and kefu, the same
                            // way the logout button does.
                            if (jo.getString("slay").equals("1")) {
                                JSONObject joo = new JSONObject(jo.getString("data"));
                                // The stored display name is the nickname unless it is empty:
                                // nickname "" stores the name field, while nickname "abc" stores
                                // "abc".
                                share.setToggleString("name", joo.getString(joo.getString("nickname").equals("") ? "name" : "nickname"));
                                share.setToggleString("img", joo.getString("img"));
                                share.setToggleString("phone", joo.getString("phone"));
                                share.setToggleString("sctime", joo.getString("sctime"));
                                share.setToggleString("lat", joo.getString("lat"));
                                share.setToggleString("lng", joo.getString("lng"));
                                share.setToggleString("lurong", joo.getString("lurong"));
                                share.setToggleString("gaozhi", joo.getString("gaozhi"));
                                share.setToggleString("chongyu", joo.getString("chongyu"));
                                share.setToggleString("jibie", joo.getString("jibie"));
                                share.setToggleString("xiaofeiquan", joo.getString("xiaofeiquan"));
                                share.setToggleString("youhuiquan", joo.getString("youhuiquan"));
                                share.setToggleString("qufen", joo.getString("qufen"));
                                // The id depends on the qufen value just stored: gu_id when it is
                                // "1", otherwise id. gu_id is also stored under its own key below.
                                if(share.getToggleString("qufen").equals("1")){
                                    share.setToggleString("id",joo.getString("gu_id"));
                                }else{
                                    share.setToggleString("id",joo.getString("id"));
                                }
                                // getString throws JSONException for a missing key. The catch
                                // below then skips every later write, including the login flag.
                                share.setToggleString("gubang",joo.getString("gubang"));
                                share.setToggleString("guname",joo.getString("guname"));
                                share.setToggleString("guphone",joo.getString("guphone"));
                                share.setToggleString("pid",joo.getString("pid"));
                                share.setToggleString("is_renzheng",joo.getString("is_renzheng"));
                                share.setToggleString("dikou",joo.getString("dikou"));
                                share.setToggleString("gu_id",joo.getString("gu_id"));
                                share.setToggleString("kefu",joo.getString("kefu"));
                                share.setToggleString("riqi",joo.getString("riqi"));
                                share.setToggleString("reg_address",joo.getString("reg_address"));
                                share.setToggleString("xingqu",joo.getString("xingqu"));
                                share.setToggleString("weixin",joo.getString("weixin"));
                                share.setToggleString("cishu",joo.getString("cishu"));
                                // These optional keys are written only when present and not JSON
                                // null; otherwise the previously stored value stays.
                                if(!joo.isNull("daiji")){
                                    share.setToggleString("daiji",joo.getString("daiji"));
                                }
                                if(!joo.isNull("daoqiri")){
                                    share.setToggleString("daoqiri",joo.getString("daoqiri"));
                                }
                                // optString returns an empty string when daiji is absent, so this
                                // log line cannot throw.
                                System.out.println("代理级别"+joo.optString("daiji"));
                                // Same hezuo rule as onResume. It reads the stored is_try because
                                // this response never writes it, and hezuo1 is left unchanged
                                // here.
                                if(share.getToggleString("qufen").equals("1")){
                                    if(share.getToggleString("is_try").equals("1")){
                                        hezuo.setVisibility(View.VISIBLE);
                                    }else{
                                        hezuo.setVisibility(View.GONE);
                                    }
                                }else{
                                    hezuo.setVisibility(View.VISIBLE);
                                }
                                if(!joo.isNull("kaihuren")){
                                    share.setToggleString("kaihuren",joo.getString("kaihuren"));
                                }
                                if(!joo.isNull("kahao")){
                                    share.setToggleString("kahao",joo.getString("kahao"));
                                }
                                share.setToggleString("sex",joo.getString("sex"));
                                share.setToggleString("luxian",joo.getString("luxian"));
                                // Written last, so this call marks the user logged in only after
                                // every required read above has succeeded.
                                share.setToggleString("login", "1");

                            } else {
                                String aggre = share.getToggleString("aggre");
                                String ydy = share.getToggleString("ydy");
                                String kefu = share.getToggleString("kefu");
                                share.clearData();
                                share.setToggleString("aggre",aggre);
                                share.setToggleString("ydy",ydy);
                                share.setToggleString("kefu",kefu);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String data) {

                    }
                });
    }
}
