/*
 * Groups a list of LogisticsItem entries under a code and a name, as public fields.
 */
package com.dorronor.waimaibiz.model;

import java.util.List;

public class LogisticsTitle {
    public String code;
    public List<LogisticsItem> list;
    public String name;
}
