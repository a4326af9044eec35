package com.alderia.cn.model;

public class Rank {

    private MissionBean mission;

    public MissionBean getMission() {
        return mission;
    }

    public void setMission(MissionBean mission) {
        this.mission = mission;
    }

    public static class MissionBean {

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

            private String name;
            private int rank;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
