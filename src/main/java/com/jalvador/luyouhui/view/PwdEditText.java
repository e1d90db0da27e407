package com.jalvador.luyouhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The pay-password box: takes up to six digits, shows them as six boxes with a dot for each digit
 * typed, and tells its listener the password once the sixth digit is in.
 */
public class PwdEditText extends EditText {
    private static final int PWD_LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputFinishListener onInputFinishListener;

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Number with password variation: a digit keyboard, and the text is hidden.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // These filters replace any set before. Non-digits are dropped, and pasted text is cut to
        // six characters.
        setFilters(new InputFilter[]{DigitsKeyListener.getInstance("0123456789"), new InputFilter.LengthFilter(PWD_LENGTH)});
        // The text is never drawn (onDraw does not call super), so a cursor would have nothing to
        // follow.
        setCursorVisible(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This fires each time the length reaches six, including when the last digit is deleted
        // and typed again. The filter keeps it from going past six.
        if (text.length() == PWD_LENGTH && onInputFinishListener != null) {
            onInputFinishListener.onInputFinish(text.toString());
        }
    }

    /** Draws the six boxes and a dot for each digit in place of the text. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Each box is a sixth of the width: a 600 px view gives 100 px boxes. The 1 px inset keeps
        // the 2 px border inside the view.
        float box = (float) getWidth() / PWD_LENGTH;
        float height = getHeight();
        int typed = getText().length();
        for (int i = 0; i < PWD_LENGTH; i++) {
            canvas.drawRect(i * box + 1, 1, (i + 1) * box - 1, height - 1, borderPaint);
            if (i < typed) {
                // The dot radius is an eighth of the smaller of box width and height: 100x80 gives
                // 10 px.
                canvas.drawCircle(i * box + box / 2, height / 2, Math.min(box, height) / 8, dotPaint);
            }
        }
    }
}
