/*
 * Shows a full-width popup for choosing a purchase quantity that lies between 1 and zong. The
 * number lives only in the shop_num TextView: the minus and plus handlers parse its text, step it
 * within bounds and write it back. The submit handler passes that text to the OnGetNumberListener.
 * setOnGetNumberListener has to be called before submit is clicked, because the handler calls the
 * listener directly. The close button and the pop_gb view both dismiss the popup.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

/***
 * 立即购买弹窗
 */
public class Liji_PopupWindow extends PopupWindow {
    private View mMenuView;
    private TextView shop_num;
    private Button lijie_sub;
    private RelativeLayout shop_jian,shop_jia,guanbi;
    private View pop_gb;
    private OnGetNumberListener onGetNumberListener;
    /**
     * zong is the inclusive upper bound for the quantity; the lower bound is fixed at 1 in the
     * minus handler.
     */
    public Liji_PopupWindow(Activity activity, final int zong) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_liji, null);
        lijie_sub = (Button) mMenuView.findViewById(R.id.lijie_sub);
        shop_jian = (RelativeLayout) mMenuView.findViewById(R.id.shop_jian);
        shop_jia = (RelativeLayout) mMenuView.findViewById(R.id.shop_jia);
        shop_num = (TextView) mMenuView.findViewById(R.id.shop_num);
        guanbi = (RelativeLayout) mMenuView.findViewById(R.id.guanbi);
        pop_gb = (View) mMenuView.findViewById(R.id.pop_gb);
        //设置弹窗的View
        this.setContentView(mMenuView);
        //设置弹窗的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗可点击
        this.setFocusable(true);
        // 0xb0000000 is black with alpha 0xb0 (176 of 255), giving a semi-transparent dark
        // background.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹窗的背景
        this.setBackgroundDrawable(dw);

        shop_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing relies on shop_num always holding a number, starting with the layout's
                // initial text; from 3 a click shows 2, from 1 it stays 1.
                int mun = Integer.parseInt(shop_num.getText().toString());
                if (mun>1) {
                    mun--;
                }
                shop_num.setText(String.valueOf(mun));
            }
        });

        shop_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mun = Integer.parseInt(shop_num.getText().toString());
                // With zong = 5, clicks go 4 to 5 and then stay at 5; if the current value is
                // already above zong it is left unchanged.
                if (mun<zong) {
                    mun++;
                }
                shop_num.setText(String.valueOf(mun));
            }
        });

        lijie_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after submitting, so the caller decides whether to dismiss
                // it.
                onGetNumberListener.onGetNumberListener(shop_num.getText().toString());
            }
        });

        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pop_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void setOnGetNumberListener(OnGetNumberListener onGetNumberListener){
        this.onGetNumberListener = onGetNumberListener;
    }

    /**
     * Receives the chosen quantity as the string shown in shop_num, so the caller parses it if it
     * needs a number.
     */
    public interface OnGetNumberListener{
        public abstract void onGetNumberListener(String numb);
    }
}
