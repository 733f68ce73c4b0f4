/*
 * Holds one user's profile and account data: text fields, counters, flags, the nested LiangModel,
 * VipModel and DressModel objects, a grouped list of ListModel rows and a list of SlideModel
 * items. Each field carries a SerializedName annotation with a key string, which often differs from the Java
 * name, such as "user_nicename" for userNicename. Every field has a getter and a setter, and each
 * setter returns this so several can be chained. Most String fields start as "" and most numbers
 * as 0, but list, slide, usersType, votes and yuanbao start as null. anchorUserType derives a
 * yes/no answer from usersType, and toString prints most fields as one line.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Getters hand back the stored references, not copies, so changing a returned list or nested model
 * changes this instance too.
 */
public class IMLoginModel extends BaseModel {

    /**
     * A list of lists: each inner list is one group of ListModel rows. It has no initializer, so
     * it is null until setList is called.
     */
    @SerializedName("list")
    private List<List<ListModel>> list;

    /**
     * 轮播图
     */


    @SerializedName("slide")
    private List<SlideModel> slide;

    /**
     * Returns null on a new instance, so callers must check before iterating.
     */
    public List<List<ListModel>> getList() {
        return list;
    }

    /**
     * Returns this so calls chain, for example new IMLoginModel().setList(groups).setSlide(slides)
     * sets both fields and yields the same object.
     */
    public IMLoginModel setList(List<List<ListModel>> list) {
        this.list = list;
        return this;
    }

    /**
     * Like list, slide has no initializer and is null until set, unlike the String fields that
     * start as "".
     */
    public List<SlideModel> getSlide() {
        return slide;
    }

    public IMLoginModel setSlide(List<SlideModel> slide) {
        this.slide = slide;
        return this;
    }

    /**
     * The "" default lets display code use avatar without a null check, unless setAvatar was given
     * null.
     */
    @SerializedName("avatar")
    private String avatar = "";

    /**
     * Returns true only when usersType is exactly "C", matched case-sensitively, so "c" gives
     * false. TextUtils.equals accepts null, so a model whose usersType was never set returns false
     * instead of throwing.
     */
    public boolean anchorUserType() {
        return TextUtils.equals("C", usersType);
    }

    /**
     * avatarThumb is separate from avatar and avatar2; setting one never changes the others.
     */
    @SerializedName("avatar_thumb")
    private String avatarThumb = "";
    //生日
    @SerializedName("birthday")
    private String birthday = "";
    //城市
    @SerializedName("city")
    private String city = "";
    //c币
    @SerializedName("coin")
    private long coin = 0;
    //消耗钱
    @SerializedName("consumption")
    private long consumption = 0;


    /**
     * A long counter starting at 0, like the other numeric fields here.
     */
    @SerializedName("front_task")
    private long frontTask = 0;

    /**
     * gold and goldsumption are independent longs; nothing in this class keeps them consistent
     * with each other or with coin and consumption.
     */
    @SerializedName("gold")
    private long gold = 0;



    /**
     * Starts at 0 and changes only through setGoldsumption.
     */
    @SerializedName("goldsumption")
    private long goldsumption = 0;

    /**
     * goodnum is a String, and its expiry is kept separately in goodnumExpireTime as another
     * String.
     */
    @SerializedName("goodnum")
    private String goodnum = "";



    //id
    @SerializedName("id")
    private long id = 0;
    //超管
    @SerializedName("issuper")
    private long issuper = 0;
    //语言
    @SerializedName("langue")
    private String langue = "";
    //等级
    @SerializedName("level")
    private String level = "";

    /**
     * level and levelAnchor are Strings, so ordering them by value needs parsing first; compared
     * as text, "10" sorts before "9".
     */
    @SerializedName("level_anchor")
    private String levelAnchor = "";

    /**
     * Starts as a new LiangModel, so getLiang on a new instance returns a non-null object whose
     * name is "".
     */
    @SerializedName("liang")
    private LiangModel liang = new LiangModel();

    //位置
    @SerializedName("location")
    private String location = "";

    /**
     * medalLevel and medalName are plain Strings with no link to each other in this class.
     */
    @SerializedName("medal_level")
    private String medalLevel = "";

    @SerializedName("medal_name")
    private String medalName = "";

    /**
     * nobleId is 0 until set; nobleName, nobleEndTime and maxNobleEndTime are kept in separate
     * fields.
     */
    @SerializedName("noble_id")
    private long nobleId = 0;

    /**
     * Held as text, not as a time value, so comparing end times needs parsing first.
     */
    @SerializedName("noble_end_time")
    private String nobleEndTime = "";


    @SerializedName("province")
    private String province = "";

    /**
     * A long, not an enum, so any number can be stored; no range is checked here.
     */
    @SerializedName("sex")
    private long sex = 0;

    @SerializedName("signature")
    private String signature = "";


    /**
     * token and tokenRong are two separate String fields, both starting as "".
     */
    @SerializedName("token")
    private String token = "";


    @SerializedName("token_rong")
    private String tokenRong = "";


    /**
     * userNicename is tied to the key "user_nicename".
     */
    @SerializedName("user_nicename")
    private String userNicename = "";
    //用户状态
    @SerializedName("user_status")
    private long userStatus = 0;


    /**
     * Starts as a new VipModel, so getVip is non-null on a fresh instance.
     */
    @SerializedName("vip")
    private VipModel vip = new VipModel();

    /**
     * votestotal is a long starting at 0, while votes is a String starting as null.
     */
    @SerializedName("votestotal")
    private long votestotal = 0;

    /**
     * Held as a long, not a boolean, so callers test it as a number.
     */
    @SerializedName("first_login")
    private long firstLogin = 0;

    /**
     * isagent is a long, while agentSwitch and isAdmin are Strings, so each flag must be compared
     * with a value of its own type.
     */
    @SerializedName("isagent")
    private long isagent = 0;

    @SerializedName("num")
    private String num = "";


    @SerializedName("is_admin")
    private String isAdmin = "";

    @SerializedName("agent_switch")
    private String agentSwitch = "";

    @SerializedName("avatar2")
    private String avatar2 = "";

    /**
     * Starts as a new DressModel, so getDress is non-null on a fresh instance.
     */
    @SerializedName("dress")
    private DressModel dress = new DressModel();

    /**
     * familySwitch, fans, follows, isBind and lives are all longs starting at 0L.
     */
    @SerializedName("family_switch")
    private long familySwitch = 0L;

    @SerializedName("fans")
    private long fans = 0L;

    @SerializedName("follows")
    private long follows = 0L;

    @SerializedName("is_bind")
    private long isBind = 0L;

    @SerializedName("lives")
    private long lives = 0L;

    @SerializedName("medal_no_display_src")
    private String medalNoDisplaySrc = "";

    @SerializedName("mobile")
    private String mobile = "";

    @SerializedName("noble_name")
    private String nobleName = "";

    /**
     * giftEffect and mountEffect are real booleans starting as false, unlike the number and String
     * flags elsewhere in the class.
     */
    @SerializedName("gift_effect")
    private boolean giftEffect = false;

    @SerializedName("mount_effect")
    private boolean mountEffect = false;

    /**
     * startColor, endColor and contentColor are kept as raw Strings; no color parsing happens
     * here.
     */
    @SerializedName("startColor")
    private String startColor = "";

    @SerializedName("endColor")
    private String endColor = "";

    @SerializedName("contentColor")
    private String contentColor = "";

    @SerializedName("create_time")
    private String createTime = "";

    /**
     * isGuess, isChat and isRong are String flags starting as "", so a test must compare text, not
     * numbers.
     */
    @SerializedName("is_guess")
    private String isGuess = "";

    @SerializedName("goodnum_expire_time")
    private String goodnumExpireTime = "";

    @SerializedName("version")
    private String version = "";

    /**
     * Kept apart from nobleEndTime, and the class never compares the two.
     */
    @SerializedName("max_noble_end_time")
    private String maxNobleEndTime = "";

    @SerializedName("custom_color_id")
    private String customColorId = "";

    @SerializedName("is_chat")
    private String isChat = "";

    @SerializedName("is_rong")
    private String isRong = "";

    @SerializedName("contribution")
    private String contribution = "";

    /**
     * guardType is a String starting as "".
     */
    @SerializedName("guard_type")
    private String guardType = "";

    public String getGuardType() {
        return guardType;
    }

    public IMLoginModel setGuardType(String guardType) {
        this.guardType = guardType;
        return this;
    }

    public String getContribution() {
        return contribution;
    }

    public IMLoginModel setContribution(String contribution) {
        this.contribution = contribution;
        return this;
    }

    public String getIsRong() {
        return isRong;
    }

    public IMLoginModel setIsRong(String isRong) {
        this.isRong = isRong;
        return this;
    }

    public String getIsChat() {
        return isChat;
    }

    public IMLoginModel setIsChat(String isChat) {
        this.isChat = isChat;
        return this;
    }

    public String getCustomColorId() {
        return customColorId;
    }

    public IMLoginModel setCustomColorId(String customColorId) {
        this.customColorId = customColorId;
        return this;
    }

    public String getMaxNobleEndTime() {
        return maxNobleEndTime;
    }

    public IMLoginModel setMaxNobleEndTime(String maxNobleEndTime) {
        this.maxNobleEndTime = maxNobleEndTime;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public IMLoginModel setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getGoodnumExpireTime() {
        return goodnumExpireTime;
    }

    public IMLoginModel setGoodnumExpireTime(String goodnumExpireTime) {
        this.goodnumExpireTime = goodnumExpireTime;
        return this;
    }

    public String getIsGuess() {
        return isGuess;
    }

    public IMLoginModel setIsGuess(String isGuess) {
        this.isGuess = isGuess;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public IMLoginModel setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getEndColor() {
        return endColor;
    }

    public IMLoginModel setEndColor(String endColor) {
        this.endColor = endColor;
        return this;
    }

    public String getStartColor() {
        return startColor;
    }

    public IMLoginModel setStartColor(String startColor) {
        this.startColor = startColor;
        return this;
    }

    public String getContentColor() {
        return contentColor;
    }

    public IMLoginModel setContentColor(String contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public boolean isGiftEffect() {
        return giftEffect;
    }

    public IMLoginModel setGiftEffect(boolean giftEffect) {
        this.giftEffect = giftEffect;
        return this;
    }

    public boolean isMountEffect() {
        return mountEffect;
    }

    public IMLoginModel setMountEffect(boolean mountEffect) {
        this.mountEffect = mountEffect;
        return this;
    }

    public String getNobleName() {
        return nobleName;
    }

    public IMLoginModel setNobleName(String nobleName) {
        this.nobleName = nobleName;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public IMLoginModel setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getMedalNoDisplaySrc() {
        return medalNoDisplaySrc;
    }

    public IMLoginModel setMedalNoDisplaySrc(String medalNoDisplaySrc) {
        this.medalNoDisplaySrc = medalNoDisplaySrc;
        return this;
    }

    public long getLives() {
        return lives;
    }

    public IMLoginModel setLives(long lives) {
        this.lives = lives;
        return this;
    }

    public long getIsBind() {
        return isBind;
    }

    public IMLoginModel setIsBind(long isBind) {
        this.isBind = isBind;
        return this;
    }

    public long getFollows() {
        return follows;
    }

    public IMLoginModel setFollows(long follows) {
        this.follows = follows;
        return this;
    }

    public long getFans() {
        return fans;
    }

    public IMLoginModel setFans(long fans) {
        this.fans = fans;
        return this;
    }

    public long getFamilySwitch() {
        return familySwitch;
    }

    public IMLoginModel setFamilySwitch(long familySwitch) {
        this.familySwitch = familySwitch;
        return this;
    }

    /**
     * Returns the live DressModel, so changes made to it show up in this model.
     */
    public DressModel getDress() {
        return dress;
    }

    /**
     * Accepts null, after which getDress returns null instead of the default instance.
     */
    public IMLoginModel setDress(DressModel dress) {
        this.dress = dress;
        return this;
    }

    public String getAvatar2() {
        return avatar2;
    }

    public IMLoginModel setAvatar2(String avatar2) {
        this.avatar2 = avatar2;
        return this;
    }

    public String getAgentSwitch() {
        return agentSwitch;
    }

    public IMLoginModel setAgentSwitch(String agentSwitch) {
        this.agentSwitch = agentSwitch;
        return this;
    }


    public String getIsAdmin() {
        return isAdmin;
    }

    public IMLoginModel setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
        return this;
    }

    public String getNum() {
        return num;
    }

    public IMLoginModel setNum(String num) {
        this.num = num;
        return this;
    }

    public long getIsagent() {
        return isagent;
    }

    public IMLoginModel setIsagent(long isagent) {
        this.isagent = isagent;
        return this;
    }

    public long getFirstLogin() {
        return firstLogin;
    }

    public IMLoginModel setFirstLogin(long firstLogin) {
        this.firstLogin = firstLogin;
        return this;
    }

    public long getVotestotal() {
        return votestotal;
    }

    public IMLoginModel setVotestotal(long votestotal) {
        this.votestotal = votestotal;
        return this;
    }

    /**
     * Returns the live VipModel; it is non-null unless setVip stored null.
     */
    public VipModel getVip() {
        return vip;
    }

    public IMLoginModel setVip(VipModel vip) {
        this.vip = vip;
        return this;
    }

    public long getUserStatus() {
        return userStatus;
    }

    public IMLoginModel setUserStatus(long userStatus) {
        this.userStatus = userStatus;
        return this;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public IMLoginModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }

    public String getTokenRong() {
        return tokenRong;
    }

    public IMLoginModel setTokenRong(String tokenRong) {
        this.tokenRong = tokenRong;
        return this;
    }

    public String getToken() {
        return token;
    }

    public IMLoginModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public IMLoginModel setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public long getSex() {
        return sex;
    }

    public IMLoginModel setSex(long sex) {
        this.sex = sex;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public IMLoginModel setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getNobleEndTime() {
        return nobleEndTime;
    }

    public IMLoginModel setNobleEndTime(String nobleEndTime) {
        this.nobleEndTime = nobleEndTime;
        return this;
    }

    public long getNobleId() {
        return nobleId;
    }

    public IMLoginModel setNobleId(long nobleId) {
        this.nobleId = nobleId;
        return this;
    }

    public String getMedalName() {
        return medalName;
    }

    public IMLoginModel setMedalName(String medalName) {
        this.medalName = medalName;
        return this;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public IMLoginModel setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public IMLoginModel setLocation(String location) {
        this.location = location;
        return this;
    }

    /**
     * Returns the live LiangModel; it is non-null unless setLiang stored null.
     */
    public LiangModel getLiang() {
        return liang;
    }

    public IMLoginModel setLiang(LiangModel liang) {
        this.liang = liang;
        return this;
    }

    public String getLevelAnchor() {
        return levelAnchor;
    }

    public IMLoginModel setLevelAnchor(String levelAnchor) {
        this.levelAnchor = levelAnchor;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public IMLoginModel setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getLangue() {
        return langue;
    }

    public IMLoginModel setLangue(String langue) {
        this.langue = langue;
        return this;
    }

    public long getIssuper() {
        return issuper;
    }

    public IMLoginModel setIssuper(long issuper) {
        this.issuper = issuper;
        return this;
    }

    public long getId() {
        return id;
    }

    public IMLoginModel setId(long id) {
        this.id = id;
        return this;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public IMLoginModel setGoodnum(String goodnum) {
        this.goodnum = goodnum;
        return this;
    }

    public long getGoldsumption() {
        return goldsumption;
    }

    public IMLoginModel setGoldsumption(long goldsumption) {
        this.goldsumption = goldsumption;
        return this;
    }

    public long getGold() {
        return gold;
    }

    public IMLoginModel setGold(long gold) {
        this.gold = gold;
        return this;
    }

    public long getFrontTask() {
        return frontTask;
    }

    public IMLoginModel setFrontTask(long frontTask) {
        this.frontTask = frontTask;
        return this;
    }

    public long getConsumption() {
        return consumption;
    }

    public IMLoginModel setConsumption(long consumption) {
        this.consumption = consumption;
        return this;
    }

    public long getCoin() {
        return coin;
    }

    public IMLoginModel setCoin(long coin) {
        this.coin = coin;
        return this;
    }

    public String getCity() {
        return city;
    }

    public IMLoginModel setCity(String city) {
        this.city = city;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public IMLoginModel setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public IMLoginModel setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public IMLoginModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }


    // 主播的usertype类型为C
    @SerializedName("users_type")
    private String usersType;


    /**
     * votes and yuanbao have no initializer, so they stay null until set, unlike most Strings in
     * this class.
     */
    @SerializedName("votes")
    private String votes;


    @SerializedName("yuanbao")
    private String yuanbao;


    public String getVotes() {
        return votes;
    }

    public IMLoginModel setVotes(String votes) {
        this.votes = votes;
        return this;
    }

    public String getYuanbao() {
        return yuanbao;
    }

    public IMLoginModel setYuanbao(String yuanbao) {
        this.yuanbao = yuanbao;
        return this;
    }

    /**
     * Returns null until set, since usersType has no initializer.
     */
    public String getUsersType() {
        return usersType;
    }

    /**
     * The value stored here decides what anchorUserType returns; only "C" makes it true.
     */
    public IMLoginModel setUsersType(String usersType) {
        this.usersType = usersType;
        return this;
    }

    /**
     * Builds one line with String fields in single quotes and numbers bare, nesting the toString
     * output of liang, vip, dress, list and slide. Fields declared after mountEffect's group, such
     * as the color and time fields, guardType and isChat, are not printed.
     */
    @Override
    public String toString() {
        return "IMLoginModel{" +
                "avatar='" + avatar + '\'' +
                ", avatarThumb='" + avatarThumb + '\'' +
                ", birthday='" + birthday + '\'' +
                ", city='" + city + '\'' +
                ", coin=" + coin +
                ", consumption=" + consumption +
                ", frontTask=" + frontTask +
                ", gold=" + gold +
                ", goldsumption=" + goldsumption +
                ", goodnum='" + goodnum + '\'' +
                ", id=" + id +
                ", issuper=" + issuper +
                ", langue='" + langue + '\'' +
                ", level='" + level + '\'' +
                ", levelAnchor='" + levelAnchor + '\'' +
                ", liang=" + liang +
                ", location='" + location + '\'' +
                ", medalLevel='" + medalLevel + '\'' +
                ", medalName='" + medalName + '\'' +
                ", nobleId=" + nobleId +
                ", nobleEndTime='" + nobleEndTime + '\'' +
                ", province='" + province + '\'' +
                ", sex=" + sex +
                ", signature='" + signature + '\'' +
                ", token='" + token + '\'' +
                ", tokenRong='" + tokenRong + '\'' +
                ", userNicename='" + userNicename + '\'' +
                ", userStatus=" + userStatus +
                ", vip=" + vip +
                ", votestotal=" + votestotal +
                ", firstLogin=" + firstLogin +
                ", isagent=" + isagent +
                ", num='" + num + '\'' +
                ", isAdmin='" + isAdmin + '\'' +
                ", agentSwitch='" + agentSwitch + '\'' +
                ", avatar2='" + avatar2 + '\'' +
                ", dress=" + dress +
                ", familySwitch=" + familySwitch +
                ", fans=" + fans +
                ", follows=" + follows +
                ", isBind=" + isBind +
                ", lives=" + lives +
                ", medalNoDisplaySrc='" + medalNoDisplaySrc + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nobleName='" + nobleName + '\'' +
                ", usersType='" + usersType + '\'' +
                ", votes='" + votes + '\'' +
                ", yuanbao=" + yuanbao +
                ", list=" + list +
                ", slide=" + slide +
                ", giftEffect=" + giftEffect +
                ", mountEffect=" + mountEffect +
                '}';
    }
}
