/*
 * Hosts a shop web page in a DSBridge web view, clearing cookies and web storage before the first
 * load and again on each pull-to-refresh so the page starts without a stored session. A loading
 * dialog is shown in onCreate and dismissed by the web view client when a page finishes loading.
 * The inner bridge object receives calls from page scripts. Most calls carry a JSON message whose
 * "parameter" field is itself URL-encoded JSON; the bridge decodes it and opens a native product,
 * list, flash-sale, group-buy, search, login or share screen. The goBack call sends a local
 * broadcast instead of opening a screen.
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalvador.luyouhui.LYH.Activity.CollageActivity;
import com.jalvador.luyouhui.LYH.Activity.CollageGoodsDetialActivity;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.LYH.Activity.SecKillActivity;
import com.jalvador.luyouhui.LYH.Activity.SecKillGoodDetialActivity;
import com.jalvador.luyouhui.LuYouHui.Util.MyDialog;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MySharesActivity;
import com.jalvador.luyouhui.NewVersion.Activity.NewGoodsListActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopGoodsDetialActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopSouActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class ShopWebViewFragment1 extends BaseFragment implements View.OnClickListener {

    public static Activity mActivity;

    private SmartRefreshLayout refreshLayout;
    DWebView webView;

    /**
     * Created and shown in onCreate, and dismissed in onPageFinished, so it must exist before the
     * first page finishes loading.
     */
    private MyDialog myDialog;

    /**
     * Assigned only inside goBack, where it is fetched again on every call before broadcasting.
     */
    private LocalBroadcastManager localBroadcastManager;

    private ZLoadingDialog dialog1;

    private String url = "";

    @Override
    protected View onCreateView(LayoutInflater layoutInflater) {
        return setContentView(layoutInflater, R.layout.activity_webview2);
    }

    @Override
    public void setView() {
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {

        // Clears session and persistent cookies before the first load. The SDK branch picks the
        // clearing call that each Android level supports.
        CookieSyncManager.createInstance(getContext().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, a null callback clears without reporting a result, and flush
            // writes the change to storage.
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            // Below API 21, cookies are cleared with the older calls and written through
            // CookieSyncManager.sync, which needs the createInstance call above to have run first.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Also wipes localStorage and other web storage, so no page data survives from an earlier
        // session.
        WebStorage.getInstance().deleteAllData();

        // The view with id gm_web1 must be a DWebView, or this cast throws ClassCastException.
        webView = (DWebView) findViewById(R.id.gm_web1);
        webView.loadUrl("http://app.example/index.php/one/shop");

        //允许使用js
        webView.getSettings().setJavaScriptEnabled(true);
        //说明dom元素是存储的
        webView.getSettings().setDomStorageEnabled(true);
        //设置为不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //修改js的ua
        String ua = webView.getSettings().getUserAgentString();
        // Appends an app marker to the default user agent, so the server and page scripts can
        // detect that they run inside this Android app.
        webView.getSettings().setUserAgentString(ua + "/lyh_android/");
        //js的注册
        webView.addJavascriptObject(new JavaScriptinterface(getContext()), null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including reloads from pull-to-refresh.
                // Dismissing an already dismissed dialog again is therefore expected here.
                myDialog.dismiss();
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        // A pull-to-refresh repeats the cookie and storage wipe from initView before reloading, so
        // a refresh also drops any session the page created.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                CookieSyncManager.createInstance(getContext().getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();

                if (Build.VERSION.SDK_INT >= 21) {
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookie();
                    cookieManager.flush();
                } else {
                    cookieManager.removeSessionCookie();
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                }
                WebStorage.getInstance().deleteAllData();

                webView.reload();
                // Closes the refresh header after a fixed 2000 ms delay, whether or not the reload
                // has finished by then.
                refreshLayout.finishRefresh(2000);
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the loading dialog when the fragment is created. It stays up until onPageFinished
        // dismisses it.
        myDialog = MyDialog.showDialog(getContext());
        myDialog.SHOW();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Non-static inner class, so its methods can use the fragment's getActivity, getContext,
     * startActivity and share members. The context field holds the fragment's context as it was
     * when initView registered the bridge.
     */
    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        /**
         * 测试
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void testAsyn(Object msg, CompletionHandler<JSONObject> Handler) {
            try {

                // Expects a JSON text containing "id" and "type". If either is missing or the text
                // is not JSON, a JSONException is printed and Handler.complete is not called, so
                // the page's callback never fires.
                JSONObject jsonObject = new JSONObject(msg.toString());
                JSONObject jsonObject1 = new JSONObject();

                // Only id and type are echoed back from the request. Every other field is a fixed
                // value, apart from jobTime, which is the current time in milliseconds as a
                // decimal string.
                jsonObject1.put("id", jsonObject.getString("id"));
                jsonObject1.put("type", jsonObject.getString("type"));
                jsonObject1.put("stationName", "stationName"); //站名称
                jsonObject1.put("instrumentName", "仪器"); //仪器名称
                jsonObject1.put("deviceType", "1"); //设备类型
                jsonObject1.put("jobTime", Long.toString(new Date().getTime())); //监测时间
                jsonObject1.put("title", "测试");
                jsonObject1.put("deviceModel", "XH_Ay001");
                jsonObject1.put("deviceNo", "BH_Ay00002");

                Handler.complete(jsonObject1);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs whether or not parsing succeeded, because it sits outside the try block.
            System.out.println("msg" + msg);
        }


        /**
         * 搜索
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void search(Object msg, CompletionHandler<JSONObject> Handler) {

            try {
                // Behaves like testAsyn: id and type are echoed from the request and the other
                // fields are fixed. A JSON error skips Handler.complete.
                JSONObject jsonObject = new JSONObject(msg.toString());
                JSONObject jsonObject1 = new JSONObject();

                jsonObject1.put("id", jsonObject.getString("id"));
                jsonObject1.put("type", jsonObject.getString("type"));
                jsonObject1.put("stationName", "search"); //站名称
                jsonObject1.put("instrumentName", "search"); //仪器名称
                jsonObject1.put("deviceType", "1"); //设备类型
                jsonObject1.put("jobTime", Long.toString(new Date().getTime())); //监测时间
                jsonObject1.put("title", "测试search");
                jsonObject1.put("deviceModel", "XH_Ay001");
                jsonObject1.put("deviceNo", "BH_Ay00002");

                Handler.complete(jsonObject1);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("msg" + msg);
        }


        /**
         * 二维码
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void goQrCode(Object msg, CompletionHandler<JSONObject> Handler) {

            // Any value of the "login" toggle other than "1" counts as logged out and leads to the
            // login screen. The message and handler are not used.
            if (!share.getToggleString("login").equals("1")) {
                startActivity(getActivity(), LoginActivity.class);
            } else {
                startActivity(getActivity(), MySharesActivity.class);
            }

        }

        /**
         * 搜索
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void goGoodSearch(Object msg, CompletionHandler<JSONObject> Handler) {
            // Opens the native search screen without reading the message or answering through the
            // handler.
            startActivity(getContext(), ShopSouActivity.class);
        }

        /**
         * 商品详情
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void goGood(Object msg, CompletionHandler<JSONObject> Handler) {
            System.out.println("goProduct" + msg.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.toString());
                // The "parameter" value is URL-encoded JSON and is decoded as UTF-8 before
                // parsing. For example, %7B%22id%22%3A%225%22%2C%22name%22%3A%22Tea%22%7D becomes
                // {"id":"5","name":"Tea"}, which gives the extras id "5" and name "Tea".
                // URLDecoder also turns '+' into a space.
                String text = jsonObject.getString("parameter");
                String text2 = URLDecoder.decode(text, "utf-8");
                JSONObject infoObject = new JSONObject(text2);
                // The Intent is built only after both id and name are read, so a missing key
                // throws before any screen opens.
                Intent intent = new Intent(getActivity(), ShopGoodsDetialActivity.class);
                intent.putExtra("id", infoObject.getString("id"));
                intent.putExtra("name", infoObject.getString("name"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        /**
         * 秒杀商品详情
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void goFlashSaleGood(Object msg, CompletionHandler<JSONObject> Handler) {
            System.out.println("goProduct" + msg.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.toString());
                String text = jsonObject.getString("parameter");
                String text2 = URLDecoder.decode(text, "utf-8");
                System.out.println("text2" + text2);
                JSONObject infoObject = new JSONObject(text2);
                Intent intent = new Intent();
                intent.setClass(getContext(), SecKillGoodDetialActivity.class);
                intent.putExtra("id", infoObject.getString("id"));
                // endtime is a fixed string and is not read from the payload. Only id and money
                // come from the decoded parameter.
                intent.putExtra("endtime", "1541580956");
                intent.putExtra("money", infoObject.getString("money"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        /**
         * 拼团商品详情
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void goCollageGood(Object msg, CompletionHandler<JSONObject> Handler) {
            System.out.println("goProduct" + msg.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.toString());
                String text = jsonObject.getString("parameter");
                String text2 = URLDecoder.decode(text, "utf-8");
                System.out.println("text2" + text2);
                JSONObject infoObject = new JSONObject(text2);
                Intent intent = new Intent();
                // Only the id from the decoded parameter is passed to the group-buy detail screen.
                intent.setClass(getContext(), CollageGoodsDetialActivity.class);
                intent.putExtra("id", infoObject.getString("id"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        /**
         * 商品分类
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void goGoodCat(Object msg, CompletionHandler<JSONObject> Handler) {
            System.out.println("goProduct" + msg.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.toString());
                String text = jsonObject.getString("parameter");
                String text2 = URLDecoder.decode(text, "utf-8");
                System.out.println("text2" + text2);
                JSONObject infoObject = new JSONObject(text2);

                // Starts the screen through the context stored when the bridge was created, not
                // through the fragment. The category id is passed as s_id, the name is taken from
                // f_name, and twoid is always "0".
                Intent intent = new Intent(context, NewGoodsListActivity.class);
                intent.putExtra("s_id", infoObject.getString("id"));
                intent.putExtra("name", infoObject.getString("f_name"));
                intent.putExtra("twoid", "0");
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        /**
         * 商城广告
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void goShopAd(Object msg, CompletionHandler<JSONObject> Handler) {
            System.out.println("goProduct" + msg.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.toString());
                String text = jsonObject.getString("parameter");
                String text2 = URLDecoder.decode(text, "utf-8");
                System.out.println("text2" + text2);
                JSONObject infoObject = new JSONObject(text2);

                // Dispatches on the decoded "type". "1" opens product detail with href as the
                // product id and an empty name. "2" opens a goods list from spid, title and twoid.
                // "3" opens href in MutualWebView. Any other type does nothing, and a missing type
                // throws JSONException.
                if (infoObject.getString("type").equals("1")) {

                    Intent intent = new Intent(getActivity(), ShopGoodsDetialActivity.class);
                    intent.putExtra("id", infoObject.getString("href"));
                    intent.putExtra("name", "");
                    startActivity(intent);

                } else if (infoObject.getString("type").equals("2")) {

                    Intent intent = new Intent(context, NewGoodsListActivity.class);
                    intent.putExtra("s_id", infoObject.getString("spid"));
                    intent.putExtra("name", infoObject.getString("title"));
                    intent.putExtra("twoid", infoObject.getString("twoid"));
                    context.startActivity(intent);

                } else if (infoObject.getString("type").equals("3")) {
                    Intent intent = new Intent();
                    intent.putExtra("url", infoObject.getString("href"));
                    intent.setClass(getActivity(), MutualWebView.class);
                    startActivity(intent);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        /**
         * 关闭webview
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void goBack(Object msg, CompletionHandler<JSONObject> Handler) {
            // Sends the "finishfragment" action through a LocalBroadcastManager, so only receivers
            // registered in this app's process for that action see it. The web view itself is not
            // closed here.
            localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
            Intent intent = new Intent("finishfragment");
            localBroadcastManager.sendBroadcast(intent);
        }


        /**
         * 更多
         *
         * @param msg
         * @param Handler
         */
        @JavascriptInterface
        public void goGoodMore(Object msg, CompletionHandler<JSONObject> Handler) {
            System.out.println("goProduct" + msg.toString());
            try {
                // Unlike most other bridge methods, "type" is read directly from the message
                // rather than from a URL-encoded "parameter" field.
                JSONObject jsonObject = new JSONObject(msg.toString());

                // "xianshi" opens the flash-sale list and "pintuan" opens the group-buy list.
                // "tuijian", "dibu" and any unmatched type open nothing.
                if (jsonObject.getString("type").equals("xianshi")) {
                    Intent intent = new Intent();
                    intent.setClass(context, SecKillActivity.class);
                    getContext().startActivity(intent);
                } else if (jsonObject.getString("type").equals("pintuan")) {
                    Intent intent = new Intent();
                    intent.setClass(context, CollageActivity.class);
                    getContext().startActivity(intent);
                } else if (jsonObject.getString("type").equals("tuijian")) {

                } else if (jsonObject.getString("type").equals("dibu")) {

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }
}
