package com.jalvador.luyouhui.NewVersion.Tool.PopNotice;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.LuYouHui.Util.Tan_New_PopupWindow;
import com.jalvador.luyouhui.R;

/**
 * The notice that pops up over the main screen: its picture; a tap on the picture goes where the notice
 * points (the subclass's setDetermine), the close button dismisses it (setCancel). Either closes the popup,
 * as in Tan_New_PopupWindow.
 */
public abstract class PopNewNotice extends Tan_New_PopupWindow {

    public PopNewNotice(Activity activity, String images) {
        super(activity, R.layout.pop_new_notice);
        // tan_determine in this layout is an ImageView, or the cast fails; Glide loads the images
        // address into it.
        Glide.with(activity).load(images).into((ImageView) menuView.findViewById(R.id.tan_determine));
    }
}
