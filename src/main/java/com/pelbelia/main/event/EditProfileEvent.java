/*
 * An empty event whose class alone carries the meaning.
 */
package com.pelbelia.main.event;

import com.pelbelia.common.bean.BaseModel;

public class EditProfileEvent extends BaseModel {

}
