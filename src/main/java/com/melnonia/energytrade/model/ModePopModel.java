/*
 * Carries one option as a mutable pair read and written through getters and setters; a new
 * instance holds id -1 and an empty name until set.
 */
package com.melnonia.energytrade.model;

/**
 * 选择弹窗的一项：id为选项值，name为显示文字。id为-1表示未选择。
 */
public class ModePopModel {
    private int id = -1;
    private String name = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
