/* The backend stand-in's answers to the actions of the app's "start" area (see Backend). */
package backend;

import org.json.JSONObject;

final class StartActions {
    static void register(final Backend b) {
        // Welcome: the splash picture
        b.on("indeximg", r -> new JSONObject().put("slay", "1")
                .put("msg", b.find("settings", "key", "indeximg").getString("value")));
    }
}
