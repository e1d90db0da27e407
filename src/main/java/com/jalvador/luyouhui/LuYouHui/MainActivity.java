/*
 * Hosts the main screen: a RadioGroup switches tab fragments inside one container, and several
 * encrypted-JSON requests run when the screen is set up and resumed. Setup checks the server's app
 * version, which can lead to a download, a signature check and an install. It also registers a
 * local broadcast receiver, signs in again with saved credentials and fetches a customer-service
 * value. On resume, a logged-in user may get a task popup whose confirmation loads an image and
 * shares it. The shared preferences from the base class and the tan and isshare flags carry state
 * between these steps.
 */
package com.jalvador.luyouhui.LuYouHui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.LYH.Fragment.FourFragment;
import com.jalvador.luyouhui.LYH.Fragment.TripWebViewFragment1;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.TwoTripActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Fragment.FiveFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.OneFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.ThreeFragment;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTanUtils;
import com.jalvador.luyouhui.LuYouHui.Util.FileUtils;
import com.jalvador.luyouhui.LuYouHui.Util.Tan_New_PopupWindow;
import com.jalvador.luyouhui.LuYouHui.Util.Tan_New_Wan_PopupWindow;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.BanBean;
import com.jalvador.luyouhui.bean.MainRenWuBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen setup runs in onCreate, initView and setView; the base class supplies share, toast, gson
 * and byId used throughout.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup readiogroup;
    /**
     * Fragment references are cached so tab switches can show or hide existing instances instead
     * of adding duplicates.
     */
    private TripWebViewFragment1 one;
    private ThreeFragment three;
    private FourFragment four;
    private FiveFragment five;
    /**
     * Becomes true once a version response has been handled by banBen, so onResume stops repeating
     * the version check.
     */
    private boolean tan = false;
    /**
     * Gates the task request in onResume; it is cleared when the user confirms a task and set
     * again when the share broadcast arrives.
     */
    private boolean isshare = true;
    private RelativeLayout main_bottom_btn;
    private View main_line;
    private TextView two;

    private IWXAPI api;

    private Tan_New_PopupWindow tan_popupWindow;

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (one == null && fragment instanceof TripWebViewFragment1) {

            one = (TripWebViewFragment1) fragment;
        } else if (three == null && fragment instanceof ThreeFragment) {

            three = (ThreeFragment) fragment;
        } else if (four == null && fragment instanceof FourFragment) {

            four = (FourFragment) fragment;
        } else if (five == null && fragment instanceof FiveFragment) {

            five = (FiveFragment) fragment;
        }


        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate() {
        // The base class's no-argument onCreate hook; it only sets the layout and the system bar
        // style here.
        setContentView(R.layout.activity_main);
        initSystemBar(true);
    }

    @Override
    public void initView() {
        readiogroup = byId(R.id.readiogroup);

        main_bottom_btn = (RelativeLayout) findViewById(R.id.main_bottom_btn);
        main_line = findViewById(R.id.main_line);
        two = byId(R.id.two);

        // The version check starts here and can run again from onResume until a response sets tan.
        getVer();

        // Registering here pairs with the unregister in onDestroy.
        reg();
    }

    @Override
    public void setView() {

        // The listener is attached before the check call below, so the initial check fires it and
        // the first tab is built through onChecked.
        readiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                onChecked(checkedId);
            }
        });

        readiogroup.check(R.id.one);

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code 0x1234 is matched in onActivityResult to return to the first
                // tab.
                startActivityForResult(MainActivity.this, ShopActivity.class, 0x1234);
            }
        });

        // Auto sign-in only happens when a previous sign-in stored login as "1"; the stored
        // credentials are sent again to refresh the cached profile.
        if (share.getToggleString("login").equals("1")) {
            YanZheng(share.getToggleString("userName"), share.getToggleString("passWord"));

        }

        getKefu();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Runs inside one transaction: every existing fragment is hidden, then the chosen one is
     * either created and added to R.id.fragment or shown. The radio id five maps to the
     * FourFragment instance; any other id only hides everything.
     */
    private void onChecked(int checkedId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // 先隐藏所有界面
        hideAllFragments(ft);
        switch (checkedId) {
            case R.id.one:
                if (one == null) {
                    one = new TripWebViewFragment1();
                    ft.add(R.id.fragment, one);
                } else {
                    ft.show(one);
                }
                break;
            case R.id.three:
                if (three == null) {
                    three = new ThreeFragment();
                    ft.add(R.id.fragment, three);
                } else {
                    ft.show(three);
                }
                break;
            case R.id.five:
                if (four == null) {
                    four = new FourFragment();
                    ft.add(R.id.fragment, four);
                } else {
                    ft.show(four);
                }
                break;

        }
        ft.commit();

    }

    /**
     * Fragments that were never created are skipped, because hiding a null fragment is not
     * possible.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (one != null) {
            transaction.hide(one);
        }
        if (three != null) {
            transaction.hide(three);
        }
        if (four != null) {
            transaction.hide(four);
        }
    }

    /**
     * Static, so the first-press state is shared by every instance of this activity.
     */
    private static Boolean isQuit = false;
    /**
     * Runs the reset task on its own background thread.
     */
    private Timer timer = new Timer();

    // 退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press only arms the flag and shows a toast; a second press within 2000 ms
        // finishes the activity. After 2000 ms the timer task clears the flag, so the next press
        // counts as a first press again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isQuit) {
                isQuit = true;
                toast.ToastMessageshort("再按一次返回键退出鹿友会");
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // 取消退出
                        isQuit = false;
                    }
                };
                timer.schedule(task, 2000);
            } else {
                finish();
            }
        }
        return false;

    }


    /**
     * Sends a Signin request with the credentials, push id and last known coordinates. The
     * response is decrypted before it is parsed, unlike the other requests in this class, which
     * parse the raw body. An empty body returns without touching any stored value.
     */
    private void YanZheng(final String userName, final String passWord) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "Signin");
            json.put("password", passWord);
            json.put("user", userName);
            json.put("equipment", share.getToggleString("PushId"));
            json.put("lat", share.getToggleString("lat"));
            json.put("lng", share.getToggleString("lon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.startRequestPost(MainActivity.this, "http://api.platform.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                System.out.println(response + "    success");
                try {
                    if (response.length() == 0) {
                        return;
                    }
                    String s = JiaJieMi.dataJiemiMethod(response);
                    JSONObject jsonObject = new JSONObject(s);
                    // On slay "1", each profile field is copied into preferences; on any other
                    // value, preferences are wiped.
                    if (jsonObject.getString("slay").equals("1")) {
                        JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                        share.setToggleString("userName", userName);
                        share.setToggleString("passWord", passWord);
                        String nickname;
                        // An empty nickname makes the stored display name come from the name field
                        // instead; otherwise nickname is used.
                        if (jsonObject2.getString("nickname").equals("")) {
                            nickname = "name";
                        } else {
                            nickname = "nickname";
                        }
                        share.setToggleString("name", jsonObject2.getString(nickname));
                        share.setToggleString("img", jsonObject2.getString("img"));
                        share.setToggleString("phone", jsonObject2.getString("phone"));
                        share.setToggleString("sctime", jsonObject2.getString("sctime"));
                        share.setToggleString("lat", jsonObject2.getString("lat"));
                        share.setToggleString("lng", jsonObject2.getString("lng"));
                        share.setToggleString("lurong", jsonObject2.getString("lurong"));
                        share.setToggleString("gaozhi", jsonObject2.getString("gaozhi"));
                        share.setToggleString("chongyu", jsonObject2.getString("chongyu"));
                        share.setToggleString("jibie", jsonObject2.getString("jibie"));
                        share.setToggleString("xiaofeiquan", jsonObject2.getString("xiaofeiquan"));
                        share.setToggleString("youhuiquan", jsonObject2.getString("youhuiquan"));
                        share.setToggleString("qufen", jsonObject2.getString("qufen"));
                        // When qufen is "1", the stored id comes from gu_id and is_try is kept as
                        // well; otherwise the plain id field is used.
                        if (share.getToggleString("qufen").equals("1")) {
                            share.setToggleString("id", jsonObject2.getString("gu_id"));
                            share.setToggleString("is_try", jsonObject2.getString("is_try"));
                        } else {
                            share.setToggleString("id", jsonObject2.getString("id"));
                        }

                        share.setToggleString("is_renzheng", jsonObject2.getString("is_renzheng"));
                        share.setToggleString("gubang", jsonObject2.getString("gubang"));
                        share.setToggleString("guname", jsonObject2.getString("guname"));
                        share.setToggleString("guphone", jsonObject2.getString("guphone"));
                        share.setToggleString("pid", jsonObject2.getString("pid"));
                        share.setToggleString("dikou", jsonObject2.getString("dikou"));
                        share.setToggleString("gu_id", jsonObject2.getString("gu_id"));
                        share.setToggleString("kefu", jsonObject2.getString("kefu"));
                        share.setToggleString("lowpassword", passWord);
                        share.setToggleString("lowphone", userName);
                        // These keys are optional in the response, so isNull guards them; the
                        // other keys go through getString, which throws JSONException if one is
                        // missing.
                        if (!jsonObject2.isNull("daiji")) {
                            share.setToggleString("daiji", jsonObject2.getString("daiji"));
                        }
                        share.setToggleString("riqi", jsonObject2.getString("riqi"));
                        share.setToggleString("reg_address", jsonObject2.getString("reg_address"));
                        share.setToggleString("xingqu", jsonObject2.getString("xingqu"));
                        share.setToggleString("weixin", jsonObject2.getString("weixin"));
                        share.setToggleString("cishu", jsonObject2.getString("cishu"));
                        if (!jsonObject2.isNull("kaihuren")) {
                            share.setToggleString("kaihuren", jsonObject2.getString("kaihuren"));
                        }
                        if (!jsonObject2.isNull("daoqiri")) {
                            share.setToggleString("daoqiri", jsonObject2.getString("daoqiri"));
                        }
                        if (!jsonObject2.isNull("kahao")) {
                            share.setToggleString("kahao", jsonObject2.getString("kahao"));
                        }
                        share.setToggleString("sex", jsonObject2.getString("sex"));
                        share.setToggleString("luxian", jsonObject2.getString("luxian"));



                        // Written last, so if getString throws on a missing field the catch is
                        // reached before login is marked, although fields stored earlier in this
                        // block remain.
                        share.setToggleString("login", "1");
                    } else {
                        // These three values are read before clearData and written back after it,
                        // so they survive a failed sign-in.
                        String aggre = share.getToggleString("aggre");
                        String ydy = share.getToggleString("ydy");
                        String kefu = share.getToggleString("kefu");

                        share.clearData();
                        share.setToggleString("aggre", aggre);
                        share.setToggleString("ydy", ydy);
                        share.setToggleString("kefu", kefu);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String err) {
            }
        });
    }


    /**
     * Asks the server for a task for the stored user id and city. The response is parsed as plain
     * JSON; only slay "1" maps it to MainRenWuBean and opens the task popup.
     */
    private void getRenWu() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "charenwu");
            json.put("yid", share.getToggleString("id"));
            json.put("area_name", share.getToggleString("city"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(MainActivity.this, "http://api.platform.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("slay").equals("1")) {
                        MainRenWuBean mianRenWuBean = gson.fromJson(response, MainRenWuBean.class);
                        paiZhao(mianRenWuBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String err) {
            }
        });

    }


    //任务弹框
    private void paiZhao(final MainRenWuBean bean) {
        // Confirming posts the bean through the Handler instead of calling show directly.
        tan_popupWindow = new Tan_New_PopupWindow(MainActivity.this, bean.getList().getBiaoti()) {
            @Override
            public void setDetermine() {
                tan_popupWindow.dismiss();
                Message message = handler.obtainMessage();
                message.obj = bean;
                message.what = 0x123;
                handler.sendMessage(message);
                // Blocks further task requests from onResume until the share broadcast sets this
                // back to true.
                isshare = false;
            }

            @Override
            public void setCancel() {

            }
        };
        tan_popupWindow.showAtLocation(readiogroup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private WechatShareManager mShareManager;

    /**
     * Every message is treated as a share request: what is not checked and obj is cast straight to
     * MainRenWuBean.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            show((MainRenWuBean) msg.obj);
            return false;
        }
    });


    /**
     * Stores the task id, then chooses an image by type. When leixing is "1", the poster image is
     * downloaded and shared as a picture. For any other type, the logo is downloaded and used as
     * the thumbnail of a shared web page built from the link, title and text. A failed download
     * only shows a toast that names which image failed.
     */
    public void show(final MainRenWuBean bean) {
        mShareManager = WechatShareManager.getInstance(MainActivity.this);

        share.setToggleString("renwuid", bean.getList().getId());
        Log.e("tupian", bean.getList().getHaibao());
        DataRequestMethod.press(MainActivity.this, "正在获取……");
        String url;
        if (bean.getList().getLeixing().equals("1")) {
            url = bean.getList().getHaibao();
        } else {
            url = bean.getList().getLogo();
        }

        try {
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            //获取图片失败
                            if (bean.getList().getLeixing().equals("1")) {
                                setToasts("海报获取失败");
                            } else {
                                setToasts("logo获取失败");
                            }
                            Log.e("fenxiang", "cuowu" + e.toString());
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            if (bean.getList().getLeixing().equals("1")) {
                                mShareManager.shareBimPicture2(response, 1);
                            } else {
                                mShareManager.shareWebPage(bean.getList().getLianjie(), bean.getList().getBiaoti(), bean.getList().getNeirong(),
                                        1, response);
                            }

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs as soon as the request has been handed to OkHttpUtils, closing the progress
            // indicator opened above.
            DataRequestMethod.dimssPress();
        }

    }


    /**
     * The receiver is local to the app, so only broadcasts sent through LocalBroadcastManager with
     * this action reach it.
     */
    private void reg() {
        IntentFilter inf = new IntentFilter("com.jalvador.luyouhui.rewfxwc");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, inf);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Re-enables the task check, then opens the follow-up popup. For type "1" the xc_info JSON is
     * passed along; for other types an empty string is passed, since that path never parses it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isshare = true;
            if (intent.getStringExtra("type").equals("1")) {
                wan_pop(intent.getStringExtra("lurong"), intent.getStringExtra("title"), intent.getStringExtra("type"), intent.getStringExtra("value"), intent.getStringExtra("xc_info"));
            } else {
                wan_pop(intent.getStringExtra("lurong"), intent.getStringExtra("title"), intent.getStringExtra("type"), intent.getStringExtra("value"), "");
            }

        }
    };

    /**
     * On confirm, type "1" parses xc_info and opens the trip detail screen. Before it does, it
     * stores cid, fenleiid (from daleiid), xcid and xname in the application-wide preferences and
     * sets shareok. Any other type treats value as a URL and opens it in MutualWebView. A
     * JSONException in the first path skips starting the activity.
     */
    private void wan_pop(final String lurong, final String title, final String type, final String value, final String xc_info) {
        Tan_New_Wan_PopupWindow tan_popupWindow = new Tan_New_Wan_PopupWindow(MainActivity.this, lurong, title) {
            @Override
            public void setDetermine() {
                System.out.println("fenxiang" + value);
                if (type.equals("1")) {//去行程详情
                    try {
                        share.setToggleString("shareok", "1");
                        JSONObject jsonObject = new JSONObject(xc_info);
                        Intent in = new Intent(MainActivity.this, TwoTripActivity.class);
                        in.putExtra("id", value);
                        in.putExtra("biaoti", jsonObject.getString("name"));
                        MyApplication.share.setToggleString("cid", jsonObject.getString("cid"));
                        MyApplication.share.setToggleString("fenleiid", jsonObject.getString("daleiid"));
                        MyApplication.share.setToggleString("xcid", value);
                        MyApplication.share.setToggleString("xname", jsonObject.getString("name"));
                        startActivity(in);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {//去web界面
                    Intent intent = new Intent();
                    intent.putExtra("url", value);
                    intent.setClass(MainActivity.this, MutualWebView.class);
                    startActivity(intent);
                }
            }

            @Override
            public void setCancel() {

            }
        };
        tan_popupWindow.showAtLocation(readiogroup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the version check only while no version response has been handled yet.
        if (!tan) {
            getVer();

        }


        // The task popup is requested only for a signed-in user whose previous task share has
        // completed or never started.
        if (share.getToggleString("login").equals("1") && isshare) {
            getRenWu();

        }


    }


    /**
     * No fraction digits, so the megabyte figures in the download dialog print as whole numbers,
     * e.g. 5.0 becomes "5".
     */
    DecimalFormat df = new DecimalFormat("######0");

    /**
     * Requests the latest version entry for type "1" and hands the parsed BanBean to banBen; any
     * parse or handling exception is caught and only printed.
     */
    private void getVer() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "get_edition");
            json.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(MainActivity.this, "http://api.platform.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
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
            public void error(String err) {
            }
        });
    }

    private String versionNum;

    /**
     * Sets tan first, so onResume does not ask again even when no update is needed. The installed
     * versionName and the server's app_version are compared as doubles. For example, "1.5" against
     * "1.6" gives 1.5 < 1.6, so the dialog opens with the change log, and confirming starts the
     * download of app_path.
     */
    private void banBen(final BanBean banBean) {
        tan = true;
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionNum = packageInfo.versionName;//版本号
            Log.e("---------版本", versionNum);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Double.parseDouble(versionNum) < Double.parseDouble(banBean.getList().getApp_version())) {
            DialogTanUtils tan_newPopupWindow = new DialogTanUtils(MainActivity.this) {
                @Override
                public void setDetermine() {
                    download(banBean.getList().getApp_path());
                }

                @Override
                public void setCancel() {

                }
            };
            tan_newPopupWindow.setContent(banBean.getList().getApp_log());
        }

    }

    /**
     * Shows a non-cancelable dialog that holds a progress bar, a percent label and a size label,
     * then downloads the file. Success installs the file only if isSignedLikeInstalledApp accepts
     * it, and both success and error close the dialog.
     */
    private void download(String url) {
        //加载下载框
        View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.downloadview, null);
        final ProgressBar progressBar = inflate.findViewById(R.id.progressBar);
        final TextView jindu = inflate.findViewById(R.id.jindu);
        final TextView daxiao = inflate.findViewById(R.id.daxiao);
        final Dialog diapress = new AlertDialog.Builder(MainActivity.this).create();
        diapress.setCancelable(false);
        diapress.show();
        diapress.getWindow().setContentView(inflate);

        Log.e("zhixing", url);

        DataRequestMethod.startRequestFile(this, url, new DataRequestMethod.RequestFile() {
            @Override
            public void success(File file) {
                if (isSignedLikeInstalledApp(file)) {
                    installApk(file);
                }
                diapress.dismiss();
            }

            @Override
            public void error(String err) {
                diapress.dismiss();
            }

            @Override
            public void onProgress(float progress, long total, int id) {
                Log.e("onProgress", progress + "____::" + total);

                // Progress is treated as a 0 to 1 fraction; for example 0.437 becomes 43 for the
                // bar and the "43%" label.
                int prg = (int) (progress * 100);
                Log.e("prg", prg + "____::" + total);
                // total / 1024 / 1024 is long division, so the megabyte count is truncated before
                // it reaches df; 10485760 bytes gives 10, shown as "10M".
                double mm = total / 1024 / 1024;
                String t = df.format(mm) + "M";
                progressBar.setProgress(prg);
                jindu.setText(prg + "%");

                // Estimates the bytes received from the rounded percent: 10485760 * 43 / 100 =
                // 4508876, which becomes 4 after the long divisions and is shown as "4M/10M".
                long size = total * prg / 100;
                double size2 = size / 1024 / 1024;
                daxiao.setText(df.format(size2) + "M/" + t);
            }
        });
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, carries at
     * least one signature, and its signature array equals the installed app's array element by
     * element. An archive that cannot be parsed yields null and false, and NameNotFoundException
     * also yields false.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The action given in the constructor is replaced, so the installer action is the one
        // actually sent.
        intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件

        //用provider获取content类型的uri
        Uri mUri = FileUtils.getUriForFile(this, file);

        intent.setDataAndType(mUri, "application/vnd.android.package-archive");
        startActivity(intent);
        // The main screen closes once the installer has been launched.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started from the two view, answered with result code 0x12345, switches
        // back to the first tab.
        if (requestCode == 0x1234 && resultCode == 0x12345) {
            readiogroup.check(R.id.one);


        }
    }

    /**
     * Fetches the customer-service value and stores it under kefu when slay is "1". The failed
     * sign-in branch of YanZheng keeps this key when it clears preferences.
     */
    private void getKefu() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "kefu");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(MainActivity.this, "http://api.platform.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("slay").equals("1")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        share.setToggleString("kefu", jsonObject1.getString("kefu"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String err) {
            }
        });
    }


}
