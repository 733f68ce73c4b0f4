/*
 * Static wrappers for the live-room services. Each method names a Live.* service, a cancel tag and
 * its parameters, and passes them to HttpClient, which adds the login values, sends the request
 * and hands the reply to the given HttpCallback. Several methods share a tag, so one cancel call
 * can stop requests to different services. Four calls use POST: room creation with its cover file,
 * gift messages, wish-list edits and the mix layout. The rest use GET.
 */
package com.pelbelia.common.http;

import java.io.File;

/**
 * The live-room services called through HttpClient.
 */
public class LiveHttpUtil {

    /**
     * Shared callback whose onSuccess ignores the reply; a network failure still shows the base
     * class's error toast.
     */
    private static final HttpCallback NO_REPLY = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
        }
    };

    /**
     * The tag is the second argument each method gives HttpClient, such as "getLiveInfo" or the
     * "sendGift" shared by all gift-sending calls.
     */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public static void getLiveInfo(String liveUid, HttpCallback callback) {
        // liveUid is sent as "liveuid"; the tag matches the service's action name.
        HttpClient.getInstance().get("Live.getLiveInfo", "getLiveInfo", callback, "liveuid", liveUid);
    }

    /** Whether an anchor (and the PK partner's stream) can take part in a PK now. */
    public static void livePkCheckLive(String liveUid, String stream, String uidStream, HttpCallback callback) {
        // uidStream is sent as "uid_stream", next to the caller's own "stream".
        HttpClient.getInstance().get("Live.livePkCheckLive", "livePkCheckLive", callback, "liveuid", liveUid,
                "stream", stream, "uid_stream", uidStream);
    }

    public static void anchorCheckLive(String liveUid, String stream, HttpCallback callback) {
        HttpClient.getInstance().get("Live.anchorCheckLive", "anchorCheckLive", callback, "liveuid", liveUid,
                "stream", stream);
    }

    public static void getMicList(String liveUid, int p, HttpCallback callback) {
        // p is sent as text through toString, so 2 becomes "2".
        HttpClient.getInstance().get("Live.getMicList", "getMicList", callback, "liveuid", liveUid, "p", p);
    }

    public static void getUserList(String liveUid, String stream, String type, int p, HttpCallback callback) {
        // The tag is "getUserLists", not the action name, so cancel must be given that exact
        // string.
        HttpClient.getInstance().get("Live.getUserList", "getUserLists", callback, "liveuid", liveUid, "stream", stream,
                "type", type, "p", p);
    }

    public static void getLiveUser(String touid, String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getLiveUser", "getLiveUser", callback, "touid", touid, "liveuid", liveUid);
    }

    /** Opens a room: title, category, room type and its value (password, fee...), cover, quality. */
    public static void newcreateRoom(String title, int liveClassId, int type, int typeVal, File cover,
                                     int quality, boolean isSw, HttpCallback callback) {
        // isSw is sent as 1 or 0 under "is_sw", and the cover File goes out as a file parameter of
        // the POST; a null cover is passed on as a null text value.
        HttpClient.getInstance().post("Live.newcreateRoom", "createRoom", callback, "title", title,
                "liveclassid", liveClassId, "type", type, "type_val", typeVal, "quality", quality,
                "is_sw", isSw ? 1 : 0, "file", cover);
    }

    /** Tells the server the room changed state; the reply is not needed. */
    public static void changeLive(String stream) {
        // "status" is always 1 here, and with NO_REPLY only the network-error toast reports a
        // failure.
        HttpClient.getInstance().get("Live.changeLive", "changeLive", NO_REPLY, "stream", stream, "status", 1);
    }

    public static void stopLive(String stream, HttpCallback callback) {
        HttpClient.getInstance().get("Live.stopLive", "stopLive", callback, "stream", stream);
    }

    public static void superCloseRoom(String liveUid, int type, HttpCallback callback) {
        HttpClient.getInstance().get("Live.superCloseRoom", "superCloseRoom", callback, "liveuid", liveUid,
                "type", type);
    }

    public static void setShutUp(String liveUid, String stream, int type, String touid, HttpCallback callback) {
        // Passes time "0" to the full overload.
        setShutUp(liveUid, stream, type, touid, "0", callback);
    }

    public static void setShutUp(String liveUid, String stream, int type, String touid, String time, HttpCallback callback) {
        HttpClient.getInstance().get("Live.setShutUp", "setShutUp", callback, "liveuid", liveUid, "stream", stream,
                "type", type, "touid", touid, "time", time);
    }

    public static void kicking(String liveUid, String touid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.kicking", "kicking", callback, "liveuid", liveUid, "touid", touid);
    }

    public static void setAdmin(String liveUid, String touid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.setAdmin", "setAdmin", callback, "liveuid", liveUid, "touid", touid);
    }

    public static void getCoin(HttpCallback callback) {
        // No parameters are sent beyond the uid and token HttpClient adds when logged in.
        HttpClient.getInstance().get("Live.getCoin", "getCoin", callback);
    }

    public static void getGiftList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getGiftList", "getGiftList", callback);
    }

    public static void getNewGiftList(HttpCallback callback) {
        // Shares the tag "getGiftList" with getGiftList, so cancelling that tag stops both.
        HttpClient.getInstance().get("Live.getNewGiftList", "getGiftList", callback);
    }

    /** The user's backpack. */
    public static void getWrapList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getWrapList", "getWrapList", callback);
    }

    /** type "0" sends from the gift list, "1" from the backpack. */
    public static void sendGift(String type, String liveUid, String stream, int giftId, String giftCount, HttpCallback callback) {
        // Sends "is_contact" as 0 through the full overload.
        sendGift(type, liveUid, stream, giftId, giftCount, 0, callback);
    }

    public static void sendGift(String type, String liveUid, String stream, int giftId, String giftCount,
                                int contactGift, HttpCallback callback) {
        // This and the gift-sending calls below all use the tag "sendGift", so cancel("sendGift")
        // stops every one of them at once.
        HttpClient.getInstance().get("Live.sendGift", "sendGift", callback, "type", type, "liveuid", liveUid,
                "stream", stream, "giftid", giftId, "giftcount", giftCount, "is_contact", contactGift);
    }

    public static void sendGiftForPage(String type, String liveUid, String stream, int giftId, String giftCount,
                                       int contactGift, boolean isPage, HttpCallback callback) {
        // isPage becomes "is_page" 1 or 0; the other fields match sendGift, but the service
        // differs.
        HttpClient.getInstance().get("Live.sendGiftForPage", "sendGift", callback, "type", type, "liveuid", liveUid,
                "stream", stream, "giftid", giftId, "giftcount", giftCount, "is_contact", contactGift,
                "is_page", isPage ? 1 : 0);
    }

    public static void sendGiftForFansGroup(String type, String liveUid, String stream, int packId, String giftCount,
                                            int contactGift, boolean isFansGroup, HttpCallback callback) {
        // Sends packId under "packid" where sendGift uses "giftid", and isFansGroup as 1 or 0.
        HttpClient.getInstance().get("Live.sendGiftForFansGroup", "sendGift", callback, "type", type,
                "liveuid", liveUid, "stream", stream, "packid", packId, "giftcount", giftCount,
                "is_contact", contactGift, "is_fans_group", isFansGroup ? 1 : 0);
    }

    public static void sendBlindBoxTicket(String type, String liveUid, String stream, int ticketId, HttpCallback callback) {
        // Only type, room, stream and ticket id are sent, with no count or contact flag.
        HttpClient.getInstance().get("Live.sendBlindBoxTicket", "sendGift", callback, "type", type, "liveuid", liveUid,
                "stream", stream, "ticketid", ticketId);
    }

    /** Relays a gift message to the room's IM group. */
    public static void sendGiftMsg(String liveUid, String groupId, String msg, HttpCallback callback) {
        // Sent as POST, so msg travels in the request body rather than in the URL.
        HttpClient.getInstance().post("Live.sendGiftMsg", "sendGiftMsg", callback, "liveuid", liveUid,
                "groupid", groupId, "msg", msg);
    }

    public static void sendZAN(String groupId, HttpCallback callback) {
        HttpClient.getInstance().get("Live.sendZAN", "sendZAN", callback, "groupid", groupId);
    }

    public static void sendDanmu(String content, String liveUid, String stream, HttpCallback callback) {
        // Sent as GET, so content travels in the URL query.
        HttpClient.getInstance().get("Live.sendDanmu", "sendDanmu", callback, "content", content, "liveuid", liveUid,
                "stream", stream);
    }

    public static void getGuardList(String liveUid, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getGuardList", "getGuardList", callback, "liveuid", liveUid, "p", p);
    }

    public static void getGuardBuyList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getGuardBuyList", "getGuardBuyList", callback);
    }

    public static void buyGuard(String liveUid, String stream, int guardId, int priceId, HttpCallback callback) {
        HttpClient.getInstance().get("Live.buyGuard", "buyGuard", callback, "liveuid", liveUid, "stream", stream,
                "guardid", guardId, "priceid", priceId);
    }

    public static void getWishList(HttpCallback callback) {
        // This overload sends no "liveuid" parameter at all; the one below uses the same service
        // and tag with it.
        HttpClient.getInstance().get("Live.getWishList", "getWishlist", callback);
    }

    public static void getWishList(String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getWishList", "getWishlist", callback, "liveuid", liveUid);
    }

    public static void modifyWishList(String wishList, HttpCallback callback) {
        // The tag "setWishlist" differs from the reads' "getWishlist", so cancelling reads does
        // not stop this write.
        HttpClient.getInstance().post("Live.modifyWishList", "setWishlist", callback, "wishlist", wishList);
    }

    public static void getFrontTask(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getFrontTask", "getFrontTask", callback);
    }

    public static void setFrontTask(String type, HttpCallback callback) {
        // Passes an empty liveUid, which is still sent as an empty "liveuid" value.
        setFrontTask(type, "", callback);
    }

    public static void setFrontTask(String type, String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.setFrontTask", "setFrontTask", callback, "type", type, "liveuid", liveUid);
    }

    public static void getRoomList(String gameId, String sill, String roomHolderType, String filterKey, String type,
                                   int p, HttpCallback callback) {
        // All filters are sent as given along with p; null ones are passed on as null values.
        HttpClient.getInstance().get("Live.getRoomList", "getRoomList", callback, "game_id", gameId, "sill", sill,
                "room_holder_type", roomHolderType, "filter_key", filterKey, "type", type, "p", p);
    }

    public static void gameRecord(String gameId, String houseOwnerId, String roomSillId, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.gameRecord", "gameRecord", callback, "game_id", gameId,
                "house_owner_id", houseOwnerId, "room_sill_id", roomSillId, "p", p);
    }

    /** Which IM the rooms use (Rong or not). */
    public static void getisRong(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getisRong", "getisRong", callback);
    }

    /** 201 means Agora rooms, 200 Rong rooms. */
    public static void getIsSw(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getIsSw", "getIsSw", callback);
    }

    public static void getLiveSdk(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getLiveSdk", "getLiveSdk", callback);
    }

    public static void getAnchorLastWeekList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getAnchorLastWeekList", "getAnchorLastWeekList", callback);
    }

    public static void getCoolydrama(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getCoolydrama", "getCoolydrama", callback);
    }

    public static void useHotCardUserList(String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.useHotCardUserList", "useHotCardUserList", callback, "liveuid", liveUid);
    }

    public static void getContactMsg(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getContactMsg", "getContactMsg", callback, "p", p);
    }

    public static void getHDList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getHDList", "getHDList", callback);
    }

    public static void getHomeFollow(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getHomeFollow", "getHomeFollow", callback, "p", p);
    }

    public static void getAnchorActiveImgStatus(String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.getAnchorActiveImgStatus", "getAnchorActiveImgStatus", callback,
                "liveuid", liveUid);
    }

    public static void setLinkMicEnable(boolean enable, HttpCallback callback) {
        // enable is sent as "isshow" 1 or 0.
        HttpClient.getInstance().get("Live.setLinkMicEnable", "setLinkMicEnable", callback, "isshow", enable ? 1 : 0);
    }

    /** Sends the co-host stream mixing layout; the reply is not needed. */
    public static void linkMicTxMixStream(String mixParams) {
        // POST with NO_REPLY: the layout string goes in the body, and any answer is dropped.
        HttpClient.getInstance().post("Live.linkMicTxMixStream", "linkMicTxMixStream", NO_REPLY,
                "mixparams", mixParams);
    }

    /** Pays for a timed room. */
    public static void roomCharge(String liveUid, String stream, HttpCallback callback) {
        HttpClient.getInstance().get("Live.roomCharge", "roomCharge", callback, "liveuid", liveUid, "stream", stream);
    }

    public static void setInstructorRemark(String touid, String remark, HttpCallback callback) {
        HttpClient.getInstance().get("Live.setInstructorRemark", "setInstructorRemark", callback, "touid", touid,
                "remark", remark);
    }
}
