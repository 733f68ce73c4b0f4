/*
 * Holds the data a live room hands over on entry as one mutable bean. It has over fifty fields,
 * each tagged with SerializedName and a key string. Almost every value, counts and flags included, is kept as
 * a String, so callers parse it themselves. Nearly every setter returns this so calls can be
 * chained; setConnectionInfo and setVoteModel return void. Only getIsconnection and getIsleave
 * alter what they hand back: they replace an empty value with "0" and store it. Every other getter
 * returns its field unchanged, null included.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only jackpotLevel has a starting value. A freshly built instance therefore returns null from
 * every other getter, apart from the two getters guarded by StringUtil.isEmpty.
 */
public class EnterRoomInfoModel extends BaseModel {
	/**
	 * Kept as text like every numeric value here, so a caller doing arithmetic must parse it and
	 * handle a null or non-numeric string itself.
	 */
	@SerializedName("coin")
	private String coin;
	@SerializedName("game_bankerid")
	private String gameBankerid;
	@SerializedName("game_banker_coin")
	private String gameBankerCoin;
	@SerializedName("gametime")
	private String gametime;
	@SerializedName("gameid")
	private String gameid;
	/**
	 * Bet values are held as strings, and getGamebet returns this same list object, so edits made
	 * through it change the model.
	 */
	@SerializedName("gamebet")
	private List<String> gamebet;
	@SerializedName("game_banker_avatar")
	private String gameBankerAvatar;
	@SerializedName("game_banker_limit")
	private String gameBankerLimit;
	@SerializedName("game_banker_name")
	private String gameBankerName;
	@SerializedName("gameaction")
	private String gameaction;
	/**
	 * The element type is a wildcard, so readers get List<?> and must check or cast each element;
	 * setGame accepts a list of any element type.
	 */
	@SerializedName("game")
	private List<?> game;
	@SerializedName("liang")
	private LiangModel liang;
	@SerializedName("vip")
	private VipModel vip;
	@SerializedName("nums")
	private String nums;
	@SerializedName("usertype")
	private String usertype;
	@SerializedName("guard")
	private GuardModel guard;
	@SerializedName("guard_nums")
	private String guardNums;

	/**
	 * Read through getIsconnection, which normalises an empty value to "0". The setter stores
	 * whatever it is given, including null or empty, and the normalisation waits until the next
	 * read.
	 */
	@SerializedName("isconnection")
	private String isconnection;

	// 为空时按 "0" 处理
	public String getIsconnection() {
		if (StringUtil.isEmpty(isconnection)) {
			// The default is written back into the field, not just returned, so after one read the
			// field itself holds "0".
			isconnection = "0";
		}
		return isconnection;
	}

	public EnterRoomInfoModel setIsconnection(String isconnection) {
		this.isconnection = isconnection;
		return this;
	}


	@SerializedName("linkmic_pull")
	private String linkmicPull;
	@SerializedName("linkmic_uid")
	private String linkmicUid;
	@SerializedName("userlist_time")
	private String userlistTime;
	
	/**
	 * Stored and returned by reference with no copy and no null check, so the list a caller gets
	 * is the one this model keeps.
	 */
	@SerializedName("userlists")
	private List<LiveUserGiftBean> userlists;

	public List<LiveUserGiftBean> getUserlists() {
		return userlists;
	}

	public EnterRoomInfoModel setUserlists(List<LiveUserGiftBean> userlists) {
		this.userlists = userlists;
		return this;
	}
	@SerializedName("shut_time")
	private String shutTime;

	@SerializedName("anchor_goodnum")
	private String anchorGoodnum;
	@SerializedName("barrage_fee")
	private String barrageFee;
	@SerializedName("barrage_limit")
	private String barrageLimit;

	@SerializedName("chatserver")
	private String chatserver;

	@SerializedName("issuper")       //是否是超管
	private String issuper;

	@SerializedName("ismic")       //是否在麦上
	private String ismic;

	@SerializedName("isattention")     //是否关注
	private String isattention;

	@SerializedName("speak_limit")
	private String speakLimit;

	@SerializedName("isred")
	private String isred;

	@SerializedName("see_time")
	private String seeTime;

	@SerializedName("isleave")    // 是否已经离开
	private String isleave;

	@SerializedName("votestotal")
	private String votestotal;

	@SerializedName("count_fans")    // 当前粉丝数
	private String countFans;

	@SerializedName("kick_time")    // 踢出时间
	private String kickTime;

	@SerializedName("live_bg")    // 直播背景图
	private String liveBg;

	@SerializedName("landscape")
	private String landscape;
	@SerializedName("is_fans")    // 当前是否粉丝
	private String isFans;
	@SerializedName("un_charge")    // 是否未充值用户
	private String unCharge;
	@SerializedName("front_task")
	private String frontTask;

	@SerializedName("medal_level")
	private String medalLevel;

	//连麦PK 信息
	@SerializedName("pkinfo")
	private PkinfoModel pkinfo;

	@SerializedName("medal_name")
	private String medalName;

	@SerializedName("lminfo")
    private LminfoModel lminfo;

    @SerializedName("gift_wall_lighten_number")
    private String giftWallLightenNumber;

    @SerializedName("gift_wall_lighten_total")
    private String giftWallLightenTotal;

	/**
	 * The SerializedName key red_packet differs from the field name, as live_vote does below for voteModel,
	 * so searching by key text finds the annotation and not the accessors.
	 */
	@SerializedName("red_packet")
	private RedPacketModel redPacketModel;

	@SerializedName("live_vote")
	private LiveRoomVoteModel voteModel;

	@SerializedName("medalRankNum")
	private String medalRankNum;
	/**
	 * Starts at "-1" rather than null, so getJackpotLevel returns "-1" until the field is written;
	 * setJackpotLevel(null) still stores null.
	 */
	@SerializedName("jackpot_level")
	private String jackpotLevel = "-1";
	@SerializedName("connection_info")
	private LivePkMicModel connectionInfo;
	@SerializedName("greetings")
	private List<String> greetings;

	public String getAnchorGoodnum() {
		return anchorGoodnum;
	}

	public String getBarrageFee() {
		return barrageFee;
	}

	public String getBarrageLimit() {
		return barrageLimit;
	}

	public String getChatserver() {
		return chatserver;
	}

	public String getCoin() {
		return coin;
	}

	public LivePkMicModel getConnectionInfo() {
		return connectionInfo;
	}

	public String getCountFans() {
		return countFans;
	}

	public String getFrontTask() {
		return frontTask;
	}

	public List<?> getGame() {
		return game;
	}

	public String getGameBankerAvatar() {
		return gameBankerAvatar;
	}

	public String getGameBankerCoin() {
		return gameBankerCoin;
	}

	public String getGameBankerLimit() {
		return gameBankerLimit;
	}

	public String getGameBankerName() {
		return gameBankerName;
	}

	public String getGameBankerid() {
		return gameBankerid;
	}

	public String getGameaction() {
		return gameaction;
	}

	public List<String> getGamebet() {
		return gamebet;
	}

	public String getGameid() {
		return gameid;
	}

	public String getGametime() {
		return gametime;
	}

	public String getGiftWallLightenNumber() {
		return giftWallLightenNumber;
	}

	public String getGiftWallLightenTotal() {
		return giftWallLightenTotal;
	}

	public List<String> getGreetings() {
		return greetings;
	}

	public GuardModel getGuard() {
		return guard;
	}

	public String getGuardNums() {
		return guardNums;
	}

	public String getIsFans() {
		return isFans;
	}

	public String getIsattention() {
		return isattention;
	}

	/**
	 * Follows the same read-time default as getIsconnection: an empty value becomes "0", is stored
	 * back into isleave and is returned. Non-empty values pass through unchanged, e.g. "1" stays
	 * "1".
	 */
	public String getIsleave() {
		if (StringUtil.isEmpty(isleave)) {
			isleave = "0";
		}
		return isleave;
	}

	public String getIsmic() {
		return ismic;
	}

	public String getIsred() {
		return isred;
	}

	public String getIssuper() {
		return issuper;
	}

	public String getJackpotLevel() {
		return jackpotLevel;
	}

	public String getKickTime() {
		return kickTime;
	}

	public String getLandscape() {
		return landscape;
	}

	public LiangModel getLiang() {
		return liang;
	}

	public String getLinkmicPull() {
		return linkmicPull;
	}

	public String getLinkmicUid() {
		return linkmicUid;
	}

	public String getLiveBg() {
		return liveBg;
	}

	public LminfoModel getLminfo() {
		return lminfo;
	}

	public String getMedalLevel() {
		return medalLevel;
	}

	public String getMedalName() {
		return medalName;
	}

	public String getMedalRankNum() {
		return medalRankNum;
	}

	public String getNums() {
		return nums;
	}

	public PkinfoModel getPkinfo() {
		return pkinfo;
	}

	public RedPacketModel getRedPacketModel() {
		return redPacketModel;
	}

	public String getSeeTime() {
		return seeTime;
	}

	public String getShutTime() {
		return shutTime;
	}

	public String getSpeakLimit() {
		return speakLimit;
	}

	public String getUnCharge() {
		return unCharge;
	}

	public String getUserlistTime() {
		return userlistTime;
	}

	public String getUsertype() {
		return usertype;
	}

	public VipModel getVip() {
		return vip;
	}

	public LiveRoomVoteModel getVoteModel() {
		return voteModel;
	}

	public String getVotestotal() {
		return votestotal;
	}

	/**
	 * Setters from here on store the argument as given, without checks, and return this. For
	 * example, new EnterRoomInfoModel().setCoin("10").setNums("3") sets both fields in one
	 * expression.
	 */
	public EnterRoomInfoModel setAnchorGoodnum(String anchorGoodnum) {
		this.anchorGoodnum = anchorGoodnum;
		return this;
	}

	public EnterRoomInfoModel setBarrageFee(String barrageFee) {
		this.barrageFee = barrageFee;
		return this;
	}

	public EnterRoomInfoModel setBarrageLimit(String barrageLimit) {
		this.barrageLimit = barrageLimit;
		return this;
	}

	public EnterRoomInfoModel setChatserver(String chatserver) {
		this.chatserver = chatserver;
		return this;
	}

	public EnterRoomInfoModel setCoin(String coin) {
		this.coin = coin;
		return this;
	}

	/**
	 * Returns void, unlike its neighbours, so a chain must end before this call or make it
	 * separately.
	 */
	public void setConnectionInfo(LivePkMicModel connectionInfo) {
		this.connectionInfo = connectionInfo;
	}

	public EnterRoomInfoModel setCountFans(String countFans) {
		this.countFans = countFans;
		return this;
	}

	public EnterRoomInfoModel setFrontTask(String frontTask) {
		this.frontTask = frontTask;
		return this;
	}

	public EnterRoomInfoModel setGame(List<?> game) {
		this.game = game;
		return this;
	}

	public EnterRoomInfoModel setGameBankerAvatar(String gameBankerAvatar) {
		this.gameBankerAvatar = gameBankerAvatar;
		return this;
	}

	public EnterRoomInfoModel setGameBankerCoin(String gameBankerCoin) {
		this.gameBankerCoin = gameBankerCoin;
		return this;
	}

	public EnterRoomInfoModel setGameBankerLimit(String gameBankerLimit) {
		this.gameBankerLimit = gameBankerLimit;
		return this;
	}

	public EnterRoomInfoModel setGameBankerName(String gameBankerName) {
		this.gameBankerName = gameBankerName;
		return this;
	}

	public EnterRoomInfoModel setGameBankerid(String gameBankerid) {
		this.gameBankerid = gameBankerid;
		return this;
	}

	public EnterRoomInfoModel setGameaction(String gameaction) {
		this.gameaction = gameaction;
		return this;
	}

	public EnterRoomInfoModel setGamebet(List<String> gamebet) {
		this.gamebet = gamebet;
		return this;
	}

	public EnterRoomInfoModel setGameid(String gameid) {
		this.gameid = gameid;
		return this;
	}

	public EnterRoomInfoModel setGametime(String gametime) {
		this.gametime = gametime;
		return this;
	}


	public EnterRoomInfoModel setGiftWallLightenNumber(String giftWallLightenNumber) {
		this.giftWallLightenNumber = giftWallLightenNumber;
		return this;
	}

	public EnterRoomInfoModel setGiftWallLightenTotal(String giftWallLightenTotal) {
		this.giftWallLightenTotal = giftWallLightenTotal;
		return this;
	}

	public EnterRoomInfoModel setGreetings(List<String> greetings) {
		this.greetings = greetings;
		return this;
	}

	public EnterRoomInfoModel setGuard(GuardModel guard) {
		this.guard = guard;
		return this;
	}

	public EnterRoomInfoModel setGuardNums(String guardNums) {
		this.guardNums = guardNums;
		return this;
	}

	public EnterRoomInfoModel setIsFans(String isFans) {
		this.isFans = isFans;
		return this;
	}

	public EnterRoomInfoModel setIsattention(String isattention) {
		this.isattention = isattention;
		return this;
	}

	/**
	 * An empty value may be stored here; getIsleave turns it into "0" on the next read.
	 */
	public EnterRoomInfoModel setIsleave(String isleave) {
		this.isleave = isleave;
		return this;
	}

	public EnterRoomInfoModel setIsmic(String ismic) {
		this.ismic = ismic;
		return this;
	}

	public EnterRoomInfoModel setIsred(String isred) {
		this.isred = isred;
		return this;
	}

	public EnterRoomInfoModel setIssuper(String issuper) {
		this.issuper = issuper;
		return this;
	}

	public EnterRoomInfoModel setJackpotLevel(String jackpotLevel) {
		this.jackpotLevel = jackpotLevel;
		return this;
	}

	public EnterRoomInfoModel setKickTime(String kickTime) {
		this.kickTime = kickTime;
		return this;
	}

	public EnterRoomInfoModel setLandscape(String landscape) {
		this.landscape = landscape;
		return this;
	}

	public EnterRoomInfoModel setLiang(LiangModel liang) {
		this.liang = liang;
		return this;
	}

	public EnterRoomInfoModel setLinkmicPull(String linkmicPull) {
		this.linkmicPull = linkmicPull;
		return this;
	}

	public EnterRoomInfoModel setLinkmicUid(String linkmicUid) {
		this.linkmicUid = linkmicUid;
		return this;
	}

	public EnterRoomInfoModel setLiveBg(String liveBg) {
		this.liveBg = liveBg;
		return this;
	}

	public EnterRoomInfoModel setLminfo(LminfoModel lminfo) {
		this.lminfo = lminfo;
		return this;
	}

	public EnterRoomInfoModel setMedalLevel(String medalLevel) {
		this.medalLevel = medalLevel;
		return this;
	}

	public EnterRoomInfoModel setMedalName(String medalName) {
		this.medalName = medalName;
		return this;
	}

	public EnterRoomInfoModel setMedalRankNum(String medalRankNum) {
		this.medalRankNum = medalRankNum;
		return this;
	}

	public EnterRoomInfoModel setNums(String nums) {
		this.nums = nums;
		return this;
	}

	public EnterRoomInfoModel setPkinfo(PkinfoModel pkinfo) {
		this.pkinfo = pkinfo;
		return this;
	}

	public EnterRoomInfoModel setRedPacketModel(RedPacketModel redPacketModel) {
		this.redPacketModel = redPacketModel;
		return this;
	}

	public EnterRoomInfoModel setSeeTime(String seeTime) {
		this.seeTime = seeTime;
		return this;
	}

	public EnterRoomInfoModel setShutTime(String shutTime) {
		this.shutTime = shutTime;
		return this;
	}

	public EnterRoomInfoModel setSpeakLimit(String speakLimit) {
		this.speakLimit = speakLimit;
		return this;
	}

	public EnterRoomInfoModel setUnCharge(String unCharge) {
		this.unCharge = unCharge;
		return this;
	}

	public EnterRoomInfoModel setUserlistTime(String userlistTime) {
		this.userlistTime = userlistTime;
		return this;
	}

	public EnterRoomInfoModel setUsertype(String usertype) {
		this.usertype = usertype;
		return this;
	}

	public EnterRoomInfoModel setVip(VipModel vip) {
		this.vip = vip;
		return this;
	}

	/**
	 * The second void setter in this class, so it also cannot sit inside a setter chain.
	 */
	public void setVoteModel(LiveRoomVoteModel voteModel) {
		this.voteModel = voteModel;
	}

	public EnterRoomInfoModel setVotestotal(String votestotal) {
		this.votestotal = votestotal;
		return this;
	}
}
