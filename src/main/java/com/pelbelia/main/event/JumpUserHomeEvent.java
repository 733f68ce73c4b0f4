/*
 * An event carrying the SearchModel of the user whose page should open. The constructor replaces
 * the default empty model, and the setter supports chaining.
 */
package com.pelbelia.main.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.SearchModel;

/**
 * 跳转个人主页
 */

public class JumpUserHomeEvent extends BaseModel {
    private SearchModel model = new SearchModel();

    public JumpUserHomeEvent(SearchModel model) {
        this.model = model;
    }

    public SearchModel getModel() {
        return model;
    }

    public JumpUserHomeEvent setModel(SearchModel model) {
        this.model = model;
        return this;
    }
}
