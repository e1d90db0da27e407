package com.jalvador.luyouhui.LuYouHui.Activity;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

/**
 * The map of nearby travel advisers that ChooseLvXingGuWen opens. A map renderer is not rebuilt
 * here: this plain stand-in shows the screen's title and a note, and goes back.
 */
public class DiTuShow extends BaseActivity {

    @Override
    protected void onCreate() {
        setContentView(R.layout.ditushow);
        initSystemBar(true);
        topView("附近的旅行顾问");
        // Called after topView, as WordViewActivity does, so that the back action is bound once
        // the top bar is set.
        leftfinish();
    }

    /**
     * There is nothing to look up or bind; the layout is static.
     */
    @Override
    public void initView() {
    }

    @Override
    public void setView() {
    }
}
