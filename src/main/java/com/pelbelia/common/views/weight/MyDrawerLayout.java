/*
 * Drawer layout that always measures itself at exactly the size its parent offers.
 */
package com.pelbelia.common.views.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 强制DrawerLayout宽高为充满屏幕
 */

public class MyDrawerLayout extends DrawerLayout{
    public MyDrawerLayout(Context context){
        super(context);
    }


    public MyDrawerLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * DrawerLayout rejects measure specs that are not EXACTLY, so the mode is rewritten and the
     * size kept. For example, AT_MOST 1080 becomes EXACTLY 1080, and an UNSPECIFIED spec of size 0
     * becomes EXACTLY 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
    }
}
