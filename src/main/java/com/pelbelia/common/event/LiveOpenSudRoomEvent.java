/*
 * Wraps one CreateSudRoomModel, explicitly null until setCreateSudRoomModel stores it; the getter
 * returns that same object and the setter returns this.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.CreateSudRoomModel;

public class LiveOpenSudRoomEvent extends BaseModel {
    public CreateSudRoomModel getCreateSudRoomModel() {
        return createSudRoomModel;
    }
    private CreateSudRoomModel createSudRoomModel=null;

    public LiveOpenSudRoomEvent setCreateSudRoomModel(CreateSudRoomModel createSudRoomModel) {
        this.createSudRoomModel = createSudRoomModel;
        return this;
    }


}
