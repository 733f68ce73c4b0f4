/*
 * Wraps one SearchModel; the constructor ends up storing the argument it is given, and setModel
 * replaces it and returns this for chaining.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.SearchModel;

public class JumpUserHomeEvent extends BaseModel {
    private SearchModel model;

    public JumpUserHomeEvent(SearchModel m) {
        this.model = new SearchModel();
        this.model = m;
    }

    public SearchModel getModel() {
        return model;
    }

    public JumpUserHomeEvent setModel(SearchModel model) {
        this.model = model;
        return this;
    }
}
