package com.jalvador.luyouhui.NewVersion.Tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of a comment's avatar; it shows its picture as a plain ImageView.
 */
public class NiceImageView extends ImageView {

    /**
     * Only the XML-inflation constructor exists, so build it from layouts, not from code.
     */
    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
