package com.dorronor.waimaibiz.model;

/** A week day of WeekAdapter and whether it is picked. */
public class Week {
    private final String day;
    private boolean select;

    public Week(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
