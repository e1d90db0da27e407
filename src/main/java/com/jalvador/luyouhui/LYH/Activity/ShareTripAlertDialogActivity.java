/*
 * Shows a trip-share card filled from intent extras and, when one of the two share buttons is
 * tapped, captures the card area as a bitmap and passes it to WechatShareManager. onCreate() sets
 * the layout, which initView() needs before findViewById can find the views. initView() then binds
 * the views, loads the two images through GlideUtil, fills the texts and sets up the click
 * handlers. Both handlers take the same steps and differ only in the target code passed to
 * shareBimPicture2: 1 for the moments button and 0 for the friend button.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

/**
 *    Desc : 分享旅行
 */
public class ShareTripAlertDialogActivity extends BaseActivity {

    private TextView share_title;//分享标题
    private TextView share_title_fu;//分享副标题
    private ImageView share_iamge;//分享线路图片
    private ImageView share_ima;//分享附加图片

    private TextView share_price;//分享价格
    private TextView shareTopyq;//分享朋友圈
    private TextView shareTofriend;//分享微信好友
    private LinearLayout share_line;//生成图片区域
    /**
     * Holds the bitmap from the last tap; each tap replaces it with whatever share_line's drawing
     * cache holds at that moment.
     */
    private Bitmap bmp = null;//存放转换的图片
    private WechatShareManager mShareManager;

    @Override
    protected void onCreate() {
        setContentView(R.layout.share_dialog_trip);
        setFinishOnTouchOutside(true);//允许点击外部取消分享
    }

    @Override
    public void initView() {
        // The manager comes from getInstance(this) instead of a constructor, so this screen reuses
        // the instance the class provides.
        mShareManager = WechatShareManager.getInstance(this);
        share_title = (TextView)findViewById(R.id.share_title);
        share_title_fu = (TextView)findViewById(R.id.share_title_fu);
        share_price = (TextView)findViewById(R.id.share_price);
        shareTopyq = (TextView)findViewById(R.id.shareTopyq);
        shareTofriend = (TextView)findViewById(R.id.shareTofriend);
        share_iamge = (ImageView)findViewById(R.id.share_iamge);
        share_ima = (ImageView)findViewById(R.id.share_ima);
        share_line = (LinearLayout)findViewById(R.id.share_line);

        // Each extra is read by key, and getStringExtra returns null for a key the caller did not
        // put, so the starter of this screen supplies image, message_img, title, price and funame.
        GlideUtil.setImg(ShareTripAlertDialogActivity.this, getIntent().getStringExtra("image"), share_iamge);
        GlideUtil.setImg(ShareTripAlertDialogActivity.this, getIntent().getStringExtra("message_img"), share_ima);
        // setText with a null extra shows an empty text instead of failing.
        share_title.setText(getIntent().getStringExtra("title"));
        share_price.setText(getIntent().getStringExtra("price"));
        share_title_fu.setText(getIntent().getStringExtra("funame"));

        shareTopyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开启View缓存功能
                share_line.setDrawingCacheEnabled(true);
                // The bitmap is the layout as it is drawn at tap time, so an image that Glide has
                // not finished loading is missing from the shared picture.
                bmp = share_line.getDrawingCache();
                share.setToggleString("renwuid","");//清空任务id
                // Target code 1 is used for the moments button; the friend button below passes 0
                // for the same call.
                mShareManager.shareBimPicture2(bmp,1);

            }
        });

        shareTofriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开启View缓存功能
                share_line.setDrawingCacheEnabled(true);
                bmp = share_line.getDrawingCache();
                share.setToggleString("renwuid","");//清空任务id
                // Target code 0 sends the same captured card to a WeChat friend, matching the
                // field comment on shareTofriend.
                mShareManager.shareBimPicture2(bmp,0);
            }
        });
    }

    @Override
    public void setView() {

    }
}
