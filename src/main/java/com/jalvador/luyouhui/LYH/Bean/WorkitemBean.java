package com.jalvador.luyouhui.LYH.Bean;

/**
 * One row of the partner lists (commissions, withdrawals, members, credits): a name, an amount or
 * status, a time and, where the list needs one, a type (an id, a kind of record or a reason).
 */
public class WorkitemBean {
    /**
     * free holds an amount or a status as text, not as a number.
     */
    private String name;
    private String free;
    private String time;
    private String type;

    /**
     * For lists with no type column. type is then null, so check it before showing it.
     */
    public WorkitemBean(String name, String free, String time) {
        this(name, free, time, null);
    }

    public WorkitemBean(String name, String free, String time, String type) {
        this.name = name;
        this.free = free;
        this.time = time;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getFree() {
        return free;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
