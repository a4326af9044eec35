/*
 * Wraps one VerifiedBean holding three strings: name, id_card and account. Only the inner bean is
 * Serializable, so the bean, not the wrapper, can be passed as a serialized value.
 */
package com.alderia.cn.model;

import java.io.Serializable;

public class Verified {

    private VerifiedBean verified;

    public VerifiedBean getVerified() {
        return verified;
    }

    public void setVerified(VerifiedBean verified) {
        this.verified = verified;
    }

    /**
     * All three fields are null until set, and no checks are made on their content.
     */
    public static class VerifiedBean implements Serializable {

        private String name;
        private String id_card;
        private String account;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
