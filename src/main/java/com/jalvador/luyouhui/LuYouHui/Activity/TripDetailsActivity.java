/*
 * Activity whose onCreate, initView and setView hooks are all empty, so it sets no layout and
 * loads nothing.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import com.jalvador.luyouhui.base.BaseActivity;

/**
 * 行程详情
 */
public class TripDetailsActivity extends BaseActivity {


    @Override
    protected void onCreate() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setView() {

    }
}
