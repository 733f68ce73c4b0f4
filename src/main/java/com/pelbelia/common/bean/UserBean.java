/*
 * Holds one user as the server sends it and passes it between Android components as a Parcelable.
 * Gson can fill the fields from JSON, using the @SerializedName key where one is given and the
 * field name otherwise under default naming; Vip, Liang, Car and DressBean come from nested
 * sub-objects. The Parcel constructor and writeToParcel must list every field in the same order
 * with the same read and write kind, and they carry the four nested objects as Gson JSON strings,
 * not as Parcelables. getGoodName and getLiangNameTip derive the displayed id from liang.
 */
package com.pelbelia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A user as the server describes one (base info, room users, ranking entries...).
 */
public class UserBean implements Parcelable {

    /**
     * Fields are protected, so subclasses can read them directly; any field added here must also
     * be added to both the Parcel constructor and writeToParcel, or its value is lost when the
     * bean is parcelled.
     */
    protected String id;
    protected String userNiceName;
    protected String avatar;
    /**
     * avatarThumb takes the avatar_thumb key; avatar and avatarThumb are separate strings, and
     * neither falls back to the other.
     */
    @SerializedName("avatar_thumb")
    protected String avatarThumb;
    /**
     * sex is an int with no range checked here; if JSON omits it, it stays 0.
     */
    protected int sex;
    protected String signature;
    /**
     * The amounts from coin through votestotal are strings holding the server text unchanged;
     * parse them before comparing or adding.
     */
    protected String coin;
    protected String gold;
    protected String votes;
    protected String consumption;
    protected String votestotal;
    /**
     * province, city and location are three independent strings; nothing in this class joins or
     * derives one from another.
     */
    protected String province;
    protected String city;
    protected String location;
    protected String birthday;
    /**
     * level and levelAnchor are separate ints, and levelAnchor is read from the level_anchor key.
     */
    protected int level;
    @SerializedName("level_anchor")
    protected int levelAnchor;
    protected int lives;
    protected int follows;
    protected int fans;
    /**
     * The four nested objects stay null when the JSON has no matching sub-object, so getVip,
     * getLiang, getCar and getDress can return null and callers must check.
     */
    protected Vip vip;
    protected Liang liang;
    protected Car car;
    /**
     * medal_level and medal_name keep snake_case field names that match their keys; their
     * accessors use camel-case names, and getMedal_name is a second getter for medal_name.
     */
    protected int medal_level;
    protected String medal_name;
    @SerializedName("dress")
    protected DressBean Dress;
    /**
     * noble_id, noble_name and noble_end_time are plain strings; noble_end_time is kept as text
     * and is never parsed into a time here.
     */
    protected String noble_id;
    protected String noble_name;
    protected String noble_end_time;
    protected String yuanbao;
    protected String goodnum;
    protected String medal_no_display_src;
    /**
     * is_admin and islive are strings, not booleans, so callers compare text values; no conversion
     * happens in this class.
     */
    protected String is_admin;
    protected String islive;
    protected String hot_num;
    protected String slide;
    protected String users_type;
    /**
     * userInfoComplete, typeMic and fansLevel are ints read from user_info_complete, type_mic and
     * fans_level; a missing key gives 0.
     */
    @SerializedName("user_info_complete")
    protected int userInfoComplete;
    @SerializedName("type_mic")
    protected int typeMic;
    @SerializedName("fans_level")
    protected int fansLevel;
    /**
     * fans_pic, fansEnterRoomUrl and rankPkImgUrl are stored exactly as received; no URL checking
     * happens here.
     */
    protected String fans_pic;
    @SerializedName("fans_enter_room_url")
    protected String fansEnterRoomUrl;
    @SerializedName("rank_pk_img_url")
    protected String rankPkImgUrl;
    /**
     * The three is_* keys map to booleans; a key missing from the reply leaves its flag false.
     */
    @SerializedName("is_random_pk")
    protected boolean randomPk;
    @SerializedName("is_hide")
    protected boolean hide;
    @SerializedName("is_mic_list")
    protected boolean micList;
    /** Asked by the anchor to come on mic. */
    protected boolean request;

    /**
     * Leaves every field at its default (null, 0 or false) until a setter or Gson fills it.
     */
    public UserBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getVotestotal() {
        return votestotal;
    }

    public void setVotestotal(String votestotal) {
        this.votestotal = votestotal;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelAnchor() {
        return levelAnchor;
    }

    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    public Liang getLiang() {
        return liang;
    }

    public void setLiang(Liang liang) {
        this.liang = liang;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public int getMedalLevel() {
        return medal_level;
    }

    public void setMedalLevel(int medalLevel) {
        this.medal_level = medalLevel;
    }

    public String getMedalName() {
        return medal_name;
    }

    public void setMedalName(String medalName) {
        this.medal_name = medalName;
    }

    /**
     * Returns the same field as getMedalName.
     */
    public String getMedal_name() {
        return medal_name;
    }

    public DressBean getDress() {
        return Dress;
    }

    public void setDress(DressBean dress) {
        this.Dress = dress;
    }

    public String getNoble_id() {
        return noble_id;
    }

    public void setNoble_id(String noble_id) {
        this.noble_id = noble_id;
    }

    public String getNoble_name() {
        return noble_name;
    }

    public void setNoble_name(String noble_name) {
        this.noble_name = noble_name;
    }

    public String getNoble_end_time() {
        return noble_end_time;
    }

    public void setNoble_end_time(String noble_end_time) {
        this.noble_end_time = noble_end_time;
    }

    public String getYuanbao() {
        return yuanbao;
    }

    public void setYuanbao(String yuanbao) {
        this.yuanbao = yuanbao;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    /** The shown id: the pretty number when the user has one, else the id. */
    public String getGoodName() {
        // Only a non-null liang whose name is non-null and not "0" counts. Example: name "8888"
        // gives "8888"; name "0" or a null liang gives id, which may itself be null.
        return liang != null && liang.getName() != null && !"0".equals(liang.getName()) ? liang.getName() : id;
    }

    /** The pretty number, or null when the user has none. */
    public String getLiangNameTip() {
        // Same test as getGoodName but it falls back to null instead of id, so a non-null result
        // means a pretty number exists.
        return liang != null && liang.getName() != null && !"0".equals(liang.getName()) ? liang.getName() : null;
    }

    public String getMedal_no_display_src() {
        return medal_no_display_src;
    }

    public void setMedal_no_display_src(String medal_no_display_src) {
        this.medal_no_display_src = medal_no_display_src;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getIslive() {
        return islive;
    }

    public void setIslive(String islive) {
        this.islive = islive;
    }

    public String getHot_num() {
        return hot_num;
    }

    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public String getSlide() {
        return slide;
    }

    public void setSlide(String slide) {
        this.slide = slide;
    }

    public String getUsers_type() {
        return users_type;
    }

    public void setUsers_type(String users_type) {
        this.users_type = users_type;
    }

    public int getUserInfoComplete() {
        return userInfoComplete;
    }

    public void setUserInfoComplete(int userInfoComplete) {
        this.userInfoComplete = userInfoComplete;
    }

    public int getTypeMic() {
        return typeMic;
    }

    public void setTypeMic(int typeMic) {
        this.typeMic = typeMic;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public String getFans_pic() {
        return fans_pic;
    }

    public void setFans_pic(String fans_pic) {
        this.fans_pic = fans_pic;
    }

    public String getFansEnterRoomUrl() {
        return fansEnterRoomUrl;
    }

    public void setFansEnterRoomUrl(String fansEnterRoomUrl) {
        this.fansEnterRoomUrl = fansEnterRoomUrl;
    }

    public String getRankPkImgUrl() {
        return rankPkImgUrl;
    }

    public void setRankPkImgUrl(String rankPkImgUrl) {
        this.rankPkImgUrl = rankPkImgUrl;
    }

    public boolean isRandomPk() {
        return randomPk;
    }

    public void setRandomPk(boolean randomPk) {
        this.randomPk = randomPk;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isMicList() {
        return micList;
    }

    public void setMicList(boolean micList) {
        this.micList = micList;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    /**
     * Wraps a single int type; no meaning for its values is defined here, and an absent key leaves
     * 0.
     */
    public static class Vip {
        protected int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Holds only a name string; getGoodName and getLiangNameTip treat a null name and "0" as
     * having none.
     */
    public static class Liang {
        protected String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Car fields keep the snake_case names of their keys; id is an int, swftime a float, and the
     * rest are strings stored as given.
     */
    public static class Car {
        protected int id;
        protected String swf;
        protected float swftime;
        protected String words;
        protected String car_swf_type;
        protected String user_nicename;
        protected String car_banner_img;
        protected String car_colour;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSwf() {
            return swf;
        }

        public void setSwf(String swf) {
            this.swf = swf;
        }

        public float getSwftime() {
            return swftime;
        }

        public void setSwftime(float swftime) {
            this.swftime = swftime;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getCar_swf_type() {
            return car_swf_type;
        }

        public void setCar_swf_type(String car_swf_type) {
            this.car_swf_type = car_swf_type;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        public String getCar_banner_img() {
            return car_banner_img;
        }

        public void setCar_banner_img(String car_banner_img) {
            this.car_banner_img = car_banner_img;
        }

        public String getCar_colour() {
            return car_colour;
        }

        public void setCar_colour(String car_colour) {
            this.car_colour = car_colour;
        }
    }

    /**
     * Five strings stored as given; medal, medal_new and medal_new_en are independent, with no
     * fallback between them.
     */
    public static class DressBean {
        protected String avatar_frame;
        protected String bubble;
        protected String medal;
        protected String medal_new;
        protected String medal_new_en;

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public String getBubble() {
            return bubble;
        }

        public void setBubble(String bubble) {
            this.bubble = bubble;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public String getMedal_new() {
            return medal_new;
        }

        public void setMedal_new(String medal_new) {
            this.medal_new = medal_new;
        }

        public String getMedal_new_en() {
            return medal_new_en;
        }

        public void setMedal_new_en(String medal_new_en) {
            this.medal_new_en = medal_new_en;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings and ints, then the four
     * nested objects as JSON strings, then more strings and ints, then four bytes for the flags.
     * One read of the wrong kind or at the wrong position shifts every later field.
     */
    protected UserBean(Parcel in) {
        id = in.readString();
        userNiceName = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        sex = in.readInt();
        signature = in.readString();
        coin = in.readString();
        gold = in.readString();
        votes = in.readString();
        consumption = in.readString();
        votestotal = in.readString();
        province = in.readString();
        city = in.readString();
        location = in.readString();
        birthday = in.readString();
        level = in.readInt();
        levelAnchor = in.readInt();
        lives = in.readInt();
        follows = in.readInt();
        fans = in.readInt();
        medal_level = in.readInt();
        medal_name = in.readString();
        noble_id = in.readString();
        yuanbao = in.readString();
        goodnum = in.readString();
        // A new Gson turns each JSON string back into its nested object; a field that was null
        // when written was written as the text null, and Gson reads that back as null.
        Gson gson = new Gson();
        vip = gson.fromJson(in.readString(), Vip.class);
        liang = gson.fromJson(in.readString(), Liang.class);
        car = gson.fromJson(in.readString(), Car.class);
        Dress = gson.fromJson(in.readString(), DressBean.class);
        noble_name = in.readString();
        noble_end_time = in.readString();
        medal_no_display_src = in.readString();
        is_admin = in.readString();
        islive = in.readString();
        hot_num = in.readString();
        slide = in.readString();
        users_type = in.readString();
        userInfoComplete = in.readInt();
        typeMic = in.readInt();
        fansLevel = in.readInt();
        fans_pic = in.readString();
        fansEnterRoomUrl = in.readString();
        rankPkImgUrl = in.readString();
        // Each flag travels as a byte; any non-zero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        randomPk = in.readByte() != 0;
        hide = in.readByte() != 0;
        micList = in.readByte() != 0;
        request = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back, so reorder or add
        // fields in both places together.
        dest.writeString(id);
        dest.writeString(userNiceName);
        dest.writeString(avatar);
        dest.writeString(avatarThumb);
        dest.writeInt(sex);
        dest.writeString(signature);
        dest.writeString(coin);
        dest.writeString(gold);
        dest.writeString(votes);
        dest.writeString(consumption);
        dest.writeString(votestotal);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(location);
        dest.writeString(birthday);
        dest.writeInt(level);
        dest.writeInt(levelAnchor);
        dest.writeInt(lives);
        dest.writeInt(follows);
        dest.writeInt(fans);
        dest.writeInt(medal_level);
        dest.writeString(medal_name);
        dest.writeString(noble_id);
        dest.writeString(yuanbao);
        dest.writeString(goodnum);
        // Nested objects go out as JSON text, so their classes do not have to implement
        // Parcelable; a null field is written as the text null.
        Gson gson = new Gson();
        dest.writeString(gson.toJson(vip));
        dest.writeString(gson.toJson(liang));
        dest.writeString(gson.toJson(car));
        dest.writeString(gson.toJson(Dress));
        dest.writeString(noble_name);
        dest.writeString(noble_end_time);
        dest.writeString(medal_no_display_src);
        dest.writeString(is_admin);
        dest.writeString(islive);
        dest.writeString(hot_num);
        dest.writeString(slide);
        dest.writeString(users_type);
        dest.writeInt(userInfoComplete);
        dest.writeInt(typeMic);
        dest.writeInt(fansLevel);
        dest.writeString(fans_pic);
        dest.writeString(fansEnterRoomUrl);
        dest.writeString(rankPkImgUrl);
        // true is written as byte 1 and false as byte 0.
        dest.writeByte((byte) (randomPk ? 1 : 0));
        dest.writeByte((byte) (hide ? 1 : 0));
        dest.writeByte((byte) (micList ? 1 : 0));
        dest.writeByte((byte) (request ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android finds this static CREATOR to rebuild a UserBean from a Parcel; createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new UserBean[size];
        }
    };
}
