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

    public static class VerifiedBean implements Serializable {
    }
}
