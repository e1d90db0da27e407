/*
 * Covers two trip-browsing screens against the test backend. In TripSearchActivity, typing a city
 * into the search box lists the matching trips, and tapping one starts NewTripDetailActivity with
 * the trip id in "xc_id". TripClassificationActivity is opened with a title, a first-level class
 * id ("one_id") and "twoid" "0". It shows that class's sub-classes in one grid and its trips in
 * another. Choosing a sub-class reloads the trip grid, and the request made for it carries the
 * sub-class id as "fl_id".
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvador.luyouhui.NewVersion.Activity.NewTripDetail.NewTripDetailActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TripSearchActivityTest extends WithBackend {

    /**
     * Reads the text of a TextView inside a row or grid cell built by an adapter.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aSearchListsTheBackendsTripsAndOpensOne() {
        Activity screen = Robolectric.buildActivity(TripSearchActivity.class).setup().get();
        ((AutoCompleteTextView) screen.findViewById(R.id.sousuo_sou)).setText("杭州");
        GridView list = screen.findViewById(R.id.sousuo_list);
        // The search answer arrives asynchronously, so the row is read only once the adapter holds
        // the single match.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("杭州西湖三日游", text(row, R.id.onetrip_text));
        assertEquals("3天2晚", text(row, R.id.onetrip_det));
        assertEquals("上海", text(row, R.id.didian));

        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewTripDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("xc_id"));
    }

    @Test
    public void aClassOfTripsListsItsClassesAndTheTripsOfTheChosenOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripClassificationActivity.class)
                .putExtra("biaoti", "国内游").putExtra("one_id", "1").putExtra("twoid", "0");
        Activity screen = Robolectric.buildActivity(TripClassificationActivity.class, intent).setup().get();
        GridView classes = screen.findViewById(R.id.onetrip_title1);
        GridView trips = screen.findViewById(R.id.onetrip_list);
        // With "twoid" "0" the trip grid holds both trips of the class; the classes grid is read
        // only after that wait.
        waitUntil(() -> trips.getAdapter().getCount() == 2);
        assertEquals(3, classes.getAdapter().getCount());
        assertEquals("华南", text(classes.getAdapter().getView(2, null, classes), R.id.text3));

        // Position 2 is the third sub-class, "华南", checked just above.
        classes.getAdapter().getView(2, null, classes).performClick();
        // The trip grid narrows from two trips to the one under the chosen sub-class.
        waitUntil(() -> trips.getAdapter().getCount() == 1);
        assertEquals("三亚海岛五日游", text(trips.getAdapter().getView(0, null, trips), R.id.onetrip_text));
        // backend.received keeps requests in arrival order, so its last entry is the one made for
        // the tap, and "12" is the id that sub-class carries in the backend data.
        assertEquals("12", backend.received.get(backend.received.size() - 1).optString("fl_id"));
    }
}
