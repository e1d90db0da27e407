/*
 * Settings screen: it shows whether the account is verified and the installed version name, and
 * sends each tapped row to login, verification, password, payment-number, feedback, about, help or
 * update-check screens. At setup it fills the version label and starts a background fetch of the
 * help page URL. The update row posts a request whose reply is parsed into a BanBean and compared
 * with the installed version; this may lead to a progress dialog, a download, a signature check
 * and an install prompt. Login state comes from the "login" flag in the inherited share store,
 * which gates several rows; logging out clears that store but keeps the "aggre", "ydy" and "kefu"
 * keys.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.FeedbackActivity;
import com.jalvador.luyouhui.LYH.Activity.HelpWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.GouShengJiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.HeTongWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.PayNumUpadteActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShenFenRenZheng;
import com.jalvador.luyouhui.LuYouHui.Activity.ShenQingHeZuoWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.WebViewActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.XiuGaiMiActivity;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//设置
public class SetActivity extends BaseActivity implements View.OnClickListener {
    private Button set_btn;//退出登录
    private LinearLayout lin_1;
    private LinearLayout lin_2;
    private LinearLayout lin_3;
    private LinearLayout lin_4;
    private LinearLayout lin_5;
    private LinearLayout lin_6;
    private LinearLayout lin_7;
    private TextView tv_1,tv_2;
    /**
     * Stays empty until getHelpUrl gets a reply whose "sta" is "1". The lin_7 row passes it on as
     * it is, so a tap before that reply, or after a failed one, opens the help page with an empty
     * url.
     */
    private String Url_help = "";
    /**
     * Filled in banBen from the installed package's versionName, just before the update
     * comparison.
     */
    private String versionNum;
    /**
     * Built again on each hetong or shouxin tap, then read for "qufen" and "userName".
     */
    private SharedPreUtil sharedPreUtil;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_set1);
        initSystemBar(true);
        topView("设置");
    }
    @Override
    public void topView(String name) {
        super.topView(name);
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
        set_btn.setOnClickListener(this);
        lin_1.setOnClickListener(this);
        lin_2.setOnClickListener(this);
        lin_3.setOnClickListener(this);
        lin_4.setOnClickListener(this);
        lin_5.setOnClickListener(this);
        lin_6.setOnClickListener(this);
        lin_7.setOnClickListener(this);
        // getVer fills tv_2 right away. getHelpUrl only starts an asynchronous request, so
        // Url_help is filled later, when its reply arrives.
        getVer();
        getHelpUrl();
    }

    private void getHelpUrl() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "HelpApp");//行为类型
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Turns the JSON object into the map of fields that NoRequestPost sends to the API
        // endpoint.
        Map<String, String> data = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.NoRequestPost(SetActivity.this, "http://app.example/api.php/Api?", data, new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    JSONObject sta = new JSONObject(response);
                    // Only a "sta" of "1" replaces Url_help. Any other value, a parse exception or
                    // the empty error callback leaves the previous value in place.
                    if (sta.getString("sta").equals("1")){
                        Url_help = sta.getString("data");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, for example after LoginActivity closes, so the
        // button and the verification label always show the latest stored state.
        if (share.getToggleString("login").equals("1")) {
            set_btn.setText("退出账号");
        } else {
            // These three values are read before clearData and written back after it, because
            // clearData would otherwise drop them. The same order is used on logout and in
            // YanZheng's failure branch.
            String aggre = share.getToggleString("aggre");
            String ydy = share.getToggleString("ydy");
            String kefu = share.getToggleString("kefu");
            share.clearData();//当账号退出的时候，清理登录后所有数据
            share.setToggleString("aggre", aggre);
            share.setToggleString("ydy", ydy);
            share.setToggleString("kefu", kefu);
            set_btn.setText("登录");
        }
        // Any "is_renzheng" value other than "1", including a missing or cleared one, shows the
        // unverified label.
        if(share.getToggleString("is_renzheng").equals("1")){
            tv_1.setText("已认证");
        } else {
            tv_1.setText("未认证");
        }
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_1:
                // A user who is not logged in is sent to LoginActivity and the method returns at
                // once. onResume refreshes both labels when the user comes back.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }else if(share.getToggleString("login").equals("1")){
                    // An already verified user gets a toast, and the label is set again. Otherwise
                    // the identity verification screen opens.
                    if(share.getToggleString("is_renzheng").equals("1")){
                        Toast.makeText(SetActivity.this,"您已实名认证！",Toast.LENGTH_SHORT).show();
                        tv_1.setText("已认证");
                    }else {
                        startActivity(new Intent(SetActivity.this, ShenFenRenZheng.class));
                    }
                }
                break;
            case R.id.pay_num:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                startActivity(this, PayNumUpadteActivity.class);
                break;
            case R.id.set_address:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                intent.putExtra("type", "1");
                startActivityForResult(this, AddressListActivity.class, 291);
                intent.clone();
                break;
            case R.id.set_about:
                Intent intent6 = new Intent(this, TongYongWebView.class);
                intent6.putExtra("url","");
                startActivity(intent6);
                break;
            case R.id.set_person:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                intent.putExtra("type", "1");
                intent.setClass(this, ChooseTravlepeople.class);
                startActivityForResult(intent, 11);
                intent.clone();
                break;
            case R.id.set_pass:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                intent.putExtra("name", "修改密码");
                startActivity(this, XiuGaiMiActivity.class);
                break;
            case R.id.shen_btn:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                Intent intent7 = new Intent();
                intent7.setClass(this,ShenQingHeZuoWebView.class);
                // The share page URL puts the stored "userName" in as the phone query parameter.
                intent7.putExtra("url","http://app.example/index.php/Fenxiang/index?phone="+share.getToggleString("userName"));
                startActivity(intent7);
                break;
            case R.id.shen_btn1:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                Intent intent8 = new Intent();
                intent8.setClass(this, GouShengJiActivity.class);
                intent8.putExtra("phone", "0x0");
                startActivity(intent8);
                break;
            // When logged in, both labels change at once instead of waiting for onResume. The
            // store is cleared except for the three kept keys, and a
            // "com.jalvador.luyouhui.rebuildfragment" broadcast lets any registered receiver
            // rebuild itself. When logged out, this button opens the login screen instead.
            case R.id.set_btn://退出登录
                if (share.getToggleString("login").equals("1")) {
                    set_btn.setText("登录");
                    tv_1.setText("未认证");
                    String aggre = share.getToggleString("aggre");
                    String ydy = share.getToggleString("ydy");
                    String kefu = share.getToggleString("kefu");
                    share.clearData();//当账号退出的时候，清理登录后所有数据
                    share.setToggleString("aggre", aggre);
                    share.setToggleString("ydy", ydy);
                    share.setToggleString("kefu", kefu);
                    Intent intent = new Intent();
                    intent.setAction("com.jalvador.luyouhui.rebuildfragment");
                    sendBroadcast(intent);
                } else {
                    startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.lin_2:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                intent.putExtra("name", "修改密码");
                startActivity(this, XiuGaiMiActivity.class);
                break;
            case R.id.lin_3:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                startActivity(this, PayNumUpadteActivity.class);
                break;
            case R.id.lin_4:
                // The update check is one of the rows that does not need a login.
                CheckVersion();
                break;
            case R.id.lin_5:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                startActivity(this, FeedbackActivity.class);
                break;
            case R.id.lin_6:
                this.intent.putExtra("url", "");
                this.intent.putExtra("name", "关于我们");
                startActivity(this, WebViewActivity.class);
                intent.clone();
                break;
            case R.id.lin_7:
                Intent intent5 = new Intent();
                intent5.setClass(this,HelpWebView.class);
                // Passes whatever Url_help holds at the moment of the tap; see the field's comment
                // for the empty case.
                intent5.putExtra("url",Url_help);
                startActivity(intent5);
                break;
            case R.id.hetong:
            if (!share.getToggleString("login").equals("1")) {
                startActivity(this, LoginActivity.class);
                return;
            }
                sharedPreUtil = new SharedPreUtil(this);
                Intent intent9 = new Intent();
                intent9.setClass(this,HeTongWebView.class);
                // The contract page type follows the stored "qufen" value: "1" gives type=2, and
                // anything else, including an empty value, gives type=1.
                if (sharedPreUtil.getToggleString("qufen").equals("1")){
                    intent9.putExtra("url","http://app.example/index.php/Fenxiang/heTong?phone="+sharedPreUtil.getToggleString("userName")+"&type=2");
                }else {
                    intent9.putExtra("url","http://app.example/index.php/Fenxiang/heTong?phone="+sharedPreUtil.getToggleString("userName")+"&type=1");
                }
                startActivity(intent9);
                break;
            case R.id.shouxin:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                sharedPreUtil = new SharedPreUtil(this);
                Intent intent10 = new Intent();
                intent10.setClass(this,TongYongWebView.class);
                // Uses the same "qufen" rule as the contract row, but points at the ShouXin page
                // and opens it in TongYongWebView.
                if (sharedPreUtil.getToggleString("qufen").equals("1")){
                    intent10.putExtra("url","http://app.example/index.php/ShouXin/index?phone="+sharedPreUtil.getToggleString("userName")+"&type=2");
                }else {
                    intent10.putExtra("url","http://app.example/index.php/ShouXin/index?phone="+sharedPreUtil.getToggleString("userName")+"&type=1");
                }
                startActivity(intent10);
                break;
        }
    }
    private boolean tan = false;
    /**
     * Compares the installed versionName with the server's app_version by parsing both as doubles.
     * For example, installed "1.2" against server "1.3" gives 1.2 < 1.3, so the update dialog
     * appears; "1.3" against "1.3" shows the already-latest toast. A name such as "1.2.3" is not a
     * valid double, so parseDouble throws, CheckVersion's catch prints the exception, and nothing
     * is shown.
     */
    private void banBen(final BanBean banBean) {
        tan = true;
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionNum = packageInfo.versionName;
            Log.e("---------版本",versionNum);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Double.parseDouble(versionNum) < Double.parseDouble(banBean.getList().getApp_version())) {
            //如果有版本更新
            new DialogTanUtils(this) {
                @Override
                public void setDetermine() {
                    // Confirming starts the download from app_path. Cancelling does nothing, and
                    // the dialog's own handling closes it.
                    download(banBean.getList().getApp_path());
                }

                @Override
                public void setCancel() {

                }

            }.setContent(banBean.getList().getApp_log());
        } else {
            Toast.makeText(SetActivity.this, "当前已是最新版本！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The pattern has no fraction digits, so a size prints as a whole number followed by "M" in
     * onProgress.
     */
    DecimalFormat df = new DecimalFormat("######0");

    /**
     * Shows a progress dialog that cannot be cancelled and starts the file download. show() runs
     * before the window's content is replaced, so the dialog window already exists when the custom
     * view is set. The dialog is dismissed on both success and error.
     */
    private void download(String path) {
        View view = LayoutInflater.from(this).inflate(R.layout.downloadview, null);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        final TextView jindu = (TextView) view.findViewById(R.id.jindu);
        final TextView daxiao = (TextView) view.findViewById(R.id.daxiao);
        final Dialog diapress = new AlertDialog.Builder(this).create();
        diapress.setCancelable(false);
        diapress.show();
        diapress.getWindow().setContentView(view);
        Log.e("zhixing", path);
        DataRequestMethod.startRequestFile(this, path, new DataRequestMethod.RequestFile() {
            @Override
            public void success(File file) {
                // The downloaded file is installed only if its package name and signatures match
                // this app. Otherwise it is deleted. The dialog is dismissed in both cases.
                if (isSignedLikeThisApp(file)) {
                    installApk(file);
                } else {
                    file.delete();
                }
                diapress.dismiss();
            }

            @Override
            public void error(String error) {
                diapress.dismiss();
            }

            @Override
            public void onProgress(float progress, long zongzhi, int downle) {
                Log.e("onProgress", progress + "____::" + zongzhi);
                // progress is a fraction from 0 to 1, so 0.4 becomes 40, which feeds both the bar
                // and the percent label.
                int prgress = (int) (progress * 100);
                Log.e("prg", prgress + "____::" + zongzhi);
                // zongzhi is a long, so the divisions are integer divisions before the widening to
                // double. For example, 5,500,000 bytes / 1024 = 5371, and 5371 / 1024 = 5, which
                // prints as "5M".
                double zz = zongzhi / 1024 / 1024;
                String s = df.format(zz) + "M";
                progressBar.setProgress(prgress);
                jindu.setText(prgress + "%");
                // Also integer arithmetic. With 5,500,000 bytes at 40%: 5,500,000 × 40 / 100 =
                // 2,200,000, then / 1024 = 2148, then / 1024 = 2, giving the label "2M/5M".
                double downloadM = zongzhi * prgress / 100 / 1024 / 1024;
                daxiao.setText(df.format(downloadM) + "M/" + s);
            }
        });
    }

    /**
     * Reads the signatures of the downloaded archive and of the installed app. It returns false
     * when the archive cannot be parsed, when either signature set is missing, or when the
     * archive's package name differs from this app's. Otherwise it returns true only if both
     * signature arrays are equal element by element, in the same order.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || installed.signatures == null
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * setAction replaces the ACTION_VIEW passed to the constructor with ACTION_INSTALL_PACKAGE.
     * The read-URI grant lets the installer open the file through the URI from FileUtils. The
     * settings screen closes right after the installer is launched.
     */
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
// 执行动作
        intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
// 执行的数据类型
        Uri uri = FileUtils.getUriForFile(SetActivity.this, file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        SetActivity.this.finish();
    }

    /**
     * Posts the "get_edition" action with type "1". The reply is parsed with the inherited gson
     * into BanBean and handed to banBen. Any exception from parsing or from banBen is only
     * printed, and the error callback is empty, so a failure shows nothing to the user.
     */
    private void CheckVersion() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "get_edition");//行为类型
            json.put("type", "1");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Map<String, String> data = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.NoRequestPost(SetActivity.this, "http://app.example/api.php/Api?", data, new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    BanBean banBean = gson.fromJson(response, BanBean.class);
                    banBen(banBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    //获取版本号
    private void getVer() {
        // If the package lookup fails, tv_2 keeps the text from the layout.
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            tv_2.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 297)
            if (resultCode == 291)
                YanZheng();
    }

    //重新登录并刷新本地保存的用户信息
    private void YanZheng(){
        JSONObject json = new JSONObject();
        try {
            json.put("action", "login");//行为类型
            json.put("phone", share.getToggleString("userName"));//手机号
            json.put("password",share.getToggleString("passWord"));//密码
            json.put("equipment", share.getToggleString("PushId"));     //设备号
            json.put("lat", share.getToggleString("lat"));//纬度
            json.put("lng", share.getToggleString("lon"));//经度
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Map<String, String> data = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.requestPost(this, "http://app.example/api.php/Api?", data, new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    // A "slay" of "1" means success. Any other value goes to the branch that
                    // clears the store.
                    if (result.getString("slay").equals("1")) {//返回正常
                        JSONObject jobj = new JSONObject(result.getString("data"));//组合成json对象
                        // Uses "nickname" unless it is empty, and falls back to "name" in that
                        // case. For example, nickname "" with name "Li" stores "Li".
                        share.setToggleString("name", jobj.getString(jobj.getString("nickname").equals("")?"name":"nickname"));
                        share.setToggleString("img", jobj.getString("img"));
                        share.setToggleString("phone", jobj.getString("phone"));
                        share.setToggleString("sctime", jobj.getString("sctime"));
                        share.setToggleString("lat", jobj.getString("lat"));
                        share.setToggleString("lng", jobj.getString("lng"));
                        share.setToggleString("lurong", jobj.getString("lurong"));
                        share.setToggleString("gaozhi",jobj.getString("gaozhi"));
                        share.setToggleString("chongyu",jobj.getString("chongyu"));
                        share.setToggleString("jibie",jobj.getString("jibie"));
                        share.setToggleString("xiaofeiquan",jobj.getString("xiaofeiquan"));//消费券
                        share.setToggleString("youhuiquan",jobj.getString("youhuiquan"));
                        share.setToggleString("qufen", jobj.getString("qufen"));
                        // Reads the "qufen" value just saved: "1" stores gu_id as "id", and
                        // anything else stores the reply's own "id".
                        if (share.getToggleString("qufen").equals("1"))
                            share.setToggleString("id", jobj.getString("gu_id"));
                        else
                            share.setToggleString("id", jobj.getString("id"));
                        share.setToggleString("gubang", jobj.getString("gubang"));
                        share.setToggleString("guname", jobj.getString("guname"));
                        share.setToggleString("guphone", jobj.getString("guphone"));
                        share.setToggleString("pid", jobj.getString("pid"));
                        share.setToggleString("is_renzheng",jobj.getString("is_renzheng"));
                        share.setToggleString("dikou",jobj.getString("dikou"));
                        share.setToggleString("gu_id", jobj.getString("gu_id"));
                        share.setToggleString("kefu", jobj.getString("kefu"));
                        share.setToggleString("riqi",jobj.getString("riqi"));
                        share.setToggleString("reg_address",jobj.getString("reg_address"));
                        share.setToggleString("xingqu",jobj.getString("xingqu"));
                        share.setToggleString("weixin",jobj.getString("weixin"));
                        share.setToggleString("cishu",jobj.getString("cishu"));
                        // Only daiji, daoqiri, kaihuren and kahao are checked with isNull. Every
                        // other field uses getString, which throws JSONException when the key is
                        // missing; the catch below prints it, and the keys written up to that
                        // point stay saved.
                        if(!jobj.isNull("daiji")) {
                            share.setToggleString("daiji", jobj.getString("daiji"));
                        }
                        if(!jobj.isNull("daoqiri")) {
                            share.setToggleString("daoqiri", jobj.getString("daoqiri"));
                        }
                        System.out.println("代理级别"+jobj.optString("daiji"));
                        if(!jobj.isNull("kaihuren")) {
                            share.setToggleString("kaihuren", jobj.getString("kaihuren"));
                        }
                        if(!jobj.isNull("kahao")) {
                            share.setToggleString("kahao", jobj.getString("kahao"));
                        }
                        share.setToggleString("sex", jobj.getString("sex"));
                        share.setToggleString("luxian", jobj.getString("luxian"));
                        // "login" is set to "1" only after every required field has been stored,
                        // so a reply that fails partway does not mark the user as logged in.
                        share.setToggleString("login", "1");
                        if (share.getToggleString("is_renzheng").equals("1")) {//已认证
                            tv_1.setText("已认证");
                        } else {
                            tv_1.setText("未认证");
                        }
                    }else {
                        String aggre = share.getToggleString("aggre");
                        String ydy = share.getToggleString("ydy");
                        String kefu = share.getToggleString("kefu");
                        share.clearData();//当账号退出的时候，清理登录后所有数据
                        share.setToggleString("aggre", aggre);
                        share.setToggleString("ydy", ydy);
                        share.setToggleString("kefu", kefu);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Network errors are ignored, so the stored user data stays as it was.
            @Override
            public void error(String error) {
            }
        });
    }
}
