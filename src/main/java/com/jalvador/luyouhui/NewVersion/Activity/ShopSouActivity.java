/*
 * Hosts a ShopThreeFragment under a search title (搜索). onCreate sets the layout, initView builds
 * the title bar with a back action and the system bar, and setView puts the fragment into
 * R.id.order_frame.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import com.jalvador.luyouhui.NewVersion.Fragment.ShopThreeFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

public class ShopSouActivity extends BaseActivity{

    private ShopThreeFragment fourFragment = new ShopThreeFragment();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_gouwuche);
    }

    @Override
    public void initView() {
        topView("搜索");
        initSystemBar(true);
    }

    @Override
    public void topView(String text) {
        super.topView(text);
        leftfinish();
    }

    @Override
    public void setView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,fourFragment).commit();
    }
}
