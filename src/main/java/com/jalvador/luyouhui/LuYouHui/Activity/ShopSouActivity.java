/*
 * Hosts a ShopThreeFragment under a "搜索" title with a back action, placing it in the order_frame
 * container of the activity_gouwuche layout.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopThreeFragment;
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
    }

    @Override
    public void topView(String s) {
        super.topView(s);
        leftfinish();
    }

    @Override
    public void setView() {

        // replace swaps out whatever order_frame holds for the fragment instance kept in the
        // field.
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame, fourFragment).commit();
    }
}
