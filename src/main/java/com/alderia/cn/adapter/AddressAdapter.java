/*
 * Binds each address row: name, phone, the address prefixed by province and city, and a status
 * label. Three child views register for clicks, so the owner handles open, edit and set-default
 * through the adapter's child click callback and tells them apart by view id.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.cn.model.AddressInfo;

import java.util.List;

/**
 * Rows of the user's addresses; the row, its edit label and its default switch report child clicks.
 */
public class AddressAdapter extends BaseQuickAdapter {

    public AddressAdapter(@Nullable List<AddressInfo.UseraddressesBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object object) {
        // Items must be AddressInfo.UseraddressesBean; any other type throws ClassCastException
        // here.
        AddressInfo.UseraddressesBean item = (AddressInfo.UseraddressesBean) object;
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());
        // A null province or city becomes "", so the text does not contain "null". Example:
        // province null, city "B" and address "C" give "BC".
        String province = item.getProvince() == null ? "" : item.getProvince();
        String city = item.getCity() == null ? "" : item.getCity();
        helper.setText(R.id.tv_address, province + city + item.getAddress());
        // Only the exact status "默认" counts as default; any other value, null included, gets the
        // set-default label.
        helper.setText(R.id.tv_status, "默认".equals(item.getStatus()) ? "默认地址" : "设为默认");
        helper.addOnClickListener(R.id.ll_address);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.ll_status);
    }
}
