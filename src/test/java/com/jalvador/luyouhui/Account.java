package com.jalvador.luyouhui;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;

import org.robolectric.RuntimeEnvironment;

/** The seeded user of stubs/backend/data/users.json, and the stored login the log-in screen leaves. */
public final class Account {
    /**
     * These must match the seeded user in users.json, or every log-in test fails.
     */
    public static final String PHONE = "13800000001", PASSWORD = "123456";

    /** Stores the login as LoginActivity does after the backend accepted it. */
    public static void logIn() {
        SharedPreUtil share = new SharedPreUtil(RuntimeEnvironment.getApplication());
        share.setToggleString("userName", PHONE);
        share.setToggleString("passWord", PASSWORD);
        share.setToggleString("phone", PHONE);
        // "1" is the seeded user's id, which other tests expect back (as id, and as the driver who
        // took an order).
        share.setToggleString("uid", "1");
        share.setToggleString("id", "1");
        share.setToggleString("login", "1");
    }
}
