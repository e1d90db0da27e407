/*
 * An empty activity that adds nothing to AppCompatActivity's default behaviour.
 */
package com.jalvador.luyouhui.Etongyong;

import android.support.v7.app.AppCompatActivity;

public class ChongZhiActivity extends AppCompatActivity {

}
