/*
 * Adds no fields to BaseModel; the class itself is all it carries.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class LivePushRyEvent extends BaseModel {

}
