/*
 * Wraps one AddressBean with the session for the add and update address calls. The constructor
 * keeps references to both objects, so later changes a caller makes to the same AddressBean show
 * up in this request.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of AddShippingAddress and UpdateShippingAddress (id "" when adding). Province, city and
 * district are region names.
 */
public class BeanPostUpdateAddress extends BeanPostBase {
    private AddressBean address;
    private SessionBean session;

    public BeanPostUpdateAddress(AddressBean address, SessionBean session) {
        this.address = address;
        this.session = session;
    }

    public static class AddressBean {
        private String address;
        private String city;
        private String consignee;
        /**
         * The only primitive field, so unlike the String fields it always holds a number and can't
         * be null.
         */
        private int default_address;
        private String district;
        /**
         * Names the stored address for an update.
         */
        private String id;
        private String mobile;
        private String province;
        private String zipcode;

        /**
         * Parameters follow the alphabetical field order, not address order, so province comes
         * after mobile; a misplaced String argument still compiles.
         */
        public AddressBean(String address, String city, String consignee, int default_address, String district,
                           String id, String mobile, String province, String zipcode) {
            this.address = address;
            this.city = city;
            this.consignee = consignee;
            this.default_address = default_address;
            this.district = district;
            this.id = id;
            this.mobile = mobile;
            this.province = province;
            this.zipcode = zipcode;
        }
    }
}
