/*
 * Shows a screen with two radio tabs, each of which swaps one of two fragments into the miao_frame
 * container and shows a matching indicator image while hiding the other. The first fragment goes
 * in when the view is set up. Each later tab click replaces the container content and shows only
 * the chosen tab's indicator.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.jalvador.luyouhui.LuYouHui.Fragment.miao.Miao2Fragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.miao.MiaoFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

public class MiaoActivity extends BaseActivity  implements View.OnClickListener{
    /**
     * Both fragments are built once with the activity and then reused, so each tab switch puts the
     * same instance back into the container rather than a new one.
     */
    private MiaoFragment fragment1 = new MiaoFragment();
    private Miao2Fragment fragment2 = new Miao2Fragment();
    private RadioButton jinxing, jijiang;
    private ImageView miao_sj1, miao_sj2;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_miao);
        initSystemBar(true);
        topView("每日抢购");
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        jinxing = (RadioButton) findViewById(R.id.jinxing);
        jijiang = (RadioButton) findViewById(R.id.jijiang);
        miao_sj1 = (ImageView) findViewById(R.id.miao_sj1);
        miao_sj2 = (ImageView) findViewById(R.id.miao_sj2);
    }

    @Override
    public void setView() {
        jinxing.setOnClickListener(this);
        jijiang.setOnClickListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.miao_frame, fragment1).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jinxing:
                miao_sj1.setVisibility(View.VISIBLE);
                miao_sj2.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.miao_frame, fragment1).commit();
                break;
            case R.id.jijiang:
                miao_sj1.setVisibility(View.GONE);
                miao_sj2.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().replace(R.id.miao_frame, fragment2).commit();
                break;

        }
    }
}
