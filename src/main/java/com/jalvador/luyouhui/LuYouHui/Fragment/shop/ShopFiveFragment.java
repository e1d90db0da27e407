/*
 * Supplies no layout of its own: onCreateView returns null, and initView and setView do nothing.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.shop;

import android.view.LayoutInflater;
import android.view.View;

import com.jalvador.luyouhui.base.BaseFragment;

public class ShopFiveFragment  extends BaseFragment {
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setView() {

    }
}
