/*
 * Supplies the text fields and item rows of a dine-in order receipt from a TangShiOrderDetailBean.
 * Fields that a dine-in order lacks, such as address, delivery time and contact, come back null,
 * the shop name is empty and the order is never a reservation. Order numbers and times come from
 * the order's timestamp and day number. The detail section prints every product as a three-column
 * row.
 */
package com.common.bleutils.print;

import android.content.Context;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.ProductInfo;
import com.common.utils.NumberParse;
import com.common.utils.TimeFormatUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;

import java.util.List;

public class TangShiOrderPrint extends AbsPrintData {

    private TangShiOrderDetailBean data;

    public TangShiOrderPrint(TangShiOrderDetailBean data) {
        this.data = data;
    }

    @Override
    public String getOrderIndexOfAllDay(Context context) {
        // Prefixes the day sequence number with #, so day_num 7 gives "#7".
        return String.format("#%s", data.day_num);
    }

    @Override
    public String getPayTypeStr(Context context) {
        // A pei_type of "0" takes precedence, so the order shows as unpaid whatever online_pay
        // holds. Otherwise, an online_pay of "0" means offline payment, and any other value, null
        // included, means online payment.
        return context.getString("0".equals(data.pei_type) ? R.string.未支付
                : "0".equals(data.online_pay) ? R.string.线下支付 : R.string.线上支付);
    }

    @Override
    public String getOrderType(Context context) {
        return "堂食单";
    }

    @Override
    public String getOrderNumStr(Context context) {
        // Joins the month and day of dateline to the day number, giving the form MM-dd#7 for
        // day_num 7.
        return String.format("%s#%s", TimeFormatUtil.timestampFormat(data.dateline, "MM-dd"), data.day_num);
    }

    @Override
    public String getAddressStr(Context context) {
        return null;
    }

    @Override
    public String getOrderTimeStr(Context context) {
        return TimeFormatUtil.timestampFormat(data.dateline, "MM-dd HH:mm");
    }

    @Override
    public String getDeliveryTimeStr(Context context) {
        return null;
    }

    @Override
    public String getOrderMarkStr(Context context) {
        return data.intro;
    }

    @Override
    public String getContactName(Context context) {
        return null;
    }

    @Override
    public String getContactPhone(Context context) {
        return null;
    }

    @Override
    public String getShopName() {
        return "";
    }

    @Override
    public boolean isReservationOrder() {
        return false;
    }

    @Override
    public void addOrderDetailInfo(List<Byte> printDatas, Context context) {
        // A null product list prints no detail lines.
        if (data.products != null) {
            // With several baskets, each basket title is printed as a dashed heading. With a
            // single basket, no basket heading is printed.
            boolean isMulti = data.products.size() > 1;
            for (int i = 0; i < data.products.size(); i++) {
                BasketInfo info = data.products.get(i);
                if (isMulti) {
                    BtPrintUtil.addDividerLineText(printDatas, info.getBasket_title(), false, false);
                    BtPrintUtil.addSeparate(printDatas, 1);
                }
                for (ProductInfo product : info.getProduct()) {
                    // Each row is printed at double height through the third argument.
                    BtPrintUtil.addThreeColumnsData(printDatas, buildMultipleColumnGoodsData(product), true);
                }
            }

        }
    }

    private MutipleColumn buildMultipleColumnGoodsData(ProductInfo waimaiGoodsBean) {
        // Weights 2, 1 and 1 split the 32-byte line into 16 bytes for the name, 8 for the quantity
        // and 8 for the line total. A name longer than 16 bytes continues on further lines.
        MutipleColumn.ColumnData leftData = new MutipleColumn.ColumnData(2, CommonUtilsKt.getSpliceName(waimaiGoodsBean));
        int number = NumberParse.parseInt(waimaiGoodsBean.product_number);
        MutipleColumn.ColumnData centerData = new MutipleColumn.ColumnData(1, String.format("x%d", number));
        // The line total is unit price times quantity, so price "2.5" and number 3 give 7.5 before
        // formatting.
        double money = NumberParse.parseDouble(waimaiGoodsBean.product_price) * number;
        MutipleColumn.ColumnData rightData = new MutipleColumn.ColumnData(1, NumberFormatUtils.getInstance().format(money));
        return new MutipleColumn(leftData, centerData, rightData);
    }

    @Override
    public String getTotalPriceStr(Context context) {
        // Prints the order's amount field as given, not a sum of the item rows.
        return NumberFormatUtils.getInstance().format(NumberParse.parseDouble(data.amount));
    }
}
