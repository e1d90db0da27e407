/*
 * Collects a handwritten signature and closes the confirmation flow. The user draws in a
 * LinePathView. Confirm checks that it was touched, saves the bitmap as a JPEG through saveBitmap,
 * then finishes ConfirmationOrderActivity, ConfigPayActivity and Contractpage through their static
 * activityInstance fields before finishing itself. The clear button wipes the drawing, and a
 * failed save shows a toast and keeps the screen open.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.client.SpeechSynthesizer;
import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Activity.ConfigPayActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.Contractpage;
import com.jalvador.luyouhui.NewVersion.Activity.ConfirmationOrderActivity;
import com.jalvador.luyouhui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class NewOrderDialogActivity_1 extends BaseActivity {
    private TextView tv_title, tv_2, tv_1,bt_jiedan,tv_shijian,tv_4,tv_5,tv_6,bt_clean;
    private ImageView left_img;
    private LinearLayout ll_left, ll_right;
    private RelativeLayout rl_1;
    private CountDownTimer timer;
    private SharedPreUtil sharedPreUtil;
    private String keynum,tag;
    private SpeechSynthesizer ssp;
    private Vibrator mVibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_dialog_1);
        this.setFinishOnTouchOutside(false);//点击对话框以外的区域不关闭
        sharedPreUtil = new SharedPreUtil(this);
        initSystemBar(true);
        initView();
    }


    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The shared title bar is restyled here with a larger font and the signature title.
        tv_title.setTextSize(22f);
        tv_title.setText("确认签字");

        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        left_img = (ImageView) findViewById(R.id.left_img);
        ll_left.setVisibility(View.VISIBLE);
        left_img.setVisibility(View.VISIBLE);
        // left_img is an ImageView in this layout, used as the back arrow; tapping ll_left only
        // closes the screen.
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_jiedan = (TextView) findViewById(R.id.bt_jiedan);
        bt_clean = (TextView) findViewById(R.id.bt_clean);

        bt_jiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signature view is looked up again on each click rather than kept in a field.
                LinePathView linePathView = (LinePathView)findViewById(R.id.pathview);
                // getTouched reports whether anything was drawn; an untouched pad only shows a
                // toast.
                boolean touched = linePathView.getTouched();
                if (touched) {
                    Bitmap bitMap = linePathView.getBitMap();
                    String s = NewOrderDialogActivity_1.saveBitmap(NewOrderDialogActivity_1.this, bitMap);
                    // A null path means saving hit an IOException; the flow stops here so the
                    // other screens stay open.
                    if (s == null) {
                        Toast.makeText(NewOrderDialogActivity_1.this, "签名保存失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Each of these static fields must point to an activity when this runs; if any
                    // is null, a NullPointerException is thrown before this screen finishes.
                    ConfirmationOrderActivity.activityInstance.finish();
                    ConfigPayActivity.activityInstance.finish();
                    Contractpage.activityInstance.finish();
                    finish();
                    System.out.println("imageBitmap."+bitMap.toString());
                    Log.e("imageBitmap.", bitMap.toString()+s);
                } else {
                    Toast t = Toast.makeText(NewOrderDialogActivity_1.this, "您没有签名~", Toast.LENGTH_SHORT);
                    t.show();
                }
            }
        });
        bt_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinePathView linePathView = (LinePathView)findViewById(R.id.pathview);
                // Clearing leaves the screen open so the user can sign again.
                linePathView.clear();
            }
        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    /**
     * Appended to the app's internal files directory to form the signature folder.
     */
    private static final String IN_PATH = "/dskqxt/pic/";
    /**
     * Returns a new random UUID string on every call.
     */
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }



    /**
     * Writes the bitmap to <filesDir>/dskqxt/pic/qianming.jpg and returns its absolute path, or
     * null on an IOException. Both branches of the storage-state check build the same internal
     * path, so mounted external storage makes no difference. The fixed file name means each save
     * overwrites the previous signature.
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = context.getApplicationContext().getFilesDir()
                    .getAbsolutePath()
                    + IN_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir()
                    .getAbsolutePath()
                    + IN_PATH;
        }
        try {
            filePic = new File(savePath + "qianming.jpg");
            if (!filePic.exists()) {
                // Creates any missing parent folders before creating the file, so the first save
                // on a fresh install succeeds.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            // Quality 100 is the highest JPEG setting, the largest file for this bitmap.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePic.getAbsolutePath();
    }
}
