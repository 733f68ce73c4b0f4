package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

/**
 * 融云IM连接状态
 */
public class RongIMConnectionStatusEvent extends BaseModel {
}
