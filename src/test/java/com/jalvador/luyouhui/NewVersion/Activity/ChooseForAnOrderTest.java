/*
 * Covers the pickers an order uses. The travellers picker and the address list each take a type
 * extra. In mode 0, a checked or tapped entry goes back to the caller with a fixed result code. In
 * mode 1, an entry can be deleted once the dialog confirms it, which removes the backend row. The
 * invoice list returns the tapped invoice's title and id. Each list is read only after its adapter
 * holds the expected number of rows.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pickers an order opens: travellers, an address, an invoice; each lists what the backend holds. */
public class ChooseForAnOrderTest extends WithBackend {

    @Before
    public void logIn() throws Exception {
        Account.logIn();
        // Adds a second traveller for user 1, so the picker lists two rows with this one at
        // position 1.
        backend.table("travellers").put(new JSONObject().put("id", "2").put("uid", "1").put("relname", "李四")
                .put("card", "440106201001011234").put("phone", "13900000002").put("status", "2"));
    }

    private static <T extends Activity> T open(Class<T> type, String mode) {
        // The type extra chooses between picking (0) and managing (1) in these tests.
        return Robolectric.buildActivity(type, new Intent().putExtra("type", mode)).setup().get();
    }

    private View row(ListView list, int position, int rows) {
        // Waits until the adapter holds the expected count, then builds the row at the given
        // position.
        waitUntil(() -> list.getAdapter().getCount() == rows);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theCheckedTravellersGoBack() {
        ChooseTravlepeople screen = open(ChooseTravlepeople.class, "0");
        row(screen.findViewById(R.id.listview), 1, 2).findViewById(R.id.select).performClick();
        // top_right sends the checked travellers back.
        screen.findViewById(R.id.top_right).performClick();

        ShadowActivity result = shadowOf(screen);
        // Result code 11 carries the list under datalist. The one checked traveller comes back
        // with its status of 2 in tv_4.
        assertEquals(11, result.getResultCode());
        @SuppressWarnings("unchecked")
        List<TravelingItem> chosen = (List<TravelingItem>) result.getResultIntent().getSerializableExtra("datalist");
        assertEquals(1, chosen.size());
        assertEquals("李四", chosen.get(0).getTitle());
        assertEquals("2", chosen.get(0).getTv_4());
    }

    @Test
    public void aTravellerDeletedInThePickerLeavesIt() {
        ChooseTravlepeople screen = open(ChooseTravlepeople.class, "1");
        row(screen.findViewById(R.id.listview), 1, 2).findViewById(R.id.deletetravlepeople).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Determine).performClick();
        waitUntil(() -> ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount() == 1);
        // The confirmed delete removes the row from the backend's travellers table.
        assertEquals(null, backend.find("travellers", "relname", "李四"));
    }

    @Test
    public void theTappedAddressGoesBack() {
        AddressListActivity screen = open(AddressListActivity.class, "0");
        row(screen.findViewById(R.id.addresslist_view), 0, 1).performClick();

        // Tapping an address returns it with result code 291, with the region text in tv_3 and the
        // street line in tv_4.
        assertEquals(291, shadowOf(screen).getResultCode());
        TravelingItem address = (TravelingItem) shadowOf(screen).getResultIntent().getSerializableExtra("address");
        assertEquals("北京市北京市朝阳区", address.getTv_3());
        assertEquals("建国路1号", address.getTv_4());
    }

    @Test
    public void anAddressDeletedInTheListLeavesIt() {
        AddressListActivity screen = open(AddressListActivity.class, "1");
        row(screen.findViewById(R.id.addresslist_view), 0, 1).findViewById(R.id.deletetravlepeople).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Determine).performClick();
        // Deleting the only address empties the addresses table.
        waitUntil(() -> backend.table("addresses").length() == 0);
    }

    @Test
    public void theTappedInvoiceGoesBack() {
        MyInvoiceActivity screen = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.noticeRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no item views before it is measured and laid out. It is therefore
        // given a 480 by 800 layout by hand before row 0 is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getLayoutManager().findViewByPosition(0).performClick();

        // The invoice goes back with result code 22222, along with its title and its id.
        assertEquals(22222, shadowOf(screen).getResultCode());
        assertEquals("王小明", shadowOf(screen).getResultIntent().getStringExtra("title"));
        assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("id"));
    }
}
