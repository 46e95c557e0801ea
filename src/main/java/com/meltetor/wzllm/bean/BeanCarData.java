/*
 * Holds the cart reply grouped by shop, each shop with its cart lines. Besides the server fields,
 * each shop and each line carries a view type, and each line a check flag. Both are transient, so
 * Gson neither reads nor writes them, and they start at 0 and false after every parse.
 */
package com.meltetor.wzllm.bean;

import java.util.List;

/**
 * Response of GetGoodsToCar: cart lines grouped by shop. View type and check are list state only.
 */
public class BeanCarData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String suppliers_name;
        private List<GoodsListBean> goods_list;
        private transient int viewType;

        public String getSuppliers_name() {
            return suppliers_name;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        /**
         * goods_price carries a one-character currency sign, e.g. "￥12.50".
         */
        public static class GoodsListBean {
            /**
             * rec_id names the cart line, the value ChangeGoodsInCar and DeleteGoodsInCar address;
             * goods_id names the product.
             */
            private String rec_id;
            private String goods_id;
            private String goods_name;
            /**
             * To get a number, drop the first character: "￥12.50" becomes "12.50".
             */
            private String goods_price;
            private String market_price;
            private String goods_number;
            private PhotoBean img;
            private transient boolean check;
            private transient int viewType;

            public String getRec_id() {
                return rec_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            /**
             * Changes only this local object; nothing here sends the new count to the server.
             */
            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public PhotoBean getImg() {
                return img;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }
        }
    }
}
