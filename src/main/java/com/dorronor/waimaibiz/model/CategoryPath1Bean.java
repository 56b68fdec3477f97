/*
 * Wraps one path_1 string for serialization; toString returns it unchanged, or null when unset, so
 * displays show the raw value.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;

public class CategoryPath1Bean implements Serializable {

    private String path_1;

    public String getPath_1() {
        return path_1;
    }

    public void setPath_1(String path_1) {
        this.path_1 = path_1;
    }

    @Override
    public String toString() {
        return path_1;
    }
}
