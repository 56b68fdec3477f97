/*
 * Subclasses answer each field getter, and getPrintData asks them in a fixed order, appending
 * printer commands to one byte list from init to cutter. The list then goes to BleService with the
 * copy count that the print settings stored. The goods lines come from the subclass's
 * addOrderDetailInfo, placed between the header fields and the total.
 */
package com.common.bleutils.print;

import android.content.Context;
import android.text.TextUtils;

import com.common.bleutils.ValueStoreUtil;
import com.common.service.BleService;
import com.common.utils.NumberParse;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's ticket for the Bluetooth printer. Each kind of order gives the fields; getPrintData lays
 * them out with BtPrintUtil, leaving out a field that is null or empty, and print sends the ticket.
 */
public abstract class AbsPrintData {

    public abstract String getOrderIndexOfAllDay(Context context);

    public abstract String getPayTypeStr(Context context);

    public abstract String getOrderType(Context context);

    public abstract String getOrderNumStr(Context context);

    public abstract String getAddressStr(Context context);

    public abstract String getOrderTimeStr(Context context);

    public abstract String getDeliveryTimeStr(Context context);

    public abstract String getOrderMarkStr(Context context);

    public abstract String getContactName(Context context);

    public abstract String getContactPhone(Context context);

    public abstract String getShopName();

    public abstract boolean isReservationOrder();

    /** The goods lines. */
    public abstract void addOrderDetailInfo(List<Byte> printDatas, Context context);

    public abstract String getTotalPriceStr(Context context);

    /** The whole ticket as printer commands. */
    public ArrayList<Byte> getPrintData(Context context) {
        ArrayList<Byte> data = new ArrayList<>();
        // Must come first, so the printer starts every ticket from its initial state.
        BtPrintUtil.init(data);
        if (!TextUtils.isEmpty(getShopName())) {
            BtPrintUtil.addTitle(data, getShopName(), false);
        }
        // Always printed; a null index or type is printed as the text "null".
        BtPrintUtil.addTitle(data, getOrderIndexOfAllDay(context) + " " + getOrderType(context), true);
        if (isReservationOrder()) {
            BtPrintUtil.addTitle(data, "预订单", true);
        }
        // The pay type line is always printed, even when the pay type is empty.
        BtPrintUtil.addDividerLineText(data, getPayTypeStr(context), false, false);
        addField(data, "订单号：", getOrderNumStr(context));
        addField(data, "下单时间：", getOrderTimeStr(context));
        addField(data, "送达时间：", getDeliveryTimeStr(context));
        // The note getter is called twice here, so it has to return the same value each time.
        if (!TextUtils.isEmpty(getOrderMarkStr(context))) {
            BtPrintUtil.addBoldContent(data, "备注：" + getOrderMarkStr(context), true);
        }
        addOrderDetailInfo(data, context);
        // Separates the goods lines from the total.
        BtPrintUtil.addCustomSplitLine(data, 16);
        BtPrintUtil.addAlignBorderText(data, "合计", getTotalPriceStr(context), false);
        // An empty label prints the name and the phone on lines of their own.
        addField(data, "", getContactName(context));
        addField(data, "", getContactPhone(context));
        if (!TextUtils.isEmpty(getAddressStr(context))) {
            BtPrintUtil.addBoldContent(data, getAddressStr(context), true);
        }
        // Last, so the cut comes after the whole ticket.
        BtPrintUtil.cutter(data);
        return data;
    }

    /** Prints the ticket on the connected printer, as many copies as the print settings keep. */
    public void print(Context context) {
        String count = ValueStoreUtil.getInstance().getValue(ValueStoreUtil.KEY_PRINT_COUNT);
        // A stored count below 1 becomes 1: "0" prints one copy, "3" prints three.
        BleService.startActionPrint(context, getPrintData(context), Math.max(1, NumberParse.parseInt(count)));
    }

    private static void addField(List<Byte> data, String label, String value) {
        // A null or empty value drops the whole line, so a subclass can return null to leave out a
        // field.
        if (!TextUtils.isEmpty(value)) {
            BtPrintUtil.addLineText(data, label + value);
        }
    }
}
