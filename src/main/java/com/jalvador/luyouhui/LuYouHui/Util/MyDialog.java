/*
 * Shows a loading dialog in two steps. showDialog builds it with the MyDialog style and
 * dialog_layout2, disallows closing by touching outside, and stores it in a static field. SHOW
 * then starts the avi indicator and shows that stored dialog. So SHOW acts on the most recently
 * built dialog, which need not be the instance it is called on.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.wang.avi.AVLoadingIndicatorView;
import com.jalvador.luyouhui.R;

public class MyDialog extends Dialog {
	/**上下文*/
	private Context context;
	/**
	 * Overwritten on each showDialog call and read by SHOW, so only one dialog is tracked at a
	 * time.
	 */
	private static MyDialog dialog;
	private ImageView ivProgress;
	/**
	 * 使用默认styles
	 * @param context
	 */
	public MyDialog(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * 自定义style
	 * @param context
	 * @param theme
	 */
	public MyDialog(Context context,int theme) {
		super(context,theme);
		this.context = context;
	}
	public static MyDialog showDialog(Context context) {
		dialog = new MyDialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_layout2);
		//true：点击其他区域消失 ；false:点击其他区域不消失
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public void SHOW(){
		AVLoadingIndicatorView avi= (AVLoadingIndicatorView) dialog.findViewById(R.id.avi);
		avi.show();
		dialog.show();
	}

}
