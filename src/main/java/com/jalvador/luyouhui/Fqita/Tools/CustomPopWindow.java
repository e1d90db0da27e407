/*
 * Builds and shows a focusable PopupWindow through a builder that writes straight into one
 * CustomPopWindow. The private constructor makes create() the only way to get one, and create()
 * runs build(), so showAtLocation and dissmiss always find popupWindow set. When backgroundDark is
 * on, showing lowers the activity window's alpha to bgDarkAlpha. The dismiss listener that build()
 * installs brings the alpha back to 1 before it calls the caller's listener.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by a builder: its content view, size, soft input mode, a dismiss listener
 * and, when asked, a darkened screen behind it while it shows.
 */
public class CustomPopWindow {
    private final Activity activity;
    private View contentView;
    /**
     * These WRAP_CONTENT sizes are used when size() is never called.
     */
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private boolean backgroundDark;
    private float bgDarkAlpha = 0.7f;
    /**
     * -1 means no mode was chosen, and build() then leaves the PopupWindow's own default in place.
     */
    private int softInputMode = -1;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;

    private CustomPopWindow(Activity activity) {
        this.activity = activity;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    private CustomPopWindow build() {
        // The view and size are read only here, so calling setView or size on the builder after
        // create() changes nothing. backgroundDark and bgDarkAlpha are read at show and dismiss
        // time, so later builder calls to them do take effect.
        popupWindow = new PopupWindow(contentView, width, height, true);
        // A transparent background; on older platform versions a PopupWindow needs a background
        // before a touch outside it will dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (backgroundDark) {
                    setWindowAlpha(1f);
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow window;

        public PopupWindowBuilder(Activity activity) {
            window = new CustomPopWindow(activity);
        }

        public PopupWindowBuilder setView(View view) {
            window.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            window.width = width;
            window.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            window.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            window.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int mode) {
            window.softInputMode = mode;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            window.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return window.build();
        }
    }
}
