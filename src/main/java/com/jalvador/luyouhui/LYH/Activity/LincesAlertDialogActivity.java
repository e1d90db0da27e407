/*
 * Loads the picture named by the "image" extra into the one ImageView through GlideUtil. The
 * screen closes on a tap on the picture or, through setFinishOnTouchOutside, on a touch outside
 * the window.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.view.View;
import android.widget.ImageView;

import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

/** Shows a shop's business licence (the picture at the "image" extra) over the screen; a tap closes it. */
public class LincesAlertDialogActivity extends BaseActivity {
    private ImageView licence_image;

    @Override
    protected void onCreate() {
        setContentView(R.layout.licence_dialog);
        setFinishOnTouchOutside(true);
    }

    @Override
    public void initView() {
        licence_image = (ImageView) findViewById(R.id.licence_image);
    }

    @Override
    public void setView() {
        // A missing extra passes null on to GlideUtil.setImg, and what is shown then depends on
        // that helper.
        GlideUtil.setImg(this, getIntent().getStringExtra("image"), licence_image);
        licence_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
