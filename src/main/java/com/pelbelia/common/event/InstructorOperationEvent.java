/*
 * Adds no fields to BaseModel; only its type tells it apart.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class InstructorOperationEvent extends BaseModel {
}
