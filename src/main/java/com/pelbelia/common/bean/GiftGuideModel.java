/*
 * Holds one gift guide: its name, image paths, two text labels, a list of GiftWallModel entries
 * and several counts, all mapped by SerializedName field annotations. Each setter stores one value and
 * returns this, so a guide can be filled in one chained call, for example new
 * GiftGuideModel().setGuideName(a).setIlluminateCount(3).
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftGuideModel extends BaseModel {

    /**
     * alreadyFont and withoutFont are a pair of string labels kept side by side; nothing here
     * chooses between them.
     */
    @SerializedName("already_font")
    private String alreadyFont;
    /**
     * Uses the same element type, GiftWallModel, as the gift_wall list of GiftAlreadyWallModel.
     */
    @SerializedName("gift_data")
    private List<GiftWallModel> giftData;
    @SerializedName("guide_background_picture_path")
    private String guideBackgroundPicturePath;
    @SerializedName("guide_name")
    private String guideName;
    @SerializedName("guide_name_img_path")
    private String guideNameImgPath;
    /**
     * illuminateCount and illuminateTotal are ints and read 0 until set, unlike the string counts
     * number and weekNumber below, which read null.
     */
    @SerializedName("illuminate_count")
    private int illuminateCount;
    @SerializedName("illuminate_total")
    private int illuminateTotal;
    @SerializedName("number")
    private String number;
    @SerializedName("week_number")
    private String weekNumber;
    @SerializedName("without_font")
    private String withoutFont;

    public String getAlreadyFont() {
        return alreadyFont;
    }

    public List<GiftWallModel> getGiftData() {
        return giftData;
    }

    public String getGuideBackgroundPicturePath() {
        return guideBackgroundPicturePath;
    }

    public String getGuideName() {
        return guideName;
    }

    public String getGuideNameImgPath() {
        return guideNameImgPath;
    }

    public int getIlluminateCount() {
        return illuminateCount;
    }

    public int getIlluminateTotal() {
        return illuminateTotal;
    }

    public String getNumber() {
        return number;
    }

    public String getWeekNumber() {
        return weekNumber;
    }

    public String getWithoutFont() {
        return withoutFont;
    }

    public GiftGuideModel setAlreadyFont(String alreadyFont) {
        this.alreadyFont = alreadyFont;
        return this;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public GiftGuideModel setGiftData(List<GiftWallModel> giftData) {
        this.giftData = giftData;
        return this;
    }

    public GiftGuideModel setGuideBackgroundPicturePath(String guideBackgroundPicturePath) {
        this.guideBackgroundPicturePath = guideBackgroundPicturePath;
        return this;
    }

    public GiftGuideModel setGuideName(String guideName) {
        this.guideName = guideName;
        return this;
    }

    public GiftGuideModel setGuideNameImgPath(String guideNameImgPath) {
        this.guideNameImgPath = guideNameImgPath;
        return this;
    }

    /**
     * No check ties the count to the total; a count above the total is stored as given.
     */
    public GiftGuideModel setIlluminateCount(int illuminateCount) {
        this.illuminateCount = illuminateCount;
        return this;
    }

    public GiftGuideModel setIlluminateTotal(int illuminateTotal) {
        this.illuminateTotal = illuminateTotal;
        return this;
    }

    public GiftGuideModel setNumber(String number) {
        this.number = number;
        return this;
    }

    public GiftGuideModel setWeekNumber(String weekNumber) {
        this.weekNumber = weekNumber;
        return this;
    }

    public GiftGuideModel setWithoutFont(String withoutFont) {
        this.withoutFont = withoutFont;
        return this;
    }
}
