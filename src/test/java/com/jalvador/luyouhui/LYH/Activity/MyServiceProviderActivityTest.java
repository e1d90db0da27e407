/*
 * Opens the service-provider screen twice. The first time user 1 has no parent and the no-provider
 * text is expected. The second time user 2 is seeded and user 1's pid points at it, so that name
 * is expected along with a dial intent for its phone.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的服务商: the user the member joined under. */
public class MyServiceProviderActivityTest extends WithBackend {

    @Test
    public void theProviderIsShownAndDialledOrItsAbsenceSaid() throws Exception {
        Account.logIn();
        MyServiceProviderActivity none = Robolectric.buildActivity(MyServiceProviderActivity.class).setup().get();
        waitUntil(() -> text(none, R.id.provider_name).equals("暂无服务商"));

        // pid links user 1 to its provider. The second screen is built after this change so that
        // its load sees the new pid.
        backend.table("users").put(new JSONObject().put("id", "2").put("phone", "13900000002").put("username", "服务商老李"));
        backend.find("users", "id", "1").put("pid", "2");
        MyServiceProviderActivity provider = Robolectric.buildActivity(MyServiceProviderActivity.class).setup().get();
        waitUntil(() -> text(provider, R.id.provider_name).equals("服务商老李"));
        provider.findViewById(R.id.provider_phone).performClick();
        // Tapping the phone starts an activity whose data is a tel: URI of the provider's number.
        assertEquals("tel:13900000002", shadowOf(provider).getNextStartedActivity().getDataString());
    }

    private static String text(MyServiceProviderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
