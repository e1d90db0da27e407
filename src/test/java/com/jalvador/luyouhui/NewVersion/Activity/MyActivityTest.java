/*
 * Checks the profile screen for a logged-in user. It loads the profile from the backend and shows
 * it, saves edited fields back to the users row, refuses a blank nickname without sending
 * anything, and turns a camera result into the head picture. The test waits for the nickname to be
 * filled as the sign that loading has finished. The camera test writes the picture file itself, at
 * the path named by the intent's EXTRA_OUTPUT, before it delivers the result.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

public class MyActivityTest extends WithBackend {

    /**
     * text and checked cast the found view, so they only suit TextView and RadioButton ids.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void theProfileIsShownThenSavedAsEdited() throws Exception {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The fields are empty until the backend answers, so a non-empty nickname is taken as the
        // sign that the profile has loaded.
        waitUntil(() -> text(screen, R.id.my_nick).length() > 0);
        assertEquals("旅友小王", text(screen, R.id.my_nick));
        assertEquals("北京市 北京市 朝阳区", text(screen, R.id.my_address));
        assertTrue(checked(screen, R.id.my_man));
        assertTrue(checked(screen, R.id.my_country));

        ((EditText) screen.findViewById(R.id.my_nick)).setText("小王去旅行");
        // After the edit, the saved row must show sex "2" for my_woman and liketrip "1" for
        // my_nearby.
        screen.findViewById(R.id.my_woman).performClick();
        screen.findViewById(R.id.my_nearby).performClick();
        screen.findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = backend.find("users", "phone", Account.PHONE);
        assertEquals("小王去旅行", user.getString("username"));
        assertEquals("2", user.getString("sex"));
        assertEquals("1", user.getString("liketrip"));
    }

    @Test
    public void aProfileWithoutNicknameIsNotSent() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitUntil(() -> text(screen, R.id.my_nick).length() > 0);
        // The count is taken after loading, so the final check covers only requests caused by the
        // submit tap.
        int asked = backend.received.size();
        ((EditText) screen.findViewById(R.id.my_nick)).setText(" ");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(asked, backend.received.size());
    }

    @Test
    public void aPictureTakenWithTheCameraBecomesTheHeadPicture() throws Exception {
        Account.logIn();
        // Marks external storage as mounted before the screen opens, so that the camera path is
        // used and a picture file can be written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity screen = Robolectric.buildActivity(MyActivity.class).setup().get();
        screen.findViewById(R.id.my_head).performClick();
        // The head tap opens a popup, and its camera entry starts the capture for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes an 8 by 8 PNG at the file the output Uri names, in the external storage
        // directory, so a real image exists when the result comes back.
        File picture = new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result data is null, so the screen must read the picture from the output Uri it
        // chose itself, not from the returned intent.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored img is expected to be the upload's prefix followed by the picture's own file
        // name.
        assertEquals("http://img.example/" + picture.getName(), backend.find("users", "phone", Account.PHONE).getString("img"));
    }
}
