/*
 * Base for popups whose layout holds a tan_determine view and a tan_cancel view. The protected
 * constructor inflates any such layout and wires both views; the public one uses the default
 * layout and then fills its title. Each click runs the subclass's hook first and dismisses
 * afterwards, so the hook still runs while the window is showing.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

/**
 * Popup offering a task (its title) with a confirm and a cancel button; the subclass says what each
 * does. Either button closes the popup after its action.
 */
public abstract class Tan_New_PopupWindow extends PopupWindow {
    /**
     * Kept for subclasses, whose constructors fill their own views after super returns; any layout
     * passed in needs both tan_determine and tan_cancel, since both are looked up unconditionally.
     */
    protected final View menuView;

    public Tan_New_PopupWindow(Activity activity, String title) {
        this(activity, R.layout.tan_new_popupwindow);
        ((TextView) menuView.findViewById(R.id.tan_title)).setText(title);
    }

    protected Tan_New_PopupWindow(Activity activity, int layout) {
        super(activity);
        menuView = LayoutInflater.from(activity).inflate(layout, null);
        menuView.findViewById(R.id.tan_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDetermine();
                dismiss();
            }
        });
        menuView.findViewById(R.id.tan_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancel();
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen height, unlike the bottom popups, so the translucent dark background covers
        // the whole screen.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public abstract void setDetermine();

    public abstract void setCancel();
}
