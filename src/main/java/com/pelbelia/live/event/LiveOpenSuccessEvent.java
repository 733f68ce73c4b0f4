package com.pelbelia.live.event;

/**
 * 开启新直播
 */

public class LiveOpenSuccessEvent {
}
