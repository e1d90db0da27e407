/*
 * Submits feedback from FeedbackActivity and checks the row stored in the backend's feedback
 * table. The row holds the user's phone as uid, the picked kind as title and the typed text as
 * neirong.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Activity;
import android.widget.EditText;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class FeedbackActivityTest extends WithBackend {

    @Test
    public void theChosenKindAndTextAreStoredUnderTheUser() throws Exception {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Tapping tv_3 picks the kind, and the stored title shows this entry maps to the
        // new-feature-suggestion category.
        screen.findViewById(R.id.tv_3).performClick();
        ((EditText) screen.findViewById(R.id.et_1)).setText("希望增加更多海岛线路");
        screen.findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JSONObject feedback = backend.table("feedback").getJSONObject(0);
        assertEquals(Account.PHONE, feedback.getString("uid"));
        assertEquals("新功能建议", feedback.getString("title"));
        assertEquals("希望增加更多海岛线路", feedback.getString("neirong"));
    }
}
