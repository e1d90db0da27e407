/*
 * Shows one commission record passed in as the serializable extra "bean": its source, amount and
 * time, plus a title and a reason line chosen by the record's jinlei code.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.YongJinListBean;

/**
 * 佣金明细详情
 */

public class YongJinDetActivity extends BaseActivity {
    private TextView laiyuan,yongjin,shijian,yuanyin;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_yongjindet);
        initSystemBar(true);
    }

    /**
     * Besides setting the title, this wires the back action through leftfinish; it is only called
     * from setView, for the three known jinlei codes.
     */
    @Override
    public void topView(String name) {
        super.topView(name);
        leftfinish();
    }

    @Override
    public void initView() {
        laiyuan=(TextView)findViewById(R.id.laiyuan);
        yongjin=(TextView)findViewById(R.id.yongjin);
        shijian=(TextView)findViewById(R.id.shijian);
        yuanyin=(TextView)findViewById(R.id.yuanyin);
    }

    @Override
    public void setView() {
        YongJinListBean.ListBean listBean= (YongJinListBean.ListBean) getIntent().getSerializableExtra("bean");
        laiyuan.setText("来源："+listBean.getName());
        yongjin.setText("佣金："+listBean.getYongjin());
        shijian.setText("时间："+listBean.getTime());
        // jinlei "3" shows the reason from getQubei, "1" hides the reason line, and "2" shows the
        // reason only when getTitai is "3". Any other jinlei sets no title and leaves the reason
        // line as the layout has it.
        if (listBean.getJinlei().equals("3")){
            topView("佣金冻结详情");
            yuanyin.setText("原因："+listBean.getQubei());
        }else if (listBean.getJinlei().equals("1")){
            topView("佣金充值详情");
            yuanyin.setVisibility(View.GONE);
        }else if (listBean.getJinlei().equals("2")){
            topView("佣金提现详情");
            if (listBean.getTitai().equals("3")){
                yuanyin.setText("原因："+listBean.getQubei());
            }else {
                yuanyin.setVisibility(View.GONE);
            }
        }
    }
}
