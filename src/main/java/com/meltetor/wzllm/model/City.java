package com.meltetor.wzllm.model;

/**
 * A city of the picker: its Chinese name and lower-case pinyin (which decides order and index letter).
 */
public class City {

    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
