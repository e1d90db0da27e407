/*
 * Shows an image supplied by the server and lets the user either share a snapshot of a layout or
 * save the image to the gallery. Each onResume posts a request through DataRequestMethod, and a
 * successful reply stores the image address in imaurl and loads it into share_ima. Tapping the
 * top-right button captures lin_sha's drawing cache as a bitmap and opens a bottom dialog whose
 * two options pass that bitmap to WechatShareManager. A long press on the image downloads the file
 * at imaurl into the camera folder and registers it with the media store.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.Tools.FileUtil2;
import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MySharesActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout takePhoto, choosePhoto;
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    private Dialog dialog;
    private TextView dimssdiolog;
    private View inflate;
    public static final int IMAGE_SIZE = 32768;
    private Bitmap bmp = null;
    private Bitmap bmp2 = null;
    private WechatShareManager mShareManager;
    private LinearLayout lin_sha;
    private ImageView share_ima;
    /**
     * Image address from the last successful reply. It stays empty until request() succeeds, and
     * the long-press handler reads it.
     */
    private String imaurl = "";

    @Override
    protected void onCreate() {
        setContentView(R.layout.invitationpartner);
        initSystemBar(true);
    }

    @Override
    public void setView() {

    }

    @Override
    public void initView() {
        topView("我的分享");
        share_ima = findViewById(R.id.share_ima);
        lin_sha = findViewById(R.id.lin_sha);
        mShareManager = WechatShareManager.getInstance(this);
        share_ima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The file name is the text after the last slash, so a/b/pic.png gives pic.png.
                // That name becomes both the saved file's name and its gallery title.
                String[] string = imaurl.split("/");
                String i = string[string.length - 1];
                DownLoadImage(imaurl, i);
                // Returning false leaves the long press unconsumed, so the view's other long-click
                // handling can still run.
                return false;
            }
        });
    }

    @Override
    public void topView(String text) {
        super.topView(text);
        // The base title bar's right button is reused as the share trigger and is routed to
        // onClick below.
        top_right.setVisibility(View.VISIBLE);
        top_right.setText("分享");
        top_right.setOnClickListener(this);
        leftfinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_right:
                getImg();
                break;
        }
    }

    /**
     * The quoted 'PNG' is copied literally, followed by the date and time fields and a .png
     * suffix. Because this runs from a field initializer, the name records when the activity
     * instance was constructed.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'PNG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".png";
    }


    /**
     * The drawing cache must be enabled first, because getDrawingCache returns null while caching
     * is disabled.
     */
    private void getImg() {
        lin_sha.setDrawingCacheEnabled(true);
        bmp = lin_sha.getDrawingCache();
        show(bmp);
    }

    /**
     * A fresh dialog is built on each call. Both share options clear the stored renwuid value and
     * then call shareBimPicture2 with the same bitmap, differing only in the second argument (1 or
     * 0). Every option, including the plain one, dismisses the dialog.
     */
    public void show(final Bitmap bitmap) {
        dialog = new Dialog(this, R.style.dialogstyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        choosePhoto = inflate.findViewById(R.id.choosePhoto);
        takePhoto = inflate.findViewById(R.id.takePhoto);
        dimssdiolog = inflate.findViewById(R.id.dimss);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share.setToggleString("renwuid", "");
                mShareManager.shareBimPicture2(bitmap, 1);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share.setToggleString("renwuid", "");
                mShareManager.shareBimPicture2(bitmap, 0);
                dialog.dismiss();
            }
        });
        dimssdiolog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchoring to the bottom makes lp.y an offset from the bottom edge rather than the top.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;// 设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Downloads asynchronously into DCIM/Camera under external storage, using i as the file name.
     * Only the success path reports to the user, and onError does nothing.
     */
    private void DownLoadImage(String imageUrl, final String i) {

        try {
            OkHttpUtils.get().url(imageUrl).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera", i) {

                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(File response, int id) {

                    // The saved path is shown first, and only then is the file added to the media
                    // store.
                    Toast.makeText(MySharesActivity.this, "已成功保存到" + response.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    System.out.println("ok   ++++++++++++++");
                    // 其次把文件插入到系统图库
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                response.getAbsolutePath(), i, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // If the media store cannot read the file, the scan broadcasts below are
                        // skipped.
                        return;
                    }
                    // 最后通知图库更新
                    Intent i2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The media-scan broadcast carries the file's Uri from FileUtil2, asking the
                    // system to index the newly written image.
                    i2.setData(FileUtil2.getUriForFile(MySharesActivity.this, response));
                    sendBroadcast(i2);
                    Uri uri = FileUtil2.getUriForFile(MySharesActivity.this, response);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts action tuijian with dai_id taken from the stored gu_id. leibie is 0 only when the
     * stored qufen is exactly 0 and 1 otherwise. The object passes through
     * JiaJieMi.dataJiamiMethod before sending.
     */
    private void request() {
        JSONObject object = new JSONObject();

        try {
            object.put("action", "tuijian");
            if (share.getToggleString("qufen").equals("0")) {
                object.put("leibie", "0");
                object.put("dai_id", share.getToggleString("gu_id"));
            } else {
                object.put("leibie", "1");
                object.put("dai_id", share.getToggleString("gu_id"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ddddddddddddddd", object + "");

        DataRequestMethod.NoRequestPost(MySharesActivity.this, "http://platform.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String code) {
                try {

                    JSONObject object = new JSONObject(code);
                    // Only a slay of 1 updates imaurl and the image. Other replies and the empty
                    // error callback leave the previous address and picture in place.
                    if (object.getString("slay").equals("1")) {
                        imaurl = object.getString("url");
                        GlideUtil.setImg(MySharesActivity.this, object.getString("url"), share_ima);
                    }

                } catch (JSONException e) {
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
        // This runs on every return to the foreground, so the image and its address are fetched
        // again each time the screen becomes visible.
        share_ima = findViewById(R.id.share_ima);
        request();
    }
}
