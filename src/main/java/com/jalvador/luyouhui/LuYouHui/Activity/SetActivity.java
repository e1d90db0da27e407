/*
 * Drives a settings screen whose rows lead to identity verification, password and payment-password
 * changes, feedback, an about page, a help page and an in-app update check, plus a button that
 * logs in or out. Most rows first check the stored flag "login" equals "1" and otherwise open
 * Login, while onResume re-derives the button and verification labels from the inherited share
 * store. Server calls post a JSONObject through JiaJieMi.dataJiamiMethod to the same API endpoint
 * and handle replies in asynchronous callbacks. The update path runs CheckVersion, then banBen,
 * then download, then isSignedLikeThisApp and installApk.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Etongyong.Login;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.FeedbackActivity;
import com.jalvador.luyouhui.LYH.Activity.HelpWebView;
import com.jalvador.luyouhui.LYH.Activity.TongYongWebView;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTanUtils;
import com.jalvador.luyouhui.LuYouHui.Util.FileUtils;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.BanBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    private Button set_btn;
    private LinearLayout lin_1,lin_2,lin_3,lin_4,lin_5,lin_6,lin_7;
    private TextView tv_1,tv_2;
    private  String versionNum;
    /**
     * Help page address, filled in asynchronously by getHelpUrl; it stays "" until that response
     * arrives, so tapping lin_7 earlier opens HelpWebView with an empty url.
     */
    private String Url="";
    private  boolean tan=false;
    private SharedPreUtil sharedPreUtil;
    /**
     * Pattern with no fraction digits, so sizes in the download dialog are shown as whole
     * megabytes.
     */
    DecimalFormat df = new DecimalFormat("######0");

    @Override
    protected void onCreate() {

        // Sets the layout before topView so the title bar views it configures already exist.
        setContentView(R.layout.activity_set1);

        topView("设置");
    }

    @Override
    public void topView(String title) {
        super.topView(title);



        leftfinish();
    }

    @Override
    public void initView() {
        set_btn = findViewById(R.id.set_btn);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        lin_1 = findViewById(R.id.lin_1);
        lin_2 = findViewById(R.id.lin_2);
        lin_3 = findViewById(R.id.lin_3);
        lin_4 = findViewById(R.id.lin_4);
        lin_5 = findViewById(R.id.lin_5);
        lin_6 = findViewById(R.id.lin_6);
        lin_7 = findViewById(R.id.lin_7);

    }

    @Override
    public void setView() {
     // Only set_btn and the seven lin_ rows get this activity as click listener, so onClick only
     // receives their ids from this screen.
     set_btn.setOnClickListener(this);
    lin_1.setOnClickListener(this);
    lin_2.setOnClickListener(this);
    lin_3.setOnClickListener(this);
    lin_4.setOnClickListener(this);
    lin_5.setOnClickListener(this);
    lin_6.setOnClickListener(this);
    lin_7.setOnClickListener(this);

    // Both calls run once when the view is set up: the version label is filled synchronously, and
    // the help URL request completes later.
    getVer();
    getHelpUrl();
    }

    /**
     * Requests the help page address with action "HelpApp" and stores the reply's "data" string in
     * Url; a reply without "data" throws inside the callback, is printed, and leaves Url
     * unchanged.
     */
    private void getHelpUrl(){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("action", "HelpApp");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String mess) {
                try {
                    JSONObject job = new JSONObject(mess);
                    Url = job.getString("data");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void error(String mess) {

            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
            // Runs on every return to this screen, so labels reflect any login or logout done in
            // other activities.
            if (share.getToggleString("login").equals("1")) {
               set_btn.setText("退出账号");
            }else{
                // Logged-out state wipes the store but keeps "aggre", "ydy" and "kefu" by reading
                // them before clearData and writing them back afterwards; the same save, clear and
                // restore sequence appears in the logout button and in a failed YanZheng.
                String str = share.getToggleString("aggre");
                String str1 = share.getToggleString("ydy");
                String str2 = share.getToggleString("kefu");
                share.clearData();
                share.setToggleString("aggre",str);
                share.setToggleString("ydy",str1);
                share.setToggleString("kefu",str2);
                set_btn.setText("登录");
            }
        // Any value other than "1", including an empty one after clearData, shows the not-verified
        // label.
        if (share.getToggleString("is_renzheng").equals("1")){
         tv_1.setText("已认证");
        }else{
            tv_1.setText("未认证");
        }
    }


    @Override
    public void onClick(View v) {
        // Each gated case compares "login" to "1" and sends the user to Login otherwise; the
        // others run without a login check.
        switch (v.getId()) {
            case R.id.set_pass://密码修改
                if (!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else{
                    intent.putExtra("name", "修改密码");
                    startActivity(this,XiuGaiMiActivity.class);
                }

                break;
            case R.id.set_person://出行人信息
                if (!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else{
                    // Extras are put on the inherited intent field, which is then started for
                    // result with request code 11.
                    intent.putExtra("type", "1");
                    intent.setClass(this, ChooseTravlepeople.class);
                    startActivityForResult(intent, 11);
                    intent.clone();
                }

                break;
            case R.id.set_address://提货地址
                if (!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else{
                    intent.putExtra("type", "1");
                    startActivityForResult(this, AddressListActivity.class, 291);
                    intent.clone();

                }
                break;

            case R.id.pay_num://密码修改
                if (!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else{
                    startActivity(this,PayNumUpadteActivity.class);
                }

                break;
            case R.id.set_btn://清空账号
                // Logout updates both labels immediately because onResume is not called while
                // staying on this screen.
                if (share.getToggleString("login").equals("1")) {
                String str = share.getToggleString("aggre");
                String str1 = share.getToggleString("ydy");
                String str2 = share.getToggleString("kefu");
                    set_btn.setText("登录");
                    tv_1.setText("未认证");
                    share.clearData();
                    share.setToggleString("aggre",str);
                    share.setToggleString("ydy",str1);
                    share.setToggleString("kefu",str2);
                } else {
                   startActivity(this, Login.class);
                }


                break;

            case R.id.set_about: {//关于我们
                // This local Intent shadows the inherited intent field inside the braces, so the
                // url extra goes only to this launch.
                Intent intent=new Intent(this, TongYongWebView.class);
                intent.putExtra("url","http://www.service.example");
                startActivity(intent);
                break;
            }

            case R.id.shouxin://授信
                if (!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else{
                    sharedPreUtil = new SharedPreUtil(this);
                    Intent mintent=new Intent();
                    mintent.setClass(SetActivity.this,CeShiWebView.class);
                    // The URL's type parameter follows the stored "qufen" flag: "1" gives type=2,
                    // anything else type=1; the phone parameter is the stored "userName", e.g.
                    // userName 13800000000 with qufen "1" gives
                    // "...index?phone=13800000000&type=2".
                    if (sharedPreUtil.getToggleString("qufen").equals("1")) {
                        mintent.putExtra("url", "http://api.service.example/index.php/ShouXin/index?phone=" + sharedPreUtil.getToggleString("userName")+"&type=2");

                    } else {
                        mintent.putExtra("url", "http://api.service.example/index.php/ShouXin/index?phone=" + sharedPreUtil.getToggleString("userName")+"&type=1");

                    }
                    startActivity(mintent);
                }
                break;
            case R.id.hetong://合同
                if (!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else{
                    sharedPreUtil = new SharedPreUtil(this);
                    Intent mintent=new Intent();
                    mintent.setClass(this, HeTongWebView.class);
                    // Same type rule as the credit case above, applied to the contract page URL.
                    if (sharedPreUtil.getToggleString("qufen").equals("1")) {
                        mintent.putExtra("url", "http://api.service.example/index.php/Fenxiang/heTong?phone=" + sharedPreUtil.getToggleString("userName")+"&type=2");

                    } else {
                        mintent.putExtra("url", "http://api.service.example/index.php/Fenxiang/heTong?phone=" + sharedPreUtil.getToggleString("userName")+"&type=1");


                    }
                    startActivity(mintent);
                }
                break;
            case R.id.shen_btn://链接状态
                if (!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else{
                    Intent mintent=new Intent();
                    mintent.setClass(this, ShenQingHeZuoWebView.class);
                    // Unlike the two cases above, this URL carries only the phone parameter and
                    // reads it from share rather than a new SharedPreUtil.
                    mintent.putExtra("url", "http://api.service.example/index.php/Fenxiang/index?phone=" + share.getToggleString("userName"));
                    startActivity(mintent);
                }
                break;
            case R.id.shen_btn1://链接状态
                if (!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else{
                    Intent mintent=new Intent();
                    mintent.setClass(this, GouShengJiActivity.class);
                    mintent.putExtra("phone", "0x0");
                    startActivity(mintent);
                }
                break;

            case R.id.lin_1:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, Login.class);
                }else {
                    // The inner login check always holds here, since the else branch is only
                    // reached when "login" is "1"; verified users get a toast and the label
                    // refresh, and the rest open ShenFenRenZheng.
                    if (share.getToggleString("login").equals("1")){
                        if (share.getToggleString("is_renzheng").equals("1")){
                            Toast.makeText(SetActivity.this,"您已实名认证！",Toast.LENGTH_SHORT).show();
                            tv_1.setText("已认证");
                        }else{
                            startActivity(new Intent(SetActivity.this, ShenFenRenZheng.class));
                        }
                    }
                }

            break;
            case R.id.lin_2:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, Login.class);
                }else {
                    intent.putExtra("name", "修改密码");
                    startActivity(this, XiuGaiMiActivity.class);
                }
                break;
            case R.id.lin_3:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, Login.class);
                }else{
                    startActivity(this,PayNumUpadteActivity.class);
                }
                break;
            case R.id.lin_4:
                    // Version checking needs no login and runs entirely through the server reply
                    // handled in CheckVersion.
                    CheckVersion();

                break;
            case R.id.lin_5:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, Login.class);
                }else {
                    startActivity(this,FeedbackActivity.class);
                }
                break;
            case R.id.lin_6:
                // Puts an empty url and a title on the inherited intent before the base helper
                // launches WebViewActivity.
                intent.putExtra("url", "");
                intent.putExtra("name", "关于我们");
                startActivity(this, WebViewActivity.class);
                intent.clone();
                break;
            case R.id.lin_7:


                        // A new Intent is used so the inherited intent's extras are not carried
                        // along; the url passed is whatever getHelpUrl has stored so far.
                        Intent inte = new Intent();
                        inte.setClass(this, HelpWebView.class);
                        inte.putExtra("url", Url);
                        startActivity(inte);

                break;


            default:
                break;


        }


    }
    /**
     * Compares the installed versionName with the server's app_version as decimal numbers and
     * either offers the update dialog or shows an up-to-date toast.
     */
    private void banBen(final BanBean banBean) {
        tan=true;


        PackageManager pm=getPackageManager();
        try {
            // versionNum keeps its previous value if the lookup fails, and the comparison below
            // parses it either way.
            PackageInfo info=pm.getPackageInfo(getPackageName(),0);
            versionNum=info.versionName;
            Log.e("---------版本",versionNum);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Both strings are parsed with Double.parseDouble, so "1.2" against "1.3" compares 1.2 <
        // 1.3 and offers the update, while equal values take the else branch.
        if (Double.parseDouble(versionNum)<Double.parseDouble(banBean.getList().getApp_version())) {


                    // The anonymous dialog shows the server's app_log as its content; confirming
                    // starts the download of app_path, and cancelling does nothing.
                    new DialogTanUtils(this) {


                        @Override
                        public void setDetermine() {

                            download(banBean.getList().getApp_path());

                        }

                        @Override
                        public void setCancel() {
                        }

                    }.setContent(banBean.getList().getApp_log());

        }else{
            Toast.makeText(this,"当前已是最新版本！",Toast.LENGTH_SHORT).show();

        }
    }


    private void download(String path) {

        // Builds the progress view from R.layout.downloadview: a bar, a percentage label and a
        // size label.
        View view = LayoutInflater.from(this).inflate(R.layout.downloadview, null);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        final TextView jindu = view.findViewById(R.id.jindu);
        final TextView daxiao = view.findViewById(R.id.daxiao);
        // The dialog cannot be dismissed by the user and only closes from the success or error
        // callback.
        final Dialog diapress = new AlertDialog.Builder(this).create();
        diapress.setCancelable(false);
        diapress.show();
        // The custom view is set on the window after show, so it replaces the dialog's default
        // content.
        diapress.getWindow().setContentView(view);
        Log.e("zhixing", path);

        DataRequestMethod.startRequestFile(this, path, new DataRequestMethod.RequestFile() {
            @Override
            public void success(File mess) {
                // The downloaded file is installed only when its package name and signatures match
                // this app; otherwise the dialog just closes and the file is left as is.
                if (isSignedLikeThisApp(mess)) {
                    installApk(mess);
                }
                diapress.dismiss();
            }

            @Override
            public void error(String mess) {

                diapress.dismiss();
            }

            @Override
            public void onProgress(float progress, long max, int id) {


                Log.e("onProgress", progress + "____::" + max);
                // progress is a fraction from 0 to 1, so 0.42 becomes 42 for the bar and the "42%"
                // label.
                int prg = (int) ((progress) * 100);
                Log.e("prg", prg + "____::" + max);
                // max is a long and the divisions are done in integer arithmetic before widening
                // to double, so 5,767,168 bytes gives 5 and "5M", with the fraction dropped.
                double ms = (max + 0) / 1024 / 1024;
                String daxx = df.format(ms) + "M";
                progressBar.setProgress(prg);
                jindu.setText(prg + "%");
                // Downloaded size is estimated from the percentage: with max 10,485,760 and prg
                // 42, 440,401,920 / 100 = 4,404,019 bytes, divided by 1024 twice gives 4, shown as
                // "4M/10M".
                double ms2 = (max * prg / 100) / 1024 / 1024;

                daxiao.setText(df.format(ms2) + "M" + "/" + daxx);
            }


        });


    }



    /**
     * Returns true only when the archive parses, declares this app's own package name, carries at
     * least one signature, and its signature array equals the installed app's array element by
     * element in the same order.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // getPackageArchiveInfo returns null for a file that is not a readable package, which is
        // rejected here before any signature access.
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals also requires equal lengths, so an archive with an extra or missing
            // signature fails.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //处理安装逻辑
    protected void installApk(File file) {

        // The action set on the next line replaces ACTION_VIEW, so the install action is what gets
        // launched.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction("android.intent.action.INSTALL_PACKAGE");
        // Grants the installer read access to the content URI built for the file below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUtils.getUriForFile(this, file), "application/vnd.android.package-archive");
        startActivity(intent);
        // The settings screen is closed once the installer has been started.
        finish();

    }
    /**
     * Asks the server for edition info with action "get_edition" and type "1", then hands the
     * parsed reply to banBen.
     */
    private void CheckVersion() {
        final JSONObject jsonObject = new JSONObject();
        try {


            jsonObject.put("action", "get_edition");
            jsonObject.put("type", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(this, "http://api.service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String mess) {
                try {

                    // Parsing uses the inherited gson; malformed JSON or a missing list inside
                    // banBen throws and is only printed, so the user sees no dialog or toast.
                    BanBean banBean = gson.fromJson(mess, BanBean.class);

                        banBen(banBean);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void error(String mess) {

            }

        });

    }
    /**
     * Shows the installed versionName in tv_2; if the package lookup fails the label keeps its
     * layout text.
     */
    private void getVer() {
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(this.getPackageName(), 0);
            tv_2.setText(packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 297 returning result code 291 re-runs the silent login; every other
        // result is ignored.
        switch (requestCode) {

            case 297:

                if (resultCode == 291) {
                    YanZheng();
                }

                break;



        }

    }
    /**
     * Signs in again with the stored userName, passWord and PushId plus the stored coordinates,
     * then refreshes the profile fields in the store from the reply.
     */
    private void YanZheng(){
        final JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action", "Signin");
            jsonObject.put("user", share.getToggleString("userName"));
            jsonObject.put("password", share.getToggleString("passWord"));
            jsonObject.put("equipment", share.getToggleString("PushId"));
            jsonObject.put("lat", share.getToggleString("lat"));
            jsonObject.put("lng", share.getToggleString("lon"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the other requests here, this one uses requestPost instead of NoRequestPost.
        DataRequestMethod.requestPost(this, "http://api.service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String mess) {
                try {
                    JSONObject jsonObject1=new JSONObject(mess);

                    // "slay" equal to "1" marks a successful sign-in; any other value clears the
                    // stored data except the three kept keys.
                    if (jsonObject1.getString("slay").equals("1")) {
                        JSONObject object = new JSONObject(jsonObject1.getString("data"));//用户信息

                        // An empty nickname falls back to the real name, so the stored "name" is
                        // never set from an empty nickname.
                        if (object.getString("nickname").equals("")) {
                            share.setToggleString("name", object.getString("name"));
                        } else {
                            share.setToggleString("name", object.getString("nickname"));
                        }
                        share.setToggleString("img", object.getString("img"));
                        share.setToggleString("phone", object.getString("phone"));
                        share.setToggleString("sctime", object.getString("sctime"));

                        share.setToggleString("lat", object.getString("lat"));
                        share.setToggleString("lng", object.getString("lng"));
                        share.setToggleString("lurong",object.getString("lurong"));
                        share.setToggleString("gaozhi",object.getString("gaozhi"));
                        share.setToggleString("chongyu",object.getString("chongyu"));

                        share.setToggleString("jibie",object.getString("jibie"));
                        share.setToggleString("xiaofeiquan",object.getString("xiaofeiquan"));
                        share.setToggleString("youhuiquan",object.getString("youhuiquan"));

                        share.setToggleString("qufen",object.getString("qufen"));
                        // The stored "id" comes from gu_id when qufen is "1" and from id
                        // otherwise; qufen is written just above so the check reads the fresh
                        // value.
                        if (share.getToggleString("qufen").equals("1")) {
                            share.setToggleString("id",object.getString("gu_id"));
                        } else {
                            share.setToggleString("id",object.getString("id"));
                        }

                        share.setToggleString("gubang",object.getString("gubang"));
                        share.setToggleString("guname",object.getString("guname"));
                        share.setToggleString("guphone",object.getString("guphone"));
                        share.setToggleString("pid",object.getString("pid"));
                        share.setToggleString("is_renzheng",object.getString("is_renzheng"));
                        share.setToggleString("dikou",object.getString("dikou"));

                        share.setToggleString("gu_id",object.getString("gu_id"));
                        share.setToggleString("kefu",object.getString("kefu"));
                        share.setToggleString("riqi",object.getString("riqi"));


                        share.setToggleString("reg_address",object.getString("reg_address"));
                        share.setToggleString("xingqu",object.getString("xingqu"));
                        share.setToggleString("weixin",object.getString("weixin"));

                        share.setToggleString("cishu",object.getString("cishu"));
                        // These optional keys are written only when present and not null; required
                        // ones use getString, which throws on a missing key, jumps to the catch,
                        // and leaves later fields and "login" unset.
                        if (!object.isNull("daiji")) {
                            share.setToggleString("daiji",object.getString("daiji"));
                        }
                        if (!object.isNull("daoqiri")) {
                            share.setToggleString("daoqiri",object.getString("daoqiri"));
                        }

                        System.out.println("代理级别"+object.getString("daiji"));
                        if (!object.isNull("kaihuren")) {
                            share.setToggleString("kaihuren",object.getString("kaihuren"));
                        }
                        if (!object.isNull("kahao")){
                            share.setToggleString("kahao",object.getString("kahao"));
                        }



                        share.setToggleString("sex",object.getString("sex"));
                        share.setToggleString("luxian",object.getString("luxian"));
                        // login is set to "1" only after every required field has been copied, so
                        // gated rows stay closed if the reply was incomplete.
                        share.setToggleString("login","1");
                        if (share.getToggleString("is_renzheng").equals("1")){
                            tv_1.setText("已认证");
                        }else{
                            tv_1.setText("未认证");
                        }


                    } else {
                        // Failure path keeps "aggre", "ydy" and "kefu" across clearData, matching
                        // the logout sequence.
                        String str = share.getToggleString("aggre");
                        String str1 = share.getToggleString("ydy");
                        String str2 = share.getToggleString("kefu");
                        share.clearData();
                        share.setToggleString("aggre",str);
                        share.setToggleString("ydy",str1);
                        share.setToggleString("kefu",str2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String mess) {


            }
        });

    }

}
