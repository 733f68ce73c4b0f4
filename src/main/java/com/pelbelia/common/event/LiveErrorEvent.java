/*
 * Adds no fields to BaseModel; the type alone is the message.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class LiveErrorEvent extends BaseModel {
}
