package com.common.bleutils.print;

/** A ticket row of three columns (BtPrintUtil.addThreeColumnsData), each a text and its share of the width. */
public class MutipleColumn {
    public final ColumnData leftColumn;
    public final ColumnData middleColumn;
    public final ColumnData rightColumn;

    public MutipleColumn(ColumnData leftColumn, ColumnData middleColumn, ColumnData rightColumn) {
        this.leftColumn = leftColumn;
        this.middleColumn = middleColumn;
        this.rightColumn = rightColumn;
    }

    public static class ColumnData {
        public final int weight;
        public final String text;

        public ColumnData(int weight, String text) {
            this.weight = weight;
            this.text = text;
        }
    }
}
