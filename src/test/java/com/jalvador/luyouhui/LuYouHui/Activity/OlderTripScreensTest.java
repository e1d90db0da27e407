/*
 * Opens the older trip screens against the backend and checks the trips, tabs, reviews, plan rows
 * and pages they show. Screens are built from intents with string extras. Some values, such as the
 * trip id for reviews, come from shared preferences instead. The paging test counts
 * backend.received before and after each pull to see which requests a pull sends.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.Rows;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older trip screens show what the backend answers them. */
public class OlderTripScreensTest extends WithBackend {

    /**
     * Extras come as name, value pairs; an odd number of strings throws
     * ArrayIndexOutOfBoundsException.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aZoneListsItsTrips() {
        // The zone screen is chosen by its title, id and type extras.
        Activity screen = open(OneTripActivity.class, "biaoti", "常规专区", "id", "1", "type", "1");
        GridView trips = screen.findViewById(R.id.onetrip_list);
        waitUntil(() -> trips.getAdapter().getCount() == 1);
        assertEquals("西湖、灵隐寺、宋城",
                ((TextView) trips.getAdapter().getView(0, null, trips).findViewById(R.id.onetrip_text_2)).getText().toString());
        // The zone shows three tabs and a title grid of four entries.
        assertEquals(3, ((TabLayout) screen.findViewById(R.id.trip_tab)).getTabCount());
        assertEquals(4, ((GridView) screen.findViewById(R.id.onetrip_title1)).getAdapter().getCount());
    }

    @Test
    public void theOlderSearchListsTheTripsThatMatchWhatIsTyped() {
        Activity screen = open(SouSuoActivity.class);
        GridView trips = screen.findViewById(R.id.sousuo_list);
        ((TextView) screen.findViewById(R.id.sousuo_sou)).setText("三亚");
        waitUntil(() -> trips.getAdapter().getCount() == 1);
        assertEquals("蜈支洲岛、亚龙湾",
                ((TextView) trips.getAdapter().getView(0, null, trips).findViewById(R.id.onetrip_text_2)).getText().toString());
    }

    @Test
    public void aClassPageListsTheTripsOfItsFirstSubclass() {
        Activity screen = open(TheFirstTripPage.class, "biaoti", "国内游", "id", "1");
        RecyclerView trips = screen.findViewById(R.id.recyclerview);
        // The adapter stays null until the backend answers, so it is checked before its count.
        waitUntil(() -> trips.getAdapter() != null && trips.getAdapter().getItemCount() == 1);
        // The subclass grid lists two entries.
        assertEquals(2, ((GridView) screen.findViewById(R.id.gview3)).getAdapter().getCount());
    }

    @Test
    public void theOlderReviewListShowsATripsReviews() {
        // TotalActivity takes its trip id from the "xcid" preference.
        new SharedPreUtil(RuntimeEnvironment.getApplication()).setToggleString("xcid", "2");
        Activity screen = open(TotalActivity.class);
        ListView reviews = screen.findViewById(R.id.total_list);
        waitUntil(() -> reviews.getAdapter().getCount() == 1);
        View row = reviews.getAdapter().getView(0, null, reviews);
        assertEquals("王小明", ((TextView) row.findViewById(R.id.total_name)).getText().toString());
        assertEquals("海水很清澈。", ((TextView) row.findViewById(R.id.total_conten)).getText().toString());
        // zwsj is hidden once there are reviews.
        assertEquals(View.GONE, screen.findViewById(R.id.zwsj).getVisibility());
    }

    @Test
    public void loadingMoreReviewsAsksForTheNextPageAndStopsAtTheLast() throws Exception {
        // With the one review trip 2 already has, ten more give eleven: a first page of 10 and a
        // second page of 1.
        for (int i = 0; i < 10; i++) {
            backend.table("evaluations").put(new JSONObject().put("id", "r" + i).put("xc_id", "2").put("uid", "1")
                    .put("xc_comment", "第" + i + "条").put("time", "2025-06-01"));
        }
        new SharedPreUtil(RuntimeEnvironment.getApplication()).setToggleString("xcid", "2");
        Activity screen = open(TotalActivity.class);
        ListView reviews = screen.findViewById(R.id.total_list);
        waitUntil(() -> reviews.getAdapter().getCount() == 10);
        reviews.setSelection(9); // scrolled to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the refresh ends
        // Requests sent before the pull, so the pull's request sits at this index.
        int asked = backend.received.size();
        Rows.pullUp((View) reviews.getParent());
        waitUntil(() -> backend.received.size() > asked && requestsDone());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The review list names its page parameter "page"; the pull asks for "2".
        assertEquals("2", backend.received.get(asked).getString("page"));
        // 10 + 1 = 11 rows after the second page.
        assertEquals(11, reviews.getAdapter().getCount());
        Rows.pullUp((View) reviews.getParent());
        waitUntil(WithBackend::requestsDone);
        // A further pull after the short second page sends no new request: only the page-2 request
        // was added.
        assertEquals(asked + 1, backend.received.size());
    }

    @Test
    public void theOlderDetailShowsATripAndItsPlan() {
        Activity screen = open(TwoTripActivity.class, "biaoti", "三亚", "id", "2");
        // Five children in the plan container mean the plan is fully built.
        waitUntil(() -> ((ViewGroup) screen.findViewById(R.id.xc)).getChildCount() == 5);
        assertEquals("三亚海岛五日游", text(screen, R.id.xc_name));
        assertEquals("￥3280/人起", text(screen, R.id.xc_price));
    }

    @Test
    public void theOlderDetailShowsThePlanOfATripWithoutPictures() throws Exception {
        // An empty images field must not stop the plan; the test passes only if the five children
        // still appear.
        backend.find("trips", "id", "2").put("images", "");
        Activity screen = open(TwoTripActivity.class, "biaoti", "三亚", "id", "2");
        waitUntil(() -> ((ViewGroup) screen.findViewById(R.id.xc)).getChildCount() == 5);
    }

    @Test
    public void theRouteMapAndTheEmptyDetailOpen() {
        // Xianlutu loads its URL extra into the WebView and shows its title extra.
        Activity map = open(Xianlutu.class, "URL", "http://www.trip-host.example/map/1.html", "title", "线路图");
        assertEquals("http://www.trip-host.example/map/1.html", shadowOf((WebView) map.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("线路图", text(map, R.id.tv_title));
        // With no extras at all, the screen must still open without throwing.
        open(TripDetailsActivity.class);
    }

    @Test
    public void theOlderMainScreenAsksForTripClassesAndTurnsItsPages() {
        Activity screen = open(MyOrders.class);
        // optString answers "" for a request without action, so such requests simply do not match.
        waitUntil(() -> backend.received.stream().anyMatch(r -> "sanxiang".equals(r.optString("action"))));
        // Tapping lin_5 turns the pager to index 4, its fifth page.
        screen.findViewById(R.id.lin_5).performClick();
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.mViewpager)).getCurrentItem());
    }
}
