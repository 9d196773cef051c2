package com.telnotix.base.model;

/**
 * 当前用户
 */
public class USER {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
