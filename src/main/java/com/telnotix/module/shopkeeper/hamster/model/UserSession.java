/*
 * Mutable holder for the uid and sid of a merchant or courier login; both stay null until their
 * setters are called, and neither setter checks its value.
 */
package com.telnotix.module.shopkeeper.hamster.model;

/**
 * 商家/配送员的登录会话
 */
public class UserSession {
    private String uid;
    private String sid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
