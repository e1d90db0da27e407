package com.jalvador.luyouhui.Etongyong;

import android.support.v7.app.AppCompatActivity;

/** Base of the screens that set themselves up in onCreate(Bundle). */
public class BaseActivity extends AppCompatActivity {

    //    更改statusBar颜色
    public void initSystemBar(boolean isShow) {
        // Same static helper the other BaseActivity uses, so the status bar looks alike on both
        // kinds of screen.
        com.jalvador.luyouhui.base.BaseActivity.initSystemBar(this, isShow);
    }
}
