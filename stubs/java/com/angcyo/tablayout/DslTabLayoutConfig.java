// Stand-in for DslTabLayout (com.angcyo.tablayout), not served by Maven Central: only the members this app calls.
package com.angcyo.tablayout;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The selection callbacks of a DslTabLayout. */
public class DslTabLayoutConfig {
    Function4<View, Integer, Boolean, Boolean, Boolean> onSelectItemView;
    Function4<View, List<? extends View>, Boolean, Boolean, Unit> onSelectViewChange;
    Function4<Integer, List<Integer>, Boolean, Boolean, Unit> onSelectIndexChange;

    /** (itemView, index, select, fromUser): true keeps the current selection. */
    public void setOnSelectItemView(Function4<View, Integer, Boolean, Boolean, Boolean> onSelectItemView) {
        this.onSelectItemView = onSelectItemView;
    }

    /** (fromView, selectViewList, reselect, fromUser). */
    public void setOnSelectViewChange(Function4<View, List<? extends View>, Boolean, Boolean, Unit> onSelectViewChange) {
        this.onSelectViewChange = onSelectViewChange;
    }

    /** (fromIndex, selectIndexList, reselect, fromUser); fromIndex is -1 before the first selection. */
    public void setOnSelectIndexChange(Function4<Integer, List<Integer>, Boolean, Boolean, Unit> onSelectIndexChange) {
        this.onSelectIndexChange = onSelectIndexChange;
    }
}
