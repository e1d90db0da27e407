/*
 * A prompt dialog built from the same dialogviewtan layout and the same show-then-size steps,
 * shown on construction at 70% of the display width. Unlike the confirm variant, it makes the
 * cancel area and the dialine view visible. Both buttons call their subclass callback and then
 * dismiss the dialog, so subclasses need not call dimss() themselves. Call setTop and setContent
 * after construction to fill the visible dialog's title and body.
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

/*
* 提示框
* */
public abstract  class DialogTiUtils {
    private Context context;
    private RelativeLayout Determine,cancel;//确定  取消
    private TextView dialog_top_text,dialog_text;//标题  内容
    private View dialine;
    private Dialog dialog;

    public DialogTiUtils(Context context){
        this.context = context;
        diaLog();
    }
    /**
     * 提示框
     */
    private void diaLog() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialogviewtan, null);
        Determine = (RelativeLayout) layout.findViewById(R.id.Determine);
        cancel = (RelativeLayout) layout.findViewById(R.id.cancel);
        // Both views are set visible here, so the layout's default visibility for them does not
        // matter in this dialog.
        cancel.setVisibility(View.VISIBLE);
        dialog_top_text = (TextView)layout.findViewById(R.id.dialog_top_text);
        dialog_text = (TextView)layout.findViewById(R.id.dialog_text);
        dialine = (View)layout.findViewById(R.id.dialine);
        dialine.setVisibility(View.VISIBLE);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.tou);
        // show() comes first so that the attributes and content view set below apply to the window
        // that is already showing.
        dialog.show();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // A display 1000 px wide yields a dialog 700 px wide, with the fraction truncated.
        p.width = (int) (display.getWidth() * 0.7);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setContentView(layout);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("tingzhi","11211");
            }
        });
        setDetermineClick();
        setCancelClick();
    }

    /**
     * 设置标题
     * @param s
     */
    public void setTop(String s){
        dialog_top_text.setText(s);
    }
    /**
     * 设置内容
     * @param s
     */
    public void setContent(String s){
        dialog_text.setText(s);

    }

    /**
     * 尾部 确定
     */
    private void setDetermineClick() {
        Determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDetermine();
                // Runs after setDetermine, so the callback can still read dialog views before the
                // dialog closes.
                dimss();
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
                setCancel();
                // Same order as confirm: the subclass callback runs first, then the dialog is
                // dismissed.
                dimss();
            }
        });
    }
    public abstract void setCancel();

    public void dimss(){
        dialog.dismiss();
    }
}
