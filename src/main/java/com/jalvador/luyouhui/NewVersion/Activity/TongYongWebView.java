/*
 * Hosts a WebView that loads the URL passed in the launching intent and exposes a JavaScript
 * bridge named "mobile", which lets the page open the WXPayEntryActivity payment screen, close
 * this screen, or log the user out. onCreate registers a local receiver for "startlogin", then
 * reads the URL, builds the views and attaches the clients, in that order, because initView loads
 * the url that receiver() fills. When the page asks for a file, the chrome client stores its
 * callback in one of two fields and shows a gallery-or-camera dialog. onActivityResult later hands
 * the picked Uri back and clears that field. The jz flag decides, at full progress, whether the
 * page or the error image is shown.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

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

import com.jalvador.luyouhui.LuYouHui.Util.FileUtils;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class TongYongWebView extends BaseActivity {
    private WebView gm_web;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity mActivity;
    /**
     * Starts empty and receiver() appends the "url" extra; if the extra is absent, string
     * concatenation turns it into the text "null".
     */
    private String url = "";
    private ImageView error;
    /**
     * Cleared by onReceivedError and set again by shouldOverrideUrlLoading; onProgressChanged
     * reads it at 100 to choose between the page and the error image.
     */
    private boolean jz = true;
    private Timer timer = new Timer();
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    private Button huoqu;


    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_webview1);
        mActivity = this;
        localReceiver = new LocalReceiver();
        // The receiver is registered before anything else and unregistered in onDestroy, so it
        // lives exactly as long as this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, new IntentFilter("startlogin"));
        // Must run before initView, which calls loadUrl with the url this fills.
        receiver();
        initView();
        setView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
    }

    private void receiver() {
        url = url + getIntent().getStringExtra("url");
    }

    private static Boolean isQuit = false;

    /**
     * 支付成功后清除登录数据并提示重新登录
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The values under aggre, ydy and kefu are read before clearData and written back
            // afterwards, so they survive the wipe while everything else in share is dropped.
            String aggre = share.getToggleString("aggre");
            String ydy = share.getToggleString("ydy");
            String kefu = share.getToggleString("kefu");
            share.clearData();
            share.setToggleString("aggre", aggre);
            share.setToggleString("ydy", ydy);
            share.setToggleString("kefu", kefu);
            // On confirm, the dialog finishes this screen and starts LoginActivity with CLEAR_TOP
            // and NEW_TASK, so any activities above an existing login instance are removed.
            new AlertDialog.Builder(TongYongWebView.this).setTitle("温馨提示").setMessage("支付成功，请重新登录！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                    Intent intent = new Intent(TongYongWebView.this,
                            LoginActivity.class); // 跳转到登录界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }).show();
        }
    }

    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            this.context = c;
        }

        @JavascriptInterface
        public void WXPAY(String paymoney, String order_id) {
            // Wraps the amount and order id in a ShopOrderPayBean and puts it, with type
            // "creditorderpay", on the inherited intent field before launching the payment screen
            // with request code 291. onActivityResult here only acts on codes 98 and 67, so this
            // result reaches only super.
            ShopOrderPayBean bean = new ShopOrderPayBean();
            bean.setOrder_id(order_id);
            bean.setTotal_price(paymoney);
            intent.putExtra("type", "creditorderpay");
            intent.putExtra("bean", bean);
            startActivityForResult(TongYongWebView.this, WXPayEntryActivity.class, 291);

        }

        @JavascriptInterface
        public void finishmethod() {
            finish();
        }

        @JavascriptInterface
        public void ExitCredit() {
            // Performs the same preserve-and-clear of share as LocalReceiver, but goes to login at
            // once without a dialog.
            String aggre = share.getToggleString("aggre");
            String ydy = share.getToggleString("ydy");
            String kefu = share.getToggleString("kefu");
            share.clearData();
            share.setToggleString("aggre", aggre);
            share.setToggleString("ydy", ydy);
            share.setToggleString("kefu", kefu);
            finish();
            Intent intent = new Intent(TongYongWebView.this, LoginActivity.class); // 跳转到登录界面
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }


    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        error = (ImageView) findViewById(R.id.error);
        gm_web = (WebView) findViewById(R.id.gm_web);
        // Page scripts need JavaScript and DOM storage; LOAD_NO_CACHE makes every load fetch from
        // the network.
        gm_web.getSettings().setJavaScriptEnabled(true);
        gm_web.getSettings().setDomStorageEnabled(true);
        gm_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The bridge is added before loadUrl so that the first page can already call it.
        gm_web.addJavascriptInterface(new JavaScriptinterface(this), "mobile");
        gm_web.loadUrl(url);
        huoqu = (Button) findViewById(R.id.huoqu);
        huoqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debug aid: the button logs the URL the WebView is currently showing.
                Log.e("wwwwwwwwwwwwwwwwww", gm_web.getUrl());
            }
        });

    }


    @Override
    public void setView() {
        gm_web.setWebViewClient(new MyWebViewClient());
        gm_web.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Callback from the older openFileChooser path, answered with a single Uri; it is nulled after
     * each answer so that it is answered once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser, answered with a Uri array or null and then nulled.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code for the camera; onActivityResult uses this and REQ_CHOOSE to tell where the
     * image came from.
     */
    private int FILECHOOSER_RESULTCODE = 98;
    private int REQ_CHOOSE = 67;
    /**
     * Set by createImageFile and read after the camera returns, because the camera writes to the
     * file given as EXTRA_OUTPUT instead of returning the image in the result data.
     */
    String mCurrentPhotoPath = null;
    String FileName = "forum";


    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadCallbackAboveL = uploadMsg;
        dispatchTakePictureIntent();
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        dispatchTakePictureIntent();
    }


    private void dispatchTakePictureIntent() {
        selectImage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Entries come from R.array.options: index 0 opens the gallery picker and any other index
     * opens the camera.
     */
    protected final void selectImage() {
        Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        //创建AlertDialog对象
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TongYongWebView.this);
        // Cancelling the dialog answers any pending callback with null; WebView does not open
        // another file chooser while a callback is left unanswered.
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("操作");
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    chosePic();
                } else {
                    takePhoto();
                }
            }
        });
        builder.show();
    }

    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    /**
     * If createImageFile throws, uri stays null and the camera is started without an output
     * location.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定开启系统相机的Action
        // 根据文件地址创建文件
        Uri uri = null;
        File file = null;
        try {
            file = createImageFile();
            uri = FileUtils.getUriForFile(TongYongWebView.this, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, FILECHOOSER_RESULTCODE);
    }

    private void chosePic() {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        startActivityForResult(wrapperIntent, REQ_CHOOSE);
    }

    /**
     * 创建用于保存拍照后照片的文件
     */
    private File createImageFile() throws IOException {
        File storageDir = new File(Environment.getExternalStorageDirectory(), FileName);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        /**
         * 图片保存地址
         */
        File file = new File(Environment.getExternalStorageDirectory(), FileName + "/" + System.currentTimeMillis() + ".jpg");
        /**
         * 保存图片地址
         */
        mCurrentPhotoPath = file.getAbsolutePath();

        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == FILECHOOSER_RESULTCODE) || (requestCode == REQ_CHOOSE)) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            // Null when the picker returned no data or the user backed out.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                if (resultCode != Activity.RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                } else {
                    onActivityResultAboveL(requestCode, data);
                }
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Camera results are rebuilt from mCurrentPhotoPath as a file Uri, and gallery results take
     * the Uri from the returned intent. The callback then receives a one-element array, or null
     * when nothing was found, and the field is cleared.
     */
    private void onActivityResultAboveL(int requestCode, Intent intent) {
        Log.e("eeeeeee", "111111111111111");
        if (mUploadCallbackAboveL == null) {
            Log.e("eeeeeee", "22222");
            mUploadCallbackAboveL.onReceiveValue(null);
            return;
        }
        Log.e("eeeeeee", "333333");
        Uri result = null;
        if (requestCode == FILECHOOSER_RESULTCODE) {
            File mFile = new File(mCurrentPhotoPath);
            Uri.fromFile(mFile);
            result = Uri.fromFile(mFile);
            Log.e("eeeeeee", "44444444");
        } else if (requestCode == REQ_CHOOSE) {
            if (intent != null) {
                result = intent.getData();
                Log.e("eeeeeee", "555555");
            }
            Log.e("eeeeeee", "66666666");
        }
        Log.e("eeeeeee", "77777777");
        if (result != null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
        Log.e("eeeeeee", "888888");
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        /**
         * Returning the super result lets the WebView load the URL itself. Resetting jz lets a new
         * navigation after an error show the page again.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            jz = true;
            //可以拦截URL(进行JS交互)
            Log.e("url=========", url);
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the WebView behind the error image and clears jz, so that the progress check
            // at 100 keeps the error image visible.
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 加载出错时显示错误图片
            jz = false;
            gm_web.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
        }


    }

    public class MyWebChromeClient extends WebChromeClient {

        /**
         * These overloads are not overrides: older WebView versions look them up by signature, and
         * each routes to openFileChooserImpl.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            Log.e("222222222", "2222222222");
            openFileChooserImplForAndroid5(uploadMsg);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Visibility is switched only once loading reaches 100; for example, an error followed
            // by progress 100 with jz false leaves the error image showing.
            if (newProgress == 100) {
                if (jz == true) {
                    error.setVisibility(View.GONE);
                    gm_web.setVisibility(View.VISIBLE);
                } else {
                    gm_web.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            }
            Log.e("eeeeeeeeeeee", newProgress + "");

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the screen instead of stepping back through the page history. Returning
        // false leaves every key event, back included, marked as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return false;

    }
}
