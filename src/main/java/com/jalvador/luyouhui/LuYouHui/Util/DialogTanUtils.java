/*
 * An abstract confirm/cancel dialog that inflates dialogviewtan and shows itself at 70% of the
 * screen width as soon as it is constructed. Subclasses supply setDetermine and setCancel. The
 * cancel area runs setCancel and then closes the dialog. The confirm area only runs setDetermine,
 * so a subclass that should close on confirm calls dimss() there. setTop and setContent fill the
 * title and body of a dialog that is already visible.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

public abstract class DialogTanUtils {
    private Context context;
    private Dialog dialog;
    private View dialine;
    private RelativeLayout Determine, cancel;//确定  取消
    private TextView dialog_top_text, dialog_text;//标题  内容
    public DialogTanUtils(Context context) {
        this.context = context;
        diaLog();
    }

    /**
     * 提示框
     */
    private void diaLog() {

        View layout = LayoutInflater.from(context).inflate(
                R.layout.dialogviewtan, null);
        Determine = (RelativeLayout) layout.findViewById(R.id.Determine);
        cancel = (RelativeLayout) layout.findViewById(R.id.cancel);
        dialog_top_text = (TextView) layout.findViewById(R.id.dialog_top_text);
        dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
        dialine = layout.findViewById(R.id.dialine);
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is not cancelable, so the back key and outside taps leave it open; it closes
        // through dimss().
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.tou);
        // The window is sized and its content set after show(), so setContentView replaces the
        // layout AlertDialog installs when first shown.
        dialog.show();

        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // A 1080 px wide display gives a 756 px dialog, since the cast truncates. The
        // BitmapDrawable set next replaces the R.color.tou background.
        p.width = (int) (display.getWidth() * 0.7);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setContentView(layout);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Only logs; with the dialog not cancelable, this runs only if cancel() is called
                // in code.
                Log.e("tingzhi", "11211");
            }
        });
        setDetermineClick();
        setCancelClick();
    }

    public void setTop(String s) {
        dialog_top_text.setText(s);
    }

    public void setContent(String s) {
        dialog_text.setText(s);
    }

    /**
     * 尾部 确定
     */
    private void setDetermineClick() {
        Determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after this call; closing is left to the subclass.
                setDetermine();
            }
        });
    }
    public abstract void setDetermine();
    /**
     * 尾部 取消
     */
    private void setCancelClick() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass callback runs before the dialog is dismissed.
                setCancel();
                dimss();
            }
        });
    }

    public void dimss() {
        dialog.dismiss();
    }
    public abstract void setCancel();

}
