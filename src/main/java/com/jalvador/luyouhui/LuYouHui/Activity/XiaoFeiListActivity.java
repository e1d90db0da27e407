/*
 * Shows the user's coupon records under two visible tabs, 到账 and 支出, each backed by its own
 * XiaoFeiFragment placed in order_frame. A tab click moves the underline, sets stu to that tab's
 * code and calls one or two. These replace the frame's content with the tab's fragment, built
 * through XiaoFeiFragment.newInstance. The middle tab is hidden, and the top-right 充值 action is
 * set up but hidden.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Fragment.fivequan.XiaoFeiFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

/**
 * [消费券]
 */
public class XiaoFeiListActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout one_btn, two_btn, three_btn;
    private ImageView one_line, two_line, three_line;
    private TextView one_text, two_text, three_text;
    /**
     * Code passed to XiaoFeiFragment.newInstance: "1" for the 到账 tab and "2" for the 支出 tab. It
     * must be set before one or two runs, because they read it when building the fragment.
     */
    private String stu = "1";
    /**
     * Both fragments are created once and reused, so their isAdded state tells one and two whether
     * that tab is already on screen.
     */
    private XiaoFeiFragment fragment1 = new XiaoFeiFragment();
    private XiaoFeiFragment fragment2 = new XiaoFeiFragment();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_xiaofeilist);
        initSystemBar(true);
        this.topView("消费券");
    }

    @Override
    public void topView(String name) {
        super.topView(name);
        this.leftfinish();
        this.top_right.setText("充值");
        this.top_right.setVisibility(View.GONE);
        this.top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts "type" = "pay" into the intent field inherited from BaseActivity, then
                // starts WXPayEntryActivity.
                intent.putExtra("type", "pay");
                startActivity(XiaoFeiListActivity.this, WXPayEntryActivity.class);
            }
        });
    }

    @Override
    public void initView() {
        this.one_btn = (RelativeLayout) this.findViewById(R.id.one_btn);
        this.one_text = (TextView) this.findViewById(R.id.one_text);
        this.one_line = (ImageView) this.findViewById(R.id.one_line);
        this.two_btn = (RelativeLayout) this.findViewById(R.id.two_btn);
        this.two_text = (TextView) this.findViewById(R.id.two_text);
        this.two_line = (ImageView) this.findViewById(R.id.two_line);
        this.three_btn = (RelativeLayout) this.findViewById(R.id.three_btn);
        this.three_text = (TextView) this.findViewById(R.id.three_text);
        this.three_line = (ImageView) this.findViewById(R.id.three_line);
    }

    @Override
    public void setView() {
        // Only tabs one and three get click listeners; the first tab is underlined and loaded at
        // start, with stu still at its initial "1".
        this.two_btn.setVisibility(View.GONE);
        this.one_btn.setOnClickListener(this);
        this.three_btn.setOnClickListener(this);
        this.one_line.setVisibility(View.VISIBLE);
        this.two_line.setVisibility(View.GONE);
        this.three_line.setVisibility(View.GONE);
        this.one_text.setText("到账");
        this.three_text.setText("支出");
        this.one();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.one_btn:
                this.tabChrome(1);
                break;
            case R.id.two_btn:
                this.tabChrome(2);
                break;
            case R.id.three_btn:
                this.tabChrome(3);
                break;
        }
    }

    /**
     * [切换TAB下划线并显示对应列表]
     * @param num 序号
     */
    private void tabChrome(int num) {
        switch (num) {
            case 1:
                this.one_line.setVisibility(View.VISIBLE);
                this.two_line.setVisibility(View.GONE);
                this.three_line.setVisibility(View.GONE);
                stu="1";
                one();
                break;
            // Case 2 only moves the underline; it changes neither stu nor the fragment shown.
            case 2:
                this.one_line.setVisibility(View.GONE);
                this.two_line.setVisibility(View.VISIBLE);
                this.three_line.setVisibility(View.GONE);
                break;
            case 3:
                this.one_line.setVisibility(View.GONE);
                this.two_line.setVisibility(View.GONE);
                this.three_line.setVisibility(View.VISIBLE);
                stu="2";
                two();
                break;
        }
    }

    /**
     * Returns early when fragment1 is already added, so tapping the active tab again does not
     * rebuild it. replace removes whichever fragment is in order_frame, so after switching to 支出
     * and back, fragment1 is added again with stu "1".
     */
    private void one() {
        if (fragment1.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame, XiaoFeiFragment.newInstance(stu, fragment1)).commit();
    }

    private void two() {
        if (fragment2.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame, XiaoFeiFragment.newInstance(stu, fragment2)).commit();
    }
}
