/*
 * Hosts a web shop page in a DWebView and lets its JavaScript open native screens. The view loads
 * a fixed mall home page and shows a loading dialog until the page finishes. A JavaScriptinterface
 * object is registered on the view, and the page calls its methods through the bridge. Most
 * methods take a JSON message, often with a URL-encoded JSON string in its "parameter" field, pull
 * ids and names from it, and start the matching activity with those values as extras. Only
 * testAsyn and search answer the caller through the CompletionHandler.
 */
package com.jalvador.luyouhui.LYH.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalvador.luyouhui.Etongyong.Login;
import com.jalvador.luyouhui.LYH.Activity.CollageActivity;
import com.jalvador.luyouhui.LYH.Activity.CollageGoodsDetialActivity;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.LYH.Activity.MySharesActivity;
import com.jalvador.luyouhui.LYH.Activity.NewGoodsListActivity;
import com.jalvador.luyouhui.LYH.Activity.SecKillActivity;
import com.jalvador.luyouhui.LYH.Activity.SecKillGoodDetialActivity;
import com.jalvador.luyouhui.LYH.Activity.ShopGoodsDetialActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.GuangGoodsActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopGoodsListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopSouActivity;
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

public class ShopWebViewFragment1 extends BaseFragment implements  View.OnClickListener{

public static Activity mActivity;

@Override
protected View onCreateView(LayoutInflater inflater) { return setContentView(inflater, R.layout.activity_webview2); }

        private ZLoadingDialog dialog1;
        /**
         * Home page of the shop; initView loads it once into the web view.
         */
        private String url = "http://wx.mall.example/index.php/index/shopindex";
        DWebView webView;
@Override
public void initView() {
        // The view id must resolve to a DWebView in activity_webview2, or this cast fails.
        webView = (DWebView) findViewById(R.id.gm_web1);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 不使用缓存
        webView.getSettings().setCacheMode(2);

                //自定义user-Agent
                String selfAgent = webView.getSettings().getUserAgentString() + "/lyh_android/";
                // Appends "/lyh_android/" to the platform's default user agent, so every request
                // from this view carries that marker.
                webView.getSettings().setUserAgentString(selfAgent);
                //测试全局添加
                webView.addJavascriptObject(new JavaScriptinterface(getContext()),null);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Closes the dialog that onCreate showed; this callback runs on every
                        // finished page load, not just the first.
                        dialog1.dismiss();
                    }
                });

                }
@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


                // Fragment.onCreate runs before the view is created, so this dialog is already up
                // while the first page loads; setCanceledOnTouchOutside(false) stops a tap outside
                // it from hiding it early.
                dialog1 = new ZLoadingDialog(getContext());
                dialog1.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(getContext().getResources().getColor(R.color.material_blue))//颜色
                .setHintText("正在加载....")
                .setHintTextSize(16)//设置字体大小 dp
                .setHintTextColor(Color.BLACK)//设置字体颜色
                .setCanceledOnTouchOutside(false);
                dialog1.show();
                }

@Override
public void setView() {

                }


@Override
public void onClick(View view) {
        }

/**
 * Filled in lazily by goBack on its first call.
 */
private LocalBroadcastManager localBroadcastManager;

/**
 * An inner, non-static class, so each method can reach the fragment's startActivity, getActivity,
 * getContext and share; the navigation methods ignore their handler and return nothing to the
 * page.
 */
public class JavaScriptinterface {
    Context context;

    public JavaScriptinterface(Context context) {
        this.context = context;
    }

    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<JSONObject> handler)
    {
        // Replies with the caller's "id" and "type" plus fixed sample fields; if msg is not valid
        // JSON or lacks either key, the exception is printed and the page gets no reply.
        try {
            //解析Json
            JSONObject jo = new JSONObject(msg.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", jo.getString("id"));
            jsonObject.put("type", jo.getString("type"));
            jsonObject.put("stationName", "stationName");
            jsonObject.put("instrumentName", "仪器");
            jsonObject.put("deviceType", "1");
            // Current time in milliseconds since the epoch, sent as a decimal string.
            jsonObject.put("jobTime", Long.toString(new Date().getTime()));
            jsonObject.put("title", "测试");
            jsonObject.put("deviceModel", "XH_Ay001");
            jsonObject.put("deviceNo", "BH_Ay00002");
            handler.complete(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("msg" + msg);
    }
    @JavascriptInterface
    public void search(Object msg, CompletionHandler<JSONObject> handler)
    {
        // Same reply shape as testAsyn, but with "search" in the name and title fields.
        try {
            //解析Json
            JSONObject jo = new JSONObject(msg.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", jo.getString("id"));
            jsonObject.put("type", jo.getString("type"));
            jsonObject.put("stationName", "search");
            jsonObject.put("instrumentName", "search");
            jsonObject.put("deviceType", "1");
            jsonObject.put("jobTime", Long.toString(new Date().getTime()));
            jsonObject.put("title", "测试search");
            jsonObject.put("deviceModel", "XH_Ay001");
            jsonObject.put("deviceNo", "BH_Ay00002");
            handler.complete(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("msg" + msg);
    }

    @JavascriptInterface
    public void goQrCode (Object msg, CompletionHandler<JSONObject> handler)
    {
        // The user counts as logged in only when the "login" toggle equals "1"; otherwise the
        // Login screen opens instead of the share screen.
        if (!share.getToggleString("login").equals("1")) {
            startActivity(getActivity(), Login.class);
        }else {
            startActivity(getActivity(), MySharesActivity.class);
        }
    }
    @JavascriptInterface
    public void goGoodSearch (Object msg, CompletionHandler<JSONObject> handler)
    {
        // Same login check as goQrCode, guarding the search screen.
        if (!share.getToggleString("login").equals("1")) {
            startActivity(getActivity(), Login.class);
        }else {
            startActivity(getContext(), ShopSouActivity.class);
        }
    }


    @JavascriptInterface
    public void goGood (Object msg, CompletionHandler<JSONObject> handler)
    {
        //解析Json
        System.out.println("goProduct"+msg.toString());
        try {
            JSONObject root = new JSONObject(msg.toString());
            // The goods data arrives twice wrapped: "parameter" holds URL-encoded JSON, decoded as
            // UTF-8 and then parsed again. For example "%7B%22id%22%3A%225%22%7D" becomes
            // {"id":"5"}.
            String message= URLDecoder.decode(root.getString("parameter"),"utf-8");
            System.out.println("text2"+message);
            JSONObject js=new JSONObject(message);
            // Needs both "id" and "goodsname" in the decoded object; if either is missing, the
            // JSONException is printed and no screen opens.
            Intent intent = new Intent(getActivity(), ShopGoodsDetialActivity.class);
            intent.putExtra("id" ,js.getString("id"));
            intent.putExtra("name",js.getString("goodsname"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

        @JavascriptInterface
        public void goFlashSaleGood (Object msg, CompletionHandler<JSONObject> handler)
        {
            //解析Json
            System.out.println("goProduct"+msg.toString());
            try {
                JSONObject root = new JSONObject(msg.toString());
                String message= URLDecoder.decode(root.getString("parameter"),"utf-8");
                System.out.println("text2"+message);
                JSONObject js=new JSONObject(message);
                Intent intent=new Intent();
                intent.setClass(getContext(), SecKillGoodDetialActivity.class);
                intent.putExtra("id",js.getString("id"));
                // The end time is fixed and does not come from the message; only "id" and "money"
                // are read from it.
                intent.putExtra("endtime","1541580956");
                intent.putExtra("money",js.getString("money"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    @JavascriptInterface
    public void goCollageGood (Object msg, CompletionHandler<JSONObject> handler)
    {
        //解析Json
        System.out.println("goProduct"+msg.toString());
        try {
            JSONObject root = new JSONObject(msg.toString());
            String message= URLDecoder.decode(root.getString("parameter"),"utf-8");
            System.out.println("text2"+message);
            JSONObject js=new JSONObject(message);
            Intent intent=new Intent();
            // Only the "id" from the decoded parameter is passed on to the group-buy detail
            // screen.
            intent.setClass(getContext(), CollageGoodsDetialActivity.class);
            intent.putExtra("id",js.getString("id"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void goGoodCat (Object msg, CompletionHandler<JSONObject> handler)
    {
        //解析Json
        System.out.println("goProduct"+msg.toString());
        try {
            JSONObject root = new JSONObject(msg.toString());
            String message= URLDecoder.decode(root.getString("parameter"),"utf-8");
            System.out.println("text2"+message);
            JSONObject js=new JSONObject(message);
            // A category named "充值" goes to the WeChat pay entry screen with type "pay"; any other
            // category opens its goods list by id and name.
            if(js.getString("classifyname").equals("充值")){
                Intent intent = new Intent();
                intent.putExtra("type","pay");
                // Starts through the Context given to the constructor, not through the fragment.
                intent.setClass(context, WXPayEntryActivity.class);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, NewGoodsListActivity.class);
                intent.putExtra("id",js.getString("id"));
                intent.putExtra("name",js.getString("classifyname"));
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void goShopAd (Object msg, CompletionHandler<JSONObject> handler)
    {
        //解析Json
        System.out.println("goProduct"+msg.toString());
        try {
            JSONObject root = new JSONObject(msg.toString());
            String message= URLDecoder.decode(root.getString("parameter"),"utf-8");
            System.out.println("text2"+message);
            JSONObject js=new JSONObject(message);
            // Dispatches on "type": "1" opens an ad goods page, "2" a shop's goods list keyed by
            // clientkeynum, and "3" a web page at "url". Any other type does nothing.
            if(js.getString("type").equals("1")){
                Intent intent = new Intent();
                intent.putExtra("name",js.getString("name"));
                intent.putExtra("id" ,js.getString("id"));
                intent.setClass(getActivity(),GuangGoodsActivity.class);
                startActivity(intent);
            }else if(js.getString("type").equals("2")){
                Intent intent = new Intent();
                intent.setClass(getContext(),ShopGoodsListActivity.class);
                // The shop list receives the ad's "clientname" as its "name" extra.
                intent.putExtra("name", js.getString("clientname"));
                intent.putExtra("clientkeynum",js.getString("clientkeynum"));
                startActivity(intent);

            }else if(js.getString("type").equals("3")){
                Intent intent=new Intent();
                intent.putExtra("url",js.getString("url"));
                intent.setClass(getActivity(), MutualWebView.class);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void goBack (Object msg, CompletionHandler<JSONObject> handler)
    {
       // Sends a local "finishfragment" broadcast; whichever receiver is registered for that
       // action decides what closing means.
       localBroadcastManager=LocalBroadcastManager.getInstance(getContext());
        Intent intent=new Intent("finishfragment");
        localBroadcastManager.sendBroadcast(intent);
    }
    @JavascriptInterface
    public void goGoodMore (Object msg, CompletionHandler<JSONObject> handler)
    {
        //解析Json
        System.out.println("goProduct"+msg.toString());
        try {
            JSONObject root = new JSONObject(msg.toString());
            // Unlike the other methods, "type" is read from the top-level message with no
            // "parameter" decoding.
            if (root.getString("type").equals("xianshi")){
                Intent intent=new Intent();
                intent.setClass(context, SecKillActivity.class);
                getContext().startActivity(intent);
            }else if(root.getString("type").equals("pintuan")){
                Intent intent=new Intent();
                intent.setClass(context, CollageActivity.class);
                getContext().startActivity(intent);
            }else if(root.getString("type").equals("tuijian")){

            }else if(root.getString("type").equals("dibu")){

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
}
