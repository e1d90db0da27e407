/*
 * Dialog-style activity that fills a share card from intent extras and sends a snapshot of that
 * card through WechatShareManager. initView loads the "image" and "message_img" extras with
 * GlideUtil, sets the title, price and funame texts, and gives each share button a listener. Both
 * listeners capture share_line as a bitmap, blank the stored renwuid and call shareBimPicture2,
 * differing only in passing 1 or 0. Touching outside the window finishes the activity.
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

public class ShareAlertDialogActivity extends BaseActivity{
private WechatShareManager mShareManager;
private TextView share_title,share_title_fu,share_price,shareTopyq,shareTofriend;
private ImageView share_iamge,share_ima;
private Bitmap bmp=null;
    private LinearLayout share_line;
@Override
protected void onCreate() {
        setContentView(R.layout.share_dialog);
        setFinishOnTouchOutside(true);
        }

@Override
public void initView() {
        mShareManager = WechatShareManager.getInstance(this);
        share_title=(TextView)findViewById(R.id.share_title);
        share_title_fu=(TextView)findViewById(R.id.share_title_fu);
        share_price=(TextView)findViewById(R.id.share_price);
        shareTopyq=(TextView)findViewById(R.id.shareTopyq);
        shareTofriend=(TextView)findViewById(R.id.shareTofriend);
        share_iamge=(ImageView)findViewById(R.id.share_iamge);
        share_ima=(ImageView)findViewById(R.id.share_ima);
        share_line=(LinearLayout)findViewById(R.id.share_line);
        GlideUtil.setImg(ShareAlertDialogActivity.this,getIntent().getStringExtra("image"),share_iamge);
        GlideUtil.setImg(ShareAlertDialogActivity.this,getIntent().getStringExtra("message_img"),share_ima);
        share_title.setText(getIntent().getStringExtra("title"));
        share_price.setText(getIntent().getStringExtra("price"));
        share_title_fu.setText(getIntent().getStringExtra("funame"));
        shareTopyq.setOnClickListener(new View.OnClickListener() {

@Override
public void onClick(View v) {
        // The drawing cache must be enabled before getDrawingCache, so the bitmap holds share_line
        // as currently drawn, including the texts and any images already shown.
        share_line.setDrawingCacheEnabled(true);
        bmp=share_line.getDrawingCache();
        share.setToggleString("renwuid","");
        mShareManager.shareBimPicture2(bmp, 1);

        }
        });

        shareTofriend.setOnClickListener(new View.OnClickListener() {

@Override
public void onClick(View v) {
        // Same capture as the other button; only the second argument to shareBimPicture2 differs.
        share_line.setDrawingCacheEnabled(true);
            bmp=share_line.getDrawingCache();
            share.setToggleString("renwuid","");
        mShareManager.shareBimPicture2(bmp, 0);
        }
        });
        }

@Override
public void setView() {

        }
        }
