/*
 * Describes one pop-up and answers what a display scheduler asks of it: placement (type), shape
 * (model), frequency (showModel with section), duration and delay, whether the user may see it,
 * and whether now is inside its time window. Durations are stored in seconds and returned by the
 * getters in milliseconds. getUrl turns a relative link into an absolute one and adds a language
 * flag. The field initialisers supply defaults when the object is built with new.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OpenAdModel extends BaseModel {
    @SerializedName("end_show_time")
    private String endTime;
    @SerializedName("id")
    private int id;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("popup_name")
    private String name;
    @SerializedName("popup_permission")
    private int permission;
    @SerializedName("display_time")
    private int showTime;
    @SerializedName("start_show_time")
    private String startTime;
    @SerializedName("activity_url")
    private String url;
    /**
     * type defaults to 1, which is TYPE_HOME; model defaults to MODEL_SQUARE and showModel to 1,
     * which is SHOW_DEF.
     */
    @SerializedName("popup_location")
    private int type = 1;
    @SerializedName("delay_show_time")
    private int delayShowTime;
    @SerializedName("popup_model")
    private int model = MODEL_SQUARE;
    @SerializedName("popup_frequency")
    private int showModel = 1;
    /**
     * section is the interval text read under key popup_frequency_time. It defaults to "0" and
     * stays a string, so callers parse it before use.
     */
    @SerializedName("popup_frequency_time")
    private String section = "0";
    /**
     * popupSort and sort are separate keys, each with its own getter and setter.
     */
    @SerializedName("popup_sort")
    private int popupSort = 1;
    @SerializedName("sort")
    private int sort = 0;

    /**
     * Values compared against type.
     */
    public static final int TYPE_HOME = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_LIVE_DELAY = 3;


    /**
     * Values compared against model.
     */
    public static final int MODEL_SQUARE = 1;
    public static final int MODEL_RECTANGLE = 2;
    public static final int MODEL_BOTTOM = 3;

    public static final int SHOW_DEF = 1; //1 每天也只弹一次
    public static final int SHOW_DIY = 2; //2 自定义时间间隔弹窗
    public static final int SHOW_ONE = 3; //3 只弹一次

    /**
     * Builds a fixed sample with a relative activity link: a home pop-up (type 1) shown for 10
     * seconds with no delay, square model and permission 4. It uses showModel 2 with section "5"
     * and a start and end far apart, so isInTime holds.
     */
    public static OpenAdModel createTestData() {
        OpenAdModel ret = new OpenAdModel();
        ret.id = 3;
        ret.type = 1;
        ret.url = "/h5/GuildTournament/20230821/rank.html";
        ret.imageUrl = "https://cdn.example/data/upload/20230913/1694589490.png";
        ret.showTime = 10;
        ret.delayShowTime = 0;
        ret.model = 1;
        ret.startTime = "2019-01-01 00:00:00";
        ret.endTime = "2029-01-01 00:00:00";
        ret.permission = 4;
        ret.showModel = 2;
        ret.section = "5";
        return ret;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getPermission() {
        return permission;
    }

    public int getModel() {
        return model;
    }

    public int getShowModel() {
        return showModel;
    }

    public int getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Converts stored seconds to milliseconds, so 10 becomes 10000. The int multiplication
     * overflows for values above 2147483 seconds.
     */
    public int getShowTime() {
        return showTime * 1000;
    }

    public int getDelayShowTime() {
        return delayShowTime * 1000;
    }

    public String getUrl() {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = CommonAppConfig.HOST + (url.startsWith("/") ? url : "/" + url);
        // The language flag is appended with ? or & on every call and never stored, so it reflects
        // WordUtil.isNewZh() at the moment of the call: "1" if true, "0" otherwise.
        return url + (url.contains("?") ? "&" : "?") + "isZh=" + (WordUtil.isNewZh() ? "1" : "0");
    }

    /**
     * Returns url without the language flag; after any getUrl call this is already the prefixed
     * absolute form.
     */
    public String getOriginalUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSection() {
        return section;
    }

    public int getPopupSort() {
        return popupSort;
    }

    /**
     * Only permission 4 restricts the pop-up, and then it is allowed just when isParty is true.
     * Every other value, 0 included, allows it.
     */
    public boolean userIsPermission(boolean isParty) {
        return permission != 4 || isParty;
    }

    /**
     * Both times are parsed with pattern yyyy-MM-dd HH:mm:ss in the default locale and compared
     * with the current clock. The range is inclusive at both ends, so a pop-up whose end equals
     * now still counts as in time.
     */
    public boolean isInTime() {
        // When StringUtil.isEmpty reports the start and end pair empty, the pop-up has no window
        // and counts as in time without any parsing.
        if (StringUtil.isEmpty(startTime, endTime)){
            return true;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date start = null;
        Date end = null;
        try {
            start = dateFormat.parse(startTime);
            end = dateFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        long now = System.currentTimeMillis();

        return start.getTime() <= now && now <= end.getTime();
    }

    @Override
    public String toString() {
        return "OpenAdModel{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", type=" + type +
            ", url='" + url + '\'' +
            ", imageUrl='" + imageUrl + '\'' +
            ", showTime=" + showTime +
            ", delayShowTime=" + delayShowTime +
            ", model=" + model +
            ", startTime='" + startTime + '\'' +
            ", endTime='" + endTime + '\'' +
            ", permission=" + permission +
            ", showModel=" + showModel +
            ", section='" + section + '\'' +
            ", sort=" + popupSort +
            '}';
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setDelayShowTime(int delayShowTime) {
        this.delayShowTime = delayShowTime;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setShowModel(int showModel) {
        this.showModel = showModel;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setPopupSort(int sort) {
        this.popupSort = sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
