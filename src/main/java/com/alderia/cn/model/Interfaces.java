/*
 * Holds a list of InterfacesBean entries, each with an int interface_name and two text fields,
 * user_attribute and user_values, behind plain getters and setters. The list is null until set.
 */
package com.alderia.cn.model;

import java.util.List;

public class Interfaces {

    private List<InterfacesBean> interfaces;

    public List<InterfacesBean> getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(List<InterfacesBean> interfaces) {
        this.interfaces = interfaces;
    }

    public static class InterfacesBean {

        /**
         * Held as an int, so only a number fits here; the two text fields after it are null when
         * never set.
         */
        private int interface_name;
        private String user_attribute;
        private String user_values;

        public int getInterface_name() {
            return interface_name;
        }

        public void setInterface_name(int interface_name) {
            this.interface_name = interface_name;
        }

        public String getUser_attribute() {
            return user_attribute;
        }

        public void setUser_attribute(String user_attribute) {
            this.user_attribute = user_attribute;
        }

        public String getUser_values() {
            return user_values;
        }

        public void setUser_values(String user_values) {
            this.user_values = user_values;
        }
    }
}
