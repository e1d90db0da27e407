/*
 * A generic dialog wrapper around any layout id. The layout is inflated at construction but the
 * dialog is not shown yet. Callers use getView() to reach the layout's views, take the window
 * attributes from window() (80% of the display width), adjust them if needed, and pass them to
 * show().
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class DialogUtil {
    private Context context;
    private Dialog dialog;
    private View layout;

    public DialogUtil(Context context, int id) {
        this.context = context;
        diaLog(id);
    }

    /**
     * @param id 界面
     */
    private void diaLog(int id) {
        layout = LayoutInflater.from(context).inflate(id, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        // Makes outside taps close the dialog even though setCancelable(false) comes first.
        dialog.setCanceledOnTouchOutside(true);//点击外部消失

    }

    /**
     * 设置属性
     *
     * @return 窗口属性
     */
    public WindowManager.LayoutParams window() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // For example, a 1080 px display gives 864 px; the height stays as the window already had
        // it.
        p.width = (int) (display.getWidth() * 0.8);
        return p;
    }

    /**
     * 显示
     *
     * @param p 属性
     */
    public void show(WindowManager.LayoutParams p) {
        dialog.show();
        dialog.getWindow().setAttributes(p);
        // Clearing this flag lets the soft keyboard appear for input fields in the custom layout.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许弹出输入法
        dialog.getWindow().setContentView(layout);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    public void dimss() {
        dialog.dismiss();
    }

    public View getView() {
        // The layout exists from construction on, so views can be looked up and filled before
        // show().
        return layout;
    }
}
