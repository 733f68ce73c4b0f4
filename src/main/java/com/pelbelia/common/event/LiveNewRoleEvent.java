package com.pelbelia.common.event;

/**
 * 直播间打开新人引导界面
 */
public class LiveNewRoleEvent {
}
