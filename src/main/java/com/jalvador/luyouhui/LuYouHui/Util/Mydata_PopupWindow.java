/*
 * Builds its content in code, a DatePicker above a confirm button, with no layout file. A confirm
 * formats the picker's current date, passes it to the listener set through
 * setOnSelectValueListener, then closes the window. The listener is read only at click time, so it
 * may be set after construction.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Locale;

/**
 * Bottom window to pick a date (the profile's birthday); the chosen day goes to the listener as
 * yyyy-MM-dd.
 */
public class Mydata_PopupWindow extends PopupWindow {
    /**
     * Null until setOnSelectValueListener is called; a confirm without a listener only dismisses.
     */
    private OnSelectValueListener onSelectValueListener;

    public interface OnSelectValueListener {
        void onSelectValue(String value);
    }

    public Mydata_PopupWindow(Activity context) {
        super(context);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xffffffff);
        final DatePicker datePicker = new DatePicker(context);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectValueListener != null) {
                    // DatePicker months count from 0, hence the +1, and the format zero-pads each
                    // part: 5 March 2001 reads as year 2001, month 2, day 5 and becomes
                    // 2001-03-05.
                    onSelectValueListener.onSelectValue(String.format(Locale.CHINA, "%04d-%02d-%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                }
                dismiss();
            }
        });
        view.addView(datePicker);
        view.addView(ok);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setOnSelectValueListener(OnSelectValueListener onSelectValueListener) {
        this.onSelectValueListener = onSelectValueListener;
    }
}
