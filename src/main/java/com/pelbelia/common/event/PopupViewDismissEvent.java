package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

/**
 * 滚动事件，下拉关闭一切弹窗
 */
public class PopupViewDismissEvent extends BaseModel {
}
