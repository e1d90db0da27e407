/*
 * An empty custom View with only the single-context constructor.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.content.Context;
import android.view.View;

public class CustomCalendar extends View{

    public CustomCalendar(Context context) {
        super(context);
    }
}
