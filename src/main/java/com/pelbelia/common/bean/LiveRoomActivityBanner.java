package com.pelbelia.common.bean;

/**
 * An activity banner of a live room.
 */
public class LiveRoomActivityBanner extends BaseModel {
}
