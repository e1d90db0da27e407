/*
 * Robolectric tests of the logged-in CommonInformation screen, whose ViewPager holds three lists:
 * tab 0 travellers, tab 1 addresses, tab 2 invoices. Each test switches tab, opens the add form
 * with the top-right button, fills it, saves, and checks the new row. It then edits that row,
 * deletes it through the confirm dialog, and checks the backend table. next() turns each started
 * intent into a real form; save() waits for the form to finish and pauses and resumes the list
 * screen; row() waits for the expected row count and lays the list out before it reads a row.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.LYH.Activity.InvoiceActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.AddressActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.AddtravlpeopleActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.RegionActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.Rows;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The saved information screen: travellers, addresses and invoices, each listed, added, edited and deleted. */
public class CommonInformationTest extends WithBackend {
    /**
     * The controller is kept, not just the activity, so save() can drive pause and resume as a
     * return from a form would.
     */
    private ActivityController<CommonInformation> screen;

    @Before
    public void open() {
        Account.logIn();
        // Logging in comes first, so the screen loads the user's lists from the moment it is set
        // up.
        screen = Robolectric.buildActivity(CommonInformation.class).setup();
    }

    /** The row of one tab's list, once the list shows that many rows. */
    private View row(int tab, int position, int rows) {
        ViewPager pager = screen.get().findViewById(R.id.mViewpager);
        // The tab's fragment comes from the pager adapter, and its RecyclerView is found in that
        // fragment's view.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.noticeRecyclerView);
        // Waiting for an exact count ties each lookup to a finished reload. For example, row(0, 1,
        // 2) after an add waits for the existing row plus the new one, then returns the second.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        // Without a measure and layout pass the layout manager has attached no child views, and
        // findViewByPosition would return null. The fixed 480 by 800 size gives the rows room.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The class of the next started intent is asserted, and the activity is built from that same
     * intent, so the extras the list passed (such as the row to edit) reach the form.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * After the click, the wait holds until the form finishes, which happens after the backend
     * answers. Pausing and resuming the list screen then mimics returning to it, which is when the
     * lists are reloaded.
     */
    private void save(Activity form, int button) {
        form.findViewById(button).performClick();
        waitUntil(form::isFinishing);
        screen.pause().resume();
    }

    /**
     * Delete only opens a dialog; the change is made by clicking that dialog's Determine button.
     */
    private void confirmDelete(View row) {
        row.findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.Determine).performClick();
    }

    @Test
    public void travellers() throws Exception {
        // Tab 0 is showing at start, so the top-right button opens the traveller form.
        screen.get().findViewById(R.id.top_right_img).performClick();
        AddtravlpeopleActivity add = next(screen.get(), AddtravlpeopleActivity.class);
        type(add, R.id.name, "李四");
        type(add, R.id.pidcard, "440106201001011234");
        type(add, R.id.phone, "13900000002");
        add.findViewById(R.id.rt_btn).performClick();
        save(add, R.id.bt_login);
        // The type column is checked after the rt_btn choice made before saving.
        assertEquals("儿童", text(row(0, 1, 2), R.id.tv_4));

        // The row is looked up again after every save, because the list rebuilds its views on
        // reload.
        row(0, 1, 2).findViewById(R.id.update).performClick();
        AddtravlpeopleActivity edit = next(screen.get(), AddtravlpeopleActivity.class);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        type(edit, R.id.name, "李小四");
        save(edit, R.id.bt_login);
        assertEquals("李小四", text(row(0, 1, 2), R.id.name));
        // The stored record is found by its new name, showing the edit updated the existing row;
        // its status and owner uid are also checked.
        JSONObject stored = backend.find("travellers", "relname", "李小四");
        assertEquals("2", stored.getString("status"));
        assertEquals("1", stored.getString("uid"));

        confirmDelete(row(0, 1, 2));
        // Waiting for the list to drop to one row is what makes the delete finish before the table
        // is counted.
        row(0, 0, 1);
        assertEquals(1, backend.table("travellers").length());
    }

    @Test
    public void loadingMoreTravellersListsEachOnce() {
        // The first load is awaited first, so the request count taken next holds only the
        // pull-up's own requests.
        row(0, 0, 1);
        ViewPager pager = screen.get().findViewById(R.id.mViewpager);
        View pull = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.noticeRefreshLayout);
        int asked = backend.received.size();
        Rows.pullUp(pull);
        // The wait needs a new request and no request in flight; idling the looper then lets the
        // adapter apply the answer. One row remains, so the extra page did not repeat the
        // traveller.
        waitUntil(() -> backend.received.size() > asked && requestsDone());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) pull.findViewById(R.id.noticeRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void addressesWithTheRegionPicker() throws Exception {
        // The present tab switches to addresses; the same top-right button then opens the address
        // form.
        screen.get().findViewById(R.id.present).performClick();
        screen.get().findViewById(R.id.top_right_img).performClick();
        AddressActivity add = next(screen.get(), AddressActivity.class);
        type(add, R.id.address_person, "李四");
        type(add, R.id.address_phone, "13900000002");
        type(add, R.id.address_details, "科技园1号");

        add.findViewById(R.id.address_region).performClick();
        // The region picker is started for a result, and it is built from that very intent.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        RegionActivity regions = Robolectric.buildActivity(RegionActivity.class, pick.intent).setup().get();
        ListView cities = regions.findViewById(R.id.region_2);
        ListView districts = regions.findViewById(R.id.region_3);
        // Cities load with the default first city's two districts; choosing city 1 must reload the
        // districts until 南山区 comes first.
        waitUntil(() -> districts.getCount() == 2);
        cities.getAdapter().getView(1, null, cities).performClick();
        waitUntil(() -> "南山区".equals(((TextView) districts.getAdapter().getView(0, null, districts)
                .findViewById(R.id.shoptwoleft_text)).getText().toString()));
        regions.findViewById(R.id.top_right).performClick();
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are handed to the form by hand.
        shadowOf(add).receiveResult(pick.intent, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        assertEquals("广东省深圳市南山区", ((EditText) add.findViewById(R.id.address_region)).getText().toString());

        save(add, R.id.top_right);
        // The address column joins the region text with the details line.
        assertEquals("广东省深圳市南山区科技园1号", text(row(1, 1, 2), R.id.tv_3));

        row(1, 1, 2).findViewById(R.id.update).performClick();
        AddressActivity edit = next(screen.get(), AddressActivity.class);
        type(edit, R.id.address_details, "科技园2号");
        save(edit, R.id.top_right);
        assertEquals("广东省深圳市南山区科技园2号", text(row(1, 1, 2), R.id.tv_3));

        // Deleting the second row leaves one address, and the table then holds a single record.
        confirmDelete(row(1, 1, 2));
        row(1, 0, 1);
        assertEquals(1, backend.table("addresses").length());
    }

    @Test
    public void invoices() throws Exception {
        // The presentok tab holds invoices; company_btn picks the company type, which the row
        // later shows as 公司.
        screen.get().findViewById(R.id.presentok).performClick();
        screen.get().findViewById(R.id.top_right_img).performClick();
        InvoiceActivity add = next(screen.get(), InvoiceActivity.class);
        add.findViewById(R.id.company_btn).performClick();
        type(add, R.id.invoice_top, "某某旅游有限公司");
        type(add, R.id.invoice_num, "91440300MA5ABCDE1X");
        type(add, R.id.invoice_person, "李四");
        type(add, R.id.invoice_phone, "13900000002");
        type(add, R.id.invoice_address, "深圳市南山区科技园1号");
        save(add, R.id.top_right);
        // This row view is kept and reused for the update tap, because no save happens in between.
        View row = row(2, 1, 2);
        assertEquals("公司", text(row, R.id.name));
        assertEquals("91440300MA5ABCDE1X", text(row, R.id.tv_3));

        row.findViewById(R.id.update).performClick();
        InvoiceActivity edit = next(screen.get(), InvoiceActivity.class);
        type(edit, R.id.invoice_top, "某某国际旅游有限公司");
        save(edit, R.id.top_right);
        assertEquals("某某国际旅游有限公司", text(row(2, 1, 2), R.id.tv_2));

        confirmDelete(row(2, 1, 2));
        row(2, 0, 1);
        assertEquals(1, backend.table("invoices").length());
    }
}
