package com.pelbelia.common.bean;

/**
 * Reply of User.getUserArea.
 */
public class UserAreaBean extends BaseModel {
}
