/*
 * Pager title that sets the selected tab's text to 20 dp and every other tab's text to 16 dp, both
 * converted to pixels through DpUtil. Each size is applied after the base class has done its own
 * selection handling.
 */
package com.pelbelia.main.views;

import android.content.Context;

import com.pelbelia.common.utils.DpUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class  MyClipPagerTitleView extends ClipPagerTitleView {

    public MyClipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(DpUtil.dp2px(16));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(DpUtil.dp2px(20));
    }

}
