/*
 * Holds a logistics record: a list of LogisticsTitle groups, one OrderInfo and a string-to-string
 * map named wuliu. All of these are public fields that start null.
 */
package com.dorronor.waimaibiz.model;

import java.util.ArrayList;
import java.util.HashMap;

public class LogisticsDetail {
    public ArrayList<LogisticsTitle> logistics;
    public OrderInfo order;
    public HashMap<String, String> wuliu;

    /**
     * The six delivery name and order slots are separate fields, not a list, so each one is read
     * by its name.
     */
    public static class OrderInfo {
        public String delivery_name;
        public String delivery_name1;
        public String delivery_name2;
        public String delivery_name3;
        public String delivery_name4;
        public String delivery_name5;
        public String delivery_order;
        public String delivery_order1;
        public String delivery_order2;
        public String delivery_order3;
        public String delivery_order4;
        public String delivery_order5;
        public String type;
    }
}
