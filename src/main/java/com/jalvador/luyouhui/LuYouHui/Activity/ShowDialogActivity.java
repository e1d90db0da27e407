/*
 * Shows an agree or disagree dialog over its own layout, which the user cannot cancel. Disagreeing
 * opens DaijiaXieYi and agreeing opens ShenFenRenZheng, and either choice finishes this activity.
 * The back key is swallowed so the user has to pick one.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.R;

public class ShowDialogActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setdialogactivity);

        //创建dialog对象弹出框
        final AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        // The dialog's layout is inflated with no parent; the two choices are text views inside
        // it.
        View alertDialogView= View.inflate(this,R.layout.alertdialog,null);

        TextView aggre= (TextView) alertDialogView.findViewById(R.id.aggre);
        TextView noaggre= (TextView) alertDialogView.findViewById(R.id.noaggre);

        noaggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShowDialogActivity.this,DaijiaXieYi.class));
                finish();
            }
        });

        aggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShowDialogActivity.this,ShenFenRenZheng.class));
                finish();
            }
        });
        alertDialogBuilder.setView(alertDialogView);
        final AlertDialog dialog=alertDialogBuilder.create();

        // With cancelling off, neither the back key nor a touch outside closes the dialog; only
        // the two choices lead away.
        dialog.setCancelable(false);
        dialog.show();
        //获取屏幕大小
        Point point=new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        //为弹出框指定宽高
        dialog.getWindow().setLayout(point.x,point.y/4);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key marks it as handled, so the activity is not closed by
        // it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://禁用返回键
                return true;
            case KeyEvent.ACTION_UP:
                break;
        }
        // Every other key returns false without calling super, which reports it as not handled
        // here.
        return false;
    }
}
