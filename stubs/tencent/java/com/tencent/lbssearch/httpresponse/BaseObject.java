/* Stand-in for Tencent's search SDK: the base of every reply object. */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
