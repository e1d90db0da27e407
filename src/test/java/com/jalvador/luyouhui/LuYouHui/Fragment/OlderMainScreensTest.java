/*
 * Robolectric tests that host each older fragment in a fresh FragmentActivity and check what the
 * views show once the WithBackend backend has answered, and what a tap starts. show() creates a
 * new host on every call and stores it in the shared field, so each shadowOf(host) check reads the
 * activity of the fragment shown last. Tests wait on a view that is filled last before they assert
 * on the other views. Tests that need a user call Account.logIn() before showing the fragment.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Fragment.FourFragment;
import com.jalvador.luyouhui.LuYouHui.Activity.OneTripActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The older main screens show what the backend returns for them. */
public class OlderMainScreensTest extends WithBackend {
    /**
     * Activity made by the latest show(); a second show() replaces it, so started-activity checks
     * must come before the next show.
     */
    private FragmentActivity host;

    @Test
    public void theOlderHomeShowsCategoriesNoticesAndTripsByGrade() {
        OneFragment home = show(new OneFragment());
        GridView categories = home.getView().findViewById(R.id.gview);
        GridView basic = home.getView().findViewById(R.id.one_a_list);
        // The assertions that follow run only after this wait, so they read views already filled
        // from the backend instead of empty adapters.
        waitUntil(() -> basic.getAdapter().getCount() == 1);

        assertEquals(2, categories.getAdapter().getCount());
        ViewPager pager = home.getView().findViewById(R.id.gonggao);
        View notices = pager.getChildAt(0);
        assertEquals("春节出行安排", ((TextView) notices.findViewById(R.id.gong_one)).getText().toString());
        // Moving the pager on by one page and then idling the main looper lets any page change the
        // move scheduled run. With a single notice, the first page must still sit unshifted, with
        // a translation of 0.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false); // as the notice banner turns it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, notices.getTranslationY(), 0f); // the one page of notices still shows
        // The adapter builds a fresh view for category 0, and the click starts the trip list. The
        // intent is read from the host, with the category's title in the "biaoti" extra.
        categories.getAdapter().getView(0, null, categories).performClick();
        Intent trips = shadowOf(host).getNextStartedActivity();
        assertEquals(OneTripActivity.class.getName(), trips.getComponent().getClassName());
        assertEquals("国内游", trips.getStringExtra("biaoti"));
    }

    /** Before its banners come, a tap on a placeholder opens nothing; with no notices the home goes on to its trips. */
    @Test
    public void theOlderHomeGoesOnWithoutBannersOrNotices() {
        // The backend's notices table is emptied in place, one front row at a time, before the
        // home is created.
        JSONArray notices = backend.table("notices");
        while (notices.length() > 0) {
            notices.remove(0);
        }
        OneFragment home = show(new OneFragment());
        // The first banner placeholder is selected by direct call before any banner data has
        // arrived; the following check expects no activity to start.
        home.onSelectItem(0, 1); // the banner's first placeholder is tapped
        assertNull(shadowOf(host).getNextStartedActivity());
        GridView basic = home.getView().findViewById(R.id.one_a_list);
        // Reaching one grade row proves that loading carried on past the empty notices.
        waitUntil(() -> basic.getAdapter().getCount() == 1);
    }

    @Test
    public void theOlderCentreShowsTheUsersBalancesFromTheBackend() {
        Account.logIn();
        FiveFragment centre = show(new FiveFragment());
        // Waiting for the first balance means the backend answer has arrived; the second balance
        // is then read without waiting.
        waitUntil(() -> text(centre, R.id.four_3).equals("50"));
        assertEquals("200", text(centre, R.id.four_1));
    }

    @Test
    public void theOldestCentreShowsAMembersLatestShopOrderAndAPartnersTip() {
        Account.logIn();
        FourFragment member = show(new FourFragment());
        waitUntil(() -> text(member, R.id.shop_det_tv_1).equals("已发货"));
        assertEquals("名称：长白山鹿茸片   数量：1   ", text(member, R.id.shop_det_tv_3));

        // Setting the "qufen" toggle to "1" through the current host's prefs changes what the next
        // FourFragment loads: a marquee of tips instead of the shop order.
        new SharedPreUtil(host).setToggleString("qufen", "1");
        MarqueeView tips = show(new FourFragment()).getView().findViewById(R.id.marqueeView1);
        waitUntil(() -> tips.getChildCount() > 0);
        assertEquals("会员积分规则调整", ((TextView) tips.getChildAt(0)).getText().toString());
    }

    @Test
    public void theOlderTripPageShowsTheBackendsBanners() {
        AFragment2 page = show(new AFragment2());
        // The Banner's first child is taken as its pager; that pager's adapter stays null until
        // the banners have come.
        ViewPager banner = (ViewPager) ((Banner) page.getView().findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null);
        assertEquals(1, banner.getAdapter().getCount());
    }

    /**
     * The activity is built and set up (created, started, resumed), and commitNow adds the
     * fragment synchronously, so getView() is non-null on return.
     */
    private <F extends Fragment> F show(F fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Reads the text of a TextView inside the fragment's view; it throws if the fragment has no
     * view or the id is missing.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
