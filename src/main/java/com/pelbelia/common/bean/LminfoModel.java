package com.pelbelia.common.bean;

/**
 * The link-mic part of the enter-room reply.
 */
public class LminfoModel extends BaseModel {
}
