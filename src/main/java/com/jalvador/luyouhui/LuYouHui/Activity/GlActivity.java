/*
 * Shows a tabbed list screen whose tab buttons swap a GlFragment into the order_frame container.
 * The type extra, read in onCreate, chooses the title and tab labels: "1" gives two tabs with the
 * third button hidden, and any other value gives three. stu records the selected tab as "1", "2"
 * or "3" and is passed with type into GlFragment.newInstance whenever a tab's fragment is placed.
 * Each tab keeps its own fragment object across taps.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Fragment.fivequan.GlFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

public class GlActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout one_btn,two_btn,three_btn;
    private TextView one_text,two_text,three_text;
    private ImageView one_line,two_line,three_line;

    /**
     * Selected tab number as a string; it starts at "1" so the first fragment placed from setView
     * gets tab 1.
     */
    private String stu = "1";
    /**
     * Overwritten from the intent extra in onCreate; "1" selects the two-tab layout, any other
     * value the three-tab one.
     */
    private String type = "0";
    /**
     * One fragment object per tab, created with the activity and handed to newInstance on every
     * load of that tab.
     */
    private GlFragment fragment1 = new GlFragment();
    private GlFragment fragment2 = new GlFragment();
    private GlFragment fragment3 = new GlFragment();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_xiaofeilist);
        initSystemBar(true);

        // The extra must be present, since equals is called on it directly here and again in
        // setView.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")){
            topView("鹿茸");
        }else {
            topView("广告值");
        }

    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {

        one_btn = findViewById(R.id.one_btn);
        one_text = findViewById(R.id.one_text);
        one_line = findViewById(R.id.one_line);
        two_btn = findViewById(R.id.two_btn);
        two_text = findViewById(R.id.two_text);
        two_line = findViewById(R.id.two_line);
        three_btn = findViewById(R.id.three_btn);
        three_text = findViewById(R.id.three_text);
        three_line = findViewById(R.id.three_line);
    }

    @Override
    public void setView() {

        one_btn.setOnClickListener(this);
        two_btn.setOnClickListener(this);
        three_btn.setOnClickListener(this);

        // The underline starts under the first tab to match the one() call at the end of setView.
        one_line.setVisibility(View.VISIBLE);
        two_line.setVisibility(View.GONE);
        three_line.setVisibility(View.GONE);

        if (type.equals("1")){
            topView("鹿茸");
            one_text.setText("获得");
            two_text.setText("支出");
            // With type "1" only two tabs exist, so the third button is removed from the layout
            // rather than relabelled.
            three_btn.setVisibility(View.GONE);
        }else {
            topView("广告值");
            one_text.setText("获得");
            two_text.setText("临期");
            three_text.setText("过期");
        }

        // Loads tab one first, with stu still "1" and the type read from the intent.
        one();

    }

    @Override
    public void onClick(View v) {

        // Each case moves the underline to the tapped tab and sets stu before loading, so
        // newInstance receives the new tab number; tapping two_btn, for example, sets stu to "2"
        // and then calls two().
        switch (v.getId()){
            case R.id.one_btn:
                one_line.setVisibility(View.VISIBLE);
                two_line.setVisibility(View.GONE);
                three_line.setVisibility(View.GONE);
                stu = "1";
                one();
                break;
            case R.id.two_btn:
                one_line.setVisibility(View.GONE);
                two_line.setVisibility(View.VISIBLE);
                three_line.setVisibility(View.GONE);
                stu = "2";
                two();
                break;
            case R.id.three_btn:
                one_line.setVisibility(View.GONE);
                two_line.setVisibility(View.GONE);
                three_line.setVisibility(View.VISIBLE);
                stu = "3";
                three();
                break;
        }
    }

    private void one(){

        // Returns early if fragment1 is already added to the fragment manager; otherwise whatever
        // the container holds is replaced.
        if (fragment1.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_frame, GlFragment.newInstance(stu,type,fragment1)).commit();

    }
    private void two(){

        // Same guard as in one(), applied to fragment2.
        if (fragment2.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_frame, GlFragment.newInstance(stu,type,fragment2)).commit();

    }
    private void three(){

        // Same guard as in one(), applied to fragment3.
        if (fragment3.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_frame, GlFragment.newInstance(stu,type,fragment3)).commit();

    }
}
