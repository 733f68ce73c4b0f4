package com.pelbelia.common.http;

import java.io.File;

/**
 * The live-room services called through HttpClient.
 */
public class LiveHttpUtil {

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public static void getLiveInfo(String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getLiveInfo", "getLiveInfo")
                .params("liveuid", liveUid)
                .execute(callback);
    }

    /** Whether an anchor (and the PK partner's stream) can take part in a PK now. */
    public static void livePkCheckLive(String liveUid, String stream, String uidStream, HttpCallback callback) {
        HttpClient.getInstance().get("Live.livePkCheckLive", "livePkCheckLive")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .params("uid_stream", uidStream)
                .execute(callback);
    }

    public static void anchorCheckLive(String liveUid, String stream, HttpCallback callback) {
        HttpClient.getInstance().get("Live.anchorCheckLive", "anchorCheckLive")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .execute(callback);
    }

    public static void getMicList(String liveUid, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getMicList", "getMicList")
                .params("liveuid", liveUid)
                .params("p", p)
                .execute(callback);
    }

    public static void getUserList(String liveUid, String stream, String type, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getUserList", "getUserLists")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .params("type", type)
                .params("p", p)
                .execute(callback);
    }

    public static void getLiveUser(String touid, String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getLiveUser", "getLiveUser")
                .params("touid", touid)
                .params("liveuid", liveUid)
                .execute(callback);
    }

    /** Opens a room: title, category, room type and its value (password, fee...), cover, quality. */
    public static void newcreateRoom(String title, int liveClassId, int type, int typeVal, File cover,
                                     int quality, boolean isSw, HttpCallback callback) {
        HttpClient.getInstance().post("Live.newcreateRoom", "createRoom")
                .params("title", title)
                .params("liveclassid", liveClassId)
                .params("type", type)
                .params("type_val", typeVal)
                .params("quality", quality)
                .params("is_sw", isSw ? 1 : 0)
                .params("file", cover)
                .execute(callback);
    }

    /** Tells the server the room changed state; the reply is not needed. */
    public static void changeLive(String stream) {
        HttpClient.getInstance().get("Live.changeLive", "changeLive")
                .params("stream", stream)
                .params("status", 1)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
    }

    public static void stopLive(String stream, HttpCallback callback) {
        HttpClient.getInstance().get("Live.stopLive", "stopLive")
                .params("stream", stream)
                .execute(callback);
    }

    public static void superCloseRoom(String liveUid, int type, HttpCallback callback) {
        HttpClient.getInstance().get("Live.superCloseRoom", "superCloseRoom")
                .params("liveuid", liveUid)
                .params("type", type)
                .execute(callback);
    }

    public static void setShutUp(String liveUid, String stream, int type, String touid, HttpCallback callback) {
        setShutUp(liveUid, stream, type, touid, "0", callback);
    }

    public static void setShutUp(String liveUid, String stream, int type, String touid, String time, HttpCallback callback) {
        HttpClient.getInstance().get("Live.setShutUp", "setShutUp")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .params("type", type)
                .params("touid", touid)
                .params("time", time)
                .execute(callback);
    }

    public static void kicking(String liveUid, String touid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.kicking", "kicking")
                .params("liveuid", liveUid)
                .params("touid", touid)
                .execute(callback);
    }

    public static void setAdmin(String liveUid, String touid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.setAdmin", "setAdmin")
                .params("liveuid", liveUid)
                .params("touid", touid)
                .execute(callback);
    }

    public static void getCoin(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getCoin", "getCoin")
                .execute(callback);
    }

    public static void getGiftList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getGiftList", "getGiftList")
                .execute(callback);
    }

    public static void getNewGiftList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getNewGiftList", "getGiftList")
                .execute(callback);
    }

    /** The user's backpack. */
    public static void getWrapList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getWrapList", "getWrapList")
                .execute(callback);
    }

    /** type "0" sends from the gift list, "1" from the backpack. */
    public static void sendGift(String type, String liveUid, String stream, int giftId, String giftCount, HttpCallback callback) {
        sendGift(type, liveUid, stream, giftId, giftCount, 0, callback);
    }

    public static void sendGift(String type, String liveUid, String stream, int giftId, String giftCount,
                                int contactGift, HttpCallback callback) {
        HttpClient.getInstance().get("Live.sendGift", "sendGift")
                .params("type", type)
                .params("liveuid", liveUid)
                .params("stream", stream)
                .params("giftid", giftId)
                .params("giftcount", giftCount)
                .params("is_contact", contactGift)
                .execute(callback);
    }

    public static void sendGiftForPage(String type, String liveUid, String stream, int giftId, String giftCount,
                                       int contactGift, boolean isPage, HttpCallback callback) {
        HttpClient.getInstance().get("Live.sendGiftForPage", "sendGift")
                .params("type", type)
                .params("liveuid", liveUid)
                .params("stream", stream)
                .params("giftid", giftId)
                .params("giftcount", giftCount)
                .params("is_contact", contactGift)
                .params("is_page", isPage ? 1 : 0)
                .execute(callback);
    }

    public static void sendGiftForFansGroup(String type, String liveUid, String stream, int packId, String giftCount,
                                            int contactGift, boolean isFansGroup, HttpCallback callback) {
        HttpClient.getInstance().get("Live.sendGiftForFansGroup", "sendGift")
                .params("type", type)
                .params("liveuid", liveUid)
                .params("stream", stream)
                .params("packid", packId)
                .params("giftcount", giftCount)
                .params("is_contact", contactGift)
                .params("is_fans_group", isFansGroup ? 1 : 0)
                .execute(callback);
    }

    public static void sendBlindBoxTicket(String type, String liveUid, String stream, int ticketId, HttpCallback callback) {
        HttpClient.getInstance().get("Live.sendBlindBoxTicket", "sendGift")
                .params("type", type)
                .params("liveuid", liveUid)
                .params("stream", stream)
                .params("ticketid", ticketId)
                .execute(callback);
    }

    /** Relays a gift message to the room's IM group. */
    public static void sendGiftMsg(String liveUid, String groupId, String msg, HttpCallback callback) {
        HttpClient.getInstance().post("Live.sendGiftMsg", "sendGiftMsg")
                .params("liveuid", liveUid)
                .params("groupid", groupId)
                .params("msg", msg)
                .execute(callback);
    }

    public static void sendZAN(String groupId, HttpCallback callback) {
        HttpClient.getInstance().get("Live.sendZAN", "sendZAN")
                .params("groupid", groupId)
                .execute(callback);
    }

    public static void sendDanmu(String content, String liveUid, String stream, HttpCallback callback) {
        HttpClient.getInstance().get("Live.sendDanmu", "sendDanmu")
                .params("content", content)
                .params("liveuid", liveUid)
                .params("stream", stream)
                .execute(callback);
    }

    public static void getGuardList(String liveUid, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getGuardList", "getGuardList")
                .params("liveuid", liveUid)
                .params("p", p)
                .execute(callback);
    }

    public static void getGuardBuyList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getGuardBuyList", "getGuardBuyList")
                .execute(callback);
    }

    public static void buyGuard(String liveUid, String stream, int guardId, int priceId, HttpCallback callback) {
        HttpClient.getInstance().get("Live.buyGuard", "buyGuard")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .params("guardid", guardId)
                .params("priceid", priceId)
                .execute(callback);
    }

    public static void getWishList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getWishList", "getWishlist")
                .execute(callback);
    }

    public static void getWishList(String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getWishList", "getWishlist")
                .params("liveuid", liveUid)
                .execute(callback);
    }

    public static void modifyWishList(String wishList, HttpCallback callback) {
        HttpClient.getInstance().post("Live.modifyWishList", "setWishlist")
                .params("wishlist", wishList)
                .execute(callback);
    }

    public static void getFrontTask(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getFrontTask", "getFrontTask")
                .execute(callback);
    }

    public static void setFrontTask(String type, HttpCallback callback) {
        setFrontTask(type, "", callback);
    }

    public static void setFrontTask(String type, String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.setFrontTask", "setFrontTask")
                .params("type", type)
                .params("liveuid", liveUid)
                .execute(callback);
    }

    public static void getRoomList(String gameId, String sill, String roomHolderType, String filterKey, String type,
                                   int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getRoomList", "getRoomList")
                .params("game_id", gameId)
                .params("sill", sill)
                .params("room_holder_type", roomHolderType)
                .params("filter_key", filterKey)
                .params("type", type)
                .params("p", p)
                .execute(callback);
    }

    public static void gameRecord(String gameId, String houseOwnerId, String roomSillId, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.gameRecord", "gameRecord")
                .params("game_id", gameId)
                .params("house_owner_id", houseOwnerId)
                .params("room_sill_id", roomSillId)
                .params("p", p)
                .execute(callback);
    }

    /** Which IM the rooms use (Rong or not). */
    public static void getisRong(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getisRong", "getisRong")
                .execute(callback);
    }

    /** 201 means Agora rooms, 200 Rong rooms. */
    public static void getIsSw(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getIsSw", "getIsSw")
                .execute(callback);
    }

    public static void getLiveSdk(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getLiveSdk", "getLiveSdk")
                .execute(callback);
    }

    public static void getAnchorLastWeekList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getAnchorLastWeekList", "getAnchorLastWeekList")
                .execute(callback);
    }

    public static void getCoolydrama(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getCoolydrama", "getCoolydrama")
                .execute(callback);
    }

    public static void useHotCardUserList(String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.useHotCardUserList", "useHotCardUserList")
                .params("liveuid", liveUid)
                .execute(callback);
    }

    public static void getContactMsg(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getContactMsg", "getContactMsg")
                .params("p", p)
                .execute(callback);
    }

    public static void getHDList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getHDList", "getHDList")
                .execute(callback);
    }

    public static void getHomeFollow(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getHomeFollow", "getHomeFollow")
                .params("p", p)
                .execute(callback);
    }

    public static void getAnchorActiveImgStatus(String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getAnchorActiveImgStatus", "getAnchorActiveImgStatus")
                .params("liveuid", liveUid)
                .execute(callback);
    }

    public static void setLinkMicEnable(boolean enable, HttpCallback callback) {
        HttpClient.getInstance().get("Live.setLinkMicEnable", "setLinkMicEnable")
                .params("isshow", enable ? 1 : 0)
                .execute(callback);
    }

    /** Sends the co-host stream mixing layout; the reply is not needed. */
    public static void linkMicTxMixStream(String mixParams) {
        HttpClient.getInstance().post("Live.linkMicTxMixStream", "linkMicTxMixStream")
                .params("mixparams", mixParams)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
    }

    /** Pays for a timed room. */
    public static void roomCharge(String liveUid, String stream, HttpCallback callback) {
        HttpClient.getInstance().get("Live.roomCharge", "roomCharge")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .execute(callback);
    }

    public static void setInstructorRemark(String touid, String remark, HttpCallback callback) {
        HttpClient.getInstance().get("Live.setInstructorRemark", "setInstructorRemark")
                .params("touid", touid)
                .params("remark", remark)
                .execute(callback);
    }
}
