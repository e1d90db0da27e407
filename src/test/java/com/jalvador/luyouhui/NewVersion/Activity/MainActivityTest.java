/*
 * Robolectric tests of MainActivity. Tab clicks swap the visible fragment, while the middle button
 * starts the shop. Set-up also triggers a login with the stored phone and password, a version
 * check, and pop-ups, each answered by the WithBackend backend. request() and sharingReports()
 * read backend.received, the request bodies the backend took, and popup() reads the app's latest
 * PopupWindow. Waiting on a pop-up serves as the sign that start-up requests have answered.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Fragment.ThreeFragment;
import com.jalvador.luyouhui.NewVersion.Activity.NewTripDetail.NewTripDetailActivity;
import com.jalvador.luyouhui.NewVersion.Fragment.ArticleFragment;
import com.jalvador.luyouhui.NewVersion.Fragment.PersonalCenterFragment;
import com.jalvador.luyouhui.NewVersion.Fragment.TripWebViewFragment1;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, the shop button, the stored login checked again, the version check and pop-ups. */
public class MainActivityTest extends WithBackend {

    @Test
    public void eachTabShowsItsPageAndTheMiddleButtonOpensTheShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof TripWebViewFragment1);
        main.findViewById(R.id.rb_wz).performClick();
        // Idling the main looper lets the tab's fragment transaction run before shown() looks for
        // the visible fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ArticleFragment);
        main.findViewById(R.id.three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ThreeFragment);
        assertEquals("定制", ((TextView) shown(main).getView().findViewById(R.id.top_con)).getText().toString());
        main.findViewById(R.id.five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof PersonalCenterFragment);

        // The middle button starts ShopActivity instead of swapping a fragment.
        main.findViewById(R.id.two).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
    }

    @Test
    public void aStoredLoginIsCheckedAgainAndTheUsersTaskIsOffered() throws Exception {
        Account.logIn();
        // With the first popups row removed, the pop-up shown afterwards carries the share task
        // title.
        backend.table("popups").remove(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreUtil share = new SharedPreUtil(main);

        // The name reaching prefs shows the login answer was stored; the login request carried the
        // stored phone, and the level was stored as well.
        waitUntil(() -> share.getToggleString("name").equals("旅友小王"));
        assertEquals("13800000001", request("login").getString("phone"));
        assertEquals("1", share.getToggleString("level"));
        waitUntil(() -> popup() != null && popup().isShowing());
        assertEquals("分享商城，赢取鹿茸", ((TextView) popup().getContentView().findViewById(R.id.tan_title)).getText().toString());
    }

    @Test
    public void aWrongStoredPasswordChangesNothing() throws Exception {
        Account.logIn();
        // The stored password is overwritten before the screen starts, so the login at start-up
        // sends "wrong". The name stays empty because nothing from a failed login is stored.
        new SharedPreUtil(RuntimeEnvironment.getApplication()).setToggleString("passWord", "wrong");
        Robolectric.buildActivity(MainActivity.class).setup();

        waitUntil(() -> popup() != null && popup().isShowing());
        assertEquals("wrong", request("login").getString("password"));
        assertEquals("", new SharedPreUtil(RuntimeEnvironment.getApplication()).getToggleString("name"));
    }

    @Test
    public void aNewerVersionIsOfferedAndTheNoticeLeadsToItsTrip() throws Exception {
        // The first editions row gets version 2.0; the update dialog that follows must show that
        // row's notes.
        backend.table("editions").getJSONObject(0).put("app_version", "2.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString().contains("新增定制旅行"));
        waitUntil(() -> popup() != null && popup().isShowing());
        // The notice's determine button opens trip 1 through the xc_id extra and dismisses the
        // pop-up.
        popup().getContentView().findViewById(R.id.tan_determine).performClick();
        Intent trip = shadowOf(main).getNextStartedActivity();
        assertEquals(NewTripDetailActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("1", trip.getStringExtra("xc_id"));
        assertFalse(popup().isShowing());
    }

    @Test
    public void onlyTheAppsOwnShareNewsIsReportedAndOnlyWhileTheScreenLives() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The global broadcast is not reported, a local one is reported once, and after destroy a
        // local one is no longer received.
        Intent shared = new Intent("com.jalvador.luyouhui.rewfxwc");
        RuntimeEnvironment.getApplication().sendBroadcast(shared);
        assertEquals(0, sharingReports());
        LocalBroadcastManager.getInstance(main.get()).sendBroadcast(shared);
        assertEquals(1, sharingReports());
        main.destroy();
        LocalBroadcastManager.getInstance(main.get()).sendBroadcast(shared);
        assertEquals(1, sharingReports());
    }

    /**
     * Idling delivers pending local broadcasts, and the wait lets their requests finish before the
     * sharing requests are counted.
     */
    private long sharingReports() {
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(WithBackend::requestsDone);
        return backend.received.stream().filter(r -> r.optString("action").equals("sharing")).count();
    }

    /**
     * Returns the first received body with the action, so a repeated action yields its earliest
     * request; it fails the test if there is none.
     */
    private JSONObject request(String action) throws Exception {
        for (JSONObject r : backend.received) {
            if (r.optString("action").equals(action)) {
                return r;
            }
        }
        throw new AssertionError("no " + action);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
