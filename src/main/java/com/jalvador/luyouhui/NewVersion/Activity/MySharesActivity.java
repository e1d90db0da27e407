/*
 * Shows the user's referral share code image and lets them share a snapshot of the page or save
 * the code image. Each time the screen resumes, request() posts a "myreferrals" action for the
 * stored uid. When the server answers with sta "1", the code URL is kept in imaurl and loaded into
 * share_ima. A long press on that image downloads from imaurl into the gallery. The title bar's
 * right button captures lin_sha as a bitmap and offers two share choices in a bottom dialog.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.LuYouHui.Util.FileUtils;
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

/**
 * 我的推荐
 */

public class MySharesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Displays the server-provided share code. Its long press saves the image.
     */
    private ImageView share_ima;
    /**
     * Container whose drawing cache becomes the bitmap that gets shared.
     */
    private LinearLayout lin_sha;
    private WechatShareManager mShareManager;
    /**
     * Share code URL written by request() on success and read by the long-press download; until a
     * successful response it keeps its previous value.
     */
    private String imaurl = "";

    @Override
    protected void onCreate() {
        setContentView(R.layout.invitationpartner);
        initSystemBar(true);
    }

    @Override
    public void initView() {
        topView("我的推荐");
        share_ima = (ImageView) findViewById(R.id.share_ima);
        lin_sha = (LinearLayout) findViewById(R.id.lin_sha);
        mShareManager = WechatShareManager.getInstance(this);
        share_ima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DownLoadImage(imaurl, "mycode");
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // can still react.
                return false;
            }
        });
    }

    @Override
    public void setView() {
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        // Turns the right title button into the "share" action; onClick routes its id to getImg().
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

    private Dialog dialog;
    private View inflate;
    private TextView dimssdiolog;
    private LinearLayout choosePhoto;
    private LinearLayout takePhoto;
    private Bitmap bmp = null;
    private Bitmap bmp2 = null;
    public static final int IMAGE_SIZE = 32768;
    /**
     * Built when the activity object is constructed, so the timestamp in its name is taken then,
     * not when a picture is saved. The name is the literal "PNG_" plus date and time digits and
     * ".png".
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".png";
    }

    /**
     * getDrawingCache returns the layout's cached rendering, so the bitmap reflects what lin_sha
     * shows at the moment of the tap.
     */
    private void getImg() {
        // 打开DrawingCache
        lin_sha.setDrawingCacheEnabled(true);
        // 获取Bitmap
        bmp = lin_sha.getDrawingCache();
        show(bmp);
    }

    /**
     * Builds a new bottom sheet dialog on every call. Each option shares the same bitmap and then
     * closes the dialog.
     */
    public void show(final Bitmap bitmap) {
        dialog = new Dialog(this, R.style.dialogstyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        choosePhoto = (LinearLayout) inflate.findViewById(R.id.choosePhoto);
        takePhoto = (LinearLayout) inflate.findViewById(R.id.takePhoto);
        dimssdiolog = (TextView) inflate.findViewById(R.id.dimss);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored "renwuid" value before sharing.
                share.setToggleString("renwuid","");
                // choosePhoto passes 1 and takePhoto passes 0. What each number selects is decided
                // inside WechatShareManager.
                mShareManager.shareBimPicture2(bitmap, 1);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share.setToggleString("renwuid","");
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
        Window window = dialog.getWindow();
        // With bottom gravity, y is an offset up from the screen's bottom edge, so the sheet
        // floats 20 pixels above it.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = 20;
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Downloads url into external storage's DCIM/Camera with photoaddress as the file name. The
     * long press always passes "mycode", so every save uses that same name.
     */
    private void DownLoadImage(String url, final String photoaddress) {
        try {
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera", photoaddress) {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(File response, int id) {
                    Toast.makeText(MySharesActivity.this, "已成功保存到" + response.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    System.out.println("ok   ++++++++++++++");
                    try {
                        // 把文件插入到系统图库
                        MediaStore.Images.Media.insertImage(getContentResolver(), response.getAbsolutePath(), photoaddress, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    // 通知图库更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Asks the media scanner to index the saved file via a URI from
                    // FileUtils.getUriForFile.
                    intent.setData(FileUtils.getUriForFile(MySharesActivity.this, response));
                    sendBroadcast(intent);

                    //直接发送更新广播，保存的图片会直接显示在相册。
                    Uri fileUri = FileUtils.getUriForFile(MySharesActivity.this, response);
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                    sendBroadcast(scannerIntent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps action and uid in JSON, passes it through JiaJieMi.dataJiamiMethod, and posts it.
     * Responses other than sta "1" and parse failures leave the image and imaurl unchanged.
     */
    private void request() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "myreferrals");
            object.put("uid", share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("sta").equals("1")) {
                        imaurl = json.getJSONObject("msg").getString("sharecode");
                        // Loads the same sharecode URL that was just stored, so the displayed
                        // image and the long-press download point to one source.
                        GlideUtil.setImg(MySharesActivity.this, json.getJSONObject("msg").getString("sharecode"), share_ima);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        share_ima = (ImageView) findViewById(R.id.share_ima);
        // Runs on every resume, so returning to the screen refetches the code.
        request();
    }
}
