/*
 * Holds one list of Order.OrderBean entries behind a plain getter and setter.
 */
package com.alderia.cn.model;

import java.util.List;

public class Orders {

    private List<Order.OrderBean> orders;

    public List<Order.OrderBean> getOrders() {
        return orders;
    }

    public void setOrders(List<Order.OrderBean> orders) {
        this.orders = orders;
    }
}
