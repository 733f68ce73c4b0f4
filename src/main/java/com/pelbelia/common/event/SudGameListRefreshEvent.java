/*
 * Holds no fields of its own; only its type distinguishes it.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class SudGameListRefreshEvent extends BaseModel {
}
