/*
 * Drives the contract signature pad in a Robolectric-built NewOrderDialogActivity_1 with synthetic
 * touch events. It then checks that the confirm button refuses once the pad has been cleared.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SignatureDialogTest extends WithBackend {

    /**
     * Builds one MotionEvent whose down time and event time both come from the uptime clock, and
     * passes it to the view's dispatchTouchEvent so the pad receives it like a real touch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The contract's signature dialog refuses to confirm until something is signed; clearing takes the signature away. */
    @Test
    public void confirmingNeedsASignatureAndClearingRemovesIt() {
        NewOrderDialogActivity_1 dialog = Robolectric.buildActivity(NewOrderDialogActivity_1.class).setup().get();
        LinePathView pad = dialog.findViewById(R.id.pathview);
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 40);
        touch(pad, MotionEvent.ACTION_UP, 90, 80);
        assertTrue(pad.getTouched());

        // Clearing comes before confirming. The toast and the still-open dialog show that a
        // cleared pad counts as unsigned, even though getTouched was true a moment earlier.
        dialog.findViewById(R.id.bt_clean).performClick();
        dialog.findViewById(R.id.bt_jiedan).performClick();
        assertEquals("您没有签名~", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
    }
}
