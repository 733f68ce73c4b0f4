/*
 * Groups three PKTopThreeModel entries for each of two sides, red and blue, ordered one to three.
 * The class declares no getters or setters for them.
 */
package com.pelbelia.common.bean;

import j6.c_2;

public class PkTopUsersModel extends BaseModel {
    @c_2("blue_one")
    private PKTopThreeModel blueOne;
    @c_2("blue_three")
    private PKTopThreeModel blueThree;
    @c_2("blue_two")
    private PKTopThreeModel blueTwo;
    @c_2("red_one")
    private PKTopThreeModel redOne;
    @c_2("red_three")
    private PKTopThreeModel redThree;
    @c_2("red_two")
    private PKTopThreeModel redTwo;
}
