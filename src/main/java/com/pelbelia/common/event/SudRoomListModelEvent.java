/*
 * Wraps one SudRoomListModel, which is null until setModel assigns it. setModel returns this, so
 * the wrapper can be built and filled in one expression.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.SudRoomListModel;

/**
 * 游戏房间列表对象
 *
 */
public class SudRoomListModelEvent extends BaseModel {

    private SudRoomListModel model;

    public SudRoomListModel getModel() {
        return model;
    }

    public SudRoomListModelEvent setModel(SudRoomListModel model) {
        this.model = model;
        return this;
    }
}
