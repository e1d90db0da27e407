package com.jalvador.luyouhui.NewVersion.Tool.PopNotice;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.R;

/**
 * The notice that pops up over the main screen: its picture; a tap on the picture goes where the notice
 * points (the subclass's setDetermine), the close button dismisses it (setCancel). Either closes the popup.
 */
public abstract class PopNewNotice extends PopupWindow {

    public PopNewNotice(Activity activity, String images) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_new_notice, null);
        ImageView image = (ImageView) view.findViewById(R.id.notice_image);
        Glide.with(activity).load(images).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDetermine();
                dismiss();
            }
        });
        view.findViewById(R.id.notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancel();
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public abstract void setDetermine();

    public abstract void setCancel();
}
