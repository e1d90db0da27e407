/*
 * Inflates the fragment_three layout and leaves initView and setView empty, so that layout shows
 * with no views looked up and no listeners attached.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;

public class TwoFragment extends BaseFragment{


    @Override
    protected View onCreateView(LayoutInflater inflater){
        return this.setContentView(inflater, R.layout.fragment_three);


    }

    @Override
    public void initView() {


    }

    @Override
    public void setView() {


    }

}
