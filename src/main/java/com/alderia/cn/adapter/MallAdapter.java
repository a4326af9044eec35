/*
 * Binds each exchange-goods entry of a list to the item_goods row layout. BaseQuickAdapter calls
 * convert for each visible row, which casts the item and hands it to fillMall. fillMall reads the
 * bean once and sets the image, name, stock line, quota, price and sale-status views. Every item
 * in the list must be a Malls.MallsBean, or the cast in convert throws.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.model.Malls;

import java.text.DecimalFormat;
import java.util.List;

public class MallAdapter extends BaseQuickAdapter {
    /**
     * Pattern "#0" prints no decimals, and DecimalFormat rounds half-even by default, so "12.5"
     * shows 12 and "13.5" shows 14.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0");

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillMall(helper, (Malls.MallsBean) item);
    }


    public MallAdapter(@Nullable List data) {
        super(R.layout.item_goods, data);
    }

    protected void fillMall(BaseViewHolder holder, Malls.MallsBean item) {
        SimpleDraweeView draweeView = holder.getView(R.id.goodsImg);                             //商品
        TextView mText = holder.getView(R.id.tv_name);
        TextView mStatus = holder.getView(R.id.tv_status);
        TextView mNum = holder.getView(R.id.tv_num);                                                     //数量
        TextView mMostNum = holder.getView(R.id.tv_most_num);                                              //限量多少件
        TextView mPrice = holder.getView(R.id.tv_price);                                                 //价格
        TextView mPriceType = holder.getView(R.id.tv_price_type);                                         //价格类型
        ImageView mByImg = holder.getView(R.id.iv_by);


        // The first placeholder gets the ordered count and the second gets the remainder: count 50
        // and order_count 12 give 12 and 38.
        String stockInfo = String.format(mContext.getString(R.string.convert_goods_info), item.getOrder_count(), (item.getCount() - item.getOrder_count()));  //数量 可兑换

        draweeView.setImageURI(item.getIcon());
        mText.setText(item.getName());
        mNum.setText(stockInfo);

        int quota = item.getQuota();
        // A zero quota means no limit text. The else branch clears the text so a recycled row does
        // not keep an earlier item's quota.
        if (quota != 0) {
            mMostNum.setText(String.format(mContext.getString(R.string.quota_goods), quota + ""));
        } else {
            mMostNum.setText("");
        }


        String currency = item.getCurrency();
        String price = item.getPrice();


        // A nonzero express id hides the iv_by image and zero shows it. Both branches set
        // visibility because rows are reused.
        if (item.getExpress_id() != 0) {
            mByImg.setVisibility(View.GONE);
        } else {

            mByImg.setVisibility(View.VISIBLE);
        }

        // RMB prices are shown as the raw string with the unit 元. Any other currency shows its own
        // name and a whole-number price, so price must parse as a double in that case.
        if ("人民币".equals(currency)) {
            mPriceType.setText("元");
            mPrice.setText(price);
        } else {
            mPriceType.setText(currency);
            mPrice.setText(priceFormat.format(Double.parseDouble(price)));
        }


        //售罄
        String sale_status = item.getSale_status();
        // Any status other than 销售中 is shown as visible text; the 销售中 status hides the label.
        if (!"销售中".equals(sale_status)) {
            mStatus.setText(sale_status);
            mStatus.setVisibility(View.VISIBLE);
        } else {
            mStatus.setVisibility(View.GONE);
        }
    }
}
