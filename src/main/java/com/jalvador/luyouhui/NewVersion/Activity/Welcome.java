/*
 * Runs the splash screen: it starts the background location service, loads the splash image from
 * the server and fades it in, then after three seconds checks runtime permissions and routes
 * onward through login. A refused permission shows a dialog that leads to app settings or closes
 * the screen, and onRestart repeats the permission check on return. Helper methods support a
 * version-update path: fetching the server version, comparing it with the installed one,
 * downloading the APK with a progress dialog, checking its package name and signature, and
 * launching the installer. Each route ends by starting another screen and finishing this one.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.BanBenXiaZai.HorizontalProgressBarWithNumber;
import com.jalvador.luyouhui.Fqita.QingQiuQuanXian.PerUtils;
import com.jalvador.luyouhui.Fqita.QingQiuQuanXian.PerimissionsCallback;
import com.jalvador.luyouhui.Fqita.QingQiuQuanXian.PermissionEnum;
import com.jalvador.luyouhui.Fqita.QingQiuQuanXian.PermissionManager;
import com.jalvador.luyouhui.Fqita.Service.DingWeiService;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTanUtils;
import com.jalvador.luyouhui.LuYouHui.Util.FileUtils;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*****欢迎页面****
 *
 * **/
public class Welcome extends BaseActivity {
    /**
     * Progress bar that mHandler sets to the percentage returned by getBytesAndStatus1.
     */
    private HorizontalProgressBarWithNumber hpb;
    private ImageView start_image,start_image1;
    private AlphaAnimation Alpha ;
    private Context context;
    private TextView star_tv;
    private SharedPreUtil sharedPreUtil;
    private String versionNum;
    private AlertDialog dialog;
    private android.app.AlertDialog.Builder builder;
    private long Id;// 下载添加到下载管理器的返回id
    /**
     * The only message code mHandler sends or removes; it drives the 500 ms polling loop.
     */
    private static final int MSG_PROGRESS_UPDATE = 0x110;
    private DownloadManager manager;
    /**
     * Fixed target for a DownloadManager download: newversion.apk at the root of external storage,
     * which mHandler checks and installs once the download reaches 100.
     */
    private File saveFile = new File(Environment.getExternalStorageDirectory(), "newversion.apk");
    private Handler startHandler;
    /**
     * Polls the DownloadManager entry Id on each MSG_PROGRESS_UPDATE message. It expects manager,
     * Id, dialog and hpb to be assigned before the first message is sent.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            int a = getBytesAndStatus1(Id);
            System.out.println("c--"+a);
            hpb.setProgress(a);
            // 100 marks completion, either because all bytes have arrived or because the query
            // found no row; both end the polling loop.
            if (a == 100){
                dialog.dismiss();
                mHandler.removeMessages(MSG_PROGRESS_UPDATE);
                // A file whose package name or signature differs from the installed app is not
                // installed; the user goes on to the next screen instead.
                if (hasSameSignature(saveFile)) {
                    installApk(saveFile);
                } else {
                    login();
                }

            }else {
                // Not finished yet, so the next poll is re-posted half a second later. The loop
                // stops only in the branch above.
                mHandler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE,500);
            }
        }
    };

    /**
     * Starts DingWeiService before any permission check, records "222" under "share_task", and
     * fetches the splash image. The rest of the flow continues asynchronously from getImage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_fu);

        //后台获取距离的定位service
        Intent intent=new Intent();
        intent.setClass(this, DingWeiService.class);
        startService(intent);

        //获取上下文
        context = Welcome.this;
        sharedPreUtil = new SharedPreUtil(this);
        sharedPreUtil.setToggleString("share_task", "222");
        //启动页
        start_image=findViewById(R.id.start_image);
        getImage();
    }

    /**
     * Sends the encrypted "indeximg" action. Every outcome calls start(), so the timer always
     * runs. A JSON parse failure skips the fade-in, while a network error still fades in the
     * default image.
     */
    private void getImage() {
        JSONObject datas=new JSONObject();
        try {
            datas.put("action", "indeximg");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Map<String, String> data = JiaJieMi.dataJiamiMethod(datas);
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", data, new DataRequestMethod.Request() {
            @Override
            public void success(String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    // The "msg" field carries the image address that Glide loads into start_image.
                    String indeximg = object.getString("msg");

                    // 指定Activity
                    Glide.with(context).load(indeximg).into(start_image);
                    //淡入启动页
                    initAnimation();
                    //监听函数跳转
                    start();
                } catch (JSONException e) {
                    e.printStackTrace();
                    //监听函数跳转
                    start();
                }
            }
            @Override
            public void error(String content) {
                //淡入启动页
                initAnimation();
                //监听函数跳转
                start();
            }
        } );
    }
    //淡入启动页
    private void initAnimation(){
        start_image=(ImageView) findViewById(R.id.start_image);
        Alpha= new AlphaAnimation(0,1);
        Alpha.setDuration(300);
        start_image.startAnimation(Alpha);
    }

    //三秒后检测权限
    private void start(){
        // The network callback can arrive after the activity is gone; returning here avoids
        // scheduling a permission check for a destroyed screen.
        if (isDestroyed()) {
            return;
        }
        // The handler is kept in a field so onDestroy can cancel the pending 3000 ms runnable.
        startHandler = new Handler();
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        }, 3000);

    }

    /**
     * Removes the delayed checkPermissions runnable, so it cannot fire after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (startHandler != null) {
            startHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Re-checks permissions when the user comes back, for example from the settings page opened by
     * PermissionDenied.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        checkPermissions();
    }

    //检测权限列表
    private void checkPermissions(){
        // Asks for six permissions under request tag 1000. Only when all are granted does the flow
        // continue to checkVersion; any refusal goes to PermissionDenied.
        PermissionManager.with(this)
                .tag(1000)
                .permission(PermissionEnum.CAMERA,
                        PermissionEnum.READ_EXTERNAL_STORAGE,
                        PermissionEnum.WRITE_EXTERNAL_STORAGE,
                        PermissionEnum.ACCESS_FINE_LOCATION,
                        PermissionEnum.READ_PHONE_STATE,
                        PermissionEnum.ACCESS_COARSE_LOCATION)
                .callback(new PerimissionsCallback() {
                    @Override
                    public void onGranted(ArrayList<PermissionEnum> grantedList) {
                        checkVersion();
                    }

                    @Override
                    public void onDenied(ArrayList<PermissionEnum> deniedList) {
                        PermissionDenied(deniedList);
                    }
                }).checkAsk();
    }

    //权限被拒绝时的回调
    private void PermissionDenied(ArrayList<PermissionEnum> deniedList){
        // Joins the Chinese names of the refused permissions with commas and no trailing comma.
        // For example, [CAMERA, READ_PHONE_STATE] gives "name1,name2".
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < deniedList.size(); i++) {
            if (i == deniedList.size() - 1) {
                buffer.append(deniedList.get(i).getName_cn());
            } else {
                buffer.append(deniedList.get(i).getName_cn() + ",");
            }
        }
        // Without a context the dialog cannot be built, so the method returns silently and the
        // screen stays put.
        if (context == null) {
            return;
        }
        //权限说明
        new android.support.v7.app.AlertDialog.Builder(context).setMessage(String.format(context.getResources().getString(R.string.permission_explain), buffer.toString()))
                .setCancelable(false)
                .setPositiveButton(R.string.per_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system settings page. Coming back triggers onRestart,
                        // which runs the permission check again.
                        PerUtils.openApplicationSettings(context, R.class.getPackage().getName());
                    }
                }).setNegativeButton(R.string.per_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println(requestCode+"----"+permissions+"----"+grantResults);
        // Passes the system result to PermissionManager, which then fires the onGranted or
        // onDenied callback registered in checkPermissions.
        PermissionManager.handleResult(requestCode, permissions, grantResults);
    }

    //检测版本
    private void checkVersion(){
        // Goes straight to login; getAppVersion and banBen are not reached from here.
        login();
    }

    //获取最新版本
    private void getAppVersion(){
        // Posts the encrypted "get_edition" action with type "1". A network error moves on to
        // login.
        final JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","get_edition");
            jsonObject.put("type","1");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Map<String, String> data = JiaJieMi.dataJiamiMethod(jsonObject);
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", data, new DataRequestMethod.Request() {
            @Override
            public void success(String content) {
                try {

                    JSONObject o =new JSONObject(content);
                    String slay=o.getString("slay");
                    // Only a "slay" of "1" leads to banBen; any other value, or a parse error,
                    // ends here without leaving the screen.
                    if(slay.equals("1")){
                        String s = o.getString("list");
                        // "list" is a JSON object encoded as a string, so it is parsed a second
                        // time to read app_path and app_version.
                        JSONObject jsonObject1=new JSONObject(s);
                        //获取最新版本的url
                        String  url= jsonObject1.getString("app_path");
                        String  app_version= jsonObject1.getString("app_version");
                        banBen(app_version,url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void error(String content) {
                login();
            }
        } );
    }

    //跳转登录
    private void login(){
        //获取本地的sp的引导页
        if (sharedPreUtil.getToggleString("ydy").equals("1")){
            // "ydy" is set to "1" by the guide screen's final button, so a returning user goes
            // straight to MainActivity. Any other value, including a first launch, opens
            // YinDaoActivity.
            Intent intent=new Intent();
            intent.setClass(context, MainActivity.class);
            startActivity(intent);
            finish();
        }else{
            Intent intent=new Intent();
            intent.setClass(context, YinDaoActivity.class);
            startActivity(intent);
            finish();
        }
    }

    //版本对比
    private void banBen(String serviceBanBen,final String url){
        // Compares the installed versionName with the server version as decimal numbers.
        System.out.println(url+"??????????????????");
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionNum = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both strings must parse as doubles; for example, "1.2" and "1.3" give 1.2 < 1.3, so the
        // update dialog is shown.
        double banBen1 = Double.valueOf(versionNum);
        double banBen2 = Double.valueOf(serviceBanBen);
        System.out.println();
        // Confirming starts download(url). Cancelling closes this activity without going to login.
        if (banBen1 < banBen2) {
            DialogTanUtils dialog = new DialogTanUtils(Welcome.this) {
                @Override
                public void setDetermine() {
                    download(url);

                }

                @Override
                public void setCancel() {
                    finish();
                }
            };
            dialog.setTop("新版本");
            dialog.setContent("检测到新版本："+serviceBanBen);

        } else {
            login();
        }
    }


    // 下载数据提醒
    private void NoticeDownLoad(String miaoshu,final String url) {
        // Non-cancelable prompt showing the given description. Update starts download; cancel
        // continues to login.
        new AlertDialog.Builder(this)
                .setTitle("版本更新")
                .setMessage(miaoshu)
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        download(url);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                login();
            }
        }).show();
    }

    /**
     * Downloads the APK through DataRequestMethod.startRequestFile and shows progress in a dialog
     * that cannot be dismissed by the user. Success installs the file only if hasSameSignature
     * passes; otherwise, or on error, the user goes on to login.
     */
    private void download(String url){

        View view = LayoutInflater.from(this).inflate(R.layout.downloadview, null);
        ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        TextView jindu = (TextView)view.findViewById(R.id.jindu);
        TextView daxiao1 = (TextView)view.findViewById(R.id.daxiao);
        // The dialog is shown before its window attributes and content view are changed, and its
        // content is replaced with the inflated download layout.
        final Dialog diapress=new android.app.AlertDialog.Builder(this).create();
        diapress.setCancelable(false);
        diapress.show();

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高度
        android.view.WindowManager.LayoutParams wl= diapress.getWindow().getAttributes(); // 获取当前Activity所在窗体
        // Dialog width is 95% of the screen; for example, a 1080 px wide display gives 1026 px.
        wl.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        diapress.getWindow().setAttributes(wl);
        diapress.getWindow().setContentView(view);

        DataRequestMethod.startRequestFile(this, url, new DataRequestMethod.RequestFile() {
            @Override
            public void success(File content){
                System.out.println(content.toString()+"sssssssssssssssssss");
                if (!hasSameSignature(content)) {
                    diapress.dismiss();
                    login();
                    return;
                }
                installApk(content);
                diapress.dismiss();
            }
            @Override
            public void error(String content) {
                diapress.dismiss();
                login();
            }

            @Override
            public void onProgress(float progress, long total, int id) {
                DecimalFormat df = new DecimalFormat("######0");
                // progress is a fraction from 0 to 1, so 0.5 becomes 50 for the bar and the "50%"
                // label.
                int a= (int)(progress*100);
                Log.e("prg",a+"____::"+total);
                // Total size in whole megabytes by integer division; 20,971,520 bytes gives "20M".
                String daxiao=df.format(total/1024/1024)+"M";
                progressBar.setProgress(a);
                jindu.setText(a+"%");
                // Downloaded megabytes, derived from the percentage. total*a is multiplied before
                // dividing to keep precision: 20,971,520*50/100/1024/1024 = 10, shown as
                // "10M/20M".
                long z=total*a/100/1024/1024;
                daxiao1.setText(df.format(z)+"M/"+daxiao);
            }
        });
    }

    //校验安装包的包名与签名是否与当前应用一致
    private boolean hasSameSignature(File apk) {
        // Accepts the APK only when its package name equals this app's and its signature array
        // equals the installed one element by element. An unreadable archive, missing signatures
        // or a lookup failure returns false.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    //安装应用
    public void installApk(File file) {
        Uri fileUri;
        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileUtils.getUriForFile(this, file);
            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            // Older versions accept a plain file Uri with ACTION_VIEW.
            fileUri = Uri.fromFile(file);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        startActivity(intent);
        // This screen closes once the installer is launched.
        finish();
    }

    /**
     * 通过query查询下载状态，包括已下载数据大小，总大小，下载状态
     */
    private int getBytesAndStatus1(long id) {
        // Reads downloaded and total bytes for download id and converts them to a whole
        // percentage.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = null;
        // Defaults to 100, so a missing or empty cursor reports the download as complete.
        int back = 100;
        try {
            cursor = manager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int bytes_downloaded = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int total_size = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                System.out.println("获取a--"+bytes_downloaded+"--b---"+total_size);
                // Equal counts mean finished. This check also covers a zero total, which would
                // otherwise divide by zero.
                if (bytes_downloaded == total_size){
                    return 100;
                }
                float currentBytes = bytes_downloaded;
                float totalBytes = total_size;
                NumberFormat numberFormat = NumberFormat.getInstance();
                // 设置精确到小数点后2位
                numberFormat.setMaximumFractionDigits(2);
                // The ratio is formatted with at most two decimals, parsed back and truncated: 512
                // of 2048 bytes gives "25", then 25.
                String result = numberFormat.format((float) currentBytes / (float) totalBytes
                        * 100);
                double d = Double.valueOf(result);
                System.out.println("--" + result);
                back = new Double(d).intValue();
                System.out.println("back-" + back);

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return back;
    }


    /**
     * Reports whether the system downloads provider package is enabled. Any disabled state, or any
     * exception while looking it up, returns false.
     */
    private boolean canDownloadState() {

        try {

            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");

            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||

                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||

                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {

                return false;

            }

        } catch (Exception e) {

            e.printStackTrace();

            return false;

        }

        return true;
    }

    /**
     * Returns the app label from its string resource, or "" if the package lookup fails.
     */
    private String GetAppName() {
        String str = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            str = getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }
    //********版本比较函数
    public boolean Version(String banbenhao){
        try {
            // Compares against the installed versionName as exact strings: "1.0" against "1.00"
            // counts as different and returns true. Equal strings, or any exception, return false.
            String titleName=getPackageManager().getPackageInfo(getPackageName(),0).versionName;
            if(banbenhao.equals(titleName)) {
                return false;
            }else{
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

}
