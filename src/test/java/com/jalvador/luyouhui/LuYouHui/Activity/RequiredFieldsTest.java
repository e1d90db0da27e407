/*
 * Fills each form only partly and presses submit, expecting a toast that names the gap, the screen
 * still open and no backend request. The traveller form is tried three times, each time mending
 * the previous fault: a missing ID, then a short ID, then a short phone. The address form lacks
 * only a picked region, and the company invoice lacks only its tax number.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.LYH.Activity.InvoiceActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The traveller, address and invoice forms send nothing while a required field is empty or short. */
public class RequiredFieldsTest extends WithBackend {

    @Before
    public void logIn() {
        Account.logIn();
    }

    /**
     * Builds the screen with a bare intent whose type extra is mode; buildActivity takes the
     * class, so no component is set.
     */
    private static <T extends Activity> T open(Class<T> type, String mode) {
        return Robolectric.buildActivity(type, new Intent().putExtra("type", mode)).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Checks one refused submit. The latest toast must be message, the screen must stay open and
     * the backend must be untouched. The count is the total since the test began, so any earlier
     * request would fail every later call.
     */
    private void refused(Activity screen, int button, String message) {
        screen.findViewById(button).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, backend.received.size());
    }

    @Test
    public void aTravellerNeedsAllFieldsAFullIdAndPhone() {
        AddtravlpeopleActivity screen = open(AddtravlpeopleActivity.class, "1");
        type(screen, R.id.name, "李四");
        type(screen, R.id.phone, "13900000002");
        refused(screen, R.id.bt_login, "请将信息补充完整");
        // An 11-character ID is refused as malformed; the 18-character one below passes that
        // check.
        type(screen, R.id.pidcard, "44010620100");
        refused(screen, R.id.bt_login, "身份号输入不正确");
        type(screen, R.id.pidcard, "440106201001011234");
        // With the ID now accepted, the 7-digit phone is the only fault left.
        type(screen, R.id.phone, "1390000");
        refused(screen, R.id.bt_login, "手机号输入不正确");
    }

    @Test
    public void anAddressNeedsEachField() {
        AddressActivity screen = open(AddressActivity.class, "0");
        type(screen, R.id.address_person, "李四");
        type(screen, R.id.address_phone, "13900000002");
        type(screen, R.id.address_details, "科技园1号");
        // Every typed field is filled but no region was picked, and that alone is refused.
        refused(screen, R.id.top_right, "请选择地址");
    }

    @Test
    public void aCompanyInvoiceNeedsItsTaxNumber() {
        InvoiceActivity screen = open(InvoiceActivity.class, "0");
        // Choosing the company option makes the tax number required; it is left empty.
        screen.findViewById(R.id.company_btn).performClick();
        type(screen, R.id.invoice_top, "某某旅游有限公司");
        type(screen, R.id.invoice_person, "李四");
        type(screen, R.id.invoice_phone, "13900000002");
        type(screen, R.id.invoice_address, "深圳市南山区科技园1号");
        refused(screen, R.id.top_right, "请输入纳税人识别号");
    }
}
