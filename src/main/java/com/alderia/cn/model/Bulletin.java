package com.alderia.cn.model;

import java.util.List;

public class Bulletin {

    private List<BulletinBean> bulletin;

    public List<BulletinBean> getBulletin() {
        return bulletin;
    }

    public void setBulletin(List<BulletinBean> bulletin) {
        this.bulletin = bulletin;
    }

    public static class BulletinBean {

        private int id;
        private boolean status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
