package com.jalvador.luyouhui.LYH.Bean;

/**
 * An account saved on this device (the log-in screen's drop-down list): its name and password.
 */
public class StationTreeRes1 {
    private String name;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the password exactly as it was set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
