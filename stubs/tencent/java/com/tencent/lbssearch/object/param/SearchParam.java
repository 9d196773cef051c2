/* Stand-in for Tencent's search SDK: a keyword search for places within one city. */
package com.tencent.lbssearch.object.param;

public class SearchParam {
    public final String keyword;
    public final String city;

    public SearchParam(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
