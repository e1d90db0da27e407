/*
 * A tab titled "定制" with a white top bar and a hidden back control. Its one button opens the
 * custom trip screen for a signed-in user and the login screen otherwise.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.NewVersion.Activity.CustomTripActivity;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;

public class ThreeFragment extends BaseFragment implements View.OnClickListener{


    private TextView three_btn;


    @Override
    protected View onCreateView(LayoutInflater inflater){
        return this.setContentView(inflater, R.layout.fragment_three);
    }

    @Override
    public void initView() {
        this.getTopViewBack().setBackgroundResource(R.color.white);
        // INVISIBLE hides the back control but keeps its space in the bar, so the title does not
        // shift.
        this.top_left.setVisibility(View.INVISIBLE);
        this.top_con.setText("定制");

        three_btn = (TextView) findViewById(R.id.three_btn);

    }

    @Override
    public void setView() {
        three_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.three_btn:
                // Only the exact stored value "1" counts as signed in; any other value goes to
                // LoginActivity.
                if (share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), CustomTripActivity.class);
                } else {
                    startActivity(getActivity(), LoginActivity.class);
                }
                break;
        }

    }

}
