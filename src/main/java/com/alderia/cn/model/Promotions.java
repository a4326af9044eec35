/*
 * Holds a list of promotion entries, each a PromotionsBean of an id and several strings. The
 * holder returns the list it was given, null until set, and no accessor checks or copies values.
 */
package com.alderia.cn.model;

import java.io.Serializable;
import java.util.List;

public class Promotions {

    private List<PromotionsBean> promotions;

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionsBean> promotions) {
        this.promotions = promotions;
    }

    /**
     * Implements Serializable while Promotions does not, so single entries can be serialized; its
     * fields are one int and Strings.
     */
    public static class PromotionsBean implements Serializable {

        private int id;
        private String name;
        private String status;
        private String c_s_name;
        private String c_t_name;
        /**
         * old_c_s_name and old_c_t_name sit beside c_s_name and c_t_name as independent strings;
         * nothing here keeps the old pair in step with the current one or clears it.
         */
        private String old_c_s_name;
        private String old_c_t_name;
        /**
         * reason is a plain string next to status, and this class does not tie one to the other.
         */
        private String reason;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getC_s_name() {
            return c_s_name;
        }

        public void setC_s_name(String c_s_name) {
            this.c_s_name = c_s_name;
        }

        public String getC_t_name() {
            return c_t_name;
        }

        public void setC_t_name(String c_t_name) {
            this.c_t_name = c_t_name;
        }

        public String getOld_c_s_name() {
            return old_c_s_name;
        }

        public void setOld_c_s_name(String old_c_s_name) {
            this.old_c_s_name = old_c_s_name;
        }

        public String getOld_c_t_name() {
            return old_c_t_name;
        }

        public void setOld_c_t_name(String old_c_t_name) {
            this.old_c_t_name = old_c_t_name;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
