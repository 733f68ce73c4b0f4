/*
 * Groups three PKTopThreeModel entries for each of two sides, red and blue, ordered one to three.
 * The class declares no getters or setters for them.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class PkTopUsersModel extends BaseModel {
    @SerializedName("blue_one")
    private PKTopThreeModel blueOne;
    @SerializedName("blue_three")
    private PKTopThreeModel blueThree;
    @SerializedName("blue_two")
    private PKTopThreeModel blueTwo;
    @SerializedName("red_one")
    private PKTopThreeModel redOne;
    @SerializedName("red_three")
    private PKTopThreeModel redThree;
    @SerializedName("red_two")
    private PKTopThreeModel redTwo;
}
