/*
 * Holds one user address, parsed from a reply in which useraddresses wraps a single object. The
 * inner bean is Serializable, so it can be put in an Intent or a Bundle; the wrapper is not. Every
 * field is a plain value reached through a JavaBean getter and setter, whose names give the JSON
 * keys.
 */
package com.alderia.cn.model;

import java.io.Serializable;

public class AddressInfo {

    /**
     * A single object rather than a list; it is null when the reply lacks the key.
     */
    private UseraddressesBean useraddresses;

    public UseraddressesBean getUseraddresses() {
        return useraddresses;
    }

    public void setUseraddresses(UseraddressesBean useraddresses) {
        this.useraddresses = useraddresses;
    }

    /**
     * Serializable, and every field is a String or an int, so an address can be passed between
     * screens as an extra.
     */
    public static class UseraddressesBean implements Serializable {

        private int id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String address;
        /**
         * Kept as the raw string from the reply; no meaning is given to it here.
         */
        private String status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
