/*
 * Status of one reply, as handed to each ResponseListener by BaseModel.deliver. deliver fills it
 * from the reply's "status" object or with the network error text; a new instance has succeed 0.
 */
package com.telnotix.base.model;

/**
 * 接口返回的状态：succeed 为 1 表示成功
 */
public class ApiResponse {
    private int succeed;
    private String errorDesc;

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
