package com.jalvador.luyouhui.LYH.Adapter;

import android.view.View;

/**
 * Holds the views of one item_xiaofeiadd row (as XiaoFeiAdd does).
 */
class GuangGao1 extends XiaoFeiAdd {

    /**
     * Adds no views; every lookup is the one XiaoFeiAdd does.
     */
    public GuangGao1(View itemView) {
        super(itemView);
    }
}
