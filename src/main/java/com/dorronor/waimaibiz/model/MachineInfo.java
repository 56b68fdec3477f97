/*
 * Plain holder for one machine record: thirteen string fields, each with a getter and setter that
 * store and return the value unchanged. Nothing is parsed or validated, so values such as
 * temperature, month_flow or update_time stay as whatever text was set. Every field is null on a
 * new instance. Without equals or hashCode overrides, two instances with the same machine_id are
 * distinct keys in hash collections.
 */
package com.dorronor.waimaibiz.model;

public class MachineInfo {
    private String machine_id;
    private String shop_id;
    private String title;
    private String machine_code;
    private String network;
    private String door;
    private String temperature;
    private String drop_check;
    private String freight_way;
    private String month_flow;
    private String address;
    private String version;
    private String update_time;

    /**
     * Returns only title, so anything that shows this object through toString displays just the
     * title. That includes string concatenation and String.valueOf. With no title set it returns
     * null, and concatenation then prints "null".
     */
    @Override
    public String toString() {
        return title;
    }

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMachine_code() {
        return machine_code;
    }

    public void setMachine_code(String machine_code) {
        this.machine_code = machine_code;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDrop_check() {
        return drop_check;
    }

    public void setDrop_check(String drop_check) {
        this.drop_check = drop_check;
    }

    public String getFreight_way() {
        return freight_way;
    }

    public void setFreight_way(String freight_way) {
        this.freight_way = freight_way;
    }

    public String getMonth_flow() {
        return month_flow;
    }

    public void setMonth_flow(String month_flow) {
        this.month_flow = month_flow;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
