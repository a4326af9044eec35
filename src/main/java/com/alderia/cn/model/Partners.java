/*
 * Lists partner entries: the Partners holder keeps one list of PartnersBean records, each with an
 * id, several display strings and a latest flag. The JSONField import ties this class to fastjson,
 * which maps JSON keys onto these beans.
 */
package com.alderia.cn.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

public class Partners {

    private List<PartnersBean> partners;

    public List<PartnersBean> getPartners() {
        return partners;
    }

    public void setPartners(List<PartnersBean> partners) {
        this.partners = partners;
    }

    public static class PartnersBean {

        private int id;
        private String name;
        private String icon;
        private String introduction;
        private String rebate;
        /**
         * package is a Java keyword and cannot name a field, so the value lives in packageX and
         * this annotation tells fastjson to use the JSON key package for it; without it that key
         * would go unmatched.
         */
        @JSONField(name = "package")
        private String packageX;
        private boolean latest;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public boolean isLatest() {
            return latest;
        }

        public void setLatest(boolean latest) {
            this.latest = latest;
        }
    }
}
