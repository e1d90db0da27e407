package com.jalvador.luyouhui.NewVersion.Activity;

import com.jalvador.luyouhui.LuYouHui.Activity.ShopGoodsActivity;

/**
 * The goods of a category as the shop home page opens them: "s_id" names the category and
 * "twoid" a sub-category ("0" for none); ShopGoodsActivity lists the goods of the "id" it is given.
 */
public class NewGoodsListActivity extends ShopGoodsActivity {
    @Override
    protected void onCreate() {
        String twoid = getIntent().getStringExtra("twoid");
        // Rewrites the intent before super.onCreate, which reads "id"; e.g. twoid "0" with s_id
        // "12" gives id "12".
        getIntent().putExtra("id", twoid.equals("0") ? getIntent().getStringExtra("s_id") : twoid);
        super.onCreate();
    }
}
