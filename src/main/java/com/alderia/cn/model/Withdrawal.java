/*
 * Holds a list of withdrawal records, each with its status, price and updated_at kept as strings.
 */
package com.alderia.cn.model;

import java.util.List;

public class Withdrawal {

    /**
     * Null until setWithdrawals is called, so a missing list and an empty one differ as null
     * versus empty.
     */
    private List<WithdrawalsBean> withdrawals;

    public List<WithdrawalsBean> getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(List<WithdrawalsBean> withdrawals) {
        this.withdrawals = withdrawals;
    }

    /**
     * Not Serializable, unlike the entries in Task.
     */
    public static class WithdrawalsBean {

        private String status;
        /**
         * price is text, not a number: totals or comparisons need parsing, and a value such as
         * "10.00" stays exactly as written.
         */
        private String price;
        private String updated_at;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
