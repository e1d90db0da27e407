/*
 * A screen with two text links, each opening another activity: choose_near opens DiTuShow and
 * already_have opens AddLXGWActivity.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.R;

/*
选择旅行顾问页面
 */
public class ChooseLvXingGuWen extends BaseActivity{
 private TextView already_have;
 private TextView choose_near;
 /**
  * Set to the newest instance in onCreate and never cleared here, so other code can reach this
  * screen through it.
  */
 public static ChooseLvXingGuWen activityInstance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooselvxingguwen);
        activityInstance=this;
        already_have=(TextView)findViewById(R.id.already_have);
        choose_near=(TextView)findViewById(R.id.choose_near);
       // Neither click finishes this screen, so it stays on the back stack beneath the one it
       // opens.
       choose_near.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent1=new Intent(ChooseLvXingGuWen.this,DiTuShow.class);
               startActivity(intent1);
           }
       });
       already_have.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent2=new Intent(ChooseLvXingGuWen.this,AddLXGWActivity.class);
               startActivity(intent2);
           }
       });
    }
}
