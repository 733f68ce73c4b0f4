/*
 * Declares the Retrofit contract for the live-room backend: each abstract method maps to one call
 * on a single gateway path, where the fixed "service" query parameter picks the server action. The
 * annotated arguments become further query parameters, form fields or multipart parts. Retrofit
 * builds the implementation at runtime, so this file holds no shared state and enforces no call
 * order; any ordering between calls is left to callers. Every method returns Observable wrapping
 * ResponseModel of a model type. The Retrofit instance that creates the interface must therefore
 * have a call adapter that yields Observable and a converter that builds ResponseModel from the body.
 */
package com.pelbelia.common.http;

import com.pelbelia.common.bean.ActiveModel;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.bean.AvatarBean;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.BattlePassPoints;
import com.pelbelia.common.bean.BattlePassTask;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.bean.BlindBoxInfoModel;
import com.pelbelia.common.bean.CheckLiveModel;
import com.pelbelia.common.bean.CheckRemainingBalance;
import com.pelbelia.common.bean.CheckUpgradesModel;
import com.pelbelia.common.bean.ContributeModel;
import com.pelbelia.common.bean.CoolConfig;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.bean.DiscountsModel;
import com.pelbelia.common.bean.EnterRoomNewModel;
import com.pelbelia.common.bean.FaceBookUpModel;
import com.pelbelia.common.bean.FansCheckRed;
import com.pelbelia.common.bean.FansGroupGiftPack;
import com.pelbelia.common.bean.FansGroupGiftPackInfo;
import com.pelbelia.common.bean.GiftAlreadyWallModel;
import com.pelbelia.common.bean.GiftGuideModel;
import com.pelbelia.common.bean.GiftNamingInfoModel;
import com.pelbelia.common.bean.GiftWallBean;
import com.pelbelia.common.bean.GiftWallGiftDetail;
import com.pelbelia.common.bean.GiftWallInfoBean;
import com.pelbelia.common.bean.GiftWallMainTab2ClassicInfoBean;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.bean.GiftWallTab2Bean;
import com.pelbelia.common.bean.GuardGetGuardOpenInfoModel;
import com.pelbelia.common.bean.GuardGetGuardUserInfoModel;
import com.pelbelia.common.bean.HourRank;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LinkMicUserBeanV2;
import com.pelbelia.common.bean.ListInfoMessageModel;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.bean.LiveAnchorCallMeModel;
import com.pelbelia.common.bean.LiveAnchorSayModel;
import com.pelbelia.common.bean.LiveBattlePassRewardsBean;
import com.pelbelia.common.bean.LiveDataInfoModel;
import com.pelbelia.common.bean.LiveInfoModel;
import com.pelbelia.common.bean.LiveRoomActivityBanner;
import com.pelbelia.common.bean.LiveRoomVoteModel;
import com.pelbelia.common.bean.LiveStetUpStatusModel;
import com.pelbelia.common.bean.LiveTaskModel;
import com.pelbelia.common.bean.LiveUserMailBoxModel;
import com.pelbelia.common.bean.MedalAchievementModel;
import com.pelbelia.common.bean.MsgSwitchDetailModel;
import com.pelbelia.common.bean.NewPeopleInfo;
import com.pelbelia.common.bean.NobleRankHideUserListModel;
import com.pelbelia.common.bean.NobleTrumpetModel;
import com.pelbelia.common.bean.OpenAdModel;
import com.pelbelia.common.bean.PkRankBean;
import com.pelbelia.common.bean.PrankGiftResultBean;
import com.pelbelia.common.bean.PrankHttpTurntableBean;
import com.pelbelia.common.bean.PrankProgressBean;
import com.pelbelia.common.bean.QiniuLog;
import com.pelbelia.common.bean.QuickGiftSendGiftModel;
import com.pelbelia.common.bean.RandomPkUserBean;
import com.pelbelia.common.bean.RankPkInfoBean;
import com.pelbelia.common.bean.RedPacketDetailsBean;
import com.pelbelia.common.bean.RedPacketGiftModel;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.bean.RedPacketListBean;
import com.pelbelia.common.bean.RoomMicStatusModel;
import com.pelbelia.common.bean.SearchModel;
import com.pelbelia.common.bean.SendMoneyLongModel;
import com.pelbelia.common.bean.SetAttentsModel;
import com.pelbelia.common.bean.SlideInBannerModel;
import com.pelbelia.common.bean.StarChallengeStatusModel;
import com.pelbelia.common.bean.SudGameInfoBean;
import com.pelbelia.common.bean.SudGameScoreBean;
import com.pelbelia.common.bean.SudGameUserModel;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.bean.SudgameCodeModel;
import com.pelbelia.common.bean.SwTokenModel;
import com.pelbelia.common.bean.UserAreaBean;
import com.pelbelia.common.bean.UserAvatarSelectBean;
import com.pelbelia.common.bean.VipModel;
import com.pelbelia.common.bean.WishListGiftConfModel;
import com.pelbelia.common.bean.WishListModel;
import com.pelbelia.common.bean.sendMoneyLongListModel;
import com.pelbelia.common.event.CheckCurrencyModel;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

public interface QuareFenApi {

    @Multipart
    @POST("/api/public/?service=Pdlinfos.updateAvatar")
    Observable<ResponseModel<AvatarBean>> updateFile(@Part MultipartBody.Part file, @Query("uid") String uid, @Query("token") String token);

    /**
     * 七牛日志
     **/
    @GET("/api/public/?service=Tx.androidQiniuLog")
    Observable<ResponseModel<QiniuLog>> getPrankList(@Query("type") String unique_type);

    /**
     * 禁止随机PK
     */
    @GET("/api/public/?service=Livepk.setBanRandomPK")
    Observable<ResponseModel<BaseModel>> setBanRandomPK();

    /**
     * 设置免费pk次数
     */
    @GET("/api/public/?service=Livepk.setActivePkNum")
    Observable<ResponseModel<List<BaseModel>>> setFreePkNum();

    /**
     * 获取免费pk次数
     */
    @GET("/api/public/?service=Livepk.getActivePkNum")
    Observable<ResponseModel<Integer>> getFreePkNumber();


    /**
     * 新人专属福利新人提示信息
     */
    @GET("/api/public/?service=Live.newUserPreferential")
    Observable<ResponseModel<NewPeopleInfo>> getNewPeopleInfo();

    /**
     * 浏览时长领取道具
     *
     * @param liveUid 主播的uid
     */
    @GET("/api/public/?service=Quickgift.viewingDurationGetGift")
    Observable<ResponseModel<QuickGiftSendGiftModel>> viewingDurationGetGift(@Query("liveuid") String liveUid);

    /**
     * 赠送快捷礼物
     *
     * @param liveUid  主播uid
     * @param quantity 送出礼物数量
     */
    @GET("/api/public/?service=Quickgift.sendGift")
    Observable<ResponseModel<QuickGiftSendGiftModel>> quickGiftSendGift(@Query("quick_gift_number") String quantity, @Query("liveuid") String liveUid, @Query("stream") String stream);


    /**
     * 获取PK排行数据
     */
    @GET("/api/public/?service=Ranking.getAnchorRankData")
    Observable<ResponseModel<PkRankBean>> getPkRanksList(@Query("anchor_id") String anchor_id, @Query("anchor_id2") String anchor_id2);

    /**
     * 获取PK排行榜说明
     */
    @GET("/api/public/?service=Ranking.getRankingInfo")
    Observable<ResponseModel<RankPkInfoBean>> getRankingInfo();

    @FormUrlEncoded
    @POST("/api/public/?service=cool.buy_ticket")
    Observable<ResponseModel<Object>> buyTicket(@Field("quantity") String quantity);

    /**
     * Sends only the fixed service selector, so every call produces the same URL; the data is
     * parsed into one CoolConfig. It belongs to the same cool.* service family as buyTicket.
     */
    @GET("/api/public/?service=cool.config")
    Observable<ResponseModel<CoolConfig>> getCoolConfig();


    /**
     * 开启or关闭随机PK功能
     */
    @GET("/api/public/?service=Livepk.setRandomPKType")
    Observable<ResponseModel<List<BaseModel>>> changeRandomPkSwitch(@Query("random_pk") int random_pk);

    /**
     * 获取随机pk的开关及方式
     */
    @GET("/api/public/?service=Livepk.getRandomPKType")
    Observable<ResponseModel<java.util.List<Integer>>> getRandomPkSwitch();

    /**
     * 随机pk
     */
    @GET("/api/public/?service=Livepk.setRandomPK")
    Observable<ResponseModel<String>> randomPK();

    /**
     * 随机pk搜索用户
     */
    @GET("/api/public/?service=Livepk.searchUser")
    Observable<ResponseModel<List<RandomPkUserBean>>> randomPkSearchUser(@Query("jian_key") String jian_key, @Query("fan_key") String fan_key);

    /**
     * The calls from here to buyingExperiencePoint all address Livebattlepass.* actions. This one
     * takes no arguments and expects a JSON array, parsed into a List of BattlePassPoints.
     */
    @GET("/api/public/?service=Livebattlepass.getBattlePassPoints")
    Observable<ResponseModel<List<BattlePassPoints>>> getBattlePassPoints();

    /**
     * Parses into a single LiveBattlePassRewardsBean rather than a list, so the data for this
     * action is expected as a JSON object.
     */
    @GET("/api/public/?service=Livebattlepass.getLiveBattlePassRewards")
    Observable<ResponseModel<LiveBattlePassRewardsBean>> getLiveBattlePassRewards();

    /**
     * Takes no arguments; the task data is parsed into one BattlePassTask object.
     */
    @GET("/api/public/?service=Livebattlepass.getBattlePassTask")
    Observable<ResponseModel<BattlePassTask>> getBattlePassTask();

    @GET("/api/public/?service=Livebattlepass.getTask")
    Observable<ResponseModel<List<BaseModel>>> getTask(@Query("task_id") String task_id);

    /**
     * No user id is passed in this signature, so the request carries only the service selector;
     * the result is one BattlePassUserInfoBean.
     */
    @GET("/api/public/?service=Livebattlepass.getBattlePassUserInfo")
    Observable<ResponseModel<BattlePassUserInfoBean>> getBattlePassUserInfo();

    /**
     * Takes both the level id and the rewards id as independent query parameters. If either is
     * null, that parameter is missing from the URL rather than sent empty.
     */
    @GET("/api/public/?service=Livebattlepass.getRewards")
    Observable<ResponseModel<List<BaseModel>>> getRewards(@Query("live_battle_pass_level_id") String live_battle_pass_level_id, @Query("live_battle_pass_rewards_id") String live_battle_pass_rewards_id);

    /**
     * Reports chat activity for the given stream. There is no count argument, so the client does
     * not choose how much is added.
     */
    @GET("/api/public/?service=Livebattlepass.addChatCount")
    Observable<ResponseModel<List<BaseModel>>> addChatCount(@Query("stream") String stream);

    /**
     * battle_pass_points_id picks the item and count gives the quantity, both sent as strings. For
     * example, ids "3" and count "2" append &battle_pass_points_id=3&count=2 after the service
     * selector.
     */
    @GET("/api/public/?service=Livebattlepass.pointsExchange")
    Observable<ResponseModel<Object>> pointsExchange(@Query("battle_pass_points_id") String battle_pass_points_id, @Query("count") String count);

    /**
     * Upgrade request keyed only by battle_pass_type_id. The data is typed Object, so the caller
     * gets the converter's untyped value and must inspect it itself.
     */
    @GET("/api/public/?service=Livebattlepass.upgradesBattlePass")
    Observable<ResponseModel<Object>> upgradesBattlePass(@Query("battle_pass_type_id") String battle_pass_type_id);

    /**
     * The rule text arrives as a plain String in the data field, not as a model.
     */
    @GET("/api/public/?service=Livebattlepass.battlePassRule")
    Observable<ResponseModel<String>> battlePassRule();

    /**
     * exp_count is a String, so the client does no numeric check here; a value such as "10" is
     * passed through verbatim after URL encoding.
     */
    @GET("/api/public/?service=Livebattlepass.buyingExperiencePoint")
    Observable<ResponseModel<Object>> buyingExperiencePoint(@Query("exp_count") String exp_count);

    /**
     * Reads the offline-message switch settings as one MsgSwitchDetailModel; setMsgMasterSwitch
     * writes a status for a given type.
     */
    @GET("/api/public/?service=Tx.offlineMsgSwitchDetail")
    Observable<ResponseModel<MsgSwitchDetailModel>> getMsgSwitchDetail();

    /**
     * Writes one switch. status and type are free-form strings, so their valid values are defined
     * by the server, and a null in either drops that parameter from the query.
     */
    @GET("/api/public/?service=Tx.setMsgMasterSwitch")
    Observable<ResponseModel<BaseModel>> setMsgMasterSwitch(@Query("status") String status, @Query("type") String type);


    /**
     * Feedback goes over GET, so the description, image reference and contact text all travel
     * URL-encoded in the query string. A long description makes the URL longer in step.
     */
    @GET("/api/public/?service=User.userFeedback")
    Observable<ResponseModel<List<BaseModel>>> feedback(@Query("problem_description") String desc, @Query("problem_image") String feedbackImg, @Query("contact_information") String contactInformation);

    /**
     * isAll is sent alongside status and liveuid. Query names are sent exactly as written, so the
     * server sees "isAll" with its capital A.
     */
    @GET("/api/public/?service=Tx.setBeginShowMsgSwitch")
    Observable<ResponseModel<List<BaseModel>>> setBeginShowMsgSwitch(@Query("status") String status, @Query("isAll") String isAll, @Query("liveuid") String liveuid);


    /**
     * Log-off takes no arguments; the data is parsed as a list of plain Objects.
     */
    @GET("/api/public/?service=User.setLogOff")
    Observable<ResponseModel<List<Object>>> setLogOff();

    /**
     * Shares the User.userFeedback service prefix with feedback above. It takes no input, so
     * whatever restriction comes back does not depend on any parameter sent here.
     */
    @GET("/api/public/?service=User.userFeedbackRestrict")
    Observable<ResponseModel<List<BaseModel>>> checkFeedback();

    /**
     * 结束DRPK
     */
    @GET("/api/public/?service=live.jieshuDRPK")
    Observable<ResponseModel<BaseModel>> jieshuDRPK(@Query("roomid") String roomId, @Query("uid") String uid);

    /**
     * 离开房间
     */
    @GET("/api/public/?service=Tx.leaveRoomNew")
    Observable<ResponseModel<List<Object>>> leaveRoomNew(@Query("GroupId") String groupId, @Query("stream") String stream);

    //获取声网token
    @GET("/api/public/?service=Tx.getShengwangToken")
    Observable<ResponseModel<SwTokenModel>> getSwToken();
    /**
     * 结束连麦
     **/
    @GET("/api/public/?service=Live.killDrLm")
    Observable<ResponseModel<BaseModel>> killDrLm(@Query("uid") String uid,@Query("roomid") String roomid);

    /**
     * 创建连麦房
     **/
    @GET("/api/public/?service=Live.createDrLm")
    Observable<ResponseModel<BaseModel>> createDrLm();

    /**
     * 删除连麦房
     **/
    @GET("/api/public/?service=Live.delDrLm")
    Observable<ResponseModel<BaseModel>> delDrLm();

    /**
     * 开始Randompk
     **/
    @GET("/api/public/?service=Livepk.startRandomPK")
    Observable<ResponseModel<BaseModel>> startRandomPK(@Query("pkuid") String pkuid);

    /**
     * 获取红包详情
     **/
    @GET("/api/public/?service=Live.redPacketRecordDetails")
    Observable<ResponseModel<RedPacketDetailsBean>> getRedPacketDetails(@Query("red_packet_id") int red_packet_id);

    /**
     * 开启红包机器人
     **/
    @GET("/api/public/?service=Live.startRedPacketRobot")
    Observable<ResponseModel<Object>> startRedPacketRobot(@Query("liveuid") String uid, @Query("stream") String stream, @Query("red_packet_id") String red_packet_id);

    /**
     * 获取红包记录
     **/
    @GET("/api/public/?service=Live.redPacketRecord")
    Observable<ResponseModel<List<RedPacketListBean>>> getRedPacketList();

    /**
     * 获取某一个红包的领取记录
     **/
    @GET("/api/public/?service=Live.getRedPacketReceive")
    Observable<ResponseModel<List<RedPacketGiftModel>>> getRedPacketReceive(@Query("red_packet_id") String red_packet_id);

    /**
     * 获取超级大奖领取记录
     **/
    @GET("/api/public/?service=Live.getRedPacketSuperPrizeReceive")
    Observable<ResponseModel<List<RedPacketGiftModel>>> getRedPacketSuperPrizeReceive(@Query("super_jackpot_id") String super_jackpot_id);

    /**
     * 整蛊完成列表
     **/
    @GET("/api/public/?service=Prank.prankCompletedList")
    Observable<ResponseModel< PrankProgressBean>> getPrankProgressList(@Query("anchor_id") String anchor_id);

    /**
     * 主播推荐
     **/
    @GET("/api/public/?service=Home.anchorRecommend")
    Observable<ResponseModel<AnchorRecommendModel>> anchorRecommend(@Query("num") String num);

    /**
     * 主播推荐
     **/
    @GET("/api/public/?service=Home.anchorRecommend")
    Observable<ResponseModel<AnchorRecommendModel>> anchorRecommend(@Query("num") String num, @Query("type") String type);

    /**
     * 获取活动列表
     **/
    @GET("/api/public/?service=Active.getActiveList")
    Observable<ResponseModel<List<ActiveModel>>> getActiveList();


    /**
     * 主播推荐
     **/
    @GET("/api/public/?service=Home.anchorRecommend")
    Observable<ResponseModel<AnchorRecommendModel>> anchorRecommend(@QueryMap Map<String, Object> map);

    /**
     * 热门
     **/
    @GET("/api/public/?service=Home.getHot")
    Observable<ResponseModel<List<SlideInBannerModel>>> getHot(@Query("p") int p);

    /**
     * 首页红包
     **/
    @GET("/api/public/?service=Home.getRedPacket")
    Observable<ResponseModel<List<AnchorRecommendItemModel>>> getRedPacket();

    /**
     * 命名礼物信息
     **/
    @GET("/api/public/?service=gift.getGiftNamingInfo")
    Observable<ResponseModel<GiftNamingInfoModel>> getGiftNamingInfo(@Query("gift_id") String gift_id);


    /**
     * 当月周星命名信息
     **/
    @GET("/api/public/?service=Gift.currentMonthGiftNaming")
    Observable<ResponseModel<List<GiftWallModel>>> currentMonthGiftNaming();

    /**
     * 获取主播联系方式
     **/
    @GET("/api/public/?service=Live.getContactInfo")
    Observable<ResponseModel<LiveAnchorCallMeModel>> getContactInfo(@Query("liveuid") String liveuid);

    /**
     * 设置主播联系方式
     **/
    @GET("/api/public/?service=Live.setAnchorContact")
    Observable<ResponseModel<String>> setAnchorContact(@Query("liveuid") String liveuid, @Query("isShow") int isShow, @Query("gift_id") int gift_id, @Query("content") String content, @Query("wechat") JSONObject wechat, @Query("line") JSONObject line, @Query("whatsApp") JSONObject whatsApp);

    /**
     * 获取主播消息
     **/
    @GET("/api/public/?service=Message.getAnchorMsg")
    Observable<ResponseModel<List<ListInfoMessageModel>>> getAnchorMsg(@Query("liveuid") String liveuid, @Query("page") int p, @Query("limit") int limit);

    /**
     * 設置主播的Ai狀態
     **/
    @GET("/api/public/?service=Live.setAnchorAiState")
    Observable<ResponseModel<HttpCallbackModel>> setAnchorAiState(@Query("ai_state") String  ai_state);

    /**
     * 設置主播的Ai狀態
     **/
    @GET("/api/public/?service=Live.setAnchorAiState")
    Observable<ResponseModel<Integer>> setAnchorAiState(@QueryMap Map<String, Object> map);

    /**
     * 獲取主播的Ai狀態
     **/
    @GET("/api/public/?service=Live.getAnchorAiState")
    Observable<ResponseModel<LiveAiRobotBean>> getAnchorAiState();
    /**
     * Ai机器人主播增加话语
     **/
    @GET("/api/public/?service=Live.addAiAutomaticSpeech")
    Observable<ResponseModel<List<String>>> addAiAutomaticSpeech(@Query("type") String type, @Query("content") String  content);

    /**
     * Ai机器人主播删除话语
     **/
    @GET("/api/public/?service=Live.delAiAutomaticSpeech")
    Observable<ResponseModel<List<String>>> delAiAutomaticSpeech(@Query("type") String type, @Query("id") String  id);

    /**
     * Ai机器人主播更新话语
     **/
    @GET("/api/public/?service=Live.updateAiAutomaticSpeech")
    Observable<ResponseModel<List<String>>> updateAiAutomaticSpeech(@Query("type") String type, @Query("id") String  id, @Query("content") String content);

    /**
     * 获取Ai机器人主播说话内容
     **/
    @GET("/api/public/?service=Live.getAiAutomaticSpeech")
    Observable<ResponseModel<List<LiveAiRobotBean.Message>>> getAiAutomaticSpeech(@Query("type") String type);

    /**
     * 获取侧边栏信息
     **/
    @GET("/api/public/?service=Live.getCustomSidebarInfo")
    Observable<ResponseModel<List<CustomSidebarInfoModel>>> getCustomSidebarInfo(@Query("type") String type);

    /**
     * 弹窗广告图
     **/
    @GET("/api/public/?service=Home.activityPopup")
    Observable<ResponseModel<List<OpenAdModel>>> activityPopup();

    /**
     * 获取用户区域权益
     **/
    @GET("/api/public/?service=User.getUserArea")
    Observable<ResponseModel<UserAreaBean>> getUserArea();

    /**
     * 获取用户勋章列表
     **/
    @GET("/api/public/?service=Gift.getUserMedalList")
    Observable<ResponseModel<MedalAchievementModel>> getUserMedalList(@Query("to_uid") String to_uid);

    /**
     * 获取直播间勋章列表
     **/
    @GET("/api/public/?service=Gift.getLiveMedalList")
    Observable<ResponseModel<MedalAchievementModel>> getLiveMedalList(@Query("liveuid") String liveuid);

    /**
     * 上周积分版礼物墙 數據
     **/
    @GET("/api/public/?service=Gift.lastAllGiftHallWeekStarDetail")
    Observable<ResponseModel<GiftWallMainTab2ClassicInfoBean>> lastAllGiftHallWeekStarDetail(@Query("gift_id") String gift_id, @Query("live_uid") String live_uid);

    /**
     * 上个月命名礼物
     **/
    @GET("/api/public/?service=Gift.lastMonthGiftNaming")
    Observable<ResponseModel<List<GiftWallModel>>> lastMonthGiftNaming();

    /**
     * 设置系统头像
     **/
    @GET("/api/public/?service=Userhome.setAvatar")
    Observable<ResponseModel<Object>> setSystemUserAvatar(@Query("avatar_id") int avatarId);

    /**
     * 获取直播间贡献榜
     **/
    @GET("/api/public/?service=Contribute.index")
    Observable<ResponseModel<ContributeModel>> getRanksList(@Query("uid") String uid);

    /**
     * creat sud room
     **/
    @GET("/api/public/?service=Sudgameserver.createSudRoom")
    Observable<ResponseModel<CreateSudRoomModel>> createSudRoom(@Query("room_name") String room_name, @Query("golden_bean_number") String golden_bean_number, @Query("currency_type") String currency_type,
                                                          @Query("game_id") String game_id);

    /**
     * random sud room
     **/
    @GET("/api/public/?service=Sudgameserver.randomRoom")
    Observable<ResponseModel<CreateSudRoomModel>> randomRoom(@Query("sud_game_id") String game_id, @Query("threshold") String threshold,@Query("room_holder_type") String room_holder_type);

    /**
     * Looks up one Sud game room by room_id. It reuses CreateSudRoomModel, the type that
     * createSudRoom and randomRoom also return, so one model covers creating a room, matching into
     * a random room and checking status.
     */
    @GET("/api/public/?service=Sudgameserver.checkRoomStatus")
    Observable<ResponseModel<CreateSudRoomModel>> checkRoomStatus(@Query("room_id") String room_id);

    /**
     * find room list
     **/
    @GET("/api/public/?service=Sudgameserver.getRoomList")
    Observable<ResponseModel<List<SudRoomListModel>>> getRoomList(@Query("sud_game_id") String sud_game_id, @Query("threshold") String threshold, @Query("room_holder_type") String room_holder_type, @Query("liveuid") String liveuid,
                                                            @Query("currency_type") String currency_type,
                                                            @Query("page") int p);

    /**
     * search room list
     **/
    @GET("/api/public/?service=Sudgameserver.getRoomList")
    Observable<ResponseModel<List<SudRoomListModel>>> searchRoomList(@Query("sud_game_id") String sud_game_id, @Query("threshold") String threshold, @Query("room_holder_type") String room_holder_type, @Query("liveuid") String liveuid,@Query("search") String search,
                                                            @Query("currency_type") String currency_type,
                                                            @Query("page") int p);

    /**
     * on mic user data
     **/
    @GET("/api/public/?service=Sudgameserver.getRoomMicData")
    Observable<ResponseModel<List<SudGameUserModel>>> getRoomMicData(@Query("room_id") String room_id);


    /**
     * judge if on mic
     **/
    @GET("/api/public/?service=Sudgameserver.getRoomMicStatus")
    Observable<ResponseModel<RoomMicStatusModel>> getRoomMicStatus();


    /**
     * on mic
     **/
    @GET("/api/public/?service=Sudgameserver.onMic")
    Observable<ResponseModel<List<BaseModel>>> onMic(@Query("room_id") String room_id);

    /**
     * join mic
     */
    @GET("/api/public/?service=Sudgameserver.joinMic")
    Observable<ResponseModel<List<BaseModel>>> joinMic(@Query("room_id") String room_id);

    /**
     * off mic
     **/
    @GET("/api/public/?service=Sudgameserver.offMic")
    Observable<ResponseModel<List<BaseModel>>> offMic(@Query("room_id") String room_id);

    /**
     * leave mic
     **/
    @GET("/api/public/?service=Sudgameserver.leaveMic")
    Observable<ResponseModel<List<BaseModel>>> leaveMic(@Query("room_id") String room_id);

    /**
     * get score
     **/
    @GET("/api/public/?service=Sudgameserver.checkRemainingBalance")
    Observable<ResponseModel<SudGameScoreBean>> getScore(@Query("room_id") String room_id);

    /**
     * check remaining balance
     **/
    @GET("/api/public/?service=Sudgameserver.checkRemainingBalance")
    Observable<ResponseModel<CheckRemainingBalance>> checkRemainingBalance(@Query("room_id") String room_id);
    /**
     * game start check remaining balance
     **/
    @GET("/api/public/?service=Sudgameserver.gameStartCheckRemainingBalance")
    Observable<ResponseModel<CheckRemainingBalance>> gameStartCheckRemainingBalance(@Query("mg_id") String mgId, @Query("room_id") String room_id);

    /**
     * buy guard V2
     **/
    @GET("/api/public/?service=Guard.openGuard")
    Observable<ResponseModel<Object>> openGuard(@Query("liveuid") String liveuid, @Query("guard_type") String guard_type, @Query("price_key") String  price_key, @Query("stream") String  stream,
                                          @Query("coupon_type") String  coupon_type,
                                          @Query("coupon_id") String  coupon_id);
    /**
     * guard rewards
     **/
    @GET("/api/public/?service=Guard.getRewards")
    Observable<ResponseModel<Object>> guardGetRewards(@Query("guard_level") String guard_level, @Query("liveuid") String  liveuid);

    /**
     * sud game info on mic
     **/
    @GET("/api/public/?service=Sudgameserver.getGameUser")
    Observable<ResponseModel<List<SudGameInfoBean>>> getSudGameInfo(@Query("room_id") String room_id);

    /**
     * get game code V2
     **/
    @GET("/api/public/?service=Sudgame.getCode")
    Observable<ResponseModel<List<SudgameCodeModel>>> getCode();

    /**
     * 用户进入直播间调用一次
     **/
    @GET("/api/public/?service=Tx.userJoinRoomNew")
    Observable<ResponseModel<String>> userJoinRoomNew(@Query("GroupId") String groupId,@Query("stream") String stream);

    /**
     * 用户进入直播间调用一次
     **/
    @GET("/api/public/?service=Live.enterRoomNew")
    Observable<ResponseModel<EnterRoomNewModel>> enterRoomNew(@Query("GroupId") String groupId, @Query("stream") String stream,@Query("liveuid") String liveuid,@Query("city") String city);

    /**
     * 获取FaceBook更新类型
     **/
    @GET("/api/public/?service=Login.getFaceBookUpType")
    Observable<ResponseModel<FaceBookUpModel>> faceBookUp();

    /**
     * 直播间活动banner
     **/
  @GET("/api/public/?service=Live.getLiveRoomActivtyBanner")
   Observable<ResponseModel<List<LiveRoomActivityBanner>>> getLiveRoomActivityBanner();

    /**
     * 获取开播状态
     **/
    @GET("/api/public/?service=Live.getLiveStetUpStatus")
    Observable<ResponseModel<LiveStetUpStatusModel>> getLiveStetUpStatus(@Query("liveuid") String liveuid);

    /**
     * Takes no arguments; the blind-box data arrives as a list of BlindBoxInfoModel.
     */
    @GET("/api/public/?service=Live.getBlindBoxInfo")
    Observable<ResponseModel<List<BlindBoxInfoModel>>> getBlindBoxInfo();

    /**
     * 当月积分版礼物墙
     */
    @GET("/api/public/?service=Gift.allGiftHall")
    Observable<ResponseModel<GiftWallTab2Bean>> allGiftHall(@Query("type") String type);

    /**
     * 个人主页排行版礼物墙
     */
    @GET("/api/public/?service=Gift.singleUserGiftHall")
    Observable<ResponseModel<GiftWallBean>> singleUserGiftHall(@Query("user_id") String user_id, @Query("screen") int screen);

    /**
     * 直播间礼物墙
     */
    @GET("/api/public/?service=Gift.liveGiftHall")
    Observable<ResponseModel<GiftWallBean>> liveGiftHall(@Query("live_id") String live_id, @Query("screen") int screen);

    /**
     * 直播间礼物墙详情
     */
    @GET("/api/public/?service=Gift.liveGiftHallDetail")
    Observable<ResponseModel<GiftWallInfoBean>> liveGiftHallDetail(@Query("live_id") String live_id, @Query("gift_id") String gift_id, @Query("gift_hall_type") int gift_hall_type, @Query("list_type") int list_type);

    /**
     * 周星礼物和当月值礼物详情
     */
    @GET("/api/public/?service=Gift.giftDetail")
    Observable<ResponseModel<GiftWallGiftDetail>> giftDetail(@Query("liveuid") String live_id, @Query("gift_id") String gift_id, @Query("to_uid") String user_id);

    /**
     * 礼物墙详情
     * liveuid 直播间ID
     * to_uid 用戶ID
     * 查询用户已获得的礼物
     */
    @GET("/api/public/?service=Gift.giftAlreadyWall")
    Observable<ResponseModel<GiftAlreadyWallModel>> giftAlreadyWall(@Query("liveuid") String live_id, @Query("to_uid") String user_id);

    /**
     * Although the action is User.getUserInstructor, the entries are parsed as VipModel. The
     * declared model, not the service name, decides which fields callers can read.
     */
    @GET("/api/public/?service=User.getUserInstructor")
    Observable<ResponseModel<List<VipModel>>> getUserInstructor();

    /**
     * 收信箱
     */
    @GET("/api/public/?service=Message.getListInfo")
    Observable<ResponseModel<List<ListInfoMessageModel>>> getListInfo(@Query("type") String type, @Query("p") int p);

    /**
     * is live
     */
    @GET("/api/public/?service=Live.checkLive")
    Observable<ResponseModel<List<CheckLiveModel>>> checkLive(@Query("liveuid") String liveuid, @Query("stream") String stream);

    /**
     * 新增/解除关注
     */
    @GET("/api/public/?service=User.setAttents")
    Observable<ResponseModel<List<SetAttentsModel>>> setAttents(@Query("touid") String touid);

    /**
     * 购买粉丝团专属礼包
     *
     */
    @GET("/api/public/?service=Fans.buyFansExclusivePack")
    Observable<ResponseModel<HttpCallbackModel>> buyFansExclusivePack(@Query("liveuid") String liveuid, @Query("pack_id") String pack_id,@Query("stream") String stream);

    /**
     * 当前主播粉丝团专属礼包
     *
     */
    @GET("/api/public/?service=Fans.getFansExclusivePack")
    Observable<ResponseModel<FansGroupGiftPackInfo>> getFansExclusivePack(@Query("liveuid") String liveuid, @Query("pack_id") String pack_id);

    /**
     * 粉丝团礼包列表
     *
     */
    @GET("/api/public/?service=Fans.userFansExclusivePackList")
    Observable<ResponseModel<List<FansGroupGiftPack>>> userFansExclusivePackList(@Query("liveuid") String liveuid);

    /**
     * 判断粉丝团是否有升级等级/粉丝充值是否有达到新等级
     *
     */
    @GET("/api/public/?service=Fans.getCheckFansLevelUpgrade")
    Observable<ResponseModel<FansCheckRed>> getCheckFansLevelUpgrade(@Query("liveuid") String liveuid);

    /**
     * 全部已读
     **/
    @GET("/api/public/?service=Message.setMessageReadAll")
    Observable<ResponseModel<List<String>>> setMessageReadAll();

    /**
     * 主播完成整蛊
     */
    @GET("/api/public/?service=Prank.anchorClickFinish")
    Observable<ResponseModel<List<BaseModel>>> anchorClickFinish(@Query("anchor_id") String anchor_id, @Query("gift_id") String gift_id);

    /**
     * Takes no parameters and returns CheckCurrencyModel, a type imported from the event package
     * rather than the bean package that the other responses use.
     */
    @GET("/api/public/?service=Sudgameserver.checkCurrency")
    Observable<ResponseModel<CheckCurrencyModel>> checkCurrency();

    /**
     * 守护升级检查
     */
    @GET("/api/public/?service=Guard.checkUpgrades")
    Observable<ResponseModel<CheckUpgradesModel>> checkUpgrades(@Query("liveuid") String liveuid);

    /**
     * 创建游戏订单
     */
    @GET("/api/public/?service=Sudgameserver.createOrder")
    Observable<ResponseModel<List<BaseModel>>> createGameOrder(@Query("room_id") String room_id, @Query("cmd") String cmd,
                                                         @Query("value") String value, @Query("mg_id") String mg_id,
                                                         @Query("from_uid") String from_uid, @Query("to_uid") String to_uid,
                                                         @Query("money") String money, @Query("payload") String payload);

    /**
     * 创建直播间投票
     */
    @GET("/api/public/?service=Live.createLiveVote")
    Observable<ResponseModel<LiveRoomVoteModel>> createLiveVote(@Query("liveuid") String liveuid,
                                                          @Query("question_content") String question_content,
                                                          @Query("option_content_first") String option_content_first,
                                                          @Query("option_content_second") String option_content_second);

    /**
     * 创建红包
     */
    @GET("/api/public/?service=Live.createRedPacket")
    Observable<ResponseModel<Object>> createRedPacket(@Query("liveuid") String liveuid, @Query("is_fans") int is_fans,
                                                @Query("red_packet_money") String red_packet_money,
                                                @Query("red_packet_quantity") String red_packet_quantity,
                                                @Query("conditions") String conditions);

    /**
     * Deducts for the room given by room_id. The data is untyped Object, so only the ResponseModel
     * wrapper has a fixed shape.
     */
    @GET("/api/public/?service=Sudgameserver.deductMoney")
    Observable<ResponseModel<Object>> deductMoney(@Query("room_id") String room_id);

    /**
     * msgId is a primitive int, so it can never be null and is always present, written in decimal;
     * for example, 42 becomes msgId=42.
     */
    @GET("/api/public/?service=Live.delContactMsg")
    Observable<ResponseModel<String>> delContactMsg(@Query("msgId") int msgId);

    /**
     * Removes one prank entry. prank_index is passed as a string, and the entry is addressed by
     * both anchor_id and prank_index together.
     */
    @GET("/api/public/?service=Prank.deletePrank")
    Observable<ResponseModel<List<BaseModel>>> deletePrank(@Query("anchor_id") String anchor_id, @Query("prank_index") String prank_index);

    /**
     * 结束直播间投票
     */
    @GET("/api/public/?service=Live.endLiveVote")
    Observable<ResponseModel<List<String>>> endLiveVote(@Query("liveuid") String liveuid);

    /**
     * Ends the prank turntable for anchor_id. setAnchorPrankTurntable configures the turntable and
     * getAnchorPrankTurntable reads it back.
     */
    @GET("/api/public/?service=Prank.endPrankTurntable")
    Observable<ResponseModel<List<BaseModel>>> endPrankTurntable(@Query("anchor_id") String anchor_id);

    /**
     * Addresses the red packet by both liveuid and red_packet_id. A null id omits the parameter
     * rather than sending an empty value.
     */
    @GET("/api/public/?service=Live.endRedPacket")
    Observable<ResponseModel<Object>> endRedPacket(@Query("liveuid") String liveuid, @Query("red_packet_id") String red_packet_id);

    /**
     * Closes the money-long round identified by send_money_long_key in liveuid's room and returns
     * a SendMoneyLongModel. participateMoneyLong sends the same key.
     */
    @GET("/api/public/?service=Guard.endSendMoneyLong")
    Observable<ResponseModel<SendMoneyLongModel>> endSendMoneyLong(@Query("liveuid") String liveuid,
                                                             @Query("send_money_long_key") String send_money_long_key);

    /**
     * Reads the turntable configuration for anchor_id as one PrankHttpTurntableBean.
     */
    @GET("/api/public/?service=Prank.getAnchorPrankTurntable")
    Observable<ResponseModel<PrankHttpTurntableBean>> getAnchorPrankTurntable(@Query("anchor_id") String anchor_id);

    /**
     * Paged mailbox read. p is an int page number that is always sent; for example, p=1 for the
     * first page.
     */
    @GET("/api/public/?service=Live.getContactMsg")
    Observable<ResponseModel<List<LiveUserMailBoxModel>>> getContactMsg(@Query("p") int p);

    /**
     * 获取用户优惠券
     */
    @GET("/api/public/?service=Coupon.getUserCoupon")
    Observable<ResponseModel<List<DiscountsModel>>> getDiscountInfo(@Query("type") int type);

    /**
     * Reads link-mic users for uid as LinkMicUserBeanV2 entries. The service prefix is lowercase
     * "live", and it is sent exactly as written.
     */
    @GET("/api/public/?service=live.getDrLm")
    Observable<ResponseModel<List<LinkMicUserBeanV2>>> getDrLm(@Query("uid") String uid);

    /**
     * liveuid and to_uid together select the gift guide list. getGiftGuideHistory takes the same
     * pair for its own action.
     */
    @GET("/api/public/?service=Gift.getGiftGuide")
    Observable<ResponseModel<List<GiftGuideModel>>> getGiftGuide(@Query("liveuid") String liveuid, @Query("to_uid") String to_uid);

    /**
     * Same liveuid/to_uid pair and the same List<GiftGuideModel> shape as getGiftGuide, so one
     * adapter can render both.
     */
    @GET("/api/public/?service=Gift.getGiftGuideHistory")
    Observable<ResponseModel<List<GiftGuideModel>>> getGiftGuideHistory(@Query("liveuid") String liveuid,
                                                                  @Query("to_uid") String to_uid);

    /**
     * Medal list for to_uid, filtered by a string type. It shares MedalAchievementModel with
     * getUserMedalList and getLiveMedalList, so all three parse the same shape.
     */
    @GET("/api/public/?service=Gift.getGiftHallMedalList")
    Observable<ResponseModel<MedalAchievementModel>> getGiftHallMedalList(@Query("to_uid") String to_uid, @Query("type") String type);

    /**
     * Guard open information for liveuid, parsed into GuardGetGuardOpenInfoModel; openGuard above
     * performs the purchase itself.
     */
    @GET("/api/public/?service=Guard.getGuardOpenInfo")
    Observable<ResponseModel<GuardGetGuardOpenInfoModel>> getGuardOpenInfo(@Query("liveuid") String liveuid);

    /**
     * Only the room's liveuid is passed, not a user id; the result is a single
     * GuardGetGuardUserInfoModel.
     */
    @GET("/api/public/?service=Guard.getGuardUserInfo")
    Observable<ResponseModel<GuardGetGuardUserInfoModel>> getGuardUserInfo(@Query("liveuid") String liveuid);

    /**
     * Hourly ranking for liveuid, one HourRank per list entry.
     */
    @GET("/api/public/?service=Live.getHourChartRank")
    Observable<ResponseModel<List<HourRank>>> getHourChartRank(@Query("liveuid") String liveuid);

    /**
     * 获取直播统计数据
     */
    @GET("/api/public/?service=Live.getLiveStatisticalData")
    Observable<ResponseModel<LiveDataInfoModel>> getLiveDataInfo(@Query("liveuid") String liveuid);

    /**
     * Although it is keyed by a single liveuid, the data is declared as a list of LiveInfoModel,
     * so callers pick the entries they need from the list.
     */
    @GET("/api/public/?service=Live.getLiveInfo")
    Observable<ResponseModel<List<LiveInfoModel>>> getLiveInfo(@Query("liveuid") String liveuid);

    /**
     * Reads the preview for liveuid as LiveAnchorSayModel; setLivePreviewInfo writes the matching
     * content and style.
     */
    @GET("/api/public/?service=Live.getLivePreviewInfo")
    Observable<ResponseModel<LiveAnchorSayModel>> getLivePreviewInfo(@Query("liveuid") String liveuid);

    /**
     * 获取直播任务状态
     */
    @GET("/api/public/?service=Live.getLiveTaskStatus")
    Observable<ResponseModel<LiveTaskModel>> getLiveTaskList(@Query("type") int type, @Query("liveuid") String liveuid);

    /**
     * Takes no arguments; the hidden-user list comes back inside one NobleRankHideUserListModel.
     */
    @GET("/api/public/?service=Noble.getNobleRankHideUserList")
    Observable<ResponseModel<NobleRankHideUserListModel>> getNobleRankHideUserList();

    /**
     * Returns the trumpet count as NobleTrumpetModel; nobleUseTrumpet is the action that sends a
     * trumpet message.
     */
    @GET("/api/public/?service=Noble.getNobleTrumpetNum")
    Observable<ResponseModel<NobleTrumpetModel>> getNobleTrumpetNum();

    /**
     * 直播间红包
     */
    @GET("/api/public/?service=Live.getRedPacket")
    Observable<ResponseModel<RedPacketInfoModel>> getRedPacket(@Query("liveuid") String liveuid, @Query("stream") String stream,
                                                         @Query("red_packet_id") String red_packet_id);

    /**
     * Super-prize details are addressed by super_jackpot_id in liveuid's room. They parse into the
     * same RedPacketInfoModel as getRedPacket and redPacketInfo.
     */
    @GET("/api/public/?service=Live.getRedPacketSuperPrize")
    Observable<ResponseModel<RedPacketInfoModel>> getRedPacketSuperPrize(@Query("liveuid") String liveuid,
                                                                   @Query("super_jackpot_id") String super_jackpot_id);

    /**
     * The parameter name is "liveUid" with a capital U, unlike the "liveuid" used elsewhere. Query
     * names are sent exactly as written, so renaming it changes what the server receives.
     */
    @GET("/api/public/?service=StarChallenge.getStarChallengeStatus")
    Observable<ResponseModel<StarChallengeStatusModel>> getStarChallengeStatus(@Query("liveUid") String liveUid);

    /**
     * 获取系统默认头像列表
     */
    @GET("/api/public/?service=Userhome.getDefaultAvatarList")
    Observable<ResponseModel<List<UserAvatarSelectBean>>> getSystemUserAvatar();

    /**
     * type is a primitive int and is always sent. getWishlistV2 and setWishlistV2 use the same int
     * type to select a list.
     */
    @GET("/api/public/?service=Guide.getWishListGiftConf")
    Observable<ResponseModel<WishListGiftConfModel>> getWishListGiftConf(@Query("type") int type);

    /**
     * Reads the wish list for the given type as WishListModel entries; setWishlistV2 writes it
     * back.
     */
    @GET("/api/public/?service=Guide.getWishlistV2")
    Observable<ResponseModel<List<WishListModel>>> getWishlistV2(@Query("type") int type);

    /**
     * Uses the same liveuid/to_uid pair and GiftAlreadyWallModel as giftAlreadyWall and
     * giftWithoutWall, so the three calls differ only in the service action.
     */
    @GET("/api/public/?service=Gift.giftUserSendWall")
    Observable<ResponseModel<GiftAlreadyWallModel>> giftUserSendWall(@Query("liveuid") String liveuid, @Query("to_uid") String to_uid);

    /**
     * Shares the request and response shape of giftUserSendWall; only the Gift.giftWithoutWall
     * action differs.
     */
    @GET("/api/public/?service=Gift.giftWithoutWall")
    Observable<ResponseModel<GiftAlreadyWallModel>> giftWithoutWall(@Query("liveuid") String liveuid, @Query("to_uid") String to_uid);

    /**
     * Form-encoded POST login: all six values go in the request body as URL-encoded fields, not in
     * the URL. Field names such as "uuid_Device" and "langue" are sent exactly as written, and a
     * null value drops that field. The data is parsed as IMLoginModel.
     */
    @FormUrlEncoded
    @POST("/api/public/?service=Login.userLogin")
    Observable<ResponseModel<IMLoginModel>> loginByManager(@Field("user_login") String user_login, @Field("user_pass") String user_pass,
                                                     @Field("uuid_Device") String uuid_Device, @Field("pushid") String pushid,
                                                     @Field("lastlogindevice") String lastlogindevice,
                                                     @Field("langue") String langue);

    /**
     * 使用贵族喇叭
     */
    @GET("/api/public/?service=Noble.nobleUseTrumpet")
    Observable<ResponseModel<List<BaseModel>>> nobleUseTrumpet(@Query("trumpet_msg") String trumpet_msg, @Query("anchor_id") String anchor_id);

    /**
     * Joins a money-long round in liveuid's room. send_money_long_key identifies the round, the
     * same key that endSendMoneyLong uses.
     */
    @GET("/api/public/?service=Guard.participateMoneyLong")
    Observable<ResponseModel<String>> participateMoneyLong(@Query("liveuid") String liveuid,
                                                     @Query("send_money_long_key") String send_money_long_key);

    /**
     * Prank list for anchor_id, filtered by prank_type; setPrank writes entries with the same
     * prank_type parameter.
     */
    @GET("/api/public/?service=Prank.prankList")
    Observable<ResponseModel<PrankGiftResultBean>> prankList(@Query("anchor_id") String anchor_id, @Query("prank_type") String prank_type);

    /**
     * Information for one red_packet_id in liveuid's room, parsed into RedPacketInfoModel like
     * getRedPacket.
     */
    @GET("/api/public/?service=Live.redPacketInfo")
    Observable<ResponseModel<RedPacketInfoModel>> redPacketInfo(@Query("liveuid") String liveuid, @Query("red_packet_id") String red_packet_id);

    /**
     * search and searchNew call the same Home.newSearch action with identical parameters, but this
     * one parses the data as a list of lists. Whichever method is called fixes the shape the
     * converter expects, so the server's reply must match the chosen one. The int type and p are
     * always sent.
     */
    @GET("/api/public/?service=Home.newSearch")
    Observable<ResponseModel<List<List<SearchModel>>>> search(@Query("jian_key") String jian_key, @Query("fan_key") String fan_key,
                                                        @Query("type") int type, @Query("p") int p);

    /**
     * Flat List<SearchModel> variant of search. For example, type=1 and p=2 append &type=1&p=2 to
     * the same action.
     */
    @GET("/api/public/?service=Home.newSearch")
    Observable<ResponseModel<List<SearchModel>>> searchNew(@Query("jian_key") String jian_key, @Query("fan_key") String fan_key,
                                                     @Query("type") int type, @Query("p") int p);

    /**
     * Starts a money-long round in liveuid's room, with gold_num as a string amount.
     * endSendMoneyLong and participateMoneyLong then refer to rounds by send_money_long_key.
     */
    @GET("/api/public/?service=Guard.sendMoneyLong")
    Observable<ResponseModel<Object>> sendMoneyLong(@Query("liveuid") String liveuid, @Query("gold_num") String gold_num);

    /**
     * Lists money-long entries for liveuid. The model class name starts in lower case,
     * sendMoneyLongListModel, and is imported under that name.
     */
    @GET("/api/public/?service=Guard.sendMoneyLongList")
    Observable<ResponseModel<List<sendMoneyLongListModel>>> sendMoneyLongList(@Query("liveuid") String liveuid);

    /**
     * Task gift call keyed by flag and type, both free-form strings sent as query parameters.
     */
    @GET("/api/public/?service=Task.sendTaskGift")
    Observable<ResponseModel<List<Object>>> sendTaskGift(@Query("flag") String flag, @Query("type") String type);

    /**
     * 设置整蛊转盘
     */
    @GET("/api/public/?service=Prank.setAnchorPrankTurntable")
    Observable<ResponseModel<List<BaseModel>>> setAnchorPrankTurntable(@Query("anchor_id") String anchor_id, @Query("coin") String coin,
                                                                 @Query("turntable_one") String turntable_one,
                                                                 @Query("turntable_two") String turntable_two,
                                                                 @Query("turntable_three") String turntable_three,
                                                                 @Query("turntable_four") String turntable_four,
                                                                 @Query("turntable_five") String turntable_five,
                                                                 @Query("turntable_six") String turntable_six,
                                                                 @Query("status") String status);

    /**
     * Writes the preview for liveuid. isShow is an int and is always sent, while a null content or
     * styleImage drops that parameter; getLivePreviewInfo reads the result back.
     */
    @GET("/api/public/?service=Live.setLivePreview")
    Observable<ResponseModel<String>> setLivePreviewInfo(@Query("liveuid") String liveuid, @Query("isShow") int isShow,
                                                   @Query("content") String content, @Query("styleImage") String styleImage);

    /**
     * Saves prank settings. prank_json is a JSON string passed as one query value, so Retrofit
     * URL-encodes its braces and quotes; status and is_cleared are strings whose values the server
     * interprets.
     */
    @GET("/api/public/?service=Prank.setPrank")
    Observable<ResponseModel<List<BaseModel>>> setPrank(@Query("anchor_id") String anchor_id, @Query("status") String status,
                                                  @Query("prank_json") String prank_json, @Query("prank_type") String prank_type,
                                                  @Query("is_cleared") String is_cleared);

    /**
     * list is one string holding the whole wish list for the given type. As a GET parameter it is
     * URL-encoded into the query string.
     */
    @GET("/api/public/?service=Guide.setWishlistV2")
    Observable<ResponseModel<List<String>>> setWishlistV2(@Query("type") int type, @Query("list") String list);

    /**
     * Detail for one gift_id on user_id's wall, parsed into GiftWallInfoBean, the same type that
     * liveGiftHallDetail returns for a room.
     */
    @GET("/api/public/?service=Gift.singleUserGiftHallDetail")
    Observable<ResponseModel<GiftWallInfoBean>> singleUserGiftHallDetail(@Query("user_id") String user_id,
                                                                   @Query("gift_id") String gift_id);

    /**
     * 直播间投票
     */
    @GET("/api/public/?service=Live.setLiveVote")
    Observable<ResponseModel<List<String>>> updateLiveVote(@Query("liveuid") String liveuid, @Query("option_content_key") String option_content_key);

    /**
     * Takes no arguments; the data is parsed as a list of plain Objects.
     */
    @GET("/api/public/?service=Task.userInfoTask")
    Observable<ResponseModel<List<Object>>> userInfoTask();

    /**
     * 佩戴勋章
     */
    @GET("/api/public/?service=Gift.useMedal")
    Observable<ResponseModel<List<BaseModel>>> userUseDress(@Query("users_dress_id") String users_dress_id, @Query("dress_type") int dress_type);
}
