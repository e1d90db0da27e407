/*
 * Runs a shop screen with four tab fragments that share one container, shop_fragment, and are
 * switched by a RadioGroup. Each tab change builds one transaction that hides every cached
 * fragment and then adds or shows the chosen one, so only one tab is visible at a time. The same
 * step sets the inherited header widgets (hm_top, top_con, top_right) for that tab. The fields one
 * to four cache the fragments, and onAttachFragment refills them when the system re-attaches
 * fragments. On the cart tab (four), the right header button asks for confirmation and then calls
 * four.delete(). A local "finishfragment" broadcast closes the screen, and onRestart refreshes the
 * cart.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.jalvador.luyouhui.LYH.Fragment.FourFragment;
import com.jalvador.luyouhui.LYH.Fragment.ShopWebViewFragment1;
import com.jalvador.luyouhui.LuYouHui.Fragment.ThreeFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopFourFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopTwoFragment;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTiUtils;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

public class ShopActivity extends BaseActivity {

    private RadioGroup readiogroup;
    /**
     * One field per tab, each null until that tab is first chosen or its fragment is re-attached;
     * three holds a FourFragment, while four holds the ShopFourFragment cart tab that the delete
     * button and rest() use.
     */
    private ShopWebViewFragment1 one;
    private ShopTwoFragment two;
    private FourFragment three;
    private ShopFourFragment four;
    private LinearLayout one_search_btn;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private Button shop_two;

    /**
     * When the activity is recreated, the fragment manager re-attaches fragments that were added
     * earlier before any tab is checked; filling the null fields here keeps onChecked from adding
     * a second copy and lets hideAllFragments hide them. Only the first fragment of each type is
     * kept.
     */
    public void onAttachFragment(Fragment fragment) {
        if (this.one == null && (fragment instanceof ShopWebViewFragment1)) {
            this.one = (ShopWebViewFragment1) fragment;
        } else if (this.two == null && (fragment instanceof ShopTwoFragment)) {
            this.two = (ShopTwoFragment) fragment;
        } else if (this.three == null && (fragment instanceof FourFragment)) {
            this.three = (FourFragment) fragment;
        } else if (this.four == null && (fragment instanceof ShopFourFragment)) {
            this.four = (ShopFourFragment) fragment;
        }
        super.onAttachFragment(fragment);
    }

    public ShopActivity() {
    }

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the LocalBroadcastManager singleton stops
        // holding a receiver tied to this finished activity.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shop);
        initSystemBar(true);

        topView("");

        // Any local broadcast with action "finishfragment" reaches LocalReceiver and closes this
        // screen.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("finishfragment");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void topView(String topCon) {
        super.topView(topCon);
        leftfinish();
        // The button does nothing until the cart fragment exists. After that it opens a confirm
        // dialog whose cancel is a no-op and whose confirm calls four.delete(); the title and
        // message are set after the dialog object is created.
        top_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (four != null) {
                    DialogTiUtils utils = new DialogTiUtils(ShopActivity.this) {
                        public void setCancel() {

                        }

                        public void setDetermine() {
                            four.delete();
                        }
                    };
                    utils.setTop("删除");
                    utils.setContent("确定要删除选中的物品吗？");
                }

            }
        });
    }

    @Override
    public void initView() {
        readiogroup = (RadioGroup) byId(R.id.readiogroup);
        one_search_btn = (LinearLayout) findViewById(R.id.one_search_btn);
        shop_two = (Button) findViewById(R.id.shop_two);
    }

    @Override
    public void setView() {
        // This listener must be in place before the check below, or the first tab would never be
        // built.
        readiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onChecked(checkedId);
            }
        });
        // Checking shop_one fires the listener, so the first tab is added and its header state
        // applied as soon as the view is set up.
        readiogroup.check(R.id.shop_one);
        one_search_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(ShopActivity.this, ShopSouActivity.class);
            }
        });
        shop_two.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hands result code 74565 back to a caller that started this activity for a
                // result, then closes.
                setResult(74565);
                finish();
            }
        });
    }

    /**
     * On a first visit the fragment is created and added; on later visits the cached one is only
     * shown. For example, picking shop_four a second time refreshes the existing cart, shows it,
     * and sets the header to a visible hm_top, a visible "删除" right button and the cart title.
     */
    private void onChecked(int checkedId) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        hideAllFragments(beginTransaction);
        switch (checkedId) {
            case R.id.shop_one:
                if (one == null) {
                    one = new ShopWebViewFragment1();
                    beginTransaction.add(R.id.shop_fragment, one);
                } else {
                    beginTransaction.show(one);
                }
                hm_top.setVisibility(View.GONE);
                one_search_btn.setVisibility(View.GONE);
                top_con.setText("");
                top_right.setVisibility(View.GONE);
                break;
            // This tab only hides the right button, so hm_top, the search button and the title
            // stay as the previous tab left them.
            case R.id.shop_two:
                if (two == null) {
                    two = new ShopTwoFragment();
                    beginTransaction.add(R.id.shop_fragment, two);
                } else {
                    beginTransaction.show(two);
                }
                top_right.setVisibility(View.GONE);
                break;
            case R.id.shop_three:
                if (three == null) {
                    three = new FourFragment();
                    beginTransaction.add(R.id.shop_fragment, three);
                } else {
                    beginTransaction.show(three);
                }
                hm_top.setVisibility(View.GONE);
                one_search_btn.setVisibility(View.GONE);
                top_right.setVisibility(View.GONE);
                top_con.setText("定制");
                break;
            case R.id.shop_four:
                if (four == null) {
                    four = new ShopFourFragment();
                    beginTransaction.add(R.id.shop_fragment, four);
                } else {
                    // The cart is kept hidden rather than recreated, so it is told to reload
                    // before being shown again.
                    four.shuaxin();
                    beginTransaction.show(four);
                }
                hm_top.setVisibility(View.VISIBLE);
                one_search_btn.setVisibility(View.GONE);
                top_right.setVisibility(View.VISIBLE);
                top_right.setText("删除");
                top_con.setText("购物车");
                break;
        }

        beginTransaction.commit();
    }

    /**
     * Each null check skips tabs that were never created; a transaction cannot hide a fragment
     * that is not there.
     */
    private void hideAllFragments(FragmentTransaction beginTransaction) {
        if (one != null) {
            beginTransaction.hide(one);
        }
        if (two != null) {
            beginTransaction.hide(two);
        }
        if (three != null) {
            beginTransaction.hide(three);
        }
        if (four != null) {
            beginTransaction.hide(four);
        }
    }

    /**
     * Reloads the cart when the user comes back to this activity, for example from
     * ShopSouActivity.
     */
    protected void onRestart() {
        super.onRestart();
        rest();
    }

    public void rest() {
        if (four != null) {
            four.shuaxin();
        }
    }

    /**
     * The intent's contents are ignored; any matching broadcast just finishes the activity.
     */
    class LocalReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
