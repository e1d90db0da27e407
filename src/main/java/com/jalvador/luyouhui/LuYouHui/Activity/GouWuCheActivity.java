/*
 * Shows the shopping cart by placing a ShopFourFragment in order_frame, and adds a top-right
 * delete action that asks for confirmation before calling the fragment's delete. The fragment is
 * created once as a field, so the dialog acts on the same instance that setView commits.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Util.DialogTiUtils;
import com.jalvador.luyouhui.NewVersion.Fragment.ShopFourFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

/**
 * 购物车
 */

public class GouWuCheActivity extends BaseActivity {

    private ShopFourFragment fourFragment = new ShopFourFragment();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_gouwuche);

        // top_right is assigned here because initView attaches its click listener to it and would
        // fail if it were still unset.
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.VISIBLE);
        top_right.setText("删除");
    }

    @Override
    public void initView() {
        topView("购物车");

        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming runs fourFragment.delete(), and cancelling does nothing.
                DialogTiUtils dialogTiUtils = new DialogTiUtils(GouWuCheActivity.this) {

                    @Override
                    public void setDetermine() {
                        fourFragment.delete();
                    }

                    @Override
                    public void setCancel() {
                    }
                };
                dialogTiUtils.setTop("删除");
                dialogTiUtils.setContent("确定要删除选中的物品吗？");
            }
        });
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void setView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame, fourFragment).commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
