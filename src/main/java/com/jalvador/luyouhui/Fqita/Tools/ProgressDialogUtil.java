/*
 * Wraps a spinner ProgressDialog that is shown as soon as it is constructed and hidden with
 * dialogDismiss. The back key can cancel it, but a touch outside cannot.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalvador.luyouhui.R;

/**
 *  进度框提示
 */
public class ProgressDialogUtil {

    private Context context;
    private String message;
    private ProgressDialog dialog;

    public ProgressDialogUtil(Context context, String message) {
        this.context = context;
        this.message = message;
        // The dialog is shown right away, so the context must be an Activity that can show a
        // window.
        creatDialog();
    }

    private void creatDialog() {
        dialog = new ProgressDialog(this.context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //可按返回键取消
        dialog.setCancelable(true);
        //点击空白处不取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.drawable.icon_logo58);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.show();
    }

    public void dialogDismiss() {
        dialog.dismiss();
    }
}
