package com.jalvador.luyouhui.network;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The protocol's encoding: a request is the form field Msg holding the Base64 of the JSON text
 * (UTF-8); an answer is encoded the same way.
 */
public class JiaJieMi {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static Map<String, String> dataJiamiMethod(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        // NO_WRAP keeps the value on one line; the default flags insert a line break every 76
        // characters.
        map.put("Msg", Base64.encodeToString(json.toString().getBytes(UTF8), Base64.NO_WRAP));
        return map;
    }

    /** Returns null when the text is not an encoded answer. */
    public static String dataJiemiMethod(String data) {
        try {
            // DEFAULT accepts both wrapped and unwrapped input. Bad Base64 throws
            // IllegalArgumentException and a null argument throws NullPointerException; both end
            // in null.
            return new String(Base64.decode(data, Base64.DEFAULT), UTF8);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
