/*
 * Carries one int point, given to the only constructor and changeable later through setPoint.
 */
package com.pelbelia.common.event;

public class UpdateTablePointMe {
    int point;

    public UpdateTablePointMe(int point){
        this.point = point;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
