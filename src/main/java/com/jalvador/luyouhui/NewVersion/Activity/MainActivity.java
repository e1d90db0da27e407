/*
 * Hosts the app's main screen: a radio-group tab bar switches among fragments that share one
 * container, and the activity also runs several background requests to the API. Each request
 * builds a JSON body, encrypts it with JiaJieMi and posts it through DataRequestMethod; the
 * callbacks write results into the shared preference wrapper share, which other methods read back
 * later, such as the login fields and the task JSON under renwu_msg. On resume it checks the app
 * version, fetches the current task for a logged-in user and fetches a notice popup, each behind
 * its own flag. A task popup leads, through a Handler, to loading an image and sharing a web page;
 * a local broadcast then reports the share and shows a completion popup. When the server offers a
 * newer version, the APK is downloaded behind a progress dialog and installed only if its package
 * name and signatures match the installed app.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Fragment.FiveFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.OneFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.ThreeFragment;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTanUtils;
import com.jalvador.luyouhui.LuYouHui.Util.FileUtils;
import com.jalvador.luyouhui.LuYouHui.Util.Tan_New_PopupWindow;
import com.jalvador.luyouhui.LuYouHui.Util.Tan_New_Wan_PopupWindow;
import com.jalvador.luyouhui.NewVersion.Activity.NewTripDetail.NewTripDetailActivity;
import com.jalvador.luyouhui.NewVersion.Fragment.ArticleFragment;
import com.jalvador.luyouhui.NewVersion.Fragment.PersonalCenterFragment;
import com.jalvador.luyouhui.NewVersion.Fragment.TripWebViewFragment1;
import com.jalvador.luyouhui.NewVersion.Tool.PopNotice.PopNewNotice;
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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup readiogroup;

    private WechatShareManager mShareManager;
    private RelativeLayout main_bottom_btn;
    private View main_line;
    private Tan_New_PopupWindow tan_popupWindow;
    private Dialog dialog;
    private View inflate;
    private TextView dimssdiolog;
    private LinearLayout takePhoto;
    private LinearLayout choosePhoto;
    private TripWebViewFragment1 one;
    private ThreeFragment three;
    private PersonalCenterFragment four;
    private ArticleFragment fragment_article;
    private TextView two;
    private FiveFragment five;
    private IWXAPI api;
    private boolean is_quit = false;

    /**
     * Captures fragments that the FragmentManager re-attaches, for example after the activity is
     * recreated, so onChecked shows those instances instead of adding duplicates to the container.
     * Only the first attached instance of each type is kept, because a field that is already set
     * is never overwritten.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (one == null && fragment instanceof TripWebViewFragment1) {
            one = (TripWebViewFragment1) fragment;
        } else if (three == null && fragment instanceof ThreeFragment) {
            three = (ThreeFragment) fragment;
        } else if (four == null && fragment instanceof PersonalCenterFragment) {
            four = (PersonalCenterFragment) fragment;
        } else if (five == null && fragment instanceof FiveFragment) {
            five = (FiveFragment) fragment;
        }else if (fragment_article == null && fragment instanceof ArticleFragment) {
            fragment_article = (ArticleFragment) fragment;
        }
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_main);

        initSystemBar(true);

    }

    @Override
    public void initView() {
        readiogroup = byId(R.id.readiogroup);
        main_bottom_btn = findViewById(R.id.main_bottom_btn);
        main_line = findViewById(R.id.main_line);
        two = byId(R.id.two);

        // getVer sets tan only once a reply has been parsed, so onResume repeats the version check
        // until that happens.
        getVer();
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        reg();
    }


    @Override
    public void setView() {
        readiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onChecked(checkedId);

            }
        });


        // Checking the first tab fires the listener set above, which adds the home fragment on
        // first use.
        readiogroup.check(R.id.one);

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4660 is 0x1234 in hex, the request code onActivityResult compares against when
                // it switches back to the first tab.
                startActivityForResult(MainActivity.this, ShopActivity.class, 4660);

            }
        });


        // Logs in again with the stored credentials whenever the saved login flag is "1", which
        // refreshes the cached profile fields.
        if (share.getToggleString("login").equals("1")) {
            YanZheng(share.getToggleString("userName"), share.getToggleString("passWord"));
        }


    }

    /**
     * Builds a single transaction that first hides every known fragment and then either adds the
     * selected one (first visit) or shows it, so only one tab is visible at a time and each
     * fragment keeps its state between switches. For example, going from R.id.one to R.id.three
     * hides one and then adds three, or shows three if it already exists.
     */
    private void onChecked(int checkedId) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        switch (checkedId) {
            case R.id.one:
                if (one == null) {
                    one = new TripWebViewFragment1();
                    fragmentTransaction.add(R.id.fragment, one);
                } else {
                    fragmentTransaction.show(one);
                }
                break;
            case R.id.rb_wz:
                if (fragment_article == null) {
                    fragment_article = new ArticleFragment();
                    fragmentTransaction.add(R.id.fragment, fragment_article);
                } else {
                    fragmentTransaction.show(fragment_article);
                }
                break;
            case R.id.three:
                if (three == null) {
                    three = new ThreeFragment();
                    fragmentTransaction.add(R.id.fragment, three);
                } else {
                    fragmentTransaction.show(three);
                }

                break;


            // The R.id.five button is backed by the PersonalCenterFragment held in the field named
            // four.
            case R.id.five:
                if (four == null) {
                    four = new PersonalCenterFragment();
                    fragmentTransaction.add(R.id.fragment, four);
                } else {
                    fragmentTransaction.show(four);
                }
                break;


        }

        fragmentTransaction.commit();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Null checks skip tabs that have never been opened, since hide needs a fragment that is
     * already added.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (one != null) {
            fragmentTransaction.hide(one);
        }

        if (three != null) {
            fragmentTransaction.hide(three);
        }
        if (four != null) {
            fragmentTransaction.hide(four);
        }

        if (fragment_article != null) {
            fragmentTransaction.hide(fragment_article);
        }
    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Static, so the flag is shared by every MainActivity instance rather than belonging to one.
     */
    private static Boolean isQuit = false;
    private Timer timer = new Timer();

    // 两秒内再按一次返回键才退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets isQuit and schedules a reset 2000 ms later on the timer's
        // thread; a second press inside that window finishes the activity. For example, presses at
        // 0 ms and 1500 ms close the screen, while presses at 0 ms and 2500 ms each only show the
        // toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!isQuit) {
                isQuit = true;
                toast.ToastMessageshort("再按一次返回键退出鹿友会");
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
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
     * Sends the login action with the given phone and password plus the stored push id and
     * location, all encrypted, and on a "sta" of "1" caches the profile. A JSONException while
     * building the body is only logged, and the request is still sent.
     */
    private void YanZheng(String phone, String password) {
        Map<String, String> map = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "login");
            jsonObject.put("password", password);
            jsonObject.put("phone", phone);
            jsonObject.put("equipment", share.getToggleString("PushId"));
            jsonObject.put("lat", share.getToggleString("lat"));
            jsonObject.put("lng", share.getToggleString("lon"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map = JiaJieMi.dataJiamiMethod(jsonObject);




        DataRequestMethod.startRequestPost(MainActivity.this, "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                try {

                    // An empty reply is ignored before decryption, so nothing in share changes.
                    if (string.length() == 0) {
                        return;
                    }
                    String info = JiaJieMi.dataJiemiMethod(string);

                    JSONObject jsonObject = new JSONObject(info);
                    if (jsonObject.getString("sta").equals("1")) {


                        // The "msg" value arrives as a string that holds JSON, so it is parsed a
                        // second time.
                        JSONObject msg = new JSONObject(jsonObject.getString("msg"));
                        share.setToggleString("userName", phone);
                        share.setToggleString("passWord", password);
                        // When the account has no username, the display name falls back to the
                        // phone number.
                        if (msg.getString("username").equals("")) {
                            share.setToggleString("name", msg.getString("phone"));
                        } else {
                            share.setToggleString("name", msg.getString("username"));
                        }
                        share.setToggleString("img", msg.getString("img"));
                        share.setToggleString("level", msg.getString("level"));
                        share.setToggleString("uid", msg.getString("id"));
                        share.setToggleString("login", "1");
                        share.setToggleString("phone",msg.getString("phone"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String s) {
            }
        });
    }


    /**
     * Asks for the user's current task by uid and the stored city. On success it stores the raw
     * "msg" JSON under renwu_msg, which the broadcast receiver and wan_pop read later, copies its
     * fields into a ListBean and opens the task popup.
     */
    private void getRenWu() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action", "submits");
            jsonObject.put("uid", share.getToggleString("uid"));
            jsonObject.put("cid", share.getToggleString("city"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(MainActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);

                    if (jsonObject.getString("sta").equals("1")) {
                        share.setToggleString("renwu_msg",jsonObject.getString("msg"));


                        final MainRenWuBean.ListBean listBean=new MainRenWuBean.ListBean();

                        listBean.setId(jsonObject.getJSONObject("msg").getString("id"));
                        listBean.setBiaoti(jsonObject.getJSONObject("msg").getString("biaoti"));
                        listBean.setNeirong(jsonObject.getJSONObject("msg").getString("neirong"));
                        listBean.setHaibao(jsonObject.getJSONObject("msg").getString("haibao"));
                        listBean.setLianjie(jsonObject.getJSONObject("msg").getString("lianjie"));
                        listBean.setLogo(jsonObject.getJSONObject("msg").getString("img"));
                        // The server's "lurong" field is stored through setLeixing.
                        listBean.setLeixing(jsonObject.getJSONObject("msg").getString("lurong"));

                        paiZhao(listBean);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String s) {

            }
        });
    }


    /*分享图片*/
    public void show(final MainRenWuBean.ListBean listBean) {

        // Chooses the poster URL, or the logo when the poster string is empty, downloads it as a
        // Bitmap and passes it to the share manager with the link, title and text, then sets the
        // share_task flag.
        mShareManager = WechatShareManager.getInstance(this);
        DataRequestMethod.press(MainActivity.this, "正在获取……");
        String url;

        if (listBean.getHaibao().equals("")) {
            url = listBean.getLogo();
        } else {
            url = listBean.getHaibao();
        }

        try {
            OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(Bitmap response, int id) {
                    mShareManager.shareWebPage(listBean.getLianjie(), listBean.getBiaoti(), listBean.getNeirong(), 1, response);
                    share.setToggleString("share_task","1");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs once execute has returned, which covers both a normal return and a thrown
            // exception.
            DataRequestMethod.dimssPress();
        }

    }


    /**
     * Shows a popup titled with the task name at the bottom of the screen. Confirming dismisses it
     * and routes the bean through the handler to show; cancelling does nothing.
     */
    private void paiZhao(final MainRenWuBean.ListBean listBean) {

        tan_popupWindow = new Tan_New_PopupWindow(MainActivity.this, listBean.getBiaoti()) {
            @Override
            public void setDetermine() {

                tan_popupWindow.dismiss();

                Message message = handler.obtainMessage();
                message.obj = listBean;
                message.what = 0x123;
                handler.sendMessage(message);

            }

            @Override
            public void setCancel() {


            }
        };

        tan_popupWindow.showAtLocation(readiogroup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }


    /**
     * Every message goes to show, whatever its what value, and msg.obj must be a
     * MainRenWuBean.ListBean or the cast throws. paiZhao is the only sender shown.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            show((MainRenWuBean.ListBean)msg.obj);

            return false;
        }
    });




    /**
     * Fires on the local broadcast registered in reg. It reports a finished share for the current
     * uid with status "1", adding the task id as "rid" only when renwu_msg holds a non-empty task
     * JSON. A reply with "sta" of "1" opens the completion popup; any other reply shows the
     * server's "msg" text as a toast.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            JSONObject object = new JSONObject();
            try {
                object.put("action", "sharing");
                object.put("uid", share.getToggleString("uid"));
                if (!share.getToggleString("renwu_msg").equals("")&&share.getToggleString("renwu_msg")!=null){
                    JSONObject jsonObject=new JSONObject(share.getToggleString("renwu_msg"));
                    object.put("rid",jsonObject.getString("id"));
                }
                object.put("status", "1");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, String> map = JiaJieMi.dataJiamiMethod(object);

            DataRequestMethod.startRequestPost(MainActivity.this, "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
                @Override
                public void success(String string) {


                    String info = JiaJieMi.dataJiemiMethod(string);

                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        if (jsonObject.getString("sta").equals("1")) {


                            wan_pop("", "", "", "", "");


                        } else {
                            Toast.makeText(MainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void error(String s) {


                }
            });


        }
    };

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app with this exact action
     * reach the receiver.
     */
    private void reg() {
        IntentFilter intentFilter = new IntentFilter("com.jalvador.luyouhui.rewfxwc");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }


    /**
     * Reads the stored task JSON and shows a popup built from its "lurong" and "jiesuan" values.
     * Both buttons clear renwu_msg, so a later share broadcast is sent without a "rid". Any
     * exception, including a malformed stored JSON, is only logged.
     */
    private void wan_pop(String name, String jiangli, String time, String di, String jingli) {

        try {
            if (!share.getToggleString("renwu_msg").equals("")&&share.getToggleString("renwu_msg")!=null){

                final JSONObject jsonObject=new JSONObject(share.getToggleString("renwu_msg"));


                Tan_New_Wan_PopupWindow   tan_wan_popupWindow = new Tan_New_Wan_PopupWindow(MainActivity.this,jsonObject.getString("lurong"),jsonObject.getString("jiesuan")) {
                    @Override
                    public void setDetermine() {
                        share.setToggleString("renwu_msg","");

                    }

                    @Override
                    public void setCancel() {
                        share.setToggleString("renwu_msg","");

                    }
                };
                tan_wan_popupWindow.showAtLocation(readiogroup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The pattern prints whole numbers only, so the fraction is rounded away; for example 5.0
     * becomes "5".
     */
    DecimalFormat df = new DecimalFormat("######0");


    /**
     * Each of the three refreshes has its own gate: the version check runs until a reply has been
     * handled (tan), the task fetch runs only while logged in, and the notice popup is fetched
     * until the user has dismissed it or followed it (is_pop).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!tan) {
            getVer();

        }
        if (share.getToggleString("login").equals("1")) {
            getRenWu();
        }


        if (!is_pop){
            getNoticeImage();
        }


    }


    /**
     * Set only from the notice popup callbacks; once true, onResume stops asking for the notice.
     */
    private boolean is_pop=false;


    /**
     * Requests the notice popup data and, when "sta" is "1" and "images" is not empty, shows
     * PopNewNotice with that image.
     */
    private void getNoticeImage(){
        JSONObject object = new JSONObject();

        try {
            object.put("action", "tankuang");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        DataRequestMethod.NoRequestPost(MainActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                try {
                    final JSONObject jsonObject = new JSONObject(string);

                    if (jsonObject.getString("sta").equals("1")) {

                        if (jsonObject.getJSONObject("msg").getString("images").equals("")){
                            return;
                        }


                        PopNewNotice newNoticePopupWindow=new PopNewNotice(MainActivity.this,jsonObject.getJSONObject("msg").getString("images")) {
                            @Override
                            public void setDetermine() {

                                try {
                                    // A "bid" of 商城 opens the goods detail page for "sid", and 行程
                                    // opens the trip detail for "xcid". Any other value leaves
                                    // is_pop false, so the notice is fetched again on the next
                                    // resume.
                                    if (jsonObject.getJSONObject("msg").getString("bid").equals("商城")){
                                         Intent intent=new Intent(MainActivity.this,ShopGoodsDetialActivity.class);

                                        intent.putExtra("id",jsonObject.getJSONObject("msg").getString("sid"));
                                        intent.putExtra("name","");

                                        startActivity(intent);
                                        is_pop=true;

                                    }

                                    if (jsonObject.getJSONObject("msg").getString("bid").equals("行程")){
                                        Intent intent=new Intent(MainActivity.this,NewTripDetailActivity.class);

                                        intent.putExtra("xc_id",jsonObject.getJSONObject("msg").getString("xcid"));
                                        startActivity(intent);
                                        is_pop=true;

                                    }


                                } catch (JSONException e) {

                                }


                            }

                            @Override
                            public void setCancel() {


                                is_pop=true;

                            }
                        }; newNoticePopupWindow.showAtLocation(readiogroup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String s) {


            }
        });
    }


    /**
     * Posts the get_edition request with type "1" and maps the reply with Gson into a BanBean for
     * banBen. Parse or comparison errors are caught and only logged, in which case tan may stay
     * false and onResume asks again.
     */
    private void getVer(){
        JSONObject object = new JSONObject();

        try {
            object.put("action", "get_edition");
            object.put("type","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        DataRequestMethod.NoRequestPost(MainActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String string) {

                try {


                    BanBean banBean = gson.fromJson(string, BanBean.class);
                    banBen(banBean);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String s) {

            }


        });
    }


    private boolean tan = false;
    private String versionNum;

    /**
     * Sets tan first so later resumes skip the check, then compares the installed versionName with
     * the server's app_version as doubles. For example, installed "1.5" against server "1.6" gives
     * 1.5 < 1.6, so the dialog shows the app_log text; an equal or lower server version shows
     * nothing. Confirming starts the download of app_path.
     */
    private void banBen(final BanBean banBean) {
        tan = true;
        PackageManager manager = getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
            versionNum = packageInfo.versionName;

            Log.e("---------版本", versionNum);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        if (Double.parseDouble(versionNum) < Double.parseDouble(banBean.getList().getApp_version())) {
            //有新版本时提示更新
            DialogTanUtils dialogTanUtils = new DialogTanUtils(MainActivity.this) {
                @Override
                public void setDetermine() {
                    download(banBean.getList().getApp_path());

                }

                @Override
                public void setCancel() {


                }
            };
            dialogTanUtils.setContent(banBean.getList().getApp_log());
        }

    }


    /**
     * Shows a non-cancelable dialog with the progress layout, then downloads the file at url. The
     * dialog is dismissed on both success and error, and installation happens only after the
     * signature check passes.
     */
    private void download(String url) {

        /*自定义进度条*/
        View viewss = LayoutInflater.from(MainActivity.this).inflate(R.layout.downloadview, null);

        ProgressBar progressBar = (ProgressBar) viewss.findViewById(R.id.progressBar);
        final TextView jindu = (TextView) viewss.findViewById(R.id.jindu);
        final TextView daxiao = (TextView) viewss.findViewById(R.id.daxiao);


        // The content view is set after show, because the dialog's window is used to hold the
        // custom layout.
        final Dialog diapress = new AlertDialog.Builder(MainActivity.this).create();

        diapress.setCancelable(false);
        diapress.show();
        diapress.getWindow().setContentView(viewss);

        Log.e("zhixing",url);

        DataRequestMethod.startRequestFile(MainActivity.this, url, new DataRequestMethod.RequestFile() {
            @Override
            public void success(File file) {
                if (isSameSignedPackage(file)) {
                    installApk(file);
                }
                diapress.dismiss();
            }

            @Override
            public void error(String error) {

                diapress.dismiss();
            }

            @Override
            public void onProgress(float progress, long total, int id) {

                Log.e("onProgress", progress + "____::" + total);
                // progress is a fraction; for example 0.42 becomes 42, which drives the bar and
                // the percentage text.
                int prg = (int) (progress * 100);
                Log.e("prg", prg + "____::" + total);
                // total / 1024 / 1024 is integer division on a long before the result is widened,
                // so 5,500,000 bytes gives 5, shown as "5M".
                double tt = total / 1024 / 1024;
                String size = df.format(tt) + "M";
                progressBar.setProgress(prg);
                jindu.setText(prg + "%");
                // Downloaded megabytes are estimated from the whole percent; with total 5,500,000
                // and prg 42, 5,500,000 * 42 / 100 is 2,310,000, which gives 2 after the two
                // divisions, shown as "2M/5M".
                double done = total * prg / 100 / 1024 / 1024;

                daxiao.setText(df.format(done) + "M/" + size);


            }
        });
    }


    /**
     * Accepts the downloaded APK only if it parses, carries signatures, declares this app's
     * package name, and has a signature array equal, element by element and in order, to the
     * installed package's array. Any failure, including the installed package not being found,
     * returns false.
     */
    private boolean isSameSignedPackage(File file) {
        PackageManager manager = getPackageManager();
        PackageInfo archiveInfo = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Replaces the VIEW action with the install-package action, grants read permission on the file
     * URI from FileUtils, and starts the installer. The activity then finishes.
     */
    protected void installApk(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        /* 设置intent的Action属性 */
        intent.setAction("android.intent.action.INSTALL_PACKAGE");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        /* 设置MIME类型 */
        intent.setDataAndType(FileUtils.getUriForFile(this, file),
                "application/vnd.android.package-archive");

        /* 发送意图 */
        startActivity(intent);

        finish();

    }


    /**
     * Switches back to the first tab only when both the request code and the result code match;
     * any other result leaves the current tab unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x1234 && resultCode == 0x12345) {
            readiogroup.check(R.id.one);
        }


    }


    /**
     * Fetches the customer-service value and stores it under "kefu". This reply is checked through
     * a "slay" field and a nested "data" object, unlike the "sta"/"msg" shape read by the other
     * requests here.
     */
    private void getKefu() {

        JSONObject object = new JSONObject();
        try {
            object.put("action", "kefu");


        } catch (JSONException e) {
            e.printStackTrace();
        }


        DataRequestMethod.NoRequestPost(MainActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                try {

                    JSONObject object = new JSONObject(string);

                    if (object.getString("slay").equals("1")) {
                        JSONObject object1 = object.getJSONObject("data");
                        share.setToggleString("kefu", object1.getString("kefu"));

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String s) {


            }
        });
    }


}
