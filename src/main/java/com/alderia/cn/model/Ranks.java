/*
 * Holds a ranking list of MissionsBean entries, each a total price and currency string plus a
 * nested UserBean with a headshot, name, mobile and rank. Rank.MissionBean extends MissionsBean,
 * so fields added here also appear in the single entry that Rank carries.
 */
package com.alderia.cn.model;

import java.util.List;

public class Ranks {

    private List<MissionsBean> missions;

    public List<MissionsBean> getMissions() {
        return missions;
    }

    public void setMissions(List<MissionsBean> missions) {
        this.missions = missions;
    }

    public static class MissionsBean {

        /**
         * total_price is a string, so ranking or comparing entries by it needs parsing; plain
         * string comparison would put "9" after "10".
         */
        private String total_price;
        private String currency;
        private UserBean user;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String headshot;
            private String name;
            private String mobile;
            /**
             * rank is an int held on the user, not on the entry, and it reads 0 when unset, which
             * a caller cannot tell apart from a supplied 0.
             */
            private int rank;

            public String getHeadshot() {
                return headshot;
            }

            public void setHeadshot(String headshot) {
                this.headshot = headshot;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }
        }
    }
}
