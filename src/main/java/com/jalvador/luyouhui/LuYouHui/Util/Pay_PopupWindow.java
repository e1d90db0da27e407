package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalvador.luyouhui.R;

/**
 * Bottom popup to choose how to pay: Alipay (zhifubao), WeChat (weixin) or vouchers (xiaofeiquan).
 * Those clicks go to the caller's listener, which dismisses the window itself; cancel, or a tap
 * above the buttons, only dismisses. The type (0 when choosing how to pay a new booking or
 * purchase, 1 on an order's details) shows the same choices.
 */
public class Pay_PopupWindow extends PopupWindow {

    public Pay_PopupWindow(Activity context, View.OnClickListener itemsOnClick, int type) {
        super(context);
        final View menuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pay_popupwindow, null);
        // The three pay choices share the caller's listener, which must tell them apart by view id
        // and dismiss the window itself.
        menuView.findViewById(R.id.zhifubao).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.weixin).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.xiaofeiquan).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a release above pop_layout's top closes the window; that is the dimmed area
                // over the buttons, in menuView's coordinates.
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < menuView.findViewById(R.id.pop_layout).getTop()) {
                    dismiss();
                }
                // Consumes every touch, so none passes through to the screen behind.
                return true;
            }
        });
    }
}
