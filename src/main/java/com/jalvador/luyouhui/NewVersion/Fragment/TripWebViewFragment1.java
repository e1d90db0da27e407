/*
 * Hosts a web page in a DWebView inside a pull-to-refresh layout and lets that page call back into
 * native code. Before the first load and before each pull-to-refresh reload, it clears cookies and
 * web storage, so the page always starts without a stored session. The inner JavaScriptinterface
 * object is registered on the web view. Its methods receive a JSON message from the page and
 * either reply through the CompletionHandler or decode parameters and open a native screen. A
 * loading dialog is created in onCreate and dismissed from the web view client once a page
 * finishes loading.
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebStorage;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.GongDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.OneTripActivity;
import com.jalvador.luyouhui.LuYouHui.Util.MyDialog;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MySharesActivity;
import com.jalvador.luyouhui.NewVersion.Activity.NewTripDetail.NewTripDetailActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopGoodsDetialActivity;
import com.jalvador.luyouhui.NewVersion.Activity.TripClassificationActivity;
import com.jalvador.luyouhui.NewVersion.Activity.TripSearchActivity;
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

/**
 * Fragment whose only content is the bridged web page; the layout, dialogs and web view are set up
 * across onCreate and initView.
 */
public class TripWebViewFragment1 extends BaseFragment implements View.OnClickListener {

    private ZLoadingDialog dialog1;
    private MyDialog myDialog;
    DWebView webView;
    private String url = "";
    private SmartRefreshLayout refreshLayout;
    public static Activity mActivity;
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.activity_webview2);
    }

    @Override
    public void setView() {

    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView(){

        // The Lollipop check picks the newer cookie calls: on API 21 and above, session cookies
        // are removed with no callback and flush writes the change out. Older devices use the
        // deprecated calls plus a CookieSyncManager sync, which is why the sync manager is created
        // first.
        CookieSyncManager.createInstance(getContext().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        }else{
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Web storage is wiped along with the cookies, so localStorage-based state from earlier
        // visits is also gone before the page loads.
        WebStorage.getInstance().deleteAllData();
        webView = (DWebView) findViewById(R.id.gm_web1);
        webView.loadUrl("http://app.example/index.php/one/index");
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true); //开启DOM存储
        webView.getSettings().setCacheMode(2); // 不使用缓存
        // The existing user agent is kept and the app marker is appended, so the page and server
        // still see the normal browser string plus "/lyh_android/".
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua+"/lyh_android/");
        // The bridge object uses the fragment's context, which it later needs to start activities
        // directly. Registering it with a null namespace lets the page call its methods by their
        // bare names.
        final JavaScriptinterface jo = new JavaScriptinterface(getContext());
        webView.addJavascriptObject(jo,null);

        webView.setWebViewClient(new WebViewClient(){
            // Dismisses the dialog created in onCreate. The fragment lifecycle runs onCreate
            // before the view is built, so myDialog is already set by the time a page can finish.
            // The callback fires on every finished page, including reloads and in-page
            // navigations.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                myDialog.dismiss();

            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onRefresh(RefreshLayout layout) {
                CookieSyncManager.createInstance(getContext().getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookie();
                    cookieManager.flush();
                }else{
                    cookieManager.removeSessionCookie();
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                }
                WebStorage.getInstance().deleteAllData();
                webView.reload(); // 刷新网页
                // The 2000 ms delay keeps the refresh header visible for two seconds no matter how
                // fast the reload actually completes.
                refreshLayout.finishRefresh(2000);
            }
        });

    }
    @Override
    public void onClick(View v) {

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates and shows the loading dialog before any view exists, so the user sees it until
        // the first onPageFinished dismisses it.
        myDialog= MyDialog.showDialog(getContext());
        myDialog.SHOW();
    }

    /**
     * Methods the web page can invoke. Each takes the page's message as an Object whose string
     * form is expected to be JSON, plus a handler for replying. Only testAsyn, search and
     * getLocation ever call handler.complete; the navigation methods never reply.
     */
    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void testAsyn(Object msg, CompletionHandler<JSONObject> handler) {
            try {
                JSONObject json = new JSONObject(msg.toString());
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("id", json.getString("id"));
                jsonObject2.put("type", json.getString("type"));
                jsonObject2.put("stationName", "stationName");
                jsonObject2.put("instrumentName","仪器");
                jsonObject2.put("deviceType", "1");
                jsonObject2.put("jobTime",Long.toString(new Date().getTime()));
                jsonObject2.put("title", "测试");
                jsonObject2.put("deviceModel","XH_Ay001");
                jsonObject2.put("deviceNo","BH_Ay00002");
                handler.complete(jsonObject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("msg"+msg);
        }

        @JavascriptInterface
        public void getLocation(Object msg, CompletionHandler<String> handler) {
            // Replies with the stored "city" value read through share.getToggleString; the message
            // is only logged.
            handler.complete(share.getToggleString("city"));
            System.out.println("msg"+msg);
        }

        @JavascriptInterface
        public void search(Object msg, CompletionHandler<JSONObject> handler) {
            try {
                JSONObject json = new JSONObject(msg.toString());
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("id", json.getString("id"));
                jsonObject2.put("type", json.getString("type"));
                jsonObject2.put("stationName", "search");
                jsonObject2.put("instrumentName", "search");
                jsonObject2.put("deviceType", "1");
                jsonObject2.put("jobTime",Long.toString(new Date().getTime()));
                jsonObject2.put("title", "测试search");
                jsonObject2.put("deviceModel","XH_Ay001");
                jsonObject2.put("deviceNo","BH_Ay00002");
                handler.complete(jsonObject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("msg"+msg);
        }

        @JavascriptInterface
        public void goDestinationSearch(Object msg, CompletionHandler<JSONObject> handler) {
            // Ignores the message and opens the trip search screen through the two-argument
            // startActivity helper.
            startActivity(getActivity(), TripSearchActivity.class);
        }

        @JavascriptInterface
        public void goAd(Object msg, CompletionHandler<JSONObject> handler) {
            System.out.println("goAd"+msg.toString());
            try {
                JSONObject json = new JSONObject(msg.toString());
                String text2 = URLDecoder.decode(json.getString("parameter"), "utf-8");
                System.out.println("text2"+text2);
                JSONObject jsonObject = new JSONObject(text2);
                // equals compares string contents, so wrapping the literal in new String does not
                // change which branch matches.
                if(jsonObject.getString("type").equals(new String("1"))){
                    Intent intent = new Intent(getActivity(), NewTripDetailActivity.class);
                    intent.putExtra("xc_id",jsonObject.getString("href"));
                    startActivity(intent);
                } else if(jsonObject.getString("type").equals(new String("2"))){
                    Intent intent = new Intent();
                    intent.setClass(context, TripClassificationActivity.class);
                    intent.putExtra("biaoti", jsonObject.getString("title"));
                    intent.putExtra("one_id",jsonObject.getString("xcid"));
                    intent.putExtra("twoid",jsonObject.getString("twoid"));
                    context.startActivity(intent);
                } else if(jsonObject.getString("type").equals(new String("3"))){
                    Intent intent = new Intent();
                    intent.putExtra("url", jsonObject.getString("href"));
                    intent.setClass(getContext(), MutualWebView.class);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goAnnouncement(Object msg, CompletionHandler<JSONObject> handler) {
            try {
                JSONObject json = new JSONObject(msg.toString());
                String text2 = URLDecoder.decode(json.getString("parameter"), "utf-8");
                System.out.println("text2"+text2);
                JSONObject jsonObject = new JSONObject(text2);
                Intent intent = new Intent();
                intent.putExtra("id",jsonObject.getString("id"));
                intent.putExtra("name",jsonObject.getString("btitle"));
                intent.setClass(getActivity(), GongDetailsActivity.class);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goCat(Object msg, CompletionHandler<JSONObject> handler) {
            try {
                JSONObject json = new JSONObject(msg.toString());
                String text2 = URLDecoder.decode(json.getString("parameter"), "utf-8");
                JSONObject jsonObject = new JSONObject(text2);
                Intent intent = new Intent();
                intent.setClass(context, TripClassificationActivity.class);
                intent.putExtra("biaoti", jsonObject.getString("name"));
                intent.putExtra("one_id",jsonObject.getString("id"));
                intent.putExtra("twoid","0");
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goQrCode(Object msg, CompletionHandler<JSONObject> handler) {
            if(!share.getToggleString("login").equals("1")){
                startActivity(getActivity(), LoginActivity.class);
                return;
            }
            startActivity(getActivity(), MySharesActivity.class);
        }

        @JavascriptInterface
        public void goProduct(Object msg, CompletionHandler<JSONObject> handler) {
            try {
                JSONObject json = new JSONObject(msg.toString());
                String text2 = URLDecoder.decode(json.getString("parameter"), "utf-8");
                JSONObject jsonObject = new JSONObject(text2);
                Intent intent = new Intent(getActivity(), NewTripDetailActivity.class);
                intent.putExtra("xc_id",jsonObject.getString("id"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goGood(Object msg, CompletionHandler<JSONObject> handler) {
            System.out.println("goProduct"+msg.toString());
            try {
                JSONObject json = new JSONObject(msg.toString());
                String text2 = URLDecoder.decode(json.getString("parameter"), "utf-8");
                System.out.println("text2"+text2);
                JSONObject jsonObject = new JSONObject(text2);
                Intent intent = new Intent(getActivity(), ShopGoodsDetialActivity.class);
                intent.putExtra("id",jsonObject.getString("id"));
                intent.putExtra("name",jsonObject.getString("goodsname"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goProductMore(Object msg, CompletionHandler<JSONObject> handler) {
            System.out.println("goProductMore"+msg.toString());
            try {
                JSONObject json = new JSONObject(msg.toString());
                // A switch on a String compares with equals, so the case labels must match the
                // page's values exactly, including letter case.
                switch(json.getString("type")){
                    case "miaosha":
                        intent.putExtra("biaoti", "秒杀专区");
                        intent.putExtra("id","1");
                        intent.putExtra("type", "1");
                        startActivity(getActivity(), OneTripActivity.class);
                        break;
                    case "changgui":
                        intent.putExtra("biaoti", "常规专区");
                        intent.putExtra("id","1");
                        intent.putExtra("type", "1");
                        startActivity(getActivity(), OneTripActivity.class);
                        break;
                    case "pinzhi":
                        intent.putExtra("biaoti","品质专区");
                        intent.putExtra("id","2");
                        intent.putExtra("type", "1");
                        startActivity(getActivity(), OneTripActivity.class);
                        break;
                    case "zhuanqu":
                        intent.putExtra("biaoti", "鹿友专区");
                        intent.putExtra("id", "3");
                        intent.putExtra("type", "1");
                        startActivity(getActivity(), OneTripActivity.class);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
