/*
 * Holds a single value read from the is_yuanbao JSON key. It is kept as a String rather than a
 * boolean, and its setter can be chained.
 */
package com.pelbelia.common.event;

import com.google.gson.annotations.SerializedName;
import com.pelbelia.common.bean.BaseModel;

public class CheckCurrencyModel extends BaseModel {

    //  是否元宝新增
    @SerializedName("is_yuanbao")
    private String isYuanbao;

    public String getIsYuanbao() {
        return isYuanbao;
    }

    public CheckCurrencyModel setIsYuanbao(String isYuanbao) {
        this.isYuanbao = isYuanbao;
        return this;
    }

}
