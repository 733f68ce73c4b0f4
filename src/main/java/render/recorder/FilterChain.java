/*
 * The filters a recorded frame goes through: the camera-copy stage and the picture orientation
 * (0 portrait, 1 landscape) it draws with.
 */
package render.recorder;

import filter.FilterStage;

public class FilterChain {
    public FilterStage filter = new FilterStage();

    public void setOrientation(int orientation) {
        filter.orientation = orientation;
    }
}
