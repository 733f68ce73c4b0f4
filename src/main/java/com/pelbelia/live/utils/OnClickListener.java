/*
 * Single-method click callback that ZeusKt.setOnSingleClick wraps with a debounce.
 */
package com.pelbelia.live.utils;

import android.view.View;

public interface OnClickListener {
    /**
     * 单击事件响应方法
     *
     * @param v View
     */
    void onClick(View v);
}
