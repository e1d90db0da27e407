package com.jalvador.luyouhui.Fqita.BanBenXiaZai;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The horizontal bar that shows how far the new version's download has come. */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Passing the horizontal style as the default keeps the bar flat and showing progress even
        // when the layout sets no style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
