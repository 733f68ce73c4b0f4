/*
 * Pairs a CreateSudRoomModel with an int type, which default to null and 0. Unlike most events
 * here, it does not extend BaseModel. Setters return this.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.CreateSudRoomModel;

public class LiveSudGamePopupShowOrHideEvent {
    public CreateSudRoomModel getCreateSudRoomModel() {
        return createSudRoomModel;
    }

    public int getType() {
        return type;
    }

    private CreateSudRoomModel createSudRoomModel;
    /**
     * Stays 0 unless setType is called.
     */
    private int type=0;

    public LiveSudGamePopupShowOrHideEvent setCreateSudRoomModel(CreateSudRoomModel createSudRoomModel) {
        this.createSudRoomModel = createSudRoomModel;
        return this;
    }

    public LiveSudGamePopupShowOrHideEvent setType(int type) {
        this.type = type;
        return this;
    }
}
