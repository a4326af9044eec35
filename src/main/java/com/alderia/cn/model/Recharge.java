/*
 * Recharge and ResultBean have no fields and only nest FlowsBean, which holds two strings, inprice
 * and p, with plain accessors; each new FlowsBean starts with both null.
 */
package com.alderia.cn.model;

public class Recharge {

    public static class ResultBean {

        public static class FlowsBean {

            private String inprice;
            private String p;

            public String getInprice() {
                return inprice;
            }

            public void setInprice(String inprice) {
                this.inprice = inprice;
            }

            public String getP() {
                return p;
            }

            public void setP(String p) {
                this.p = p;
            }
        }
    }
}
