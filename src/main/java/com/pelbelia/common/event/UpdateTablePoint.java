/*
 * Carries one int point, given at construction and replaceable through setPoint; there is no
 * no-argument constructor.
 */
package com.pelbelia.common.event;

public class UpdateTablePoint {
    int point;

    public UpdateTablePoint(int point){
        this.point = point;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
