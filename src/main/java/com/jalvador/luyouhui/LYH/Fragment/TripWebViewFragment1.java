/*
 * Hosts the app's web home page inside a bridged web view and turns calls from that page into
 * native navigation. The fragment shows a loading dialog in onCreate, loads the page and registers
 * a JavaScriptinterface in initView, hides the dialog when a page finishes loading, and reloads
 * the page on every resume. Each bridge method gets a message from the page, usually a JSON object
 * whose "parameter" field holds URL-encoded JSON. It decodes that message and then either answers
 * through the CompletionHandler or starts an activity, in some cases first storing trip ids in
 * MyApplication.share.
 */
package com.jalvador.luyouhui.LYH.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalvador.luyouhui.Etongyong.Login;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.LYH.Activity.MySharesActivity;
import com.jalvador.luyouhui.LYH.Activity.NewTripActivity;
import com.jalvador.luyouhui.LYH.Activity.ShopGoodsDetialActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.DingActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.GongDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.OneTripActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.SouSuoActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.TuiTripActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Its onClick is empty, so any click routed to this listener has no effect.
 */
public class TripWebViewFragment1 extends BaseFragment implements View.OnClickListener {

    /**
     * Page loaded once in initView; onResume later reloads whatever page the view is showing.
     */
    private String url = "http://wx.trip-portal.example/index.php/index/index"; //  web首页

    private SmartRefreshLayout noticeRefreshLayout;
    DWebView webView;
    public static Activity mActivity;
    /**
     * Loading dialog built and shown in onCreate, before the view exists, and dismissed from
     * onPageFinished in initView.
     */
    private ZLoadingDialog dialog1 ;
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.activity_webview2);
    }

    @Override
    public void setView() {
    }

    @Override
    public void initView() {
        System.out.println("activity_webview2"+ share.getToggleString("city"));
        webView = (DWebView)findViewById(R.id.gm_web1);
        // Each setting below, including the user agent and the bridge object, is applied to the
        // same view after this load request.
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(2);
        String userAgent = webView.getSettings().getUserAgentString();
        // The suffix lets the page recognize requests that come from this Android app rather than
        // a plain browser.
        webView.getSettings().setUserAgentString(userAgent+"/lyh_android/");
        // With a null namespace, the page calls these bridge methods by their plain names; a
        // method that takes a CompletionHandler replies only when it calls handler.complete.
        webView.addJavascriptObject(new JavaScriptinterface(getContext()),null);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // A finished load also happens after the reload in onResume, so dismiss can be
                // called again on a dialog that is already hidden.
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the page each time the fragment returns to the foreground, so the page state
        // is fetched again.
        webView.reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog1 = new ZLoadingDialog(getContext());
        dialog1.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(getContext().getResources().getColor(R.color.material_blue))//颜色
                .setHintText("正在加载....")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.BLACK)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by tapping outside it, so it stays up until the first
        // page finishes loading.
        dialog1.show();
    }
    /**
     * Holds the Context passed at registration (the fragment's getContext()), which goCat and goAd
     * use to build and start intents.
     */
    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }
        @JavascriptInterface
        public void testAsyn(Object msg, CompletionHandler<JSONObject> handler) {
            try {
                // msg must be JSON text; if it won't parse or lacks "id" or "type", the
                // JSONException is caught and handler is never completed.
                JSONObject jsonp0 = new JSONObject(msg.toString());
                JSONObject json = new JSONObject();
                // Only id and type are copied from the request; the other fields are fixed, apart
                // from jobTime. For example, {"id":"7","type":"a"} gets back id "7", type "a" and
                // the fixed fields.
                json.put("id", jsonp0.getString("id"));
                json.put("type", jsonp0.getString("type"));
                json.put("stationName", "stationName");
                json.put("instrumentName","仪器");
                json.put("deviceType", "1");
                // Current time in milliseconds since the epoch, sent as a string rather than a
                // number.
                json.put("jobTime", Long.toString(new Date().getTime()));
                json.put("title", "测试");
                json.put("deviceModel", "XH_Ay001");
                json.put("deviceNo", "BH_Ay00002");
                handler.complete(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("msg"+msg);
        }

        @JavascriptInterface
        public void getLocation(Object msg, CompletionHandler<String> handler) {
            // Replies with the city string kept under "city" in share, the same key printed in
            // initView.
            handler.complete(share.getToggleString("city"));
            System.out.println("msg"+msg);
        }
        @JavascriptInterface
        public void search(Object msg, CompletionHandler<JSONObject> handler) {
            try {
                JSONObject jsonp0 = new JSONObject(msg.toString());
                JSONObject json = new JSONObject();
                // Same reply shape as testAsyn, but with "search" labels; a parse failure leaves
                // the call unanswered.
                json.put("id", jsonp0.getString("id"));
                json.put("type", jsonp0.getString("type"));
                json.put("stationName", "search");
                json.put("instrumentName","search");
                json.put("deviceType", "1");
                json.put("jobTime", Long.toString(new Date().getTime()));
                json.put("title", "测试search");
                json.put("deviceModel", "XH_Ay001");
                json.put("deviceNo", "BH_Ay00002");
                handler.complete(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("msg"+msg);
        }


        @JavascriptInterface
        public void goDestinationSearch(Object msg, CompletionHandler<JSONObject> handler) {
            // Only a stored "login" value of "1" counts as logged in; any other value sends the
            // user to Login instead of the search screen.
            if(!share.getToggleString("login").equals("1")){
                startActivity(getActivity(), Login.class);
            }else{
                startActivity(getActivity(),SouSuoActivity.class);
            }
        }

        @JavascriptInterface
        public void goAd(Object msg, CompletionHandler<JSONObject> handler) {
            System.out.println("goAd"+msg.toString());
            JSONObject jsonp0 = null;
            try {
                jsonp0 = new JSONObject(msg.toString());

                // "parameter" is URL-encoded JSON, so it is decoded as UTF-8 before it is parsed a
                // second time below.
                String url = java.net.URLDecoder.decode(jsonp0.getString("parameter"), "utf-8");
                System.out.println("text2"+url);
                JSONObject json = new JSONObject(url);

                // Type "1" opens a trip detail, "2" a trip list for a big class, and "3" a web
                // page at the given url; any other type starts nothing.
                if(json.getString("type").equals("1")){
                    Intent intent = new Intent(getActivity(), NewTripActivity.class);
                    intent.putExtra("id",json.getString("xcid"));
                    intent.putExtra("biaoti",json.getString("name"));
                    // Stored one key at a time, so if a later key such as "daleiid" is missing,
                    // the values already written stay in share and no activity starts.
                    MyApplication.share.setToggleString("cid",json.getString("cid"));//城市id
                    MyApplication.share.setToggleString("fenleiid",json.getString("daleiid"));//大类分类id
                    MyApplication.share.setToggleString("xcid",json.getString("xcid"));//小类行程id
                    MyApplication.share.setToggleString("xname",json.getString("name"));//小类行程名称
                    startActivity(intent);
                }else if(json.getString("type").equals("2")){
                    Intent intent = new Intent();
                    intent.setClass(context, OneTripActivity.class);
                    intent.putExtra("biaoti",json.getString("name"));
                    intent.putExtra("id",json.getString("big_class_id"));
                    intent.putExtra("type","0");
                    startActivity(intent);
                }else if(json.getString("type").equals("3")){
                    Intent intent = new Intent();
                    intent.putExtra("url", json.getString("url"));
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
            JSONObject jsonp0 = null;
            try {
                jsonp0 = new JSONObject(msg.toString());

                // Opens the announcement detail with the decoded id and name; a missing key or bad
                // encoding is caught and nothing opens.
                String url = java.net.URLDecoder.decode(jsonp0.getString("parameter"), "utf-8");
                System.out.println("text2"+url);
                JSONObject json = new JSONObject(url);
                Intent intent = new Intent();
                intent.putExtra("id",json.getString("id"));
                intent.putExtra("name",json.getString("name"));
                intent.setClass(getActivity(),GongDetailsActivity.class);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goCat(Object msg, CompletionHandler<JSONObject> handler) {
            JSONObject jsonp0 = null;
            try {
                jsonp0 = new JSONObject(msg.toString());

                String url = java.net.URLDecoder.decode(jsonp0.getString("parameter"), "utf-8");
                System.out.println("text2"+  msg.toString());
                JSONObject json = new JSONObject(url);
                Intent intent = new Intent();
                // Chooses the screen by the category's display name: the mall, recharge and
                // custom-tour names open their screens, tickets and visa only show a "not yet
                // open" toast, and any other name falls through to a trip list.
                switch (json.getString("name")) {
                    case "商城":
                        intent.setClass(context, ShopActivity.class);
                        context.startActivity(intent);
                        break;
                    case "门票":
                        MyApplication.toast.ToastMessageshort("暂未开放");
                        break;
                    case "签证":
                        MyApplication.toast.ToastMessageshort("暂未开放");
                        break;
                    case "充值":
                        // The "pay" extra travels with the intent to WXPayEntryActivity.
                        intent.putExtra("type","pay");
                        intent.setClass(context, WXPayEntryActivity.class);
                        context.startActivity(intent);
                        break;
                    case "定制游":
                        intent.setClass(context, DingActivity.class);
                        context.startActivity(intent);
                        break;
                    default:
                        // Any unlisted category becomes a trip list titled with its name and keyed
                        // by its id, with type "0" as in goAd's type "2" case.
                        intent.setClass(context, OneTripActivity.class);
                        intent.putExtra("biaoti",json.getString("name"));
                        intent.putExtra("id",json.getString("id"));
                        intent.putExtra("type","0");
                        context.startActivity(intent);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goQrCode(Object msg, CompletionHandler<JSONObject> handler) {
            // Same login rule as goDestinationSearch; logged-in users go to MySharesActivity.
            if(!share.getToggleString("login").equals("1")){
                startActivity(getActivity(), Login.class);
            }else{
                startActivity(getActivity(),MySharesActivity.class);
            }
        }


        @JavascriptInterface
        public void goProduct(Object msg, CompletionHandler<JSONObject> handler) {
            System.out.println("goProduct"+msg.toString());
            JSONObject jsonp0 = null;
            try {
                jsonp0 = new JSONObject(msg.toString());
                // Same decoding as goAd, but the trip id comes from "id" and the city id from
                // "tcid".
                String url = URLDecoder.decode(jsonp0.getString("parameter"), "utf-8");
                System.out.println("text2"+url);
                JSONObject json = new JSONObject(url);
                Intent intent = new Intent(getActivity(), NewTripActivity.class);
                intent.putExtra("id",json.getString("id"));
                intent.putExtra("biaoti",json.getString("name"));
                // Writes the same four share keys as goAd type "1", so later screens read them
                // whichever page link was used.
                MyApplication.share.setToggleString("cid",json.getString("tcid"));//城市id
                MyApplication.share.setToggleString("fenleiid",json.getString("daleiid"));//大类分类id
                MyApplication.share.setToggleString("xcid",json.getString("id"));//小类行程id
                MyApplication.share.setToggleString("xname",json.getString("name"));//小类行程名称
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
            JSONObject jsonp0 = null;
            try {
                jsonp0 = new JSONObject(msg.toString());
                String url = URLDecoder.decode(jsonp0.getString("parameter"), "utf-8");
                System.out.println("text2"+url);
                JSONObject json = new JSONObject(url);
                Intent intent = new Intent(getActivity(), ShopGoodsDetialActivity.class);
                intent.putExtra("id",json.getString("id"));
                // The goods name is passed under the extra key "name".
                intent.putExtra("name",json.getString("goodsname"));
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

            JSONObject jsonp0 = null;
            try {
                jsonp0 = new JSONObject(msg.toString());
                // Unlike the other go methods, "type" is read straight from msg, not from a
                // decoded "parameter".
                String type = jsonp0.getString("type");
                // Each zone sets a title, an id and type "1" on intent. "miaosha" opens
                // TuiTripActivity and the other three open OneTripActivity; for example, "pinzhi"
                // sets id "2". An unknown type starts nothing.
                switch (type){
                    case "zhuanqu" :
                        intent.putExtra("biaoti","麓友专区");
                        intent.putExtra("id","3");
                        intent.putExtra("type","1");
                        startActivity(getActivity(), OneTripActivity.class);
                        break;
                    case "miaosha" :
                        intent.putExtra("biaoti","秒杀专区");
                        intent.putExtra("id","1");
                        intent.putExtra("type","1");
                        startActivity(getActivity(), TuiTripActivity.class);
                        break;
                    case "pinzhi" :
                        intent.putExtra("biaoti","品质专区");
                        intent.putExtra("id","2");
                        intent.putExtra("type","1");
                        startActivity(getActivity(), OneTripActivity.class);
                        break;
                    case "changgui" :
                        intent.putExtra("biaoti","常规专区");
                        intent.putExtra("id","1");
                        intent.putExtra("type","1");
                        startActivity(getActivity(), OneTripActivity.class);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
