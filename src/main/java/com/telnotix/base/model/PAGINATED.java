/*
 * Paging state of a list reply. fromJson needs a non-null object, and a missing "more" reads as 0,
 * as it does in a new instance.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

/**
 * 分页信息：more 为 0 表示没有下一页
 */
public class PAGINATED {
    private int more;

    public static PAGINATED fromJson(JSONObject json) {
        PAGINATED paginated = new PAGINATED();
        paginated.more = json.optInt("more");
        return paginated;
    }

    public int getMore() {
        return more;
    }
}
