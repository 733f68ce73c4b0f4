/*
 * Adds no fields or methods, so its type alone distinguishes it.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.BaseModel;

public class InputPanelViewHolderEvent extends BaseModel {
}
