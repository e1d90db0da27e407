package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.webkit.WebView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticesTest extends WithBackend {

    @Test
    public void aNoticeShowsTheContentTheBackendHolds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GongDetailsActivity.class)
                .putExtra("id", "2").putExtra("name", "公告详情");
        GongDetailsActivity activity = Robolectric.buildActivity(GongDetailsActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.gonggao_text));
        waitUntil(() -> page.getLastLoadDataWithBaseURL() != null);

        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("鹿茸可抵扣行程费用"));
        assertEquals("2", backend.received.get(0).getString("gid"));
    }
}
