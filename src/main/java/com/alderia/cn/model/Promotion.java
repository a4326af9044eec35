/*
 * Wraps one Promotions.PromotionsBean under promotion, reusing that nested type rather than
 * declaring its own.
 */
package com.alderia.cn.model;

public class Promotion {

    private Promotions.PromotionsBean promotion;

    public Promotions.PromotionsBean getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotions.PromotionsBean promotion) {
        this.promotion = promotion;
    }

}
