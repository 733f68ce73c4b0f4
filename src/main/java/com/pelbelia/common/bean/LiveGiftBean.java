/*
 * Holds one gift entry read from server JSON, along with the selection state a gift list keeps for
 * it. Fastjson reads most fields, and the @JSONField names on fields and accessors decide their
 * JSON keys. A few fields also carry Gson @SerializedName, so both libraries map those to the same
 * key. Two getters replace empty values on read and store the result back. Several fields are
 * reached through two accessor pairs that share one field.
 */
package com.pelbelia.common.bean;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelbelia.common.utils.StringUtil;

/**
 * 礼物数据实体类
 */
public class LiveGiftBean {
    /**
     * id, type and mark have no key annotation, so both libraries match them by the property name
     * itself.
     */
    private int id;
    private int type;
    private int mark;
    private String name;
    private String price;
    private String icon;
    private boolean checked;//是否选中记录view
    private int page;
    /**
     * Shared by getView/setView and getmView/setmView, so a view stored through one pair is what
     * the other returns.
     */
    private View mView;
    private String sendType;
    /**
     * Filled from the "giftnum" key through the annotated setGiftNum; getmGiftNum and setmGiftNum
     * read and write this same field, and that setter returns this for chaining.
     */
    private String mGiftNum;
    private String num;
    private String swf;
    private String isweek;
    private String end_time;
    private String tag;
    /**
     * The naming_* keys are bound only through fastjson annotations; Gson reads fields under their
     * Java names, so it looks for namingStatus and not naming_status.
     */
    @JSONField(name = "naming_status")
    private String namingStatus;
    @JSONField(name = "naming_live_name")
    private String namingLiveName;
    @JSONField(name ="naming_live_avatar")
    private String namingLiveAvatar;
    @JSONField(name ="naming_coin")
    private String namingCoin;
    @JSONField(name ="naming_user_name")
    private String namingUserName;
    @JSONField(name ="naming_user_avatar")
    private String namingUserAvatar;
    @JSONField(name ="naming_live_id")
    private String namingLiveuid;
    @JSONField(name ="naming_user_id")
    private String namingUid;
    @JSONField(name ="naming_user_coin")
    private String namingUserCoin;

    /**
     * Carries both annotations, so fastjson and Gson read the same key into this field; an absent
     * key leaves 0.
     */
    @JSONField(name ="naming_user_gift_hall_rank_hide")
    @SerializedName(value ="naming_user_gift_hall_rank_hide")
    private int naming_user_gift_hall_rank_hide;

    @JSONField(name ="naming_live_gift_hall_rank_hide")
    @SerializedName(value ="naming_live_gift_hall_rank_hide")
    private int naming_live_gift_hall_rank_hide;
    /**
     * Corner mark text from "corner_mark"; like the operate fields below it is mapped for fastjson
     * only.
     */
    @JSONField(name = "corner_mark")
    private String cornerMark; //角标

    @JSONField(name = "operate_url")
    private String operateUrl;
    @JSONField(name = "operate_image")
    private String operateImage;

    @JSONField(name = "gift_description")
    private String giftDescription;

    /**
     * An absent blind box key leaves these ints at 0, because the parser starts from the
     * no-argument constructor.
     */
    @JSONField(name = "blind_box_ticket")
    private int blindBoxTicket;
    @JSONField(name = "blind_box_ticket_id")
    private int blindBoxTicketId;
    /**
     * The explicit 0 is what callers see when "blind_box_type" is missing from the payload.
     */
    @JSONField(name = "blind_box_type")
    private int blind_box_type=0;
    /**
     * Annotated for Gson only; the key equals the field name, so Gson would match it even without
     * the annotation.
     */
    @SerializedName("gift_id")
    private int gift_id;
    /**
     * Starts at 0 and has no key annotation, so it changes only through setFansGiftLevel or a
     * payload key named like the property.
     */
    private int fansGiftLevel=0;

    private boolean isPageGift;//是否是页面礼物

    public String getmGiftNum() {
        return mGiftNum;
    }

    /**
     * Setters that return this can be chained, for example new
     * LiveGiftBean().setmGiftNum("1").setCornerMark(mark); the void setters cannot.
     */
    public LiveGiftBean setmGiftNum(String mGiftNum) {
        this.mGiftNum = mGiftNum;
        return this;
    }

    public boolean isPageGift() {
        return isPageGift;
    }

    public void setPageGift(boolean pageGift) {
        isPageGift = pageGift;
    }

    public int getBlind_box_type() {
        return blind_box_type;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public LiveGiftBean setBlind_box_type(int blind_box_type) {
        this.blind_box_type = blind_box_type;
        return this;
    }

    public String getGiftDescription() {
        return giftDescription;
    }

    public LiveGiftBean setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
        return this;
    }

    public String getOperateUrl() {
        return operateUrl;
    }

    public LiveGiftBean setOperateUrl(String operateUrl) {
        this.operateUrl = operateUrl;
        return this;
    }

    public String getOperateImage() {
        return operateImage;
    }

    public LiveGiftBean setOperateImage(String operateImage) {
        this.operateImage = operateImage;
        return this;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public LiveGiftBean setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
        return this;
    }

    public int getNaming_user_gift_hall_rank_hide() {
        return naming_user_gift_hall_rank_hide;
    }

    public void setNaming_user_gift_hall_rank_hide(int naming_user_gift_hall_rank_hide) {
        this.naming_user_gift_hall_rank_hide = naming_user_gift_hall_rank_hide;
    }

    public int getNaming_live_gift_hall_rank_hide() {
        return naming_live_gift_hall_rank_hide;
    }

    public void setNaming_live_gift_hall_rank_hide(int naming_live_gift_hall_rank_hide) {
        this.naming_live_gift_hall_rank_hide = naming_live_gift_hall_rank_hide;
    }

    public String getNamingCoin() {
        return namingCoin;
    }

    public LiveGiftBean setNamingCoin(String namingCoin) {
        this.namingCoin = namingCoin;
        return this;
    }

    public String getNamingStatus() {
        return namingStatus;
    }

    public LiveGiftBean setNamingStatus(String namingStatus) {
        this.namingStatus = namingStatus;
        return this;
    }

    public String getNamingLiveName() {
        return namingLiveName;
    }

    public LiveGiftBean setNamingLiveName(String namingLiveName) {
        this.namingLiveName = namingLiveName;
        return this;
    }

    public String getNamingLiveAvatar() {
        return namingLiveAvatar;
    }

    public LiveGiftBean setNamingLiveAvatar(String namingLiveAvatar) {
        this.namingLiveAvatar = namingLiveAvatar;
        return this;
    }

    public String getNamingUserName() {
        return namingUserName;
    }

    public LiveGiftBean setNamingUserName(String namingUserName) {
        this.namingUserName = namingUserName;
        return this;
    }

    public String getNamingUserAvatar() {
        return namingUserAvatar;
    }

    public LiveGiftBean setNamingUserAvatar(String namingUserAvatar) {
        this.namingUserAvatar = namingUserAvatar;
        return this;
    }

    public String getNamingLiveuid() {
        return namingLiveuid;
    }

    public LiveGiftBean setNamingLiveuid(String namingLiveuid) {
        this.namingLiveuid = namingLiveuid;
        return this;
    }

    /**
     * When StringUtil.isEmpty reports the value empty, "0" is written into the field and returned.
     * For example, a payload without naming_user_id makes the first call store "0", and every
     * later read then gets "0" as well.
     */
    public String getNamingUid() {
        if (StringUtil.isEmpty(namingUid)) {
            this.namingUid = "0";
        }
        return namingUid;
    }

    public LiveGiftBean setNamingUid(String namingUid) {
        this.namingUid = namingUid;
        return this;
    }

    public String getNamingUserCoin() {
        return namingUserCoin;
    }

    public LiveGiftBean setNamingUserCoin(String namingUserCoin) {
        this.namingUserCoin = namingUserCoin;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Same pattern as getNamingUid: an empty value is replaced by "" and stored, so callers get a
     * string rather than whatever was there before.
     */
    public String getSwf() {
        if (StringUtil.isEmpty(swf)) {
            this.swf = "";
        }
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public String getIsweek() {
        return isweek;
    }

    public void setIsweek(String isweek) {
        this.isweek = isweek;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Returns the same field as getmView.
     */
    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    /**
     * The annotations on both accessors map this property to "giftname" for fastjson in both
     * directions; Gson ignores accessor annotations and uses the field name "name".
     */
    @JSONField(name = "giftname")
    public String getName() {
        return name;
    }

    @JSONField(name = "giftname")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The price comes from "needcoin" and is held as a String, so callers must parse it before
     * doing arithmetic.
     */
    @JSONField(name = "needcoin")
    public String getPrice() {
        return price;
    }

    @JSONField(name = "needcoin")
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Mapped to the "gifticon" key for fastjson through both accessors.
     */
    @JSONField(name = "gifticon")
    public String getIcon() {
        return icon;
    }

    @JSONField(name = "gifticon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Mapped to the "sendtype" key for fastjson; the value is kept as text.
     */
    @JSONField(name = "sendtype")
    public String getSendType() {
        return sendType;
    }

    @JSONField(name = "sendtype")
    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public View getmView() {
        return mView;
    }

    public LiveGiftBean setmView(View mView) {
        this.mView = mView;
        return this;
    }

    /**
     * The annotation maps the "giftnum" key onto mGiftNum, the field also used by getmGiftNum and
     * setmGiftNum.
     */
    @JSONField(name = "giftnum")
    public String getGiftNum() {
        return mGiftNum;
    }

    @JSONField(name = "giftnum")
    public void setGiftNum(String giftNum) {
        mGiftNum = giftNum;
    }


    /**
     * Values default to 0 when the payload omits "blind_box_ticket" or "blind_box_ticket_id".
     */
    public int getBlindBoxTicket() {
        return blindBoxTicket;
    }

    public LiveGiftBean setBlindBoxTicket(int blindBoxTicket) {
        this.blindBoxTicket = blindBoxTicket;
        return this;
    }
    public int getBlindBoxTicketId() {
        return blindBoxTicketId;
    }

    public LiveGiftBean setBlindBoxTicketId(int blindBoxTicketId) {
        this.blindBoxTicketId = blindBoxTicketId;
        return this;
    }
    public int getFansGiftLevel() {
        return fansGiftLevel;
    }

    public void setFansGiftLevel(int fansGiftLevel) {
        this.fansGiftLevel = fansGiftLevel;
    }

    /**
     * Lists only the core fields. The naming, corner mark, operate, description, blind box,
     * gift_id and fan level fields are left out, so log output never shows them.
     */
    @Override
    public String toString() {
        return "LiveGiftBean{" +
                "id=" + id +
                ", type=" + type +
                ", mark=" + mark +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", icon='" + icon + '\'' +
                ", checked=" + checked +
                ", page=" + page +
                ", mView=" + mView +
                ", sendType='" + sendType + '\'' +
                ", mGiftNum='" + mGiftNum + '\'' +
                ", num='" + num + '\'' +
                ", swf='" + swf + '\'' +
                ", isweek='" + isweek + '\'' +
                ", end_time='" + end_time + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
