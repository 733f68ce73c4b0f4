/*
 * Has no fields, so its type alone distinguishes it from other events.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class CloseEvent extends BaseModel {
}
