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
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends WithBackend {

    @Test
    public void theAboutPageLoadsTheAddressTheBackendGives() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://app.example/").putExtra("name", "关于我们");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.gm_web));
        waitUntil(() -> page.getLastLoadedUrl() != null);

        assertEquals("http://app.example/index.php/About/index", page.getLastLoadedUrl());
    }
}
