/*
 * Lets an adapter pick a row layout resource id for each item, so one list can show several
 * layouts.
 */
package com.pelbelia.common.adapter;

public interface MultiTypeSupport<T> {

    /**
     * 获取Item布局id,根据返回的id加载响应的布局
     * 适配多类型布局加载
     */
    int getLayoutId(T item);

}
