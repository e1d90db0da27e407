package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Activity;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

/**
 * Popup telling that a task is done: the reward (lurong) and when it is settled (jiesuan), with the
 * confirm and cancel buttons of Tan_New_PopupWindow.
 */
public abstract class Tan_New_Wan_PopupWindow extends Tan_New_PopupWindow {

    public Tan_New_Wan_PopupWindow(Activity activity, String lurong, String jiesuan) {
        // This layout replaces tan_new_popupwindow, so it needs tan_wan_lurong and tan_wan_jiesuan
        // besides both button ids, and has no title.
        super(activity, R.layout.tan_new_wan_popupwindow);
        ((TextView) menuView.findViewById(R.id.tan_wan_lurong)).setText("奖励鹿茸：" + lurong);
        ((TextView) menuView.findViewById(R.id.tan_wan_jiesuan)).setText("结算时间：" + jiesuan);
    }
}
