/*
 * Shows a server-supplied image on a recommendation screen and lets the user share a snapshot of
 * that view as a picture. setView starts request, which posts a tuijian action built from the
 * stored qufen and gu_id values and, when the reply's slay is "1", loads the returned url into
 * myshare_img through GlideUtil. Long-pressing myshare_view or tapping the top-right button takes
 * the view's drawing cache as bmp and opens a bottom dialog whose two options pass that bitmap to
 * WechatShareManager.shareBimPicture2 with 1 or 0. The class also holds size-reduction helpers:
 * JPEG quality loops, a bounds-then-sample decode and a binary search over quality aiming at
 * IMAGE_SIZE bytes. The tan flag, cleared in onDestroy, gates the handler path that shows the
 * compressed bmp2.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLongClickListener so setView can register the activity itself on myshare_view.
 */
public class MyShareActivity extends BaseActivity implements View.OnLongClickListener {
    private View inflate;
    private Dialog dialog;
    private LinearLayout choosePhoto;
    private LinearLayout takePhoto;
    private TextView dimssdiolog;
    private LinearLayout myshare_view;
    private ImageView myshare_img;
    private WechatShareManager mShareManager;
    /**
     * saveCropPic and the handler both check this before sending or showing, so nothing is posted
     * or shown once onDestroy clears it.
     */
    private  boolean tan=true;
    /**
     * Built once when the activity object is created, under the external storage root, named by
     * getPhotoFileName from the current time.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(),
            getPhotoFileName());//生成图片名字
    //最大32kb
    public static final int IMAGE_SIZE = 32768;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_myshare);
        initSystemBar(true);
        topView("我的推荐");
    }

    @Override
    public void topView(String str) {
        super.topView(str);
        // The share button is made visible here; its click listener is attached later in setView.
        top_right.setVisibility(View.VISIBLE);
        top_right.setText("分享");
        leftfinish();
    }
    public void initView() {
        myshare_img=findViewById(R.id.myshare_img);
        myshare_view=findViewById(R.id.myshare_view);
        // show uses mShareManager, so this lookup has to happen before any share dialog opens.
        mShareManager = WechatShareManager.getInstance(MyShareActivity.this);
    }

    public void setView() {
        // The image request starts as soon as views are bound; both share triggers capture
        // whatever myshare_view shows at the moment of the press.
        request();
        myshare_view.setOnLongClickListener(this);
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImg();
            }
        });
    }

    /**
     * 长按截图分享
     */
    private void setImg(){
        getImg();

    }
    /**
     * Holds the last captured drawing cache; onDestroy recycles it.
     */
    private Bitmap bmp=null;
    private void getImg(){
        // With the drawing cache enabled, getDrawingCache returns a bitmap of myshare_view as
        // currently drawn; it goes to show uncompressed.
        myshare_view.setDrawingCacheEnabled(true);
        bmp = myshare_view.getDrawingCache();
        show(bmp);

    }
    /**压缩图片
     * @param image
     * @return
     */
    private Bitmap compressImage( Bitmap image) {

        // Re-encodes at falling JPEG quality while length/1024 exceeds 100 in integer division,
        // that is while the data is 103424 bytes or more; 150000 bytes gives 146 and triggers
        // another pass at quality 90.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;

        while ( baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        // Decoding the final bytes gives a new Bitmap with the JPEG quality loss but the input's
        // pixel size.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }
    public Bitmap comp() {
        // Starts from the drawing cache encoded by bitmap2Bytes, so it works on the already
        // size-reduced bytes rather than the raw pixels.
        ByteArrayOutputStream bos = bitmap2Bytes(myshare_view.getDrawingCache());
        ByteArrayInputStream is = new ByteArrayInputStream(bos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds true the decode only fills outWidth and outHeight and returns no
        // bitmap, using up this stream just to read the size.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1137f;//这里设置高度为1137f
        float ww = 640f;//这里设置宽度为640f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // The sample size comes from the longer side: 1280x720 gives be = (int)(1280/640) = 2,
        // 720x2274 gives (int)(2274/1137) = 2, and a square image takes neither branch and keeps
        // be = 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
        be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
        be = (int) (newOpts.outHeight / hh);
        }
        // inSampleSize has to be at least 1, so be is held at that floor.
        if (be <= 0){ be = 1;}
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false哦
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//降低图片从ARGB8888到RGB565
        is = new ByteArrayInputStream(bos.toByteArray());
        bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        return bitmap;
    }
    private void request(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","tuijian");
            // Both branches send the same dai_id; only leibie differs, "0" when qufen is "0" and
            // "1" for any other value.
            if(share.getToggleString("qufen").equals("0")){
                jsonObject.put("leibie", "0");
                jsonObject.put("dai_id", share.getToggleString("gu_id"));
            }else{
                jsonObject.put("leibie", "1");
                jsonObject.put("dai_id", share.getToggleString("gu_id"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("ddddddddddddddd",""+jsonObject);
        DataRequestMethod.NoRequestPost(MyShareActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject =new JSONObject(response);
                            // The success key in this reply is slay; any other value leaves
                            // myshare_img unchanged, and a missing key is caught below.
                            if (jsonObject.getString("slay").equals("1")) {

                                GlideUtil.setImg(MyShareActivity.this,jsonObject.getString("url"),myshare_img);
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
    private String getPhotoFileName() {
        // The pattern yields a literal PNG, an underscore, the date and the time to the second,
        // then .png; two calls in the same second produce the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'PNG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".png";
    }
    /**
     * 缩放截图并压缩，然后通知弹出分享框
     */
    private void saveCropPic() {
        try {
            // Scales bmp to exactly 640x1137 with separate x and y factors, so the aspect ratio is
            // not kept: a 1080x1920 capture gets 640/1080 ≈ 0.593 across and 1137/1920 ≈ 0.592
            // down.
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            //新尺寸
            int newWidth=640;
            int newHeight=1137;
            //计算缩放比例
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            //取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            //截取图片
            Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
            // recycle is true, so compressByQuality recycles the scaled bitmap and only the
            // returned bytes survive; they are decoded into bmp2 for the handler.
            byte[] imgData = compressByQuality(bitmap, IMAGE_SIZE, true);
            bmp2 = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
            // Message 0x123 is sent only while tan is true; the handler does not check what, so
            // any message shows bmp2.
            Message msg=handler.obtainMessage();
            msg.what=0x123;
            if(tan){
                handler.sendMessage(msg);
            }
        }catch (Exception e){
            e.printStackTrace();
            // On any exception DataRequestMethod.dimssPress is called and no message is sent.
            DataRequestMethod.dimssPress();
        }
    }
    public static ByteArrayOutputStream bitmap2Bytes(Bitmap bm) {

        // The first pass is lossless PNG; only when that exceeds IMAGE_SIZE does the loop switch
        // to JPEG at quality 100, 90 and down to 20. It exits once size reaches 10 without
        // encoding at 10, so the result can still be larger than IMAGE_SIZE.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int size = 100;
        while (baos.toByteArray().length > IMAGE_SIZE && size != 10) {
            baos.reset();

            bm.compress(Bitmap.CompressFormat.JPEG, size, baos);

            size -= 10;
        }
        return baos;
    }
    private Bitmap bmp2=null;
    /**
     * Bound to the looper of the thread that builds the activity; shows bmp2 only while tan is
     * true, and returning false passes the message on to Handler.handleMessage as well.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(tan){
                show(bmp2);
            }
            return false;
        }
    });
    @Override
    public boolean onLongClick(View v) {
        // Only myshare_view is registered with this listener; returning false reports the long
        // press as not consumed.
        switch (v.getId()){
            case R.id.myshare_view:
                setImg();
                break;
        }
        return false;
    }
    public void show(final Bitmap bitmap){
        // Each call builds a new Dialog, and the click listeners capture this call's bitmap, so
        // each dialog shares the image it was opened with.
        dialog = new Dialog(this, R.style.dialogstyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        choosePhoto = inflate.findViewById(R.id.choosePhoto);
        takePhoto = inflate.findViewById(R.id.takePhoto);
        dimssdiolog = inflate.findViewById(R.id.dimss);

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share.setToggleString("renwuid","");
                // The two options differ only in the second argument, 1 here and 0 for takePhoto.
                mShareManager.shareBimPicture2(bitmap,1);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share.setToggleString("renwuid","");
                mShareManager.shareBimPicture2(bitmap,0);
                dialog.dismiss();
            }
        });
        dimssdiolog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y = 20 raises the dialog 20 pixels above the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first so a pending handler message cannot open a dialog on the destroyed
        // activity.
        tan=false;
        // 释放图片
        if (bmp != null) {
            // bmp is recycled only when not yet recycled and then set to null, so a later check
            // skips it.
            if (!bmp.isRecycled()) {
                // 回收并且置为null
                bmp.recycle();
                bmp = null;
                System.gc();
            }
        }
    }

    public static byte[] compressByQuality(Bitmap image, long maxByteSize,
                                           boolean recycle) {

        // Three outcomes: quality 100 fits within maxByteSize and is returned; even quality 0 is
        // at or above the limit and those bytes are returned; otherwise a binary search runs over
        // quality 0 to 100.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);// 质量压缩
        byte[] bytes;
        if (stream.size() <= maxByteSize) {
            bytes = stream.toByteArray();
        } else {
            stream.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 0, stream);
            if (stream.size() >= maxByteSize) {
                bytes = stream.toByteArray();
            } else {
                // 二分查找不超过限制大小的质量
                int start = 0;
                int end = 100;
                int quality = 0;
                // Each pass tries the midpoint: with start 0 and end 100 the first try is 50; too
                // large sets end to 49, small enough sets start to 51, and an exact match stops at
                // once.
                while (start < end) {
                    // 折半
                    quality = (start + end) / 2;
                    stream.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                    long size = stream.size();
                    if (size == maxByteSize) {
                        break;
                    } else if (size > maxByteSize) {
                        end = quality - 1;
                    } else {
                        start = quality + 1;
                    }
                }
                // 最后一次压缩结果超过限制时，按下界重新压缩
                if (end == quality - 1) {
                    // When the last try was too large, the stream is encoded again at quality
                    // start; otherwise the last encoding is kept.
                    stream.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, start, stream);
                }
                bytes = stream.toByteArray();
            }
        }

        // With recycle true the input bitmap cannot be drawn after this call; saveCropPic uses
        // only the returned bytes.
        if (recycle && !image.isRecycled()) {
            image.recycle();
        }

        return bytes;
    }
}
