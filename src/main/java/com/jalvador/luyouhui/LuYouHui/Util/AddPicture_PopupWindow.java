/*
 * Builds a full-width popup menu from the addpicture_popupwindow layout with camera, photo album
 * and cancel buttons. The caller's listener gets clicks from the first two buttons, so it must
 * tell them apart by view id and dismiss the popup itself if needed. Cancel, or a tap above
 * pop_layout, dismisses the popup here. The caller still has to show it.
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

public class AddPicture_PopupWindow extends PopupWindow {

    private Button camera, photoAlbum,cancel;
    private View mMenuView;


    public AddPicture_PopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout's root size attributes are not applied; the width and
        // height set below decide the popup size.
        mMenuView = inflater.inflate(R.layout.addpicture_popupwindow, null);


        camera = (Button) mMenuView.findViewById(R.id.camera);
        photoAlbum = (Button) mMenuView.findViewById(R.id.photo_album);
        cancel = (Button) mMenuView.findViewById(R.id.cancel);
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置按钮监听
        camera.setOnClickListener(itemsOnClick);
        photoAlbum.setOnClickListener(itemsOnClick);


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

                // getTop() is measured from pop_layout's parent, while getY() is measured from
                // mMenuView. For example, with a top of 600, lifting a finger at y 400 dismisses
                // the popup and at y 700 does nothing.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches this view, so only the dismiss
                // rule above reacts. Touches on the buttons are consumed by the buttons first.
                return true;
            }
        });

    }

}
