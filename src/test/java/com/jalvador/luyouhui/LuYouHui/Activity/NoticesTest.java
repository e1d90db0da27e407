/*
 * Checks the notice list screen and the notice detail screen against the backend. The list is the
 * ListView at child index 1 of the pull-to-refresh container. The tests wait for its two rows,
 * then either open one or pull up for page 2, which adds nothing. The detail test reads the HTML
 * its WebView was given through loadDataWithBaseURL.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.Rows;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticesTest extends WithBackend {

    @Test
    public void theNoticesListShowsTheBackendsNoticesAndOpensOne() {
        GonggaoActivity_1 notices = Robolectric.buildActivity(GonggaoActivity_1.class).setup().get();
        // The pull-to-refresh view holds the ListView as its child at index 1.
        ListView list = (ListView) ((ViewGroup) notices.findViewById(R.id.lv_pull_to_refresh)).getChildAt(1);
        waitUntil(() -> list.getAdapter().getCount() == 2);

        // Passing a null convertView makes the adapter build a fresh row for position 1, the
        // second notice.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("会员积分规则调整", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2025-02-01", ((TextView) row.findViewById(R.id.time)).getText().toString());
        row.performClick();
        // The row's click starts Xianlutu, and this call fetches and removes that intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Xianlutu.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://app.example/index.php/Notice/show/id/2", opened.getStringExtra("URL"));
    }

    @Test
    public void pullingUpAsksForTheNextPage() throws Exception {
        GonggaoActivity_1 notices = Robolectric.buildActivity(GonggaoActivity_1.class).setup().get();
        ViewGroup pull = notices.findViewById(R.id.lv_pull_to_refresh);
        ListView list = (ListView) pull.getChildAt(1);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Runs the main looper's pending work before pulling, so the first load's refresh is over.
        shadowOf(Looper.getMainLooper()).idle();
        Rows.pullUp(pull);
        // This toast marks a page that brought no new notices.
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // Request 0 is the first load, so request 1 is the pull, asking for pageNum "2".
        assertEquals("2", backend.received.get(1).getString("pageNum"));
        // The empty second page leaves the count at 2.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aNoticeShowsTheContentTheBackendHolds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GongDetailsActivity.class)
                .putExtra("id", "2").putExtra("name", "公告详情");
        GongDetailsActivity activity = Robolectric.buildActivity(GongDetailsActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.gonggao_text));
        // Waits until the screen has handed the notice's HTML to the WebView.
        waitUntil(() -> page.getLastLoadDataWithBaseURL() != null);

        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("鹿茸可抵扣行程费用"));
        // The id extra "2" travels to the backend as gid.
        assertEquals("2", backend.received.get(0).getString("gid"));
    }
}
