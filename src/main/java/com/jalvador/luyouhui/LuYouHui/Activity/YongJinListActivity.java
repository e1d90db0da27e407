/*
 * Shows a commission list screen whose tabs each load a YongJinListFragment into the order_frame
 * container. The intent extra "action" picks the title in onCreate. initView copies it into the
 * action field, and setView uses it to decide which tabs show and which starting leixing the first
 * fragment gets. Tapping a tab moves the underline, sets leixing to that tab's code and replaces
 * the frame with that tab's own fragment instance, built from the current action and leixing.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Fragment.YongJinListFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

public class YongJinListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout one_btn, two_btn, three_btn;
    private TextView one_text, two_text, three_text;
    private ImageView one_line, two_line, three_line;
    private LinearLayout one_view;

    /**
     * action holds the intent's "action" extra for setView and every fragment; leixing is the type
     * code handed to the next fragment: "1", "2", "3", or "" for the frozen-commission view.
     */
    private String action = "", leixing = "";


    /**
     * There is one instance per tab, so each of one(), two() and three() can use isAdded to tell
     * whether its tab is already on screen.
     */
    YongJinListFragment fragment1 = new YongJinListFragment();
    YongJinListFragment fragment2 = new YongJinListFragment();
    YongJinListFragment fragment3 = new YongJinListFragment();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_xiaofeilist);
        initSystemBar(true);
        // The intent must carry an "action" extra, because equals on a missing one throws
        // NullPointerException; any value other than the two handled here leaves the title unset.
        if (getIntent().getStringExtra("action").equals("chazongyong")) {
            topView("总佣金");
        } else if (getIntent().getStringExtra("action").equals("dongjie")) {
            topView("冻结佣金");
        }

    }

    @Override
    public void topView(String text) {
        super.topView(text);
        leftfinish();
    }


    @Override
    public void initView() {
        action = getIntent().getStringExtra("action");
        one_btn = findViewById(R.id.one_btn);
        one_text = findViewById(R.id.one_text);
        one_line = findViewById(R.id.one_line);
        two_btn = findViewById(R.id.two_btn);
        two_text = findViewById(R.id.two_text);
        two_line = findViewById(R.id.two_line);
        three_btn = findViewById(R.id.three_btn);
        three_text = findViewById(R.id.three_text);
        three_line = findViewById(R.id.three_line);
        one_view = findViewById(R.id.one_view);
    }

    @Override
    public void setView() {
        // A String switch on a null action also throws; an unmatched value skips both cases,
        // keeping all tabs visible with leixing "".
        switch (action) {
            case "chazongyong":
                // For total commission only two tabs remain, relabeled recharge commission and
                // merchant commission, and the first starts with type "1".
                three_btn.setVisibility(View.GONE);
                one_text.setText("充值佣金");
                two_text.setText("招商佣金");
                leixing = "1";
                break;
            case "dongjie":
                // For frozen commission the tab row is hidden, so only the first fragment is ever
                // shown, with an empty type.
                one_view.setVisibility(View.GONE);
                leixing = "";
                break;
        }
        // Loads the first tab's fragment with the leixing just chosen; click listeners are
        // attached only after it.
        one();
        one_btn.setOnClickListener(this);
        two_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_btn:
                one_line.setVisibility(View.VISIBLE);
                two_line.setVisibility(View.GONE);
                three_line.setVisibility(View.GONE);
                leixing = "1";
                one();

                break;
            case R.id.two_btn:
                one_line.setVisibility(View.GONE);
                two_line.setVisibility(View.VISIBLE);
                three_line.setVisibility(View.GONE);
                leixing = "2";
                two();
                break;
            case R.id.three_btn:
                one_line.setVisibility(View.GONE);
                two_line.setVisibility(View.GONE);
                three_line.setVisibility(View.VISIBLE);
                leixing = "3";
                three();
                break;
        }

    }


    /**
     * Returns early when fragment1 is already attached, so tapping the active tab does not reload
     * it; otherwise newInstance is given fragment1 itself together with action and leixing, and
     * its result replaces whatever occupies order_frame.
     */
    private void one() {
        if (fragment1.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame, YongJinListFragment.newInstance(action, leixing, fragment1)).commit();

    }

    private void two() {
        if (fragment2.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame, YongJinListFragment.newInstance(action, leixing, fragment2)).commit();

    }

    private void three() {
        if (fragment3.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame, YongJinListFragment.newInstance(action, leixing, fragment3)).commit();

    }
}
