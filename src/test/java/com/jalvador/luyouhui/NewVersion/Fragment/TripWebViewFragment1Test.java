/*
 * Calls the trip home page's native methods the way its script does, through the dsBridge object
 * the WebView gm_web1 registers as "_dsbridge". call() wraps an argument in dsBridge's message
 * form, invokes the bridge's call method reflectively and checks the answer's code is 0. It then
 * idles the main looper and returns the activity that the call started, if any. Most arguments
 * pass through parameter(), which nests URL-encoded JSON under "parameter". The test walks each
 * method name and checks the screen and extras it starts, and finally checks that getLocation
 * answers with the stored city.
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.GongDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.OneTripActivity;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MainActivity;
import com.jalvador.luyouhui.NewVersion.Activity.NewTripDetail.NewTripDetailActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopGoodsDetialActivity;
import com.jalvador.luyouhui.NewVersion.Activity.TripClassificationActivity;
import com.jalvador.luyouhui.NewVersion.Activity.TripSearchActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip home page's calls into the app, made as the page makes them (dsBridge.call with a JSON argument). */
public class TripWebViewFragment1Test extends WithBackend {
    /**
     * Set by the test before any call(); call() reads starts from main and the bridge from page.
     */
    private MainActivity main;
    private WebView page;

    @Test
    public void thePagesCallsOpenTheScreensTheirCodeNames() throws Exception {
        // getLocation answers with this stored city, checked at the end.
        new SharedPreUtil(RuntimeEnvironment.getApplication()).setToggleString("city", "杭州");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = main.findViewById(R.id.gm_web1);

        // goDestinationSearch needs no data, so it gets a bare "{}" instead of a parameter()
        // wrapper.
        assertEquals(TripSearchActivity.class.getName(), call("goDestinationSearch", "{}").getComponent().getClassName());
        assertEquals("1", call("goProduct", parameter(new JSONObject().put("id", "1"))).getStringExtra("xc_id"));
        Intent ad = call("goAd", parameter(new JSONObject().put("type", "2").put("title", "国内游").put("xcid", "1").put("twoid", "11")));
        assertEquals(TripClassificationActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("11", ad.getStringExtra("twoid"));
        Intent web = call("goAd", parameter(new JSONObject().put("type", "3").put("href", "http://app.example/x")));
        assertEquals(MutualWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/x", web.getStringExtra("url"));
        Intent notice = call("goAnnouncement", parameter(new JSONObject().put("id", "2").put("btitle", "会员积分规则调整")));
        assertEquals(GongDetailsActivity.class.getName(), notice.getComponent().getClassName());
        // goCat opens the class screen with "twoid" "0", meaning no sub-class chosen.
        assertEquals("0", call("goCat", parameter(new JSONObject().put("id", "1").put("name", "国内游"))).getStringExtra("twoid"));
        Intent goods = call("goGood", parameter(new JSONObject().put("id", "2").put("goodsname", "人参")));
        assertEquals(ShopGoodsDetialActivity.class.getName(), goods.getComponent().getClassName());
        // No one is logged in, so goQrCode starts the login screen.
        assertEquals(LoginActivity.class.getName(), call("goQrCode", "{}").getComponent().getClassName());
        // goProductMore takes plain JSON, not the URL-encoded "parameter" form, and maps "pinzhi"
        // to the title 品质专区.
        Intent zone = call("goProductMore", new JSONObject().put("type", "pinzhi").toString());
        assertEquals(OneTripActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals("品质专区", zone.getStringExtra("biaoti"));
        assertEquals(NewTripDetailActivity.class.getName(),
                call("goAd", parameter(new JSONObject().put("type", "1").put("href", "3"))).getComponent().getClassName());

        call("getLocation", "{}");
        // getLocation starts no screen; its answer goes back to the page as evaluated JavaScript
        // that contains the city.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("杭州"));
    }

    /** The page's argument {"parameter": URL-encoded JSON}. */
    private static String parameter(JSONObject value) throws Exception {
        // For {"id":"1"} this gives {"parameter":"%7B%22id%22%3A%221%22%7D"}.
        return new JSONObject().put("parameter", URLEncoder.encode(value.toString(), "utf-8")).toString();
    }

    /** Calls name with the argument as the page's dsBridge.call does; returns the screen it started, if any. */
    private Intent call(String name, String argument) throws Exception {
        // The object the WebView registered under dsBridge's name "_dsbridge".
        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // Lets the reflective call go through even when the bridge's class is not public.
        call.setAccessible(true);
        // Builds dsBridge's message; for goDestinationSearch it is {"data":{},"_dscbstub":"cb"},
        // where "cb" names the page callback for asynchronous answers.
        String answer = (String) call.invoke(bridge, name, "{\"data\":" + argument + ",\"_dscbstub\":\"cb\"}");
        // Code 0 means the bridge found and ran the named method; on failure the raw answer is the
        // assertion message.
        assertEquals(answer, 0, new JSONObject(answer).getInt("code"));
        // Methods that start screens may post that work to the main thread, so the looper is idled
        // before reading the start.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
