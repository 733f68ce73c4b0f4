// Stand-in for DslTabLayout (com.angcyo.tablayout), not served by Maven Central: only the members this app calls.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of its child views as tabs: a tap or setCurrentItem selects one (the selected child is
 * setSelected) and reports it to the config's callbacks. Without a selection by the first layout
 * the first tab is selected and reported (from index -1; with nothing selected yet there is no
 * selection for onSelectItemView to keep). No indicator is drawn.
 */
public class DslTabLayout extends LinearLayout {
    private final DslTabLayoutConfig config = new DslTabLayoutConfig();
    private int currentIndex = -1;

    public DslTabLayout(Context context) {
        super(context);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void configTabLayoutConfig(Function1<DslTabLayoutConfig, Unit> configure) {
        configure.invoke(config);
    }

    public void setCurrentItem(int index) {
        select(index, false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> select(indexOfChild(v), true));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (currentIndex < 0 && getChildCount() > 0) {
            select(0, false);
        }
    }

    private void select(int index, boolean fromUser) {
        View item = getChildAt(index);
        if (item == null || currentIndex >= 0 && config.onSelectItemView != null
                && config.onSelectItemView.invoke(item, index, true, fromUser)) {
            return;
        }
        int from = currentIndex;
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (config.onSelectViewChange != null) {
            config.onSelectViewChange.invoke(from < 0 ? null : getChildAt(from),
                    Collections.singletonList(item), from == index, fromUser);
        }
        if (config.onSelectIndexChange != null) {
            config.onSelectIndexChange.invoke(from, Collections.singletonList(index), from == index, fromUser);
        }
    }
}
