/*
 * Holds a recommendation response: two int display switches, a list of recommended anchor items, a
 * slide list, battle pass images in two languages with a show switch, and red packet switches and
 * amounts. It only stores values. No getter chooses between the Cn and En images or checks any
 * switch. Both lists start empty instead of null.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecommendModel extends BaseModel {
    @SerializedName("list_show")
    private int listShow = 0;
    @SerializedName("up_show")
    private int upShow = 0;
    /**
     * getList returns this same list object, so a caller that adds or removes items changes this
     * model. After setList(null), getList returns null.
     */
    @SerializedName("list")
    private List<AnchorRecommendItemModel> list = new ArrayList<>();
    @SerializedName("slide")
    private List<SlideInfoModel> slide = new ArrayList<>();
    @SerializedName("live_battle_pass_image_cn")
    private String battlePassImageCn;
    @SerializedName("live_battle_pass_image_en")
    private String battlePassImageEn;
    @SerializedName("live_battle_pass_show_status")
    private int showWarOrder = 0;               //0  不显示战令   1  显示
    @SerializedName("red_packet_show")
    //显示红包总按钮 0.不显示，1.显示
    private int showRedPacket = 0;
    @SerializedName("red_packet_total")
    //本场直播红包总金额
    private int redPacketTotal = 100;
    @SerializedName("red_packet_day_create_num")
    //进入直播间统计的当日创建的红包金额
    private int redPacketNum = 0;

    public int getRedPacketNum() {
        return redPacketNum;
    }

    /**
     * The red packet and battle pass setters return void, while the setters for listShow, upShow,
     * list and slide return this, so only the latter can be chained.
     */
    public void setRedPacketNum(int redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public int getRedPacketTotal() {
        return redPacketTotal;
    }

    public void setRedPacketTotal(int redPacketTotal) {
        this.redPacketTotal = redPacketTotal;
    }

    public int getShowRedPacket() {
        return showRedPacket;
    }

    public void setShowRedPacket(int showRedPacket) {
        this.showRedPacket = showRedPacket;
    }

    public String getBattlePassImageCn() {
        return battlePassImageCn;
    }

    public void setBattlePassImageCn(String battlePassImageCn) {
        this.battlePassImageCn = battlePassImageCn;
    }

    public String getBattlePassImageEn() {
        return battlePassImageEn;
    }

    public void setBattlePassImageEn(String battlePassImageEn) {
        this.battlePassImageEn = battlePassImageEn;
    }

    public int getShowWarOrder() {
        return showWarOrder;
    }

    public void setShowWarOrder(int showWarOrder) {
        this.showWarOrder = showWarOrder;
    }

    public int getListShow() {
        return listShow;
    }

    public AnchorRecommendModel setListShow(int listShow) {
        this.listShow = listShow;
        return this;
    }

    public int getUpShow() {
        return upShow;
    }

    public AnchorRecommendModel setUpShow(int upShow) {
        this.upShow = upShow;
        return this;
    }

    public List<AnchorRecommendItemModel> getList() {
        return list;
    }

    public AnchorRecommendModel setList(List<AnchorRecommendItemModel> list) {
        this.list = list;
        return this;
    }

    public List<SlideInfoModel> getSlide() {
        return slide;
    }

    public AnchorRecommendModel setSlide(List<SlideInfoModel> slide) {
        this.slide = slide;
        return this;
    }
}
