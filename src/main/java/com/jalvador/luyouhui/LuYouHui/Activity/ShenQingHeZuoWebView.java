/*
 * Shows a web page whose address comes from the launching intent's "url" extra, and gives that
 * page a "mobile" JavaScript bridge for WeChat payment and for logging out. When the page asks to
 * upload a file, the chrome client stores the page's callback and asks the user to choose between
 * the gallery and the camera. onActivityResult then hands the picked Uri back and clears the
 * stored callback. A load error sets jz to false so the error image replaces the web view once
 * progress reaches 100. Both the "startlogin1" local broadcast and the bridge's ExitCredit clear
 * stored data, except three keys, and restart at the login screen.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvador.luyouhui.LuYouHui.Util.FileUtils;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ShenQingHeZuoWebView extends BaseActivity
{
    /**
     * Static handle to the most recently created instance, assigned in onCreate, so code outside
     * this class can reach the running screen.
     */
    public static Activity mActivity = null;
    private WebView gm_web;
    private ImageView error;
    /**
     * Starts empty and receiver() appends the extra to it; if the extra is missing, string
     * concatenation makes the address the text "null".
     */
    private String url = "";
    /**
     * True while the current load has had no error; onReceivedError clears it,
     * shouldOverrideUrlLoading sets it again, and onProgressChanged reads it at 100%.
     */
    private boolean jz = true;
    private Button huoqu;
    /**
     * Pending callbacks from the page's file chooser, one field per WebView API style; each must
     * get exactly one onReceiveValue call and then be set to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * The two request codes tell onActivityResult whether a result came from the camera (98) or
     * from the gallery chooser (0x43).
     */
    private int FILECHOOSER_RESULTCODE = 98;
    private int REQ_CHOOSE = 0x43;
    /**
     * Absolute path of the file the camera was told to write; createImageFile sets it and
     * onActivityResultAboveL reads it for camera results.
     */
    String mCurrentPhotoPath = null;
    String FileName = "forum";
    /**
     * Static flag for the double back press; the timer resets it to false 2000 ms after the first
     * press.
     */
    private static Boolean isQuit = false;
    private Timer timer = new Timer();
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;

    @Override
    protected void onCreate()
    {
        setContentView(R.layout.activity_webview1);
        mActivity = this;
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroy, so it only hears
        // "startlogin1" while this activity exists.
        intentFilter.addAction("startlogin1");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        // Must run before initView, because initView loads url straight away.
        receiver();
        initView();
        setView();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    private void receiver()
    {
        url += getIntent().getStringExtra("url");
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView()
    {
        error = (ImageView) findViewById(R.id.error);
        gm_web = (WebView) findViewById(R.id.gm_web);
        gm_web.getSettings().setJavaScriptEnabled(true);//设置可运行js
        gm_web.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load of the page go to the network instead of the WebView
        // cache.
        gm_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the inner JavaScriptinterface methods as mobile.WXPAY(...) and
        // mobile.ExitCredit().
        gm_web.addJavascriptInterface(new JavaScriptinterface(this), "mobile");//添加js监听，供网页调用安卓原生方法
        gm_web.loadUrl(url);

        huoqu = (Button) findViewById(R.id.huoqu);
        huoqu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button only writes the web view's current URL to the log.
                Log.e("wwwwwwwwwwwwwwwwww", gm_web.getUrl());
            }
        });
    }

    @Override
    public void setView()
    {
        // These clients send file chooser requests, progress and load errors into the handlers
        // below.
        gm_web.setWebViewClient(new MyWebViewClient());
        gm_web.setWebChromeClient(new MyWebChromeClient());
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg)
    {
        // Keeps the array-style callback until onActivityResult answers it, then shows the
        // gallery/camera dialog.
        mUploadCallbackAboveL = uploadMsg;
        dispatchTakePictureIntent();
    }


    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg)
    {
        // Same flow as above for the single-Uri callback used by the older openFileChooser
        // overloads.
        mUploadMessage = uploadMsg;
        dispatchTakePictureIntent();
    }

    private void dispatchTakePictureIntent()
    {
        selectImage();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    protected final void selectImage()
    {
        Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // If the dialog is dismissed without a choice, the cancel listener answers the pending
        // callback with null so the page is not left waiting.
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("操作");
        builder.setItems(R.array.options, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Index 0 of R.array.options opens the gallery; every other index opens the
                // camera.
                if (which == 0)
                {
                    chosePic();
                } else
                {
                    takePhoto();
                }
            }
        });
        builder.show();
    }

    private class ReOnCancelListener implements DialogInterface.OnCancelListener
    {
        @Override
        public void onCancel(DialogInterface dialog)
        {
            // Answers whichever callback is pending with null and clears it, so the next upload
            // request starts fresh.
            if (mUploadMessage != null)
            {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null)
            {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    private void takePhoto()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        Uri u = null;
        try
        {
            // On IOException u stays null and the camera intent is still sent, with a null
            // EXTRA_OUTPUT.
            u = FileUtils.getUriForFile(ShenQingHeZuoWebView.this, createImageFile());
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        // The camera writes the photo to the file Uri given above rather than returning it in the
        // intent, so the later result handling builds the Uri from mCurrentPhotoPath.
        startActivityForResult(takePictureIntent, FILECHOOSER_RESULTCODE);
    }

    private void chosePic()
    {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        startActivityForResult(wrapperIntent, REQ_CHOOSE);
    }

    private File createImageFile() throws IOException
    {

        // Makes sure the "forum" folder under the external storage root exists; the file name is
        // the current time in milliseconds, for example forum/1234567.jpg.
        File dir = new File(Environment.getExternalStorageDirectory(), FileName);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        File file = new File(Environment.getExternalStorageDirectory(), FileName + "/" + System.currentTimeMillis()
                + ".jpg");
        mCurrentPhotoPath = file.getAbsolutePath();
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode == REQ_CHOOSE)
        {
            // Nothing is waiting for a file, for example when the cancel listener has already
            // answered, so the result is dropped.
            if (null == mUploadMessage && null == mUploadCallbackAboveL)
                return;
            // Null when the user cancelled or no intent came back; only the single-Uri callback
            // branch uses it.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            if (mUploadCallbackAboveL != null)
            {
                // On RESULT_OK the array callback gets its Uri from onActivityResultAboveL; any
                // other result code answers it with null.
                if (resultCode == Activity.RESULT_OK)
                {
                    onActivityResultAboveL(requestCode, intent);
                } else
                {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            } else if (mUploadMessage != null)
            {
                // The single-Uri callback gets intent.getData() as is, so this branch never reads
                // mCurrentPhotoPath.
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Builds the array answer from the request code: a file Uri of mCurrentPhotoPath for the
     * camera, the intent's data Uri for the gallery. It then clears the callback.
     */
    private void onActivityResultAboveL(int requestCode, Intent intent)
    {


        Log.e("eeeeeee", "111111111111111");
        if (null == mUploadCallbackAboveL)
        {
            Log.e("eeeeeee", "22222");
            mUploadCallbackAboveL.onReceiveValue(null);
            return;
        }
        Log.e("eeeeeee", "333333");
        Uri[] results = null;
        Uri results1 = null;
        if (requestCode == FILECHOOSER_RESULTCODE)
        {
            File file = new File(mCurrentPhotoPath);
            Uri.fromFile(file);
            results1 = Uri.fromFile(file);
            Log.e("eeeeeee", "44444444");
        } else if (requestCode == REQ_CHOOSE)
        {
            if (intent != null)
            {
                results1 = intent.getData();
                Log.e("eeeeeee", "555555");
            }
            Log.e("eeeeeee", "66666666");
        }

        Log.e("eeeeeee", "77777777");
        if (null != results1)
        {
            results = new Uri[]{results1};
            mUploadCallbackAboveL.onReceiveValue(results);
        } else
            mUploadCallbackAboveL.onReceiveValue(null);
        mUploadCallbackAboveL = null;
        Log.e("eeeeeee", "888888");
    }

    /******************************************************
     *1.复写WebChromeClient。文件选择与进度改变监听
     */
    public class MyWebChromeClient extends WebChromeClient
    {
        /**
         * All three openFileChooser overloads ignore acceptType and capture and go through the
         * same dialog flow.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg)
        {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType)
        {
            openFileChooserImpl(uploadMsg);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
        {
            openFileChooserImpl(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams)
        {
            Log.e("222222222", "2222222222");
            openFileChooserImplForAndroid5(filePathCallback);
            // Returning true tells the WebView that this code takes over filePathCallback and will
            // call it later.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            // Visibility is settled only when loading reaches 100, using jz to choose between the
            // page and the error image.
            if (newProgress == 100)
            {
                if (jz)
                {
                    error.setVisibility(View.GONE);
                    gm_web.setVisibility(View.VISIBLE);
                } else
                {
                    gm_web.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            }
            Log.e("eeeeeeeeeeee", newProgress + "");
        }
    }



    /****
     * 2.复写WebViewClient,监听url加载与加载错误
     */
    public class MyWebViewClient extends WebViewClient
    {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A new navigation resets jz so an earlier error does not hide the next page; super
            // lets the WebView load the URL itself.
            jz = true;
            Log.e("url=========", url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the error image at once and sets jz to false so onProgressChanged keeps it
            // shown when loading completes.
            jz = false;
            gm_web.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听物理按键（返回键）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The first back press sets isQuit, shows a hint and schedules a reset after 2000 ms;
            // a second press inside that window finishes the activity.
            if (!isQuit)
            {
                isQuit = true;
                Toast.makeText(this, "再按一次返回键退出申请合作", Toast.LENGTH_SHORT).show();
                TimerTask t = new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        isQuit = false;
                    }

                };
                timer.schedule(t, 2000);
            } else
            {
                finish();
            }
        }
        return false;
    }

    class LocalReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The three toggle values are read before clearData and written back after it, so they
            // are the only stored entries that survive the logout.
            String aggre = share.getToggleString("aggre");
            String ydy = share.getToggleString("ydy");
            String kefu = share.getToggleString("kefu");
            share.clearData();
            share.setToggleString("aggre", aggre);
            share.setToggleString("ydy", ydy);
            share.setToggleString("kefu", kefu);

            AlertDialog.Builder builder = new AlertDialog.Builder(ShenQingHeZuoWebView.this);
            builder
                    .setTitle("温馨提示")
                    .setMessage("支付成功，请重新登录！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK starts
                            // LoginActivity as the only activity in a fresh task.
                            ShenQingHeZuoWebView.this.finish();
                            Intent intent = new Intent(ShenQingHeZuoWebView.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    public class JavaScriptinterface
    {
        Context context;

        public JavaScriptinterface(Context context)
        {
            this.context = context;
        }

        /**
         * 微信支付
         */
        @JavascriptInterface
        public void WXPAY(String total_price, String order_id)
        {
            // Wraps the page's price and order id in a ShopOrderPayBean and puts it, with type
            // "creditorderpay", on the inherited intent field before starting WXPayEntryActivity
            // with request code 291. onActivityResult here only acts on the two chooser codes.
            ShopOrderPayBean shopOrderPayBean = new ShopOrderPayBean();
            shopOrderPayBean.setOrder_id(order_id);
            shopOrderPayBean.setTotal_price(total_price);

            intent.putExtra("type", "creditorderpay");
            intent.putExtra("bean", shopOrderPayBean);
            startActivityForResult(ShenQingHeZuoWebView.this, WXPayEntryActivity.class, 291);
        }

        @JavascriptInterface
        public void ExitCredit()
        {
            // Does the same logout as LocalReceiver, but with no confirmation dialog;
            // JavascriptInterface methods are called on a WebView background thread, not the UI
            // thread.
            String aggre = share.getToggleString("aggre");
            String ydy = share.getToggleString("ydy");
            String kefu = share.getToggleString("kefu");
            share.clearData();
            share.setToggleString("aggre", aggre);
            share.setToggleString("ydy", ydy);
            share.setToggleString("kefu", kefu);

            ShenQingHeZuoWebView.this.finish();
            Intent inte = new Intent(ShenQingHeZuoWebView.this, LoginActivity.class);
            inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivity(inte);
        }
    }
}
