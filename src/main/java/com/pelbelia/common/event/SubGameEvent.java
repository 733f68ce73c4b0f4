/*
 * Bundles an int type, an HttpCallbackModel and a raw JSON string, all passed in through the
 * constructor. type and model can be replaced later, but dataJson has no setter and keeps its
 * constructor value. toString prints all three, quoting dataJson and using the model's own
 * toString.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.HttpCallbackModel;

public class SubGameEvent {
    int type;
    HttpCallbackModel model;
    String dataJson;

    public SubGameEvent(int type, HttpCallbackModel model, String dataJson){
        this.type=type;
        this.model=model;
        this.dataJson=dataJson;
    }

    public String getDataJson() {
        return dataJson;
    }

    public HttpCallbackModel getModel() {
        return model;
    }

    public int getType() {
        return type;
    }

    public void setModel(HttpCallbackModel model) {
        this.model = model;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SubGameEvent{" +
                "type=" + type +
                ", model=" + model +
                ", dataJson='" + dataJson + '\'' +
                '}';
    }
}
