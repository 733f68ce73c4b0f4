package com.pelbelia.common.bean;

/**
 * Reply of the fans-level upgrade check.
 */
public class FansCheckRed extends BaseModel {
}
