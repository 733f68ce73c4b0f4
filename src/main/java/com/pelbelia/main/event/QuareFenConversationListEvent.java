/*
 * An event carrying a page number, which is 0 unless set; setPage returns this for chaining.
 */
package com.pelbelia.main.event;

import com.pelbelia.common.bean.BaseModel;

public class QuareFenConversationListEvent extends BaseModel {
    private int page = 0;

    public int getPage() {
        return page;
    }

    public QuareFenConversationListEvent setPage(int page) {
        this.page = page;
        return this;
    }
}
