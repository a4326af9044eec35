/*
 * Wraps a list of address beans, reusing the element type nested in AddressInfo; the list is null
 * until set.
 */
package com.alderia.cn.model;

import java.util.List;

public class AddressInfos {

    private List<AddressInfo.UseraddressesBean> useraddresses;

    public List<AddressInfo.UseraddressesBean> getUseraddresses() {
        return useraddresses;
    }

    public void setUseraddresses(List<AddressInfo.UseraddressesBean> useraddresses) {
        this.useraddresses = useraddresses;
    }
}
