/*
 * Binds partner entries to the item_package row, showing the icon, name, package text, rebate and
 * a new badge. Items must be Partners.PartnersBean.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.model.Partners;

import java.util.List;

public class PackageAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillPackage(helper, (Partners.PartnersBean) item);
    }

    public PackageAdapter(@Nullable List data) {
        super(R.layout.item_package, data);
    }

    protected void fillPackage(BaseViewHolder holder, Partners.PartnersBean item) {
        SimpleDraweeView img = holder.getView(R.id.simpleDraweeView);
        img.setImageURI(item.getIcon());
        ImageView mNew = holder.getView(R.id.iv_new);
        // isLatest toggles the badge. Both branches set visibility because rows are recycled.
        if (item.isLatest()) {
            mNew.setVisibility(View.VISIBLE);
        } else {
            mNew.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name, item.getName());                                   // 名称
        holder.setText(R.id.tv_content, item.getPackageX());                            // 内容
        holder.setText(R.id.tv_commission, item.getRebate());                           // 佣金
        // Registers the iv child view so that taps on it reach the owner's item-child click
        // listener instead of the row click listener.
        holder.addOnClickListener(R.id.iv);
    }
}
