package com.dorronor.waimaibiz.model;

import com.dorronor.waimaibiz.widget.ContactDialoguePage;

import java.util.ArrayList;

/**
 * The answer of the chat pages' sends and of the quick phrases (biz/waimai/msg/send*,
 * biz/waimai/phrase/*): error "0" means done; data.items holds the phrases where there are any.
 */
public class ContactResponseBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ContactDialoguePage.QuickTextBean> items;

        public ArrayList<ContactDialoguePage.QuickTextBean> getItems() {
            return items;
        }
    }
}
