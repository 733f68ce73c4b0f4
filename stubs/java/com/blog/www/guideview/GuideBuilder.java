// Stand-in for GuideView (com.blog.www.guideview), not served by Maven Central: only the members this app calls.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects the guide's options; corner and padding in dp, alpha 0..255 of the black mask. */
public class GuideBuilder {
    View targetView;
    int alpha = 150;
    int corner;
    int padding;
    boolean outsideTouchable;
    boolean autoDismiss = true;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /** True lets touches on the mask reach the views under it. */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /** True closes the guide on a tap on the mask. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
