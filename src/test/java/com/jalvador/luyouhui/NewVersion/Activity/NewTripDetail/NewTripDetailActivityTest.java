/*
 * Checks the trip detail screen for trip "1": the banner, the title and price, the package tabs,
 * the day-by-day plan and the links to booking and to evaluations. open() waits until the title is
 * filled and trip_total holds two children, which is taken as the sign that loading has finished.
 * Switching the package tab rewrites the plan rows in place. Booking needs a login; without one,
 * the booking tap opens LoginActivity. The older TripDetailActivity is checked too, with the trip
 * passed under "id".
 */
package com.jalvador.luyouhui.NewVersion.Activity.NewTripDetail;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.NewVersion.Activity.CalendarPageActivity;
import com.jalvador.luyouhui.NewVersion.Activity.EvalueTotalActivity;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.TripDetailActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewTripDetailActivityTest extends WithBackend {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTripDetailActivity.class).putExtra("xc_id", "1");
        Activity screen = Robolectric.buildActivity(NewTripDetailActivity.class, intent).setup().get();
        // Both conditions are needed, because the title and the two trip_total children may be
        // filled at different times.
        waitUntil(() -> text(screen, R.id.miao_tv_1).length() > 0 && ((ViewGroup) screen.findViewById(R.id.trip_total)).getChildCount() == 2);
        return screen;
    }

    @Test
    public void aTripShowsItsPackagesPlanAndEvaluationsAndGoesOnToBooking() {
        Account.logIn();
        // Sets the stored level to "1" alongside the login before the screen opens, since the
        // screen is built after these preferences are in place.
        new SharedPreUtil(RuntimeEnvironment.getApplication()).setToggleString("level", "1");
        Activity screen = open();
        assertEquals("杭州西湖三日游", text(screen, R.id.miao_tv_1));
        assertEquals("1280", text(screen, R.id.miao_tv_2));
        ViewGroup banner = screen.findViewById(R.id.viewpager1);
        // The banner's first child is the ViewPager, which is expected to hold two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("(可抵扣鹿茸：100)", text(screen, R.id.miao_tv_3));
        TabLayout packages = screen.findViewById(R.id.tabLayout);
        assertEquals(2, packages.getTabCount());
        ViewGroup plan = screen.findViewById(R.id.xc);
        // The plan is expected to show three day rows, and the child at index 1 holds the second
        // day's sights.
        assertEquals(3, plan.getChildCount());
        assertEquals("灵隐寺 龙井村", ((TextView) plan.getChildAt(1).findViewById(R.id.xingcheng)).getText().toString());

        // Selecting the second package rewrites the existing plan views in place, so the plan
        // reference taken earlier still reads the new text.
        packages.getTabAt(1).select();
        assertEquals("灵隐寺 法喜寺", ((TextView) plan.getChildAt(1).findViewById(R.id.xingcheng)).getText().toString());
        screen.findViewById(R.id.Tobuy).performClick();
        Intent booking = shadowOf(screen).getNextStartedActivity();
        assertEquals(CalendarPageActivity.class.getName(), booking.getComponent().getClassName());
        // The booking intent carries strings for the selected second package: taocan_id "102",
        // subscribe "true" and z_money "500".
        assertEquals("102", booking.getStringExtra("taocan_id"));
        assertEquals("true", booking.getStringExtra("subscribe"));
        assertEquals("500", booking.getStringExtra("z_money"));

        // seroll_2 opens the evaluation list for the same trip id, which is passed on as "xc_id".
        screen.findViewById(R.id.seroll_2).performClick();
        Intent evaluations = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvalueTotalActivity.class.getName(), evaluations.getComponent().getClassName());
        assertEquals("1", evaluations.getStringExtra("xc_id"));
    }

    @Test
    public void bookingWithoutALoginGoesToTheLogIn() {
        Activity screen = open();
        screen.findViewById(R.id.Tobuy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOlderDetailShowsTheTripItsCallerNames() {
        // The older screen takes the trip under the "id" extra rather than "xc_id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class).putExtra("id", "2");
        Activity screen = Robolectric.buildActivity(TripDetailActivity.class, intent).setup().get();
        // The two waits are separate, because trip_total and the title may fill at different
        // times; the plan is then expected to show five days.
        waitUntil(() -> ((ViewGroup) screen.findViewById(R.id.trip_total)).getChildCount() == 1);
        waitUntil(() -> text(screen, R.id.miao_tv_1).equals("三亚海岛五日游"));
        assertEquals(5, ((ViewGroup) screen.findViewById(R.id.xc)).getChildCount());
    }
}
