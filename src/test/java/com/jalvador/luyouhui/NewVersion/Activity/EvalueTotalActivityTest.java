/*
 * Opens the evaluation list for a trip id passed as the "xc_id" extra and waits for the list
 * adapter to fill from the backend. Trip "1" is expected to list two evaluations, with "行程安排合理。"
 * in the first row and zwsj hidden. Trip "3" is expected to leave the list empty and show zwsj.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class EvalueTotalActivityTest extends WithBackend {

    private Activity open(String trip) {
        // The application from RuntimeEnvironment serves as the Context for the explicit intent
        // that carries the trip id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvalueTotalActivity.class).putExtra("xc_id", trip);
        return Robolectric.buildActivity(EvalueTotalActivity.class, intent).setup().get();
    }

    @Test
    public void aTripsEvaluationsAreListedNewestFirst() {
        Activity screen = open("1");
        ListView list = screen.findViewById(R.id.total_list);
        // The list fills only after the backend answers, so the test polls the adapter count;
        // getView with a null convertView inflates a fresh row to read.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("行程安排合理。", ((TextView) first.findViewById(R.id.total_conten)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.zwsj).getVisibility());
    }

    @Test
    public void aTripWithoutEvaluationsShowsNoData() {
        Activity screen = open("3");
        // The empty case waits on zwsj becoming visible, because an adapter count of 0 also holds
        // before any answer arrives.
        waitUntil(() -> screen.findViewById(R.id.zwsj).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) screen.findViewById(R.id.total_list)).getAdapter().getCount());
    }
}
