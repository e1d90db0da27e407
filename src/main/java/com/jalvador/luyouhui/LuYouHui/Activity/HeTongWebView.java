/*
 * Hosts a WebView that loads the URL passed in the launching intent, gives the page a "mobile"
 * JavaScript bridge for starting a payment screen or logging out, and answers the page's
 * file-upload requests with an image from the gallery or the camera. The chrome client's
 * file-chooser hooks store the page's callback in one of two fields. selectImage then offers
 * gallery or camera, and either onActivityResult or the dialog's cancel listener hands a Uri (or
 * null) to that callback and clears the field. A local broadcast with action "startlogin" empties
 * the store held in share except three keys and sends the user to a fresh login task. The back key
 * must be pressed twice within two seconds to close the screen.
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

public class HeTongWebView extends BaseActivity {

    /**
     * Static, so the flag is shared by every instance: the first back press sets it and a timer
     * task clears it 2000 ms later.
     */
    private static Boolean isQuit = false;
    /**
     * Assigned the most recently created instance in onCreate.
     */
    public static Activity mActivity=null;
    private ImageView error;
    private WebView gm_web;
    private String url = "";
    /**
     * Cleared by onReceivedError and set again when a link is followed; onProgressChanged reads it
     * at 100 percent to choose between the page and the error image.
     */
    private boolean pageLoadOk = true;
    /**
     * Callback used by the older openFileChooser hooks; each path that answers it also nulls it,
     * so one upload request gets exactly one answer.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser, which takes an array of Uris; it is answered once and then
     * nulled, like mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code for the camera; onActivityResultAboveL reads the photo from mCurrentPhotoPath
     * for this code rather than from the result intent.
     */
    private int FILECHOOSER_RESULTCODE = 98;
    /**
     * Request code for the gallery picker, whose chosen Uri comes back in the result intent's
     * data.
     */
    private int REQ_CHOOSE=0X43;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private Button huoqu;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_webview1);
        mActivity=this;
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("startlogin");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver,intentFilter);
        // receiver must run before initView, because initView calls loadUrl with the url it
        // builds.
        receiver();
        initView();
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    private void receiver(){
        // url starts as "", so a missing extra makes getStringExtra return null and the
        // concatenation yields the text "null".
        url += getIntent().getStringExtra("url");
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        error = (ImageView) findViewById(R.id.error);
        gm_web = (WebView) findViewById(R.id.gm_web);
        gm_web.getSettings().setJavaScriptEnabled(true);
        gm_web.getSettings().setDomStorageEnabled(true);
        gm_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes JavaScriptinterface to page scripts as window.mobile; only its
        // @JavascriptInterface methods can be called.
        gm_web.addJavascriptInterface(new JavaScriptinterface(this), "mobile");
        gm_web.loadUrl(url);
        huoqu = (Button)findViewById(R.id.huoqu);
        huoqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the URL the WebView is currently showing.
                Log.e("wwwwwwwwwwwwwwwwww",gm_web.getUrl());
            }
        });
    }

    @Override
    public void setView() {
        gm_web.setWebViewClient(new MyWebViewClient());
        gm_web.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Entry point for onShowFileChooser; it only stores the callback and opens the same dialog as
     * the older path.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadCallbackAboveL = uploadMsg;
        dispatchTakePictureIntent();
    }

    /**
     * Entry point for the three openFileChooser overloads.
     */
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
     * Item 0 opens the gallery and any other index opens the camera. Dismissing the dialog without
     * a choice runs ReOnCancelListener, which answers the pending callback with null.
     */
    protected final void selectImage() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        AlertDialog.Builder builder = new AlertDialog.Builder(HeTongWebView.this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("操作");
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {//相册选择
                    chosePic();
                } else {//相机拍摄
                    takePhoto();
                }
            }
        });
        builder.show();
    }

    private void takePhoto() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = null;
        // Cleared first so that if createImageFile throws, the path stays null and
        // onActivityResultAboveL answers null instead of pointing at an old photo.
        mCurrentPhotoPath = null;

        try {
            // The camera writes to this Uri from FileUtils. If file creation fails, uri stays null
            // and is still passed as EXTRA_OUTPUT.
            uri = FileUtils.getUriForFile(this, createImageFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(getImageByCamera, FILECHOOSER_RESULTCODE);
    }

    private void chosePic() {
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.setType("image/*");
        // The picked image's Uri comes back as the result intent's data under REQ_CHOOSE.
        startActivityForResult(Intent.createChooser(getImage, null), REQ_CHOOSE);
    }

    /**
     * Absolute path of the file the last camera request was told to write to.
     */
    String mCurrentPhotoPath = null;
    String FileName="forum";
    private File createImageFile() throws IOException {
        // Create an image file name
        File appDir = new File(Environment.getExternalStorageDirectory(), FileName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The current time in milliseconds names the file, so each capture gets a new .jpg in the
        // "forum" folder under external storage.
        File image = new File(Environment.getExternalStorageDirectory(),FileName+"/"+System.currentTimeMillis()+".jpg" );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Runs the task that clears isQuit after a first back press.
     */
    private Timer timer = new Timer();
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE||requestCode==REQ_CHOOSE) {
            // Nothing is pending, so there is no callback to answer.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // Used only by the single-Uri path; it is null when the user cancelled or no intent
            // came back.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // A cancelled result on the array path still answers null, which ends the pending
            // request in the page.
            if (mUploadCallbackAboveL != null && resultCode != RESULT_OK) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            } else if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Builds the answer for the array callback. A camera result becomes a file Uri for
     * mCurrentPhotoPath, and a gallery result becomes the intent's data Uri. If neither yields a
     * Uri, null is sent. The callback is always cleared at the end.
     */
    private void onActivityResultAboveL(int requestCode, Intent intent) {
        Log.e("eeeeeee","111111111111111");
        if (mUploadCallbackAboveL == null) {
            Log.e("eeeeeee","22222");
            mUploadCallbackAboveL.onReceiveValue(null);
            return;
        }
        Log.e("eeeeeee","333333");
        Uri[] result = null;
        // A null path means the image file could not be prepared, so null is sent and the method
        // returns early.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mCurrentPhotoPath == null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
                return;
            }
            File file = new File(mCurrentPhotoPath);
            Uri uri = Uri.fromFile(file);
            result=new Uri[]{Uri.fromFile(file)};
            Log.e("eeeeeee","44444444");
        }else if(requestCode==REQ_CHOOSE){
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    result = new Uri[]{uri};
                }
                Log.e("eeeeeee","555555");
            }
            Log.e("eeeeeee","66666666");
        }
        Log.e("eeeeeee","77777777");
        // For example, a gallery pick whose intent has no data leaves result null, so the page
        // receives null.
        if (result != null) {
            mUploadCallbackAboveL.onReceiveValue(result);
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
        Log.e("eeeeeee","888888");
    }

    //供js调用的类
    public class JavaScriptinterface {
        Context context;

        /**
         * Keeps the context it was given; the bridge methods themselves call the enclosing
         * activity.
         */
        public JavaScriptinterface(Context c) {
            context = c;
        }

        /**
         * Called from page script with a price and an order number. It puts a ShopOrderPayBean and
         * type "creditorderpay" into the inherited intent and opens WXPayEntryActivity with
         * request code 291. onActivityResult in this class only acts on 98 and 0x43.
         */
        @JavascriptInterface
        public void WXPAY(String price, String num) {
            ShopOrderPayBean bean = new ShopOrderPayBean();
            bean.setOrder_id(num);
            bean.setTotal_price(price);
            intent.putExtra("type","creditorderpay");
            intent.putExtra("bean",bean);
            startActivityForResult(HeTongWebView.this, WXPayEntryActivity.class, 291);
        }

        /**
         * Logs the user out from page script.
         */
        @JavascriptInterface
        public void ExitCredit(){
            String aggree = share.getToggleString("aggre");
            String vipydy = share.getToggleString("ydy");
            String kefuphone = share.getToggleString("kefu");
            // The three values are read before clearData so they can be written back afterwards.
            share.clearData();
            share.setToggleString("aggre", aggree);
            share.setToggleString("ydy", vipydy);
            share.setToggleString("kefu", kefuphone);
            finish();
            Intent intent = new Intent(HeTongWebView.this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing task and makes LoginActivity the root
            // of a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivity(intent);
        }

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
         * Resets the error flag for the page being navigated to; returning the super result lets
         * the WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            pageLoadOk = true;
            Log.e("url=========",url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Hides the WebView and shows the error image. pageLoadOk stays false, so
         * onProgressChanged keeps the error image visible when progress reaches 100.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            pageLoadOk = false;
            gm_web.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The openFileChooser overloads cover WebView versions that use one Uri per upload, and
     * onShowFileChooser covers the array form.
     */
    public class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        /**
         * Returning true tells the WebView this class will answer filePathCallback, which happens
         * in onActivityResult or on cancel.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.e("222222222","2222222222");
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Visibility is only settled when loading completes; earlier progress values are just
            // logged.
            if (newProgress == 100) {
                if (pageLoadOk) {
                    error.setVisibility(View.GONE);
                    gm_web.setVisibility(View.VISIBLE);
                } else {
                    gm_web.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            }
            Log.e("eeeeeeeeeeee",""+newProgress);
        }
    }

    /**
     * Runs when the picker dialog is dismissed with back or an outside tap; picking an item does
     * not trigger it.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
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
     * The first back press shows a toast and starts the two-second window, and a second press
     * inside that window finishes the activity. Every key returns false, and super is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isQuit == false) {
                isQuit = true;
                Toast.makeText(HeTongWebView.this,"再按一次返回键退出合同管理",Toast.LENGTH_SHORT).show();
                TimerTask task = null;
                task = new TimerTask() {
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
     * Receives the local "startlogin" broadcast. It empties the store held in share except three
     * keys, then shows a dialog whose button finishes this screen and opens LoginActivity as the
     * root of a new task.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String aggree = share.getToggleString("aggre");
            String vipydy = share.getToggleString("ydy");
            String kefuphone = share.getToggleString("kefu");
            share.clearData();
            share.setToggleString("aggre", aggree);
            share.setToggleString("ydy", vipydy);
            share.setToggleString("kefu", kefuphone);
            new AlertDialog.Builder(HeTongWebView.this)
                    .setTitle("温馨提示")
                    .setMessage("支付成功，请重新登录！")
                    .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                            Intent intent = new Intent(HeTongWebView.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            startActivity(intent);
                        }
                    }).show();
        }
    }
}
