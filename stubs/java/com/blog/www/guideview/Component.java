// Stand-in for GuideView (com.blog.www.guideview), not served by Maven Central: only the members this app calls.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown beside the highlighted target. getAnchor: 1 left of it, 2 right of it, 3 below, 4
 * above, 5 over it. getFitPosition: how it lines up with the target along that side, 32 start,
 * 16 centre, 48 end. Offsets in dp.
 */
public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
