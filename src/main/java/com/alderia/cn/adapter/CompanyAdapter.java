/*
 * Shows one row per branch or department, holding only its name.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.cn.model.Companies;

import java.util.List;

/**
 * Branch or department rows; items must be Companies.CompaniesBean.
 */
public class CompanyAdapter extends BaseQuickAdapter {

    public CompanyAdapter(@Nullable List data) {
        super(R.layout.item_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Companies.CompaniesBean, or this cast throws ClassCastException.
        helper.setText(R.id.tv_name, ((Companies.CompaniesBean) item).getName());
    }
}
