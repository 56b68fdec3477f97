/*
 * Holds one path_2 string; toString returns the stored value itself, so an unset bean's toString
 * is null.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;

public class CategoryPath2Bean implements Serializable {

    private String path_2;

    public String getPath_2() {
        return path_2;
    }

    public void setPath_2(String path_2) {
        this.path_2 = path_2;
    }

    @Override
    public String toString() {
        return path_2;
    }
}
