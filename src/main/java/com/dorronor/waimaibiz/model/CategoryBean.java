/*
 * Data-binding model for a category: a Category2Bean, a type string and a list of
 * CategoryPath1Bean entries, exposed through plain getters and setters.
 */
package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryBean extends BaseObservable implements Serializable {

    private Category2Bean category;
    private String type;
    private ArrayList<CategoryPath1Bean> path_1;

    public void setCategory(Category2Bean category) {
        this.category = category;
    }

    public Category2Bean getCategory() {
        return category;
    }

    @Bindable
    public ArrayList<CategoryPath1Bean> getPath_1() {
        return path_1;
    }

    @Bindable
    public void setPath_1(ArrayList<CategoryPath1Bean> path_1) {
        // Storing a new list does not call notifyPropertyChanged, so bound views are not told of
        // the change.
        this.path_1 = path_1;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
