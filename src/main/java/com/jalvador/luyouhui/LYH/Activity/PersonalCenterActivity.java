/*
 * Shows the personalpenter layout and nothing more: it sets up no title bar, views or data, and
 * initView and setView are left empty.
 */
package com.jalvador.luyouhui.LYH.Activity;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

/**
 * 个人中心界面
 */
public class PersonalCenterActivity extends BaseActivity{

    @Override
    protected void onCreate() {
        setContentView(R.layout.personalpenter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setView() {

    }
}
