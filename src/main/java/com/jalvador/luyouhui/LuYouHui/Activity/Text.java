/*
 * Loads the rotaterepeat animation resource and starts it on the image view as soon as the screen
 * is created.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.R;

public class Text extends BaseActivity{

    private ImageView mAnimationView;
    private Animation mAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);
        mAnimationView = (ImageView) findViewById(R.id.animation);
        // The loaded Animation is kept in a field, and its timing and repeat behaviour come
        // entirely from the rotaterepeat resource.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat);
        mAnimationView.startAnimation(mAnimation);
    }
}
