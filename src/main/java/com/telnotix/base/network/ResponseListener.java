package com.telnotix.base.network;

import com.telnotix.base.model.ApiResponse;

/**
 * 接口请求结果回调
 */
public interface ResponseListener {
    /**
     * @param api    the api name the request was sent to
     * @param reply  the raw reply text, or null when the connection failed
     * @param status the reply's status
     */
    void onResponse(String api, String reply, ApiResponse status);
}
