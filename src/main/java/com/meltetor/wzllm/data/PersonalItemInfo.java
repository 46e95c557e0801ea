/*
 * Immutable after construction: a profile tile's name, explanatory text and int resource id, set
 * once and read only through getters.
 */
package com.meltetor.wzllm.data;

/**
 * One tile of the profile grid.
 */
public class PersonalItemInfo {
    private String name;
    private String explain;
    private int res;

    public PersonalItemInfo(String name, String explain, int res) {
        this.name = name;
        this.explain = explain;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public int getRes() {
        return res;
    }
}
