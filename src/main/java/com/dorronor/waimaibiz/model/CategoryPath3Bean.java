/*
 * Same shape as the path_1 and path_2 beans: one path_3 string, returned as is by toString, or
 * null if unset.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;

public class CategoryPath3Bean implements Serializable {

    private String path_3;

    public String getPath_3() {
        return path_3;
    }

    public void setPath_3(String path_3) {
        this.path_3 = path_3;
    }

    @Override
    public String toString() {
        return path_3;
    }
}
