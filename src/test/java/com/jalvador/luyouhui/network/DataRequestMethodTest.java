package com.jalvador.luyouhui.network;

import android.os.Looper;

import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class DataRequestMethodTest extends WithBackend {
    private String success, error;
    private Looper answeredOn;

    /**
     * Records which looper delivered the answer, to show callbacks come on the main thread.
     */
    private final DataRequestMethod.Request request = new DataRequestMethod.Request() {
        @Override
        public void success(String result) {
            success = result;
            answeredOn = Looper.myLooper();
        }

        @Override
        public void error(String result) {
            error = result;
            answeredOn = Looper.myLooper();
        }
    };

    @Test
    public void anAnswerComesBackDecodedOnTheMainThread() throws Exception {
        // The body is the action JSON passed through JiaJieMi.dataJiamiMethod, as the app sends
        // it.
        DataRequestMethod.NoRequestPost(RuntimeEnvironment.getApplication(), "http://api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(new JSONObject().put("action", "indeximg")), request);
        waitUntil(() -> answeredOn != null);

        // The success string arrives already decoded: plain JSON whose "msg" holds the picture's
        // address.
        assertEquals("http://img.example/start.png", new JSONObject(success).getString("msg"));
        // The callback is posted to the main looper, which is why waitUntil has to run that
        // looper.
        assertSame(Looper.getMainLooper(), answeredOn);
        assertEquals("indeximg", backend.received.get(0).getString("action"));
    }

    @Test
    public void anActionTheBackendCannotAnswerEndsInError() throws Exception {
        DataRequestMethod.requestPost(RuntimeEnvironment.getApplication(), "http://api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(new JSONObject().put("action", "no_such_action")), request);
        waitUntil(() -> answeredOn != null);

        // An action the backend has no answer for reaches error with "失败", and success is never
        // called.
        assertEquals("失败", error);
        assertNull(success);
    }
}
