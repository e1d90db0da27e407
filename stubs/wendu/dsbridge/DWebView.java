/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge), which the registry does not serve: a WebView
 * whose page can call the @JavascriptInterface methods of the objects added with
 * addJavascriptObject by name. The page calls dsBridge.call("name", arg, callback) (or
 * "namespace.name"); the argument reaches the method as JSON (a JSONObject, a string, a number),
 * a method taking (Object) answers with its return value, a method taking (Object,
 * CompletionHandler) answers when it calls complete, which calls the page's callback.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * This stub has no callHandler for calling page functions from Java, unlike DSBridge's DWebView.
 */
public class DWebView extends WebView {
    /** The page's side: dsBridge.call(method, arg, callback) over the _dsbridge interface. */
    private static final String PAGE_BRIDGE = "if(!window.dsBridge){var dscb=0;window.dsBridge={call:function(m,a,cb){"
            + "var s;if(typeof a=='function'){cb=a;a=undefined}"
            + "if(cb){s='dscb'+(dscb++);window[s]=function(v){delete window[s];cb(v)}}"
            + "return JSON.parse(_dsbridge.call(m,JSON.stringify({data:a,_dscbstub:s}))).data}}}";

    private final Map<String, Object> objects = new HashMap<>();

    /**
     * This stub has only this constructor, while DSBridge's DWebView also offers
     * DWebView(Context).
     */
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Bridge(), "_dsbridge");
        setWebViewClient(new WebViewClient());
    }

    @Override
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(PAGE_BRIDGE, null);
                client.onPageFinished(view, url);
            }
        });
    }

    /** The object's @JavascriptInterface methods become callable from the page, under "namespace." if one is given. */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String name, String argument) {
            JSONObject answer = new JSONObject();
            try {
                int dot = name.lastIndexOf('.');
                Object object = objects.get(dot < 0 ? "" : name.substring(0, dot));
                String methodName = name.substring(dot + 1);
                JSONObject args = new JSONObject(argument);
                Object data = args.opt("data");
                final String callback = args.optString("_dscbstub", null);
                for (Method method : object == null ? new Method[0] : object.getClass().getMethods()) {
                    if (!method.getName().equals(methodName) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    method.setAccessible(true);
                    Class<?>[] types = method.getParameterTypes();
                    if (types.length == 2 && types[1] == CompletionHandler.class) {
                        method.invoke(object, data, new CompletionHandler<Object>() {
                            @Override
                            public void complete(Object value) {
                                answerPage(callback, value);
                            }
                        });
                        return answer.put("code", 0).toString();
                    } else if (types.length == 1) {
                        return answer.put("code", 0).put("data", method.invoke(object, data)).toString();
                    }
                }
                return answer.put("code", -1).put("message", "no method " + name).toString();
            } catch (Exception e) {
                try {
                    return answer.put("code", -1).put("message", String.valueOf(e.getCause() != null ? e.getCause() : e)).toString();
                } catch (JSONException never) {
                    throw new IllegalStateException(never);
                }
            }
        }
    }

    private void answerPage(final String callback, Object value) {
        if (callback == null) {
            return;
        }
        final String result;
        try {
            result = new JSONObject().put("data", value).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript("window." + callback + "&&window." + callback + "(" + result + ".data)", null);
            }
        });
    }
}
