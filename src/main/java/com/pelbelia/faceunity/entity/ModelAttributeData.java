/*
 * The range of one slider parameter: its default value, its neutral value (stand; 0.5 means the
 * slider is centred on it) and its maximum.
 */
package com.pelbelia.faceunity.entity;

public class ModelAttributeData {
    private final double defaultValue;
    private final double stand;
    private final double maxRange;

    public ModelAttributeData(double defaultValue, double stand, double maxRange) {
        this.defaultValue = defaultValue;
        this.stand = stand;
        this.maxRange = maxRange;
    }

    public double getDefault() {
        return defaultValue;
    }

    public double getStand() {
        return stand;
    }

    public double getMaxRange() {
        return maxRange;
    }
}
