/*
 * Plain holder of one team member's record, kept entirely as strings with a getter and a setter
 * per field. It parses and checks nothing: a field whose setter is never called reads back as
 * null, so any numeric or date use of the level or the time must convert it and guard for null.
 */
package com.jalvador.luyouhui.NewVersion.Bean;

/**
 * One partner of the user's team.
 */
public class NextLevelBean {
    private String level;
    private String pid;
    private String username;
    private String phone;
    private String time;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
