/*
 * Wraps price data in two nested levels. PriceInfo holds a PriceListBean, which holds the dada_num
 * and shansong_num counts plus a PriceListBean2 with three price strings. Any level can be null,
 * so reading getPrice_list().getPrice_list().getDada_price() needs a null check at each step.
 */
package com.dorronor.waimaibiz.model;

public class PriceInfo {

    private PriceListBean price_list;

    public PriceListBean getPrice_list() {
        return price_list;
    }

    public void setPrice_list(PriceListBean price_list) {
        this.price_list = price_list;
    }

    /**
     * The middle level. Its price_list field shares the outer field's name but has a different
     * type.
     */
    public static class PriceListBean {

        private String dada_num;
        private PriceListBean2 price_list;
        private String shansong_num;

        public PriceListBean2 getPrice_list() {
            return price_list;
        }

        public void setPrice_list(PriceListBean2 price_list) {
            this.price_list = price_list;
        }

        public String getDada_num() {
            return dada_num;
        }

        public void setDada_num(String dada_num) {
            this.dada_num = dada_num;
        }

        public String getShansong_num() {
            return shansong_num;
        }

        public void setShansong_num(String shansong_num) {
            this.shansong_num = shansong_num;
        }
    }

    /**
     * The innermost level; its three prices are unparsed text.
     */
    public static class PriceListBean2 {

        private String shun_price;
        private String dada_price;
        private String sansong_price;

        public String getShun_price() {
            return shun_price;
        }

        public void setShun_price(String shun_price) {
            this.shun_price = shun_price;
        }

        public String getDada_price() {
            return dada_price;
        }

        public void setDada_price(String dada_price) {
            this.dada_price = dada_price;
        }

        public String getSansong_price() {
            return sansong_price;
        }

        public void setSansong_price(String sansong_price) {
            this.sansong_price = sansong_price;
        }
    }
}
