/*
 * Tests the splash screen Welcome and the first-run guide YinDaoActivity. A returning user, with
 * the guide flag "ydy" set and every permission already granted, sees the picture the backend
 * returns and then goes on to MainActivity. With nothing granted, the splash requests the six
 * permissions in ASKED. Denying one brings up an explanation dialog, and cancelling that dialog
 * finishes the splash. On the guide's last page, its button stores "ydy" as "1" and enters the
 * main screen.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen and the first-run guide. */
public class WelcomeTest extends WithBackend {
    /**
     * The permissions Welcome requests, in the order it requests them; the refusal test compares
     * that order too.
     */
    private static final String[] ASKED = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION"};

    @Test
    public void theSplashShowsTheBackendsPictureThenAReturningUserGoesToTheMainScreen() throws Exception {
        // "ydy" "1" is the value the guide stores when left, so the splash treats the user as
        // returning and skips the guide.
        new SharedPreUtil(RuntimeEnvironment.getApplication()).setToggleString("ydy", "1");
        // Granted in advance so the splash does not stop on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        ImageView picture = welcome.findViewById(R.id.start_image);

        // peekNextStartedActivity leaves the recorded start in the queue, so
        // getNextStartedActivity below still returns it.
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(picture.getDrawable() != null);
        // The splash picture's request is the first one the backend receives.
        assertEquals("indeximg", backend.received.get(0).getString("action"));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aRefusedPermissionIsExplainedAndCancellingTheExplanationCloses() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        waitUntil(() -> shadowOf(welcome).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        assertEquals(Arrays.asList(ASKED), Arrays.asList(asked.requestedPermissions));
        // Every answer is granted except index 0, the camera, so the explanation names only 相机.
        int[] answers = new int[ASKED.length];
        Arrays.fill(answers, PackageManager.PERMISSION_GRANTED);
        answers[0] = PackageManager.PERMISSION_DENIED;
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);

        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("应用需要以下权限才能正常使用：相机。请到设置中开启。",
                ((TextView) explanation.findViewById(android.R.id.message)).getText().toString());
        explanation.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers a button click through a handler message, so the main looper is
        // idled before checking that the splash finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theGuidesLastPageEntersTheMainScreenAndIsNotShownAgain() {
        YinDaoActivity guide = Robolectric.buildActivity(YinDaoActivity.class).setup().get();

        ViewPager pages = guide.findViewById(R.id.viewpager);
        // Item 2 is the guide's third page.
        pages.setCurrentItem(2);
        // ViewPager keeps the current page and its neighbours as children in no fixed order, so
        // every child whose oneview_btn is visible gets tapped rather than one picked by index.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View enter = pages.getChildAt(i).findViewById(R.id.oneview_btn);
            if (enter.getVisibility() == View.VISIBLE) {
                enter.performClick();
            }
        }

        // The stored flag is what keeps the guide from showing on later starts.
        assertEquals("1", new SharedPreUtil(guide).getToggleString("ydy"));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
