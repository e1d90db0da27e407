/*
 * Activity with empty onCreate, initView and setView overrides, so none of its own code builds a
 * view.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import com.jalvador.luyouhui.base.BaseActivity;

public class ContractActivity extends BaseActivity {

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
