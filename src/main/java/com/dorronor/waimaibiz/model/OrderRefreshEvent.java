package com.dorronor.waimaibiz.model;

/**
 * EventBus message about orders: type 1 refreshes the lists, 0 is a new delivery-platform order, 10 a new own-courier
 * order, 100010 the mine tab's location-report switch; from names the order's source.
 */
public class OrderRefreshEvent {
    private final String orderId;
    private final int type;
    private final String from;

    public OrderRefreshEvent(String orderId, int type, String from) {
        this.orderId = orderId;
        this.type = type;
        this.from = from;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }
}
