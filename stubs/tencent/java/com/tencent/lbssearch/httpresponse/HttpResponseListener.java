/* Stand-in for Tencent's search SDK: receives a search reply on the main looper. */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {
    void onSuccess(int statusCode, BaseObject baseObject);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
