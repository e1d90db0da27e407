/*
 * Upgrade screen whose single button opens GouShengJiActivity and then closes this screen.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.Button;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

public class ShengJiActivity extends BaseActivity
{
    private Button shengji;

    @Override
    protected void onCreate()
    {
        setContentView(R.layout.activity_shengji);
        initSystemBar(true);
        topView("代理升级");
    }

    @Override
    public void topView(String str)
    {
        super.topView(str);
        leftfinish();
    }

    @Override
    public void initView()
    {
        shengji=findViewById(R.id.shengji);
    }

    @Override
    public void setView()
    {
        shengji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The "phone" extra is set on the inherited intent field before the inherited
                // startActivity helper runs.
                intent.putExtra("phone", "0x0");
                startActivity(ShengJiActivity.this,GouShengJiActivity.class);
                // Finishing here means that going back from GouShengJiActivity does not return to
                // this screen.
                finish();
            }
        });
    }
}
