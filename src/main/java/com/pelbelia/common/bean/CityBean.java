package com.pelbelia.common.bean;

/**
 * An entry of the city.json asset.
 */
public class CityBean {
}
