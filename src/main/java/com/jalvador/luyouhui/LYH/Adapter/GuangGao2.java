package com.jalvador.luyouhui.LYH.Adapter;

import android.view.View;

/**
 * Holds the views of one item_xiaofeiadd row (as XiaoFeiAdd does).
 */
class GuangGao2 extends XiaoFeiAdd {

    /**
     * Adds no views; every lookup is the one XiaoFeiAdd does.
     */
    public GuangGao2(View itemView) {
        super(itemView);
    }
}
