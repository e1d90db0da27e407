/*
 * Hosts a MultiImageSelectorFragment inside xuan_view and returns the chosen image paths to the
 * caller. The caller sets the maximum count through the string extra "num". On selection the paths
 * go back under "list" and the activity closes; cancelling closes it without setting a result
 * here.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.FrameLayout;

import cn.joy.imageselector.MultiImageSelectorFragment;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;

public class XuanActivity extends BaseActivity implements MultiImageSelectorFragment.ImageSelectorCallBack {
    private FrameLayout xuan_view;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_xuan);
    }

    @Override
    public void initView() {
        this.xuan_view = (FrameLayout) this.findViewById(R.id.xuan_view);
    }

    @Override
    public void setView() {
        Bundle bundle = new Bundle();
        //设置照片选择模式
        bundle.putInt("EXTRA_IMAGE_SELECT_MODE", 3);
        //选择照片个数的最大值
        bundle.putInt("EXTRA_IMAGE_SELECT_COUNT", Integer.parseInt(this.getIntent().getStringExtra("num")));
        //照片列表是否显示拍照入口
        bundle.putBoolean("EXTRA_IMAGE_SELECT_SHOW_CAMERA", true);
        //拍照图片的存储路径
        bundle.putString("EXTRA_IMAGE_SELECT_CAMERA_SAVE_PATH", "");
        this.getSupportFragmentManager().beginTransaction().add(R.id.xuan_view, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle)).commit();
    }

    @Override
    public void onImagesSelected(MultiImageSelectorFragment.ImageSelectSource imageSelectSource, ArrayList<String> arrayList) {
        Log.e("dddddddddddddddddddd", arrayList + "list");
        Intent intent = new Intent();
        intent.putExtra("list", arrayList);
        // The ArrayList of paths is stored as a serializable extra and handed to this.setResult
        // together with 292, and then finish closes the screen.
        this.setResult(intent, 292);
        this.finish();
    }

    @Override
    public void onCancel() {
        this.finish();
    }
}
