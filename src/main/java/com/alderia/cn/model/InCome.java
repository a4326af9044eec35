/*
 * Groups income records into two lists, wages and honors, that both use the nested WagesBean type;
 * the holder keeps whatever list references its setters receive and returns them unchanged, null
 * until set.
 */
package com.alderia.cn.model;

import java.util.List;

public class InCome {

    private List<WagesBean> wages;
    private List<WagesBean> honors;

    public List<WagesBean> getWages() {
        return wages;
    }

    public void setWages(List<WagesBean> wages) {
        this.wages = wages;
    }

    public List<WagesBean> getHonors() {
        return honors;
    }

    public void setHonors(List<WagesBean> honors) {
        this.honors = honors;
    }

    /**
     * price stays a string, returned as stored, while count is an int that reads 0 when never set;
     * unlike the entry types in HistoryTask and Order, this class is not Serializable.
     */
    public static class WagesBean {

        private String reference_type;
        private String price;
        private String created_at;
        private int count;

        public String getReference_type() {
            return reference_type;
        }

        public void setReference_type(String reference_type) {
            this.reference_type = reference_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
