/*
 * Builds a full-width popup menu from the discount_popupwindow layout with zhekou, lurong and
 * cancel buttons. The caller's listener handles zhekou and lurong clicks and must tell them apart
 * by view id. Cancel, or a finger lifted above pop_layout, dismisses the popup. The caller must
 * still show the popup at a position it chooses.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalvador.luyouhui.R;

public class Discount_PopupWindow extends PopupWindow {

    private Button zhekou, lurong,cancel;
    private View mMenuView;


    public Discount_PopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.discount_popupwindow, null);


        zhekou = (Button) mMenuView.findViewById(R.id.zhekou);
        lurong = (Button) mMenuView.findViewById(R.id.lurong);
        cancel = (Button) mMenuView.findViewById(R.id.cancel);
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置按钮监听
        zhekou.setOnClickListener(itemsOnClick);
        lurong.setOnClickListener(itemsOnClick);


        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //实例化一个半透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //点击弹出内容上方的区域时关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The touch y, in mMenuView's coordinates, is compared with pop_layout's top. With
                // a top of 500, release at y 300 dismisses and release at y 650 keeps the popup
                // open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming every touch here means only ACTION_UP above pop_layout has any effect;
                // child buttons handle their own touches before this listener.
                return true;
            }
        });

    }

}
