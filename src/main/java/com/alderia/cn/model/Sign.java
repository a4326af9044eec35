/*
 * Wraps one RegistrationBean under registration. The nested bean holds an int id, an int
 * sign_count and a String sign_at, each with a plain getter and setter.
 */
package com.alderia.cn.model;

public class Sign {

    /**
     * Stays null until setRegistration is called.
     */
    private RegistrationBean registration;

    public RegistrationBean getRegistration() {
        return registration;
    }

    public void setRegistration(RegistrationBean registration) {
        this.registration = registration;
    }

    public static class RegistrationBean {

        private int id;
        /**
         * sign_count is stored as given; nothing here increments it or ties it to sign_at.
         */
        private int sign_count;
        private String sign_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSign_count() {
            return sign_count;
        }

        public void setSign_count(int sign_count) {
            this.sign_count = sign_count;
        }

        public String getSign_at() {
            return sign_at;
        }

        public void setSign_at(String sign_at) {
            this.sign_at = sign_at;
        }
    }
}
