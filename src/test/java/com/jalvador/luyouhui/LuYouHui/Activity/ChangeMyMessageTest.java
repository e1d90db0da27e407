/*
 * Edits the name and account on ChangeMyMessage and checks the saved values through SharedPreUtil
 * right after the click, with no wait. The avatar path stored beforehand must survive a save made
 * without a new picture.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.widget.EditText;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older account-info screen keeps what it edits on the device. */
public class ChangeMyMessageTest extends WithBackend {

    @Test
    public void theEditedNameAndAccountAreKept() {
        SharedPreUtil share = new SharedPreUtil(RuntimeEnvironment.getApplication());
        share.setToggleString("path", "/sdcard/head.jpg"); // an avatar picked before
        Activity screen = Robolectric.buildActivity(ChangeMyMessage.class).setup().get();
        ((EditText) screen.findViewById(R.id.name)).setText("王小明");
        ((EditText) screen.findViewById(R.id.phone)).setText("13800000001");
        screen.findViewById(R.id.tv_save).performClick();
        // Saving finishes the screen and confirms with a toast at once. The name goes to usename
        // and the account to useAccountName.
        assertTrue(screen.isFinishing());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("王小明", share.getToggleString("usename"));
        assertEquals("13800000001", share.getToggleString("useAccountName"));
        assertEquals("/sdcard/head.jpg", share.getToggleString("path")); // no new picture was picked
    }
}
